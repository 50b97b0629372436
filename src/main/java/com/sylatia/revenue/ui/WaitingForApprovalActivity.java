/*
 * Screen shown while joining a company awaits approval. initViews reads "companyName" and
 * "telephone" from the intent extras, and initData then shows the company name. This order matters
 * because initData reads what initViews stored. The user can either contact the administrator, by
 * dialing the given number or through a contact dialog when there is none, or leave for the login
 * screen.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.user.LoginActivity;

import app.util.DialogUtils;
import app.util.StringUtils;

public class WaitingForApprovalActivity extends AppBaseActivity {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.btn_contact_admin)
    Button btnContactAdmin;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    /**
     * 公司名字
     */
    public String companyName;
    /**
     * 拨打电话
     */
    public String telephone;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_waiting_for_approval);
        ButterKnife.bind(this);

        setHeaderTitle("审核中");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default returns "公司" when the key is missing or maps to null. When
            // there are no extras at all, companyName stays null and initData shows the error
            // text.
            companyName = bundle.getString("companyName", "公司");
            telephone = bundle.getString("telephone");
        }
    }

    @Override
    public void initData() {
        // A null or blank name, for example when the intent had no extras, falls through to the
        // error message.
        if (companyName != null && StringUtils.notBlank(companyName)) {
            tvCompanyName.setText("加入【" + companyName + "】");
        } else {
            tvCompanyName.setText("公司数据异常");
        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.btn_contact_admin, R.id.tv_exit})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, so the view id picks the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_contact_admin:
                callAdmin();
                break;
            case R.id.tv_exit:
                navigateToLogin();
                break;
        }
    }

    /**
     * 跳转到登录页面
     */
    public final void navigateToLogin() {
        DialogUtils.openActivity(this, LoginActivity.class);
    }

    /**
     * 联系管理员
     */
    public final void callAdmin() {
        // Without a usable number the user gets a contact dialog instead of the dialer.
        if (telephone != null && StringUtils.notBlank(telephone)) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number; it needs no call-phone permission.
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + telephone));//这里的电话要加tel:
            startActivity(intent);
        } else {
            DialogUtils.showContactDialog(this);
        }
    }
}

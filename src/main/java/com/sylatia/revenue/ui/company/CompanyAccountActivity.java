/*
 * Shows the current company's bank collection account and invoicing details, reloaded from the
 * "company/detail" endpoint each time the screen resumes. A successful load fills the text views
 * and sets infoComplete, which the share button reads later to decide between opening a share
 * sheet and showing a toast. The header edit button opens CompanyAccountEditActivity; its
 * visibility depends on trial status, auth state, admin role and team-manage permission. Share
 * results reach the share SDK through onActivityResult.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.api3.ServerConfig;
import app.share.ShareListener;
import db.LabelTextWatcher;
import db.PhoneFormatWatcher;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.image.ShareBuilder;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyAccountActivity extends AppBaseActivity {
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_company_desc)
    TextView tv_company_desc;

    @BindView(R.id.tv_account_name)
    TextView tv_account_name;

    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_licenceNum)
    TextView tv_licenceNum;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_created_date)
    TextView tv_created_date;

    /**
     * Bound to the btn_save view but used as the share button throughout.
     */
    @BindView(R.id.btn_save)
    Button btn_share;

    /**
     * Stays false until a successful load finds account title, bank name and account number all
     * non-blank; the share click checks only this flag.
     */
    public boolean infoComplete;
    public UMShareListener shareListener2 = new ShareListener();

    @Override
    public void initListeners() {
        // The account, licence and phone views carry formatting watchers, so the setText calls in
        // loadAccountInfo pass through them.
        tv_account.addTextChangedListener(new LabelTextWatcher(tv_account));
        tv_licenceNum.addTextChangedListener(new LabelTextWatcher(tv_licenceNum));
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the result of the most recent load, so a tap before the first load succeeds
                // shows the toast instead of sharing.
                if (infoComplete) {
                    ShareBuilder shareBuilder = new ShareBuilder(CompanyAccountActivity.this.activity);

                    String companyName = AppContext.getInstance().getCurrentUser().getCompanyName();
                    shareBuilder.setShareTitle(companyName);
                    shareBuilder.setShareDesc("请点击查看" + companyName + "的收款帐号信息及开票信息！");
                    shareBuilder.setShareUrl("https://" + ServerConfig.getApiHost() + "/card/?authcode=" + AppContext.getInstance().getAuthCode());

                    shareBuilder.setShareListener(shareListener2);
                    shareBuilder.show2();
                } else {
                    ToastUtils.show("请先完善资料");
                }
            }

        });
        tv_phone.addTextChangedListener(new PhoneFormatWatcher(tv_phone));
    }

    @Override
    public void initData() {
        // The date shown is the device's current date when the screen is set up, not a value from
        // the server.
        tv_created_date.setText("生成日期：" + DateUtils.formatNow("yyyy-MM-dd"));
    }
    @Override
    public void initViews() {
        setContentView(R.layout.activity_company_account);
        // Binding must follow setContentView so the annotated fields resolve to views in this
        // layout before initListeners and loadAccountInfo use them.
        ButterKnife.bind(this);
        setHeader(R.string.title_account, R.string.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked here as well as through the visibility logic below, so a trial user
                // who reaches the button still cannot open the editor.
                if(AppContext.getInstance().isTrialVersion()){
                    ToastUtils.show("体验版不可编辑");
                    return;
                }
                DialogUtils.startActivity(CompanyAccountActivity.this.activity, CompanyAccountEditActivity.class);
            }
        });
        // Trial builds hide edit; otherwise an unauthenticated user (isAuth not 1) sees it, and an
        // authenticated user sees it only if admin or allowed team management.
        if(!AppContext.getInstance().isTrialVersion()){
            User user = AppContext.getInstance().getCurrentUser();
            if(user.getIsAuth() == 1){
                if (user.isAdmin()) {
                    rightButton.setVisibility(View.VISIBLE);
                    return;
                }
                if (TeamModual.isLegal_TEAM_MANAGE()) {
                    rightButton.setVisibility(View.VISIBLE);
                } else {
                    rightButton.setVisibility(View.GONE);
                }
            }else {
                rightButton.setVisibility(View.VISIBLE);
            }
        }else{
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from the apps it launched for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume makes changes saved in the edit screen appear on return.
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());

        // The dialog is dismissed in onComplete rather than in the success or failure branches.
        showProgressDialog();
        new RequestSenderImpl().post(this, "company/detail", params, new ApiCallback() {

            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                // A null result leaves the views and infoComplete as they were from the previous
                // load.
                if (result != null) {
                    String accountTitle = result.findAsString("accountTitle");
                    String bankName = result.findAsString("bankName");
                    String accountNumber = result.findAsString("accountNumber");
                    // Only the licence number and phone are trimmed; the other fields are used as
                    // returned.
                    String licenceNum = StringUtils.toTrimmedString(result.findAsString("accountKey"));
                    String phone = StringUtils.toTrimmedString(result.findAsString("telephone"));
                    // Licence number, address and phone do not affect completeness; only these
                    // three fields do.
                    if (StringUtils.notBlank(accountTitle) && StringUtils.notBlank(bankName) && StringUtils.notBlank(accountNumber)) {
                        infoComplete = true;
                        btn_share.setEnabled(true);
                        btn_share.setSelected(true);
                    } else {
                        infoComplete = false;
                        // The button stays enabled when incomplete so a tap can show the toast;
                        // the selected state marks completeness instead.
                        btn_share.setEnabled(true);
                        btn_share.setSelected(false);
                    }
                    String companyName = AppContext.getInstance().getCurrentUser().getCompanyName();
                    tv_company_name.setText(companyName + "收款账号");
                    tv_company_desc.setText("以下信息是" + companyName + "的银行收款帐号 & 开票信息，仅用于" + companyName + "与其客户的资金往来，请注意保密。");
                    // Each field falls back to the same placeholder text through
                    // StringUtils.toStringOrDefault.
                    tv_account_name.setText(StringUtils.toStringOrDefault(accountTitle, "待完善"));
                    tv_bank.setText(StringUtils.toStringOrDefault(bankName, "待完善"));
                    tv_account.setText(StringUtils.toStringOrDefault(accountNumber, "待完善"));
                    tv_licenceNum.setText(StringUtils.toStringOrDefault(licenceNum, "待完善"));

                    tv_address.setText(StringUtils.toStringOrDefault(result.findAsString("address"), "待完善"));
                    tv_phone.setText(StringUtils.toStringOrDefault(phone, "待完善"));

                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

        });
    }
}

/*
 * Shows the signed-in user's company certification record and adapts the screen to its review
 * status. onResume calls loadCompanyInfo, which hides every action view, fetches the record
 * through CompanyService, and on success shows the views that fit the status and fills in the
 * company fields. The status and entity it stores are read later by the click handlers set up in
 * initListeners and by the photo tap handler. initViews must run first: it binds the views and
 * saves the default tip text, tip colours and button text that the waiting-for-review branch puts
 * back.
 */
package com.sylatia.revenue.ui.company;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;

import androidx.core.content.ContextCompat;
import app.api.CompanyService;
import com.bumptech.glide.Glide;
import app.util.DialogUtils;
import app.util.StringUtils;

public class CompanyCheckingActivity extends AppBaseActivity {

    @BindView(R.id.tv_company_name)
    TextView           tv_company_name;
    @BindView(R.id.tv_register_time)
    TextView           tv_register_time;
    @BindView(R.id.tv_register_num)
    TextView           tv_register_num;
    @BindView(R.id.tv_address)
    TextView           tv_address;
    @BindView(R.id.iv_photo)
    ImageView          iv_photo;
    @BindView(R.id.btn_chuo_yi_chuo)
    Button             btn_chuo_yi_chuo;
    @BindView(R.id.btn_invite)
    Button             btn_invite;
    @BindView(R.id.tv_tip)
    TextView           tv_tip;
    @BindView(R.id.tv_tips)
    TextView           tv_tips;
    /**
     * Status from the last successful load, read by the button handler; it is 0 until the first
     * response arrives.
     */
    public int         status;
    public CompanyEntity companyEntity;
    /**
     * Layout defaults saved in initViews, because the rejected branch overwrites the tip text and
     * colour and the button text.
     */
    private CharSequence defaultTipsText;
    private ColorStateList defaultTipsColors;
    private CharSequence defaultChuoText;

    /**
     * Opens the certificate photo full size in a plain dialog, and tapping the image closes it; it
     * does nothing until a record has loaded.
     */
    @OnClick(R.id.iv_photo)
    public void picClick() {
        if (companyEntity == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        ImageView iv = new ImageView(activity);
        iv.clearAnimation();
        // The sample placeholder image is shown while Glide loads the photo and stays if the load
        // fails.
        Glide.with(this.getActivity()).load(companyEntity.getCertificatePhoto()).dontAnimate().placeholder(R.mipmap.shili).into(iv);
        dialog.setContentView(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void loadCompanyInfo() {
        // Every action view is hidden first, so a status change between two loads never leaves a
        // view from the earlier status on screen.
        btn_invite.setVisibility(View.GONE);
        btn_chuo_yi_chuo.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);

        showProgressDialog();
        CompanyService.getInstance().getMyAuthDetail(activity, new CompanyService.CompanyCallback<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity data) {
                companyEntity = data;
                status = data.getStatus();
                // While the record waits for review, the saved defaults are put back in case an
                // earlier load showed the rejected state.
                if (data.getStatus() == 3) {//等待审核
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText(defaultTipsText);
                    tv_tips.setTextColor(defaultTipsColors);
                    btn_chuo_yi_chuo.setText(defaultChuoText);
                    tv_tip.setVisibility(View.GONE);
                    // The button is enabled, with a blue background, only when the entity reports
                    // the wait has gone on too long; otherwise it is gray and disabled.
                    if (data.isTimeTooLong()) {
                        btn_chuo_yi_chuo.setBackground(ContextCompat.getDrawable(CompanyCheckingActivity.this, R.drawable.btn_blue_bg));
                        btn_chuo_yi_chuo.setEnabled(true);
                    } else {
                        btn_chuo_yi_chuo.setBackground(ContextCompat.getDrawable(CompanyCheckingActivity.this, R.drawable.btn_gray_bg));
                        btn_chuo_yi_chuo.setEnabled(false);
                    }
                    btn_chuo_yi_chuo.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 1) {//通过
                    btn_invite.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    rightButton.setText("修改认证");
                    rightButton.setVisibility(View.VISIBLE);
                } else {//未通过，不通过原因展现
                    btn_chuo_yi_chuo.setVisibility(View.VISIBLE);
                    btn_chuo_yi_chuo.setBackgroundResource(R.drawable.btn_blue_bg);
                    btn_chuo_yi_chuo.setText("审核未通过，请重新提交");
                    btn_chuo_yi_chuo.setEnabled(true);
                    tv_tip.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.VISIBLE);
                    final String auditOpinion = companyEntity.getAuditOpinion();
                    // An empty reason falls back to "无", so the tip never ends right after the
                    // label.
                    tv_tips.setText("拒绝理由：" + StringUtils.orDefault(auditOpinion, "无"));
                    tv_tips.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.color_red));

                    rightButton.setText("修改认证");
                    rightButton.setVisibility(View.VISIBLE);
                }
                tv_company_name.setText(data.getName());
                tv_register_time.setText(data.getRegisterTime());
                tv_register_num.setText(data.getRegisterNum());
                tv_address.setText(data.getAddress());
                Glide.with(getActivity()).load(data.getCertificatePhoto()).dontAnimate().placeholder(R.mipmap.shili)
                        .into(iv_photo);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_company_checking);
        ButterKnife.bind(this);
        // These values must be read right after binding, before any load changes them.
        defaultTipsText = tv_tips.getText();
        defaultTipsColors = tv_tips.getTextColors();
        defaultChuoText = btn_chuo_yi_chuo.getText();
        setTitleAndLeftButton(R.string.title_company_certificate);
    }

    @Override
    public void initListeners() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CompanyCertificateActivity.class);
                startActivity(intent);
            }
        });

        btn_chuo_yi_chuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 opens the certificate form and status 3 shows a confirmation tip; any
                // other status does nothing on this click.
                switch (status) {
                    case 2: {//修改认证
                        Intent intent = new Intent(activity,
                                CompanyCertificateActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3: {//等待审核
                        DialogUtils.showTipDialog(getActivity(), "确定", "已戳,审核人员已在路上",
                                new DialogUtils.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                });
                        break;
                    }
                }
            }
        });

        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InviteTeameActivity.class);
                // The entity from the last load is passed on, so the invite screen gets the same
                // company record shown here.
                intent.putExtra("DATA_ENTITY", companyEntity);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows the new status after the user returns from the
        // certificate form.
        loadCompanyInfo();
    }
}

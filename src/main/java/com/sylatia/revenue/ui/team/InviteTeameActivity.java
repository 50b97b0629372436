/*
 * Invite screen. On start it asks CompanyService for the company's invite link and keeps it in
 * link. Copying the link and opening the QR code screen both check link first and show a toast
 * while it is blank. The QR screen receives the link as the DATA_TEXT extra. The invite button
 * passes the link to ShareBuilder with shareListener and a title built from the current user's
 * name and company. The header's apply-list button opens TeamManageActivity and is shown only when
 * getIsAuth() is 1.
 */
package com.sylatia.revenue.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.api.CompanyService;

import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.share.ShareListener;

import app.util2.ToastUtils;

import app.image.ShareBuilder;

public class InviteTeameActivity extends AppBaseActivity {

    @BindView(R.id.tv_company)
    TextView tv_company;

    /**
     * Starts as "" and stays blank until a successful reply stores a link, so the copy and scan
     * guards refuse before then.
     */
    public String link = "";

    /**
     * Static accessors like this and getLink are how the anonymous callback in initData reads and
     * writes link.
     */
    public static void setLink(InviteTeameActivity inviteTeameActivity, String link) {
        inviteTeameActivity.link = link;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        tv_company.setText(AppContext.getInstance().getCurrentUser().getCompanyName());
        // The dialog opened here is dismissed in the callback's onComplete.
        showProgressDialog();
        CompanyService.getInstance().getInviteLink(activity, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                // Overwrites link with the reply's "link" value; when that is blank, the toast
                // tells the user to retry and the guards keep refusing.
                setLink(InviteTeameActivity.this, result.findAsString("link"));
                if (StringUtils.isBlank(getLink(InviteTeameActivity.this))) ToastUtils.show("分享链接为空，请重新尝试");
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_invite_teame);
        ButterKnife.bind(this);
        setHeader(R.string.title_invite_team, R.string.btn_apply_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.openActivity(getActivity(InviteTeameActivity.this), TeamManageActivity.class);
            }
        });
        // The header's right button, which opens the apply list, shows only when getIsAuth()
        // returns exactly 1 and is GONE for any other value.
        if (AppContext.getInstance().getCurrentUser().getIsAuth() == 1) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    public UMShareListener shareListener = new ShareListener();

    public static AppCompatActivity getActivity(InviteTeameActivity inviteTeameActivity) {
        return inviteTeameActivity.activity;
    }

    public static String getLink(InviteTeameActivity inviteTeameActivity) {
        return inviteTeameActivity.link;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to UMShareAPI so the Umeng share SDK can complete share flows that
        // return through activity results.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rl_copy_link)
    public void doCopyLink() {
        if (StringUtils.isBlank(link)) {
            ToastUtils.show("分享链接为空，请重新尝试");
            return;
        }
        DialogUtils.copyToClipboard(activity, link);
        ToastUtils.show("链接已复制");
    }

    @OnClick(R.id.rl_scan)
    public void doScan() {
        if (StringUtils.isBlank(link)) {
            ToastUtils.show("分享链接为空，请重新尝试");
            return;
        }
        Intent intent = new Intent(activity, InviteScanCodeActivity.class);
        // This key must match the one InviteScanCodeActivity reads with getStringExtra, which
        // encodes the value as its QR code.
        intent.putExtra("DATA_TEXT", link);
        startActivity(intent);
    }

    @OnClick(R.id.btn_invite)
    public void doInvite() {
        ShareBuilder shareBuilder = new ShareBuilder(activity);
        User user = AppContext.getInstance().getCurrentUser();
        // A user named A at company B gets the title "A邀请你加入B".
        shareBuilder.setShareTitle(user.getUserName() + "邀请你加入" + user.getCompanyName());
        shareBuilder.setShareDesc("嗨，咱们公司现在使用「记应收」来管理公司的现金流，欢迎加入团队！");
        shareBuilder.setShareUrl(link);
        shareBuilder.setShareListener(shareListener);
        shareBuilder.show2();
    }
}

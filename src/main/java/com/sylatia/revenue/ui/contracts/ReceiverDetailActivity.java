/*
 * Shows one received payment (contract name, amount, time, bill number, payment method, remark,
 * attached photo and its upload state) and lets the user edit it. initViews binds the views, sets
 * the header edit action and reads the Receiver from the intent. onResume renders it through
 * bindReceiverInfo, which closes the screen when there is no receiver. An event-bus message with
 * what 4000 replaces the receiver and re-renders, and any other message closes the screen. Editing
 * a finished contract first asks for confirmation, and both paths reach openInAccount, which hands
 * the receiver to the container screen.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;

import org.greenrobot.eventbus.Subscribe;

import app.util.DialogUtils;

import app.util.StringUtils;

import app.util2.ToastUtils;

import app.event.MessageEvent;

import androidx.core.content.ContextCompat;

public class ReceiverDetailActivity extends AppBaseActivity {
    /**
     * Read by every render, edit and event method. It is set from the intent extra or from an
     * event.
     */
    public Receiver receiver;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.iv_sync_status)
    ImageView ivSyncStatus;

    /**
     * Called from the modify confirmation dialog.
     */
    public static void onModifyConfirmed(ReceiverDetailActivity activity) {
        activity.openInAccount();
    }

    private void onEditButtonClick(View view) {

        // A receiver without a contract stops the edit with a toast.
        Contract contract = receiver.getContract();
        if (contract == null) {
            ToastUtils.show("数据异常");
            return;
        }

        // Only a finished contract asks for confirmation. The message includes its completion
        // time, and ModifyConfirmListener routes the confirm back to openInAccount.
        if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            String msg = "该合同已于" + contract.getOverTime() + "完成收讫，\n请确认是否要进行修改？";
            DialogUtils.showConfirmDialog(activity, msg, new ModifyConfirmListener(this));
        } else {
            openInAccount();
        }
    }

    /**
     * Looks up the text views on every call rather than binding them. Each optional value goes
     * through StringUtils.orNone, and the fee goes through formatAmount.
     */
    private void bindReceiverInfo() {        if (receiver == null) {
            ToastUtils.show("数据异常，请重试！");
            finish();
            return;
        }

        TextView tv_remark = (TextView) findViewById(R.id.tv_remark);
        TextView tv_billNumber = (TextView) findViewById(R.id.tv_billNumber);
        TextView tv_method = (TextView) findViewById(R.id.tv_method);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_receivedFee = (TextView) findViewById(R.id.tv_receivedFee);
        TextView tv_contract_name = (TextView) findViewById(R.id.tv_contract_name);

        tv_contract_name.setText(StringUtils.orNone(receiver.getContractName()));
        tv_receivedFee.setText(StringUtils.formatAmount(receiver.getFee()));
        tv_time.setText(StringUtils.orNone(receiver.getReceiveTime()));
        tv_billNumber.setText(StringUtils.orNone(receiver.getReceiveNumber()));
        // ReceiveWays turns the stored payment-way value into a display name.
        tv_method.setText(StringUtils.orNone(ReceiveWays.getPayMethodName(receiver.getReceivedWay())));
        tv_remark.setText(StringUtils.orNone(receiver.getExtra()));

        loadPhoto();
    }

    /**
     * Resets to the placeholder first, then takes a path from the receiver's own file name, else
     * the file entity's name, else the file relationship's name. With none of these it returns,
     * leaving the placeholder shown and the sync icon unchanged.
     */
    private void loadPhoto() {
        String filePath = null;
        mProgressBar.setVisibility(View.GONE);
        showPlaceholderPhoto();
        if (receiver == null) return;
        if (StringUtils.notBlank(receiver.getFileName())) {
            filePath = receiver.getFileName();
        } else {
            if ( receiver.getFileEntity() != null)
            filePath = receiver.getFileEntity().getFileName();
            else {
                if (receiver.getFileRelationships() == null) return;
                filePath = receiver.getFileRelationships().getFileName();
            }
        }

        // The progress bar is passed to the loader and hidden right after the call.
        // updateSyncStatus then shows the upload icon.
        ImageUtil.loadImageWithPlaceholder(activity, filePath, iv_photo, mProgressBar);
        mProgressBar.setVisibility(View.GONE);
        updateSyncStatus();
    }

    @OnClick(R.id.iv_photo)
    public void clickIVPhoto() {
        if (receiver == null) {
            ToastUtils.show(getString(R.string.data_exception)); return;
        }
        // The preview uses the file relationship, not the path loadPhoto chose.
        ImageUtil.previewFile(activity, receiver.getFileRelationships());
    }

    public final void openInAccount() {
        if (receiver == null) finish();

        // Sends the receiver as a serializable extra and its contract id in a bundle, under the
        // in-account action, to ContainerViewActivity.
        Intent i = new Intent(activity, ContainerViewActivity.class);
        i.setAction("ACTION_IN_ACCOUNT");
        i.putExtra("DATA_RECEIVER", receiver);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CONTRACT_UUID",receiver.getContractUUID());
        i.putExtras(bundle);
        startActivity(i);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {        if (event == null) return;
        Message message = event.getMessage();
        switch (message.what) {
            case 4000: {
                // For 4000, obj is cast directly to Receiver.
                receiver = (Receiver) message.obj;
                bindReceiverInfo();
                break;
            }
            default:
                finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering here rather than in initData redraws from the current receiver each time the
        // screen returns to the foreground.
        bindReceiverInfo();

    }

    public void hideLoading() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_receiver_detail);
        ButterKnife.bind(this);
        setHeader("到账详情", R.string.btn_edit, v -> ReceiverDetailActivity.this.onEditButtonClick(v));

        Intent intent = getIntent();
        if (intent == null) return;
        // A missing extra leaves receiver null, and the bindReceiverInfo call in onResume then
        // closes the screen.
        receiver = (Receiver) intent.getSerializableExtra("DATA_RECEIVER");

    }

    /**
     * Used as the reset state before every load. CENTER shows the placeholder unscaled in the
     * middle of the view.
     */
    public final void showPlaceholderPhoto() {
        this.iv_photo.setImageResource(R.mipmap.img_no_image);
        this.iv_photo.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * 便于同步控制
     */
    public final void updateSyncStatus() {
        // Chooses from the file entity: a non-blank URL shows success, otherwise a non-blank local
        // path shows the animated pending icon, and otherwise (including no file entity) the
        // failed icon. The icon is made visible in all three cases.
        if (ivSyncStatus == null) return;
        if (receiver == null) return;
        String url = "", filePath = "";
        if (receiver.getFileEntity() != null) {
            url =  receiver.getFileEntity().getFileUrl();
            filePath = receiver.getFileEntity().getFilePath();
        }

        if (StringUtils.notBlank(url)) {
            //上传文件成功
            ivSyncStatus.setImageResource(R.drawable.ic_sync_success);
            ivSyncStatus.setVisibility(View.VISIBLE);
        } else if (StringUtils.notBlank(filePath)) {
            //正在上传文件到服务器
            Drawable syncDrawable = ContextCompat.getDrawable(ReceiverDetailActivity.this, R.drawable.ic_sync_pending_animated);
            ivSyncStatus.setImageDrawable(syncDrawable);
            // The animation is started only when the drawable supports it.
            if (syncDrawable instanceof Animatable) {
                ((Animatable) syncDrawable).start();
            }
            ivSyncStatus.setVisibility(View.VISIBLE);
        } else {
            //没有同步上去
            ivSyncStatus.setImageResource(R.drawable.ic_sync_failed);
            ivSyncStatus.setVisibility(View.VISIBLE);
        }
    }
}

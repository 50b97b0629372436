/*
 * Shows one payment record (an Expend) by its "DATA_ID" extra. The data loads through
 * RequestManager on every resume and fills text rows for pact or category, amount, customer,
 * method, time and remark. An attached file is previewed with an icon showing its upload state.
 * The header's modify button opens RecordExpendActivity in edit mode. Tapping the photo previews
 * its files, and tapping the content opens the linked pact. A MAIN-thread EventBus upload event
 * that matches this record's local file path triggers a delayed database reload, which refreshes
 * only the sync icon.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.FileService;
import app.api2.RequestManager;
import app.event.MessageEventS;
import app.event.MessageWrapper;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.DocumentFileUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import revenue.service.RecordManager;

import app.util2.ToastUtils;

public class PaysDetailActivity extends AppBaseActivity {

    /**
     * Null until the first load succeeds, and reset to null if a load returns nothing. Click
     * handlers check it before use.
     */
    public Expend expend;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_pay_fee)
    TextView tv_pay_fee;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vline)
    View vline;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ivbtn_left)
    Button ivbtnLeft;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_detail)
    LinearLayout ll_content_detail;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.iv_sync_status)
    ImageView iv_sync_status;

    /**
     * Id of the record shown, taken from the "DATA_ID" extra and passed to both loaders and to the
     * edit screen.
     */
    public String dataId;

    public String emptyDefault = "";

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    /**
     * dataId is assigned after the header is set up, which works because the click listener reads
     * it only when clicked.
     */
    @Override
    public void initViews() {

        // The layout is set and bound before the header setup, so setHeader can find its views.
        setContentView(R.layout.activity_pays_detail);
        ButterKnife.bind(this);
        registerEventBus();
        setHeader(R.string.title_detail_pays, R.string.btn_modify,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivityContext(PaysDetailActivity.this), RecordExpendActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", dataId);
                        // If a click comes before the first load succeeds, expend is null and the
                        // click only shows a notice.
                        if (expend == null) {
                            ToastUtils.show(getString(R.string.data_exception));
                            return;
                        }
                        bundle.putString("KEY_PACT_UUID", expend.getContractUUID());
                        bundle.putInt("KEY_INTENT_BACK", 0);
                        intent.putExtras(bundle);
                        // RecordExpendActivity gets this record's id, its pact id and
                        // "ACTION_EDIT", so it opens the record for editing, not a new one.
                        intent.setAction("ACTION_EDIT");
                        PaysDetailActivity.this.startActivity(intent);
                    }
                });
        dataId = getIntent().getStringExtra("DATA_ID");
    }


    /**
     * Loading on each resume shows edits made in RecordExpendActivity on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("详情", "onResume");
        loadData();
    }


    public static AppCompatActivity getActivityContext(PaysDetailActivity activity) {
        return activity.activity;
    }

    /**
     * getData reads the record through RecordManager, and onSuccess fills the views from it.
     * onFailure only logs, so the views keep what they last showed.
     */
    private void loadData() {
        Logger.debug("详情", "loadData");
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                Logger.debug("详情", "doInBackground");
                Expend expend = RecordManager.getInstance(getBaseContext()).getExpendDetail(dataId);
                return expend;
            }

            @Override
            public void onFailure(String error) {
                Logger.warn("详情", "onFail");
            }

            @Override
            public void onSuccess(Object response) {
                // The response is stored even when null, so a missing record clears expend and
                // leaves the views unchanged.
                expend = (Expend) response;
                if (expend != null) {
                    // The pact name takes priority; the category name is shown only when the pact
                    // name is blank.
                    String pactName = expend.getPactName(true);
                    if (StringUtils.notBlank(pactName))
                        tv_category_name.setText(pactName);
                    else
                        tv_category_name.setText(expend.getCategoryName(true));

                    tv_pay_fee.setText("付款金额：" + StringUtils.formatTwoDecimals(expend.getFee()));

                    // Visibility depends on the stored customer name, but the text comes from the
                    // customer table. If that lookup returns null, a visible row keeps its earlier
                    // text.
                    if (StringUtils.isBlank(expend.getCustomerName())) {
                        tv_customername.setVisibility(View.GONE);

                    } else {
                        tv_customername.setVisibility(View.VISIBLE);
                    }
                    CustomersTable customer = expend.getCustomerTb(true);
                    if (customer != null) {
                        tv_customername.setText("客户名称：" +
                                customer.getName());
                    }
                    tv_pay_method.setText("付款方式：" + ReceiveWays.getPayMethodName(expend.getReceivedWay()));
                    tv_pay_time.setText("付款时间：" + expend.getReceiveTime());
                    // A blank file name hides the photo row, and neither the preview nor the sync
                    // icon is updated.
                    if (StringUtils.notBlank(expend.getFileName())) {
                        rl_photo.setVisibility(View.VISIBLE);
                        loadPhoto(expend);
                    } else
                        rl_photo.setVisibility(View.GONE);

                    // An empty remark hides the row. Otherwise the remark is shown trimmed, so a
                    // remark of only spaces shows just the label.
                    if (expend.getRemark() != null && expend.getRemark().length() != 0) {
                        tv_remark.setText("备注：" + StringUtils.toTrimmedString(expend.getRemark()));
                        tv_remark.setVisibility(View.VISIBLE);
                    } else
                        tv_remark.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_photo)
    public void clickIVPhoto() {
        // Before the first successful load there are no files to preview, so only a notice is
        // shown.
        if (expend == null) {
            ToastUtils.show(getString(R.string.data_exception));
            return;
        }
        ImageUtil.previewFile(activity, expend.getFileRelationships());
    }

    /**
     * 从数据库重新加载当前数据
     * 用于文件上传完成后刷新UI
     */
    public final void reloadFromDb() {
        // Unlike loadData, this reads the database on the calling thread. It replaces expend and
        // updates only the sync icon, not the text rows or photo. If the read returns null, the
        // old expend is kept.
        Logger.info("[PaysDetailActivity] 开始从数据库重新加载Expend数据");
        Expend reloadedExpend = RecordManager.getInstance(getBaseContext()).getExpendDetail(dataId);
        if (reloadedExpend != null) {
            this.expend = reloadedExpend;
            // 重新加载完成后，更新同步状态
            updateSyncStatus(reloadedExpend);
            Logger.info("[PaysDetailActivity] UI已刷新");
        } else {
            Logger.error("[PaysDetailActivity] 从数据库加载Expend失败");
        }
    }

    // 获取文件结果
    public final void loadPhoto(Expend expend) {
        // The bar is shown before the checks, and the two early returns leave it visible.
        mProgressBar.setVisibility(View.VISIBLE);
        if (expend == null) {
            return;
        }
        String fileName = expend.getFileName();
        if (StringUtils.isBlank(fileName)) {
            return;
        }

        // 【关键】优先使用FileEntity的filePath（本地路径）
        String imageUrl = fileName; // 默认使用fileName

        // 优先级1：如果有FileEntity且filePath不为空，使用本地路径
        if (expend.getFileEntity() != null && StringUtils.notBlank(expend.getFileEntity().getFilePath())) {
            imageUrl = expend.getFileEntity().getFilePath();
        } else {
            // 优先级2：尝试通过FileService获取本地路径
            String localPath = FileService.getInstance().getFilePath(fileName);
            if (StringUtils.notBlank(localPath)) {
                imageUrl = localPath;
            }
        }
        // 优先级3：使用fileName

        DocumentFileUtil.showFilePreview(activity, imageUrl, iv_photo, mProgressBar);
        // The bar is hidden right after showFilePreview returns, whether or not the preview has
        // finished.
        mProgressBar.setVisibility(View.GONE);

        // 更新同步状态图标
        updateSyncStatus(expend);
    }

    /**
     * 更新同步状态图标
     *
     * @param expend 付款记录数据
     */
    public final void updateSyncStatus(Expend expend) {
        // Returns early when the view is unbound or no record is given. The icon has four states:
        // hidden with no FileEntity, success when a remote URL exists, an animated pending state
        // when only a local path exists, and failed when neither exists.
        if (iv_sync_status == null || expend == null) {
            return;
        }

        // 根据FileEntity的状态更新图标
        FileEntity fileEntity = expend.getFileEntity();
        if (fileEntity == null) {
            // 没有文件，不显示图标
            iv_sync_status.setVisibility(android.view.View.GONE);
            return;
        }

        // A remote URL counts as synced even if a local path also exists, so the URL check must
        // come first.
        String fileUrl = fileEntity.getFileUrl();
        String filePath = fileEntity.getFilePath();

        if (StringUtils.notBlank(fileUrl)) {
            // 已有URL，同步成功
            iv_sync_status.setImageResource(R.drawable.ic_sync_success);
            iv_sync_status.setVisibility(android.view.View.VISIBLE);
        } else if (StringUtils.notBlank(filePath)) {
            // 只有本地路径，显示同步中动画
            android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_sync_pending_animated);
            iv_sync_status.setImageDrawable(drawable);

            // 启动动画
            if (drawable instanceof android.graphics.drawable.Animatable) {
                ((android.graphics.drawable.Animatable) drawable).start();
            }

            iv_sync_status.setVisibility(android.view.View.VISIBLE);
        } else {
            // 既没有URL也没有本地路径，显示失败
            iv_sync_status.setImageResource(R.drawable.ic_sync_failed);
            iv_sync_status.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Does nothing when the record has not loaded or has no contract UUID.
     */
    @OnClick(R.id.ll_content_detail)
    public void contentDetail() {
        if (expend != null && StringUtils.notBlank(expend.getContractUUID())) {
            NavigationUtil.openPactDetail(activity, expend.getContractUUID());
        }
    }

    /**
     * 处理EventBus消息
     */
    @Subscribe
    public void onEventMainThread(MessageEventS messageEvent) {
        // Null events and events without a Message are dropped; others go to handleMessage2.
        if (messageEvent == null)
            return;
        Message message = messageEvent.getMessage();
        if (message == null)
            return;
        handleMessage2(message);
    }

    /**
     * 监听文件上传完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadComplete(MessageWrapper messageWrapper) {
        // Only messages with what equal to 3 are handled, and their obj must hold the uploaded
        // file's local path as a String.
        if (messageWrapper == null || messageWrapper.getMessage() == null)
            return;
        android.os.Message message = messageWrapper.getMessage();
        if (message.what != 3)
            return;

        // A non-String obj would throw ClassCastException here.
        String filePath = (String) message.obj;
        if (StringUtils.isBlank(filePath))
            return;

        Logger.info("[PaysDetailActivity] 收到文件上传完成事件: " + filePath);

        // 检查是否是当前记录的文件
        if (expend != null && expend.getFileEntity() != null) {
            String currentFilePath = expend.getFileEntity().getFilePath();
            // The match is by exact local path, so an upload for another record's file is ignored
            // even while this screen is open.
            if (StringUtils.notBlank(currentFilePath) && currentFilePath.equals(filePath)) {
                Logger.info("[PaysDetailActivity] 文件匹配，准备刷新UI");
                // 延迟刷新，确保数据库已更新
                iv_sync_status.postDelayed(() -> reloadFromDb(), 500);
            }
        }
    }
}

/*
 * Shows one expendable record and its linked invoice in read-only form. initViews inflates and
 * binds the layout, reads the record and contract ids from intent extras, hides the optional
 * sections, and sets a header edit action. initData asks the presenter to load the record and its
 * invoice pact by that id, and the view callbacks showExpendable and showInvoicePact reveal
 * sections only for data that is present. A main-thread EventBus subscriber reloads the record
 * half a second after an upload message, and updateSyncStatus maps the attached file's url and
 * path onto one of three status icons.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util.StringUtils;
import app.share.ActivityResolver;
import app.event.MessageWrapper;
import app.contract.ExpendableInvoiceContract;
import app.di.DaggerExpendableDetailComponent;
import app.dagger.provider.ExpendableDetailModule;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.ThreadMode;

import app.di2.AppComponent;

public class PreviewExpendableDetailActivity extends MvpAppBaseActivity<ExpendableInvoiceContract.ExpendableInvoicePresenter>
        implements ExpendableInvoiceContract.ExpendableInvoiceView {
    /**
     * Fee display. showExpendable writes to it only when the fee is positive.
     */
    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    @BindView(R.id.btn_edit)
    Button btn_edit;

    @BindView(R.id.tv_invoice_num)
    TextView tv_invoice_num;
    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.tv_invoice_tax_rate)
    TextView tv_invoice_tax_rate;
    @BindView(R.id.tv_invoice_count)
    TextView tv_invoice_count;

    @BindView(R.id.tv_contract_title)
    TextView tv_contract_title;

    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.ll_receive_time)
    LinearLayout ll_receive_time;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;

    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_sync_status)
    ImageView iv_sync_status;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    /**
     * Comes from the intent extra KEY_UUID; with no extras it stays null and initData() loads
     * nothing.
     */
    public String uuid;
    /**
     * Read from the extra KEY_CONTRACT_UUID and passed on to both the edit screen and the invoice
     * detail screen.
     */
    public String contractUuid;
    /**
     * Guid of the invoice pact last passed to showInvoicePact. It is stored even when blank.
     */
    public String pactGuid;

    /**
     * 从数据库重新加载Expendable数据
     */
    public final void reloadExpendable() {
        Logger.log("[PreviewExpendableDetailActivity] 开始从数据库重新加载Expendable数据");
        // Reloads only the record; the invoice section keeps whatever showInvoicePact last drew.
        // Called from the delayed upload-event handler.
        presenter.loadExpendable(uuid);
        Logger.log("[PreviewExpendableDetailActivity] UI已刷新");
    }

    @Override
    public void initData() {
        // Relies on uuid having been read in initViews. A blank or missing uuid skips both loads,
        // and every optional section stays hidden.
        if (StringUtils.notBlank(this.uuid)) {
            presenter.loadExpendable(this.uuid);
            presenter.loadInvoicePact(uuid);
        }
    }

    @Override
    public void initViews() {
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout and throws if one is missing.
        setContentView(R.layout.activity_preview_expendable_detail);
        ButterKnife.bind(this);

        // Extras are optional; without them both ids stay null.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("KEY_UUID");
            contractUuid = bundle.getString("KEY_CONTRACT_UUID");
        }

        // Optional sections start hidden. The show callbacks make them visible only when there is
        // data for them.
        tv_contract_title.setVisibility(View.GONE);
        btn_edit.setVisibility(View.GONE);
        ll_remark.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.GONE);
        rl_item.setVisibility(View.GONE);
        rl_add.setVisibility(View.GONE);

        // Opens the edit screen for the same record and contract, then finishes this preview so it
        // is removed from the back stack.
        this.setHeader(R.string.txt_expendable_detail, R.string.txt_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openEditPrePayFee(getHostActivity(PreviewExpendableDetailActivity.this),
                        getUuid(PreviewExpendableDetailActivity.this),
                        getContractUuid(PreviewExpendableDetailActivity.this));
                PreviewExpendableDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds a Dagger component from the app component and a module that receives this view;
        // inject(this) fills this activity's injected members.
        DaggerExpendableDetailComponent.builder()
            .appComponent(appComponent)
            .expendableDetailModule(new ExpendableDetailModule(this))
            .build()
            .inject(this);
    }

    @Override
    public void onDataLoaded(ExpendableInvoiceContract.ExpendableInvoicePresenter expendableInvoicePresenter) {

    }

    @Override
    public void showToast(String hint) {

    }

    @Override
    public void showToasts(String... params) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    public void hideLoading() {

    }

    @Override
    public void showInvoice(InvoicePact invoicePact) {
    }

    @Override
    public void showInvoicePact(InvoicePact invoicePact) {
        // A null invoicePact leaves the invoice section untouched.
        if (invoicePact != null) {
            if (StringUtils.notBlank(invoicePact.getGuid())) {
                ll_invoice.setVisibility(View.VISIBLE);
                rl_item.setVisibility(View.VISIBLE);
            }

            pactGuid = invoicePact.getGuid();

            // These calls run after the guid check. As a result rl_item always ends visible, and
            // ll_invoice and btn_edit always end hidden, whatever the guid.
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            // The listener captures this invoicePact and opens its detail screen.
            btn_edit.setOnClickListener((v) -> {
                openInvoiceDetail(invoicePact, v);
            });

            // Example: items (N1, D1, 100.0), (N2, D1, 50.5) and (N3, D2, 10.0) give numbers
            // "N1，N2，N3", dates "D1，D2", fee 160.5 and count 3.
            List<InvoiceItemPact> invoicesItemsList;
            String numberTmp = "";
            String createTimeTmp = "";
            BigDecimal totalFeeTmp = BigDecimal.valueOf(0d);
            int count = 0;
            List<String> addedCreateTime = new ArrayList<>();

            // A null or empty list leaves the numbers and dates empty, the fee at "0.0" and the
            // count at 0.
            if ((invoicesItemsList = invoicePact.getInvoicesItemsList()) != null && invoicePact.getInvoicesItemsList().size() > 0) {
                count = invoicePact.getInvoicesItemsList().size();
                for (int i = 0; i < invoicePact.getInvoicesItemsList().size(); i++) {
                    // Numbers are not deduplicated; a null number is appended as the text "null".
                    numberTmp += invoicePact.getInvoicesItemsList().get(i).getInvoiceNumber();

                    String playentryTimeTmp = invoicePact.getInvoicesItemsList().get(i).getInvoiceDate();
                    // Dates are deduplicated across all items, not just neighbouring ones, and
                    // keep first-seen order. A null date is recorded once and appended as "null".
                    if (!addedCreateTime.contains(playentryTimeTmp)) {
                        // 不同的开票日期之间用逗号分隔
                        if (!addedCreateTime.isEmpty()) {
                            createTimeTmp += "，";
                        }
                        createTimeTmp += playentryTimeTmp;
                        addedCreateTime.add(playentryTimeTmp);
                    }

                    // The sum is a decimal and is printed in plain notation, e.g. "100.0", with no
                    // binary rounding digits.
                    totalFeeTmp = totalFeeTmp.add(BigDecimal.valueOf(invoicePact.getInvoicesItemsList().get(i).getInvoiceFee()));

                    // The separator goes only between numbers, so the text never ends with a
                    // comma.
                    if (i < invoicePact.getInvoicesItemsList().size() - 1) {
                        numberTmp += "，";
                    }
                }
            }

            rl_item.setVisibility(View.VISIBLE);
            tv_invoice_num.setText("发票号码：" + numberTmp);
            tv_invoice_date.setText("开票日期：" + createTimeTmp);
            tv_invoice_fee.setText("金        额：" + totalFeeTmp.toPlainString());
            // The rate is printed exactly as returned, followed by a percent sign.
            tv_invoice_tax_rate.setText("税        率：" + invoicePact.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + count + "张");
        }
    }

    /**
     * 文件上传完成事件处理
     * 确保在主线程中刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadComplete(MessageWrapper messageEvent) {
        // Events without a Message are ignored.
        if (messageEvent == null || messageEvent.getMessage() == null) {
            return;
        }

        Message message = messageEvent.getMessage();
        switch (message.what) {
            // Only a what of 3 is handled; any other value leaves the switch without action.
            case 3:
                // obj is cast to String, so a different object type would throw ClassCastException
                // here.
                String fileUuid = (String) message.obj;
                if (StringUtils.isBlank(fileUuid)) {
                    return;
                }

                // Any upload triggers the reload, because fileUuid is only logged and never
                // compared with this record's file. The reload is posted on iv_sync_status and
                // runs on the main thread 500 ms later.
                Logger.log("[PreviewExpendableDetailActivity] 收到文件上传完成事件: " + fileUuid);

                // 确保当前页面有uuid（从intent参数获取的）
                if (this.uuid != null) {
                    // 重新加载数据，确保使用的是已更新状态的对象
                    iv_sync_status.postDelayed(() -> reloadExpendable(), 500);
                }
                break;
        }
    }

    @Override
    public void showExpendable(Expendable expendable) {
        // The contract title appears only when a linked pact with a non-blank name exists.
        PactTable pactTb = expendable.getPactTb(true);
        if (pactTb != null && StringUtils.notBlank(pactTb.getName())) {
            tv_contract_title.setVisibility(View.VISIBLE);
            tv_contract_title.setText(pactTb.getName());
        }

        //到账金额
        if (expendable.getFee() > 0) {
            // A fee of zero or less leaves the field as it was. Otherwise commas are stripped from
            // the currency string, and formatThousands regroups the digits for et_fee.
            String result = StringUtils.formatCurrency(expendable.getFee());
            String str = result.trim().replaceAll(",", "");
            et_fee.setText(StringUtils.formatThousands(str, et_fee));
        }

        if (StringUtils.notBlank(expendable.getToreceiveTime())) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(expendable.getToreceiveTime());
        }

        //备注
        if (StringUtils.notBlank(expendable.getRemark())) {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(expendable.getRemark());
        }
        // The attachment is drawn last, after the text fields.
        showFileImage(expendable);

    }

    public final void showFileImage(Expendable expendable) {
        // With no file or no local path, the photo area and the sync icon stay hidden.
        FileTable fileTb = expendable.getFileTb(true);

        if (fileTb == null || StringUtils.isBlank(fileTb.getFilePath())) {
            return;
        }

        rl_add.setVisibility(View.VISIBLE);
        // The progress bar is hidden again as soon as loadImage returns.
        pb_progress.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(getActivity(), fileTb.getFilePath(), iv_photo);
        pb_progress.setVisibility(View.GONE);
        // 更新同步状态
        updateSyncStatus(fileTb);
    }

    /**
     * 更新同步状态指示器
     *
     * @param fileTb 文件对象
     */
    public final void updateSyncStatus(FileTable fileTb) {
        // unbind() sets iv_sync_status to null, so a call that arrives after unbinding returns
        // here.
        if (iv_sync_status == null || fileTb == null) {
            return;
        }

        String remoteUrl = fileTb.getFileUrl();
        String localPath = fileTb.getFilePath();

        // A remote url takes priority over the local path, so a file that has both shows the
        // success icon.
        if (StringUtils.notBlank(remoteUrl)) {
            // 已同步上传
            iv_sync_status.setImageResource(R.drawable.ic_sync_success);
            iv_sync_status.setVisibility(View.VISIBLE);
        } else if (StringUtils.notBlank(localPath)) {
            // 有本地路径但无远程URL，表示需要上传或正在等待上传
            Drawable animatedIcon = ContextCompat.getDrawable(this, R.drawable.ic_sync_pending_animated);
            iv_sync_status.setImageDrawable(animatedIcon);

            // 如果Drawable是Animatable，启动动画
            if (animatedIcon instanceof Animatable) {
                ((Animatable) animatedIcon).start();
            }

            iv_sync_status.setVisibility(View.VISIBLE);
        } else {
            // 上传失败
            iv_sync_status.setImageResource(R.drawable.ic_sync_failed);
            iv_sync_status.setVisibility(View.VISIBLE);
        }
    }

    public final void openInvoiceDetail(InvoicePact model, View v) {
        // Opens the invoice screen in detail mode with the contract id, this record's uuid and the
        // invoice guid; the 2 is passed through as given.
        NavigationUtil.openEditInvoiceByType(activity, contractUuid, 2, "ACTION_DETAIL",
                uuid, model.getGuid());
    }

    /**
     * Static accessors used by the header listener to read this instance's ids and host activity.
     */
    public static String getUuid(PreviewExpendableDetailActivity activity) {
        return activity.uuid;
    }

    public static String getContractUuid(PreviewExpendableDetailActivity activity) {
        return activity.contractUuid;
    }

    public static AppCompatActivity getHostActivity(PreviewExpendableDetailActivity activity) {
        return activity.activity;
    }
}

/*
 * Shows a read-only view of one receivable and its invoices, with an edit action in the header.
 * initViews binds the views, reads the receivable and contract ids from the launching intent's
 * extras and hides the optional sections. initData then asks the injected presenter to load the
 * receivable and its invoices by id, and the presenter's calls to showReceivable and showInvoices
 * fill and reveal those sections. The presenter comes from the Dagger injection in setupComponent,
 * which initData and onDestroy rely on. The header edit action opens the edit screen with both ids
 * and closes this one.
 */
package com.sylatia.revenue.ui.contracts;

import android.os.Bundle;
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
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util2.NavigationUtil;

import app.contract.ReceivableContract;

import app.di.DaggerReceivableDetailComponent;

import app.dagger.provider.ReceivableDetailModule;

import app.share.ActivityResolver;

import app.util.StringUtils;

import app.util2.DocumentFileUtil;

import app.di2.AppComponent;

/**
 * Read-only preview of one receivable. initViews hides the optional sections, and they become
 * visible only when the presenter delivers data that fills them.
 */
public class PreviewReceivableDetailActivity extends MvpAppBaseActivity<ReceivableContract.ReceivablePresenter> implements ReceivableContract.ReceivableView {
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
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    /**
     * Both ids are read from the intent extras in initViews and stay null when there are no
     * extras. initData skips loading when receivableUuid is blank.
     */
    public String contractUuid;
    public String receivableUuid;

    /**
     * Passes both ids to the edit screen, then finishes so this preview does not stay behind it on
     * the back stack.
     */
    private void onEditClick(View view) {
        NavigationUtil.openEditReceivedFee(activity, receivableUuid, contractUuid);
        finish();
    }

    /**
     * These view callbacks have empty bodies, so presenter calls to them leave this screen
     * unchanged.
     */
    @Override
    public void onDataLoaded(ReceivableContract.ReceivablePresenter presenter) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showToasts(String... errors) {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Each block is shown only when its value is present. Otherwise the hidden state set in
     * initViews stays.
     */
    @Override
    public void showReceivable(Receivable receivable) {
        //合同名
        ContractsTable contractTb = receivable.getContractTb();
        // With no contract, or a blank name, the title keeps the hidden state set in initViews.
        if (contractTb != null) {
            if (StringUtils.notBlank(contractTb.getName())) {
                tv_contract_title.setVisibility(View.VISIBLE);
                tv_contract_title.setText(contractTb.getName());
            }
        }

        //金额
        if (receivable.getFee() > 0) {
            // The fee is formatted as currency, trimmed and stripped of commas, then regrouped by
            // formatThousands for the secret edit text. A zero or negative fee leaves the field as
            // the layout set it.
            String feeText = StringUtils.formatCurrency(receivable.getFee()).trim();
            String fees =  feeText.replaceAll(",", "");
            et_fee.setText(StringUtils.formatThousands(fees, et_fee));
        }
        // Disabled in every case, so the fee cannot be typed into here even when it was never
        // filled.
        et_fee.setEnabled(false);


        //收费时间
        if (StringUtils.notBlank(receivable.getToreceiveTime())) {
            // tv_time itself is toggled, not ll_receive_time, which keeps whatever visibility the
            // layout gives it.
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(receivable.getToreceiveTime());
        }

        //备注
        if (StringUtils.notBlank(receivable.getRemark())) {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(receivable.getRemark());
        }

        // The attachment is handled last. showFile reveals rl_add only for a file record with a
        // non-blank path.
        showFile(receivable);
    }

    @Override
    public void showInvoices(Invoices invoices) {
        // A null invoices object hides both invoice views. Otherwise the summary card rl_item is
        // filled from the invoice items.
        if (invoices != null) {
            if (StringUtils.notBlank(invoices.getGuid())) {
                ll_invoice.setVisibility(View.VISIBLE);
                rl_item.setVisibility(View.VISIBLE);
            }

            // Whatever the guid check above set, the code from here leaves rl_item visible and
            // ll_invoice and the edit button hidden.
            String guid = invoices.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            // A click opens the invoice detail through onInvoiceClick with this invoices object.
            btn_edit.setOnClickListener(v -> onInvoiceClick(invoices, v));

            // fp1 joins invoice numbers, rqArrays and fp5 join distinct dates, je2 sums fees and
            // fp6 counts items. With no items they keep these empty or zero starting values.
            String fp1 = "";
            String rqArrays = "";
            List<String> list = new ArrayList<>();
            String fp5 = "";
            BigDecimal je2 = BigDecimal.valueOf(0d);
            int fp6 = 0;
            List<InvoicesItems> invoicesItemsList = invoices.getInvoicesItemsList();
            if (invoicesItemsList != null && invoices.getInvoicesItemsList().size() > 0) {
                int count = invoices.getInvoicesItemsList().size();
                fp6 = count;
                for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                    // Numbers are appended in order, and a full-width comma is added after each
                    // one except the last. Items A, B and C give "A，B，C".
                    fp1 = fp1 + invoices.getInvoicesItemsList().get(i).getInvoiceNumber();
                    String rq = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                    // Dates are deduplicated through list, and a separator is prepended only once
                    // list already has an entry. Dates d1, d2, d1 give "d1，d2".
                    if (!list.contains(rq)) {
                        rqArrays = list.isEmpty() ? rqArrays + rq : rqArrays + "，" + rq;
                        list.add(rq);
                    }
                    // Refreshed on every pass, so after the loop fp5 holds the complete date
                    // string.
                    fp5 = rqArrays;

                    // Summed as a decimal and printed in plain notation. Items of 100.0
                    // and 50.5 show "150.5", and a whole total prints as e.g. "150.0".
                    je2 = je2.add(BigDecimal.valueOf(invoices.getInvoicesItemsList().get(i).getInvoiceFee()));


                    if (i < invoices.getInvoicesItemsList().size() - 1) {
                        fp1 = fp1 + "，";
                        if (!list.contains(rq))
                        rqArrays = rqArrays + "，";
                    }

                }
            }

            // The card is shown whatever the item count. With no items it shows an empty number
            // and date, an amount of "0.0" and a count of 0.
            rl_item.setVisibility(View.VISIBLE);
            tv_invoice_num.setText("发票号码：" + fp1);
            tv_invoice_date.setText("开票日期：" + fp5);
            tv_invoice_fee.setText("金        额：" + je2.toPlainString());
            tv_invoice_tax_rate.setText("税        率：" + invoices.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + fp6 + "张");
        } else {
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the invoice-detail intent from the contract id, the fixed value 2, the detail action,
     * the receivable id and this invoice's guid.
     */
    public final void onInvoiceClick(Invoices invoices, View v) {
                activity.startActivity(NavigationUtil.buildEditInvoiceIntent(activity, contractUuid, 2, "ACTION_DETAIL", receivableUuid, invoices.getGuid()));
    }

    /**
     * Loads the receivable's attached file into iv_photo and makes a tap open it. Nothing changes
     * when there is no file record or its path is blank.
     */
    public final void showFile(Receivable receivable) {
                FileTable fileTb = receivable.getFileTb();
                if (fileTb != null) {
                    if (StringUtils.notBlank(fileTb.getFilePath())) {
                        String filePath = fileTb.getFilePath();
                        rl_add.setVisibility(View.VISIBLE);
                        pb_progress.setVisibility(View.VISIBLE);
                        ImageUtil.loadImage(getActivity(), filePath, iv_photo);
                        // filePath is captured so the tap opens the same path through a chooser.
                        iv_photo.setOnClickListener(v->onPhotoClick(filePath, v));
                        pb_progress.setVisibility(View.GONE);
                    }
                }
    }

    public final void onPhotoClick(String filePath, View v) {
        DocumentFileUtil.viewFileWithChooser(getActivity(), filePath);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view and injects this activity, which
        // sets the presenter used by initData and onDestroy.
        DaggerReceivableDetailComponent.builder().appComponent(appComponent).receivableDetailModule(new ReceivableDetailModule(this)).build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    public void hideLoading() {

    }

    @Override
    public AppCompatActivity getActivity() {
        // showFile and onPhotoClick pass this result to the image and file helpers.
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_preview_receivable_detail);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            receivableUuid = extras.getString("KEY_UUID");
            contractUuid = extras.getString("KEY_CONTRACT_UUID");
        }
        // Optional sections start hidden, and the show methods reveal only those that receive
        // data.
        tv_contract_title.setVisibility(View.GONE);

        btn_edit.setVisibility(View.GONE);
        ll_remark.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.GONE);
        rl_item.setVisibility(View.GONE);
        rl_add.setVisibility(View.GONE);

        setHeader(R.string.txt_receivable_detail , R.string.txt_edit, v -> onEditClick(v));

    }

    @Override
    public void initData() {
        // Both loads use the receivable id. With a blank or missing id nothing is requested, and
        // the hidden sections stay hidden.
        if (StringUtils.notBlank(receivableUuid)) {
            presenter.loadReceivable(receivableUuid);
            presenter.loadInvoices(receivableUuid);
        }
    }
}

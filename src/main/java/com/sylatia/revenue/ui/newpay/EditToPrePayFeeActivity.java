/*
 * Drives a screen for creating or editing one fee record of a contract, talking to a presenter in
 * both directions. initViews reads the record and contract ids from the launching intent and
 * builds the header. onResume asks the presenter to load the record and the contract, and the
 * presenter answers through showExpendable, showPact, showInvoice and showEmptyInvoice. The fee,
 * the two dates and the remark are validated, packed into an Expendable and handed back through
 * saveExpendable or deleteExpendable. Shared fields carry state between these callbacks: pact and
 * its deal and end dates bound both date pickers, and the submit and delete checks read pact.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import db.EditTextSyncHelper;

import app.util.DialogUtils;
import app.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import app.contract.ExpendableContract;

import app.di.DaggerToPayEditComponent;

import app.dagger.provider.ToPayEditModule;

import app.di2.AppComponent;

import app.share.ActivityResolver;

/**
 * MVP view whose presenter is injected by setupComponent; the view fields are assigned by the
 * generated binding when initViews calls ButterKnife.bind.
 */
public class EditToPrePayFeeActivity extends MvpAppBaseActivity<ExpendableContract.ExpendablePresenter> implements ExpendableContract.ExpendableView{

    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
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
    @BindView(R.id.btn_edit)
   Button btn_edit;

    @BindView(R.id.tv_happen_time)
    TextView tv_happen_time;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Holds the DATA_ID extra; a blank value there means a new record, and initViews then replaces
     * it with a random UUID, so it is non-blank from then on.
     */
    public String dataId;
    public String contractId;
    /**
     * Set only by showInvoice, so it stays null when no invoice was loaded and is passed to
     * deleteExpendable as is.
     */
    public String invoiceGuid;
    /**
     * Defaults the receive-date picker to today when nothing has been chosen or loaded yet.
     */
    public Date toReceiveDate;
    /**
     * Reused by both pickers to compute their upper bound, so each use must call setTime before
     * add.
     */
    public Calendar calendar = Calendar.getInstance();
    public DatePickerHelper datePicker;
    /**
     * dealDate comes from the pact and is the lower bound of both pickers; businessDate is the
     * current choice of the business-date picker.
     */
    public Date dealDate, businessDate;
    public Date endDate;
    /**
     * Set by showPact; the submit and delete checks read it, so it must have been delivered before
     * they run.
     */
    public Pact pact;

    @Override
    public void initListeners() {
        EditTextSyncHelper.bind(new EditText[]{et_fee,et_remark}, new TextView[]{tv_fee,tv_remark});
        et_fee.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onHeightMeasured(int number) {
            }

            @Override
            public void onConfirm() {
                try {
                    // Pressing confirm on the custom keyboard with a fee entered jumps straight to
                    // the receive-date picker; any exception is only logged so the keyboard
                    // callback cannot crash the screen.
                    if (StringUtils.notBlank(et_fee.getText().toString()) &&  StringUtils.notBlank(dataId))
                        tv_time.performClick();
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is taken away from the fee field and the keyboard hidden so the picker is
                // not covered by it.
                et_fee.clearFocus();
                hideKeyboard();
                tv_time.requestFocusFromTouch();
                if (toReceiveDate == null) {
                    toReceiveDate = new Date();
                }
                datePicker.setDefaultDate(toReceiveDate);
                // latest selectable date is one year after the end date
                Date maxDate =null;
                // With an end date in year N the limit becomes the same day in year N+1; without
                // an end date maxDate stays null.
                if (endDate != null) {
                    calendar.setTime(endDate);
                    calendar.add(Calendar.YEAR, 1);
                    maxDate =calendar.getTime();
                }
                // The chosen date is kept in toReceiveDate and shown as yyyy-MM-dd, which submit
                // later sends as the receive time.
                datePicker.show(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        toReceiveDate = date;
                        tv_time.setText(DateUtils.formatDate(toReceiveDate, "yyyy-MM-dd"));
                    }
                }, dealDate, maxDate, "请选择预计收款时间");
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fee and receive date are the only required inputs; the business time is sent as
                // the label shows it, even if never chosen.
                if(StringUtils.isBlank(et_fee.getText().toString())){
                    ToastUtils.show("请填写收款金额");
                    return;
                }
                if (StringUtils.isBlank(tv_time.getText().toString())) {
                    ToastUtils.show("请选择预计收款时间");
                    return;
                }


                Expendable expendable = new Expendable();
                // The fee field holds thousands-formatted text (see showExpendable), so its plain
                // text is what gets parsed to a double.
                expendable.setFee(StringUtils.toDouble(StringUtils.getPlainText(et_fee)));
                expendable.setBusinessTime(tv_happen_time.getText().toString());
                expendable.setToreceiveTime(StringUtils.toTrimmedString(tv_time.getText().toString()));
                expendable.setRemark(StringUtils.toTrimmedString(et_remark.getText().toString().trim()));
                expendable.setContractUUID(contractId);
                expendable.setGuid(dataId);

                // Example: prepay 1000 plus other pending 500 plus this fee 200 gives 1700; with
                // 2000 already received the save is refused with a toast.
                if (StringUtils.notBlank(dataId)) {
                    if (MathUtil.add2(MathUtil.add2(pact.getPrepay(), pact.getToReceivedFeeExceptMe()), expendable.getFee()) < pact.getReceivedFee()) {
                        ToastUtils.show("应付单总额不能小于已付款金额");
                        return;
                    }
                }

                // On success the presenter calls onSaveSuccess, which refreshes the app and closes
                // the screen.
                presenter.saveExpendable(expendable);

            }
        });
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void onDataLoaded(ExpendableContract.ExpendablePresenter data) {

    }

    @Override
    public void showToast(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in the window's decor view.
        setContentView(R.layout.activity_edit_to_pay);
        ButterKnife.bind(this);

        dataId = getIntent().getStringExtra("DATA_ID");
        contractId = getIntent().getStringExtra("CONTRACT_ID");

        // Both pickers (receive time and business time) share this single helper.
        datePicker = new DatePickerHelper(getActivity());

        // Only an existing record gets a delete action in the header; a new one gets the add
        // title.
        if (StringUtils.notBlank(dataId)) {
            setHeader(R.string.title_edit_to_pay, R.string.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting removes this record's fee from the total, so the check leaves it
                    // out: prepay 1000 plus other pending 500 is 1500, below 2000 received, and
                    // the delete is blocked.
                    if (MathUtil.add2(pact.getPrepay(), pact.getToReceivedFeeExceptMe()) < pact.getReceivedFee()) {
                        ToastUtils.show("此待付款不能删除，应付单总额不能小于已付款金额");
                        return;
                    }

                    DialogUtils.showConfirm(activity, "是否删除该应付单待付款？", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Runs only after the user confirms; the outcome comes back through
                            // onDeleteSuccess.
                            presenter.deleteExpendable(dataId, invoiceGuid, contractId);
                        }
                    });

                }
            });
        } else {
            setTitleAndLeftButton(R.string.title_add_to_pay);
        }

        // Done after the header choice, so the title still reflects whether an id was passed in.
        if (StringUtils.isBlank(dataId)) {
            dataId = UUID.randomUUID().toString();
        }


    }

    @Override
    public void showToasts(String... errors) {

        // The error texts are not shown; this only closes the progress dialog.
        dismissProgressDialog();

    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("删除成功");
        finish();
    }

    @Override
    public void showAddInvoiceView() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
        // The app-wide refresh is triggered before finish so the screen returned to can pick up
        // the saved record.
        AppContext.getInstance().refreshOnForeground();
        finish();
    }

    @Override
    public void showPact(Pact pact) {
        // A null pact is still stored, and the screen then closes with a toast instead of
        // computing picker bounds.
        this.pact = pact;
        if (pact != null) {
            String dealDateStr = pact.getDealTime();
            String endDateStr = pact.getEndTime();
            // These two parsed dates bound both pickers: deal date as minimum, one year after end
            // date as maximum.
            dealDate = DateUtils.parseDate(dealDateStr);
            endDate = DateUtils.parseDate(endDateStr);
        } else {
            ToastUtils.show("应付单信息加载失败");
            finish();
        }

    }

    @OnClick(R.id.tv_happen_time)
    public void doHappenTimeClick() {
        et_fee.clearFocus();
        hideKeyboard();
        tv_time.requestFocusFromTouch();
        if (businessDate == null) {
            businessDate = new Date();
        }
        datePicker.setDefaultDate(businessDate);
        // Same upper-bound rule as the receive-date picker, computed through the shared calendar.
        Date maxDate =null;
        if (endDate != null) {
            calendar.setTime(endDate);
            calendar.add(Calendar.YEAR, 1);
            maxDate =calendar.getTime();
        }
        datePicker.show(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                businessDate = date;
                tv_happen_time.setText(DateUtils.formatDate(businessDate, "yyyy-MM-dd"));
            }
        }, dealDate,  maxDate, "请选择业务发生时间");

    }

    @Override
    public void showEmptyInvoice() {
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvoice(final InvoicePact invoicePact) {
        // A non-null invoice shows the summary card and hides the add-invoice entry; null shows
        // the add entry instead.
        if (invoicePact != null) {
            invoiceGuid = invoicePact.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);
            btn_edit.setVisibility(View.VISIBLE);
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the invoice editor on this invoice's guid, whereas toAddInvoices
                    // passes an empty action and guid.
                    NavigationUtil.openEditInvoicePays(activity, contractId, 1, "ACTION_DETAIL",dataId, invoicePact.getGuid());

                }
            });


            StringBuilder date = new StringBuilder();
            String invoiceNum = "";

            int count = 0;
            List<String> dateArrs = new ArrayList<>();
            // Example: two items with fees 0.1 and 0.2 total 0.3 here, since BigDecimal.valueOf
            // uses each double's shortest decimal form.
            BigDecimal feeSum = BigDecimal.valueOf(0d);
            if ((invoicePact.getInvoicesItemsList() != null) && (invoicePact.getInvoicesItemsList().size() > 0)) {
                count = invoicePact.getInvoicesItemsList().size();
                for (int i = 0; i < invoicePact.getInvoicesItemsList().size(); i++) {
                    // Example: items A, B, C dated d1, d1, d2 give numbers "A，B，C", dates "d1，d2"
                    // and a count of 3.
                    invoiceNum += invoicePact.getInvoicesItemsList().get(i).getInvoiceNumber();
                    String dateStrOfI = invoicePact.getInvoicesItemsList().get(i).getInvoiceDate();
                    // each distinct date is listed once, separated by commas
                    if (!dateArrs.contains(dateStrOfI)) {
                        if (!dateArrs.isEmpty()) {
                            date.append("，");
                        }
                        date.append(dateStrOfI);
                        dateArrs.add(dateStrOfI);
                    }

                    // The fee is summed as a decimal, so no binary rounding digits are shown.
                    feeSum = feeSum.add(BigDecimal.valueOf(invoicePact.getInvoicesItemsList().get(i).getInvoiceFee()));
                    if (i < (invoicePact.getInvoicesItemsList().size() - 1)) {
                        invoiceNum += "，";
                    }
                }
            }
            tv_invoice_num.setText("发票号码：" + invoiceNum);
            tv_invoice_date.setText("开票日期：" + date);
            // toPlainString keeps large or small totals out of exponent notation.
            tv_invoice_fee.setText("金        额：" + feeSum.toPlainString());
            // The rate is printed exactly as the invoice holds it, followed by a percent sign.
            tv_invoice_tax_rate.setText("税        率：" + invoicePact.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + count + "张");

        } else {
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_invoice)
    public void toAddInvoices() {
        NavigationUtil.openEditInvoicePays(activity, contractId, 2, "",dataId, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so any loading indicator the presenter still shows is
        // dismissed once the screen is gone.
        presenter.dismissLoading();
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both invoice panes are hidden on each resume until a presenter callback picks one, so a
        // return from the invoice editor shows fresh data.
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.GONE);
        if (presenter != null) {
            // Existing details are loaded only when dataId is set, but after initViews it always
            // is, so loadExpendable also runs for new records.
            if (StringUtils.notBlank(dataId))
                presenter.loadExpendable(dataId, contractId);
            // The contract and its fee totals are reloaded on each resume, whether the record is
            // new or existing.
            presenter.loadPactWithFee(contractId, dataId);
        }
    }

    @Override
    public void showExpendable(Expendable expendable) {
        tv_happen_time.setText(expendable.getBusinessTime());
        // A fee of zero or less leaves the fee field as it was.
        if (expendable.getFee() > 0) {
            // Grouping commas are removed from the currency text before formatThousands formats it
            // for the field.
            String fee = StringUtils.formatCurrency(Double.valueOf(expendable.getFee())).trim().replaceAll(",","");
            et_fee.setText(StringUtils.formatThousands(fee, et_fee));
        }
        // Puts the cursor after the last character so typing continues at the end.
        et_fee.setSelection(et_fee.getText().toString().length());
        tv_time.setText(expendable.getToreceiveTime());
        et_remark.setText(expendable.getRemark());
        businessDate = DateUtils.parseDate(expendable.getBusinessTime());
        toReceiveDate = DateUtils.parseDate(expendable.getToreceiveTime());
        // The invoice is requested only after the record is shown, so showInvoice or
        // showEmptyInvoice follows showExpendable.
        presenter.loadInvoicePact(dataId);
    }

    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the injection graph from the app component and a module given this view, which
        // supplies the presenter field.
        DaggerToPayEditComponent.builder().appComponent(appComponent).toPayEditModule(new ToPayEditModule(this)).build().inject(this);
    }
}

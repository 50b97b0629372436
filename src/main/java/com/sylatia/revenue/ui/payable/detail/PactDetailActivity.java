/*
 * Shows one payable contract (a "pact") and the actions allowed on it, fed by a presenter injected
 * through Dagger. Each onResume calls initData, which resolves pactId and asks the presenter to
 * load it. showPact stores the pact and fills the text views. It then recomputes the add-plan
 * link, the record/modify/invoice buttons and the stop/delete buttons from the pact's contract
 * type, status and fee totals. Clicks and event-bus messages 8000/8001 open editor screens or
 * confirm dialogs that call presenter operations. onOperationDone then reloads the pact, closes
 * the screen or just shows a toast, depending on the result code.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import expend.adapter.ExpendPlanAdapter;

import app.di2.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.DaggerPactDetailComponent;

import app.event.MessageEventN;

import app.util2.CashFlowDialogs;
import app.util2.DateUtils;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import java.util.List;

import app.revenue.statistics.ContractManager;

import app.dagger.provider.PactDetailModule;

import app.contract.ExpendPlanContract;

import app.share.ActivityResolver;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;

public class PactDetailActivity extends MvpAppBaseActivity<ExpendPlanContract.ExpendPlanPresenter>
        implements ExpendPlanContract.ExpendPlanView {

    public FullyLinearLayoutManager layoutManager;
    @BindView(R.id.rv_expend_plan_list)
            RecyclerView mRecycler;
    @BindView(R.id.tv_title)
            TextView tvTitle;
    @BindView(R.id.tv_type)
            TextView tvType;
    @BindView(R.id.tv_date)
            TextView tvDate;
    @BindView(R.id.tv_total_fee)
            TextView tvTotalFee;
    @BindView(R.id.tv_has_pay)
            TextView tvHasPay;
    @BindView(R.id.tv_to_pay)
            TextView tvToPay;
    @BindView(R.id.tv_customername)
            TextView tvCustomername;
    @BindView(R.id.tv_creator)
            TextView tvCreator;
    @BindView(R.id.tv_contract_no)
            TextView tvContractNo;
    @BindView(R.id.tv_remark)
            TextView tvRemark;
    @BindView(R.id.tv_received_invoice)
            TextView tvReceivedInvoice;
    @BindView(R.id.btn_delete)
            Button btnDelete;
    @BindView(R.id.btn_stop)
            Button btnStop;
    @BindView(R.id.btn_record)
            Button btnRecord;
    @BindView(R.id.btn_modify)
            Button btnModify;
    @BindView(R.id.btn_add_invoice)
            Button btnAddInvoice;
    @BindView(R.id.ivbtn_left)
            Button ivbtnLeft;
    @BindView(R.id.btn_right)
            Button btnRight;
    @BindView(R.id.tv_right)
            TextView tvRight;
    @BindView(R.id.tv_total_str)
            TextView tvTotalStr;
    @BindView(R.id.tv_add_plan)
            TextView tvAddPlan;
    /**
     * Taken from the DATA_ID extra, or from KEY_UUID when that is non-blank. It is used by
     * loading, delete, terminate, attachments and invoice navigation, while editors get
     * pact.getGuid() instead.
     */
    public String pactId;
    /**
     * Read from the KEY_INTENT_BACK extra in initViews, defaulting to 0 when absent.
     */
    public int backCode = 0;

    /**
     * Stays null until showPact receives a non-null pact. updateAddPlanButton,
     * updateOperationButtons, modify, expend and startEditPact dereference it without a check, so
     * they depend on showPact having run first.
     */
    public Pact pact;

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view and injects the presenter field
        // that initData and the click handlers use.
        DaggerPactDetailComponent.builder().appComponent(appComponent)
                .pactDetailModule(new PactDetailModule(this)).build().inject(this);
    }

    @Override
    public void showPact(Pact pact) {
        // A null pact leaves the previous pact, texts and button states as they were.
        if (pact == null) {
            return;
        }
        this.pact = pact;
        tvTitle.setText(pact.getName());

        PactCyclesTable cyclesTable = pact.getPactCycleTb();

        // This default label stays for type 0, for an unlisted type, or when there is no cycle
        // table or its count is 0. Unlisted types also leave tvDate untouched, since the switch
        // has no default.
        String totalStr = "合同总额";
        switch (pact.getContractType()) {
            case 0:
                tvDate.setText(pact.getDealTime());
                break;
            case 1:
                if (cyclesTable != null && cyclesTable.getCycleCount() > 0) {
                    // For a cycle table with 12 cycles, the label becomes "合同总额（12期/" followed by
                    // the two-decimal toExpendFee and "）".
                    totalStr = "合同总额（" + cyclesTable.getCycleCount() + "期/" + StringUtils.formatTwoDecimals(cyclesTable.getToExpendFee()) + "）";
                }
                tvDate.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
                break;
            case 2:
                if (cyclesTable != null && cyclesTable.getCycleCount() > 0) {
                    totalStr = "合同总额（" + cyclesTable.getCycleCount() + "期）";
                }
                tvDate.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
                break;
        }

        tvTotalStr.setText(totalStr);

        tvType.setText(pact.getCategoryName(true));
        tvTotalFee.setText(StringUtils.formatTwoDecimals(pact.getFee()));
        tvHasPay.setText("已付款：" + StringUtils.formatTwoDecimals(pact.getReceivedFee()));
        // The outstanding amount is fee minus received fee via subtract2, so a fee of 1000 with
        // 400 received shows 600 formatted to two decimals.
        tvToPay.setText("待付款：" + StringUtils.formatTwoDecimals(MathUtil.subtract2(pact.getFee(), pact.getReceivedFee())));
        tvCustomername.setText(pact.getCustomerName(true));
        // A null or empty creator name leaves tvCreator with whatever text it already had.
        if (pact.getCreatorName() != null && pact.getCreatorName().length() > 0) {
            tvCreator.setText("创建人: " + pact.getCreatorName());
        }
        tvReceivedInvoice.setText("收到发票: " + StringUtils.formatAmount(pact.getInvoiceTotal()));
        tvContractNo.setText("合同编号：" + (StringUtils.isBlank(pact.getSerialNumber()) ? "无" : pact.getSerialNumber()));
        tvRemark.setText("备注：" + StringUtils.toStringOrDefault(pact.getRemark(), "无"));

        // The three updates must follow the assignment to this.pact because they all read that
        // field. updateOperationButtons runs after updateAddPlanButton so it can hide the add-plan
        // link for inactive statuses.
        updateAddPlanButton();
        updateOperationButtons();
        updateBottomButtons();
    }

    /**
     * Contract type decides the link. Type 0 offers "modify plan" once the planned fees cover the
     * contract fee, for example plans of 600 and 400 against a fee of 1000, and otherwise "new
     * plan". Type 1 hides it, and type 2 offers "new to-pay".
     */
    public void updateAddPlanButton() {
        tvAddPlan.setVisibility(View.VISIBLE);
        switch (pact.getContractType()) {
            case 0:
                if (sumPlanFees() >= pact.getFee()) {
                    tvAddPlan.setText("修改付款计划");
                } else {
                    tvAddPlan.setText("新增付款计划");
                }

                break;
            case 1:
                tvAddPlan.setVisibility(View.GONE);
                break;
            case 2:
                tvAddPlan.setText("新增待付款");
                tvAddPlan.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Empty handler for the header's right button, which initViews hides right after setHeader.
     * The attachment entry is tvRight.
     */
    private static void ignoreRightClick(View view) {

    }

    /**
     * Opens the attachment list with DATA_TYPE 2 and the current pactId.
     */
    private void openAttachments(View view) {
        Intent intent = new Intent(getActivity(), AttachmentsActivity.class);
        intent.putExtra("DATA_TYPE", 2);
        intent.putExtra("DATA_ID", this.pactId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Reloading on every resume makes changes saved in editor screens appear when the user
        // comes back.
        super.onResume();
        initData();
    }


    @Override
    public void onDataLoaded(ExpendPlanContract.ExpendPlanPresenter presenter) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

        pactId = getIntent().getStringExtra("DATA_ID");

        // a UUID passed in the extras takes precedence over DATA_ID
        Bundle bundle = getIntent().getExtras();
        // KEY_UUID is read from the extras bundle, so a non-blank value overrides DATA_ID even
        // when both are present.
        if (bundle != null && StringUtils.notBlank(bundle.getString("KEY_UUID"))) {
            pactId = bundle.getString("KEY_UUID");
        }


        presenter.loadPact(pactId);
    }

    @Override
    public void initViews() {
        // ButterKnife.bind must follow setContentView, since the @BindView fields are looked up in
        // the inflated layout.
        setContentView(R.layout.activity_pact_detail);
        ButterKnife.bind(this);
        // Registers this activity on the event bus that delivers MessageEventN to the @Subscribe handler
        // below.
        EventBus.getDefault().register(this);
        // The back code is read before any pact is loaded and is not tied to pact data.
        backCode = getIntent().getIntExtra("KEY_INTENT_BACK", 0);

        setHeader(R.string.title_pact_detail, R.string.btn_attachment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreRightClick(v);
            }
        });
        // The header's own right button is hidden, and tvRight takes its place with the attachment
        // label and icon.
        rightButton.setVisibility(View.GONE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_attachment);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.accessory, 0);

        tvRight.setOnClickListener(v -> openAttachments(v));

        mRecycler.setNestedScrollingEnabled(false);
        layoutManager = new FullyLinearLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);

        // At this point pact is still null, so the call only hides the stop and delete buttons.
        updateBottomButtons();

    }

    /**
     * In signed or checked-in status, an unpaid pact offers delete, and a paid one offers stop,
     * disabled when the fee is already finished. Finished, stopped or deleted pacts show a
     * disabled delete. The final check re-enables delete whenever the received fee is exactly 0,
     * whatever the status. For example, a stopped pact with nothing received ends with an enabled
     * delete.
     */
    public void updateBottomButtons() {

        btnStop.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);

        if (pact == null) {
            return;
        }

        PactStatus status = PactStatus.getPactStatus(pact.getStatus());

        switch (status) {
            case SIGNEDNOW:
            case HASCHECKEDIN:
                if (pact.getReceivedFee() == 0d) {
                    btnDelete.setVisibility(View.VISIBLE);
                    btnStop.setVisibility(View.GONE);
                } else {
                    // '已付款'的合同可以被停止执行
                    if (pact.getReceivedFee() > 0) {
                        btnDelete.setVisibility(View.GONE);
                        btnStop.setVisibility(View.VISIBLE);
                        if (pact.feeHasFinished()) {
                            setButtonState(btnStop, false);
                        } else {
                            setButtonState(btnStop, true);
                            btnStop.setTextColor(getColor(R.color.white));
                            btnStop.setBackground(getDrawable(R.drawable.btn_red_selector));
                        }
                    }
                }
                break;
            case HASFINISHED:
            case HASSTOPED:
            case DELETED:
                btnStop.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);

                btnDelete.setEnabled(false);
                break;
        }

        if (pact.getReceivedFee() == 0D) {
            btnDelete.setEnabled(true);
        }
    }

    /**
     * Record is enabled only while the fee is unfinished and the status is signed, checked in or
     * finished. Modify is enabled for those same three statuses. Add-invoice is enabled while the
     * invoice total is below the fee, for example 800 invoiced against 1000.
     */
    public void updateOperationButtons() {

        boolean feeHasFinished = pact.feeHasFinished();
        boolean showRecord = !feeHasFinished;
        boolean showModify = false;
        boolean showAddInvoice = false;

        PactStatus pactStatus = PactStatus.getPactStatus(pact.getStatus());
        switch (pactStatus) {
            case SIGNEDNOW:
            case HASCHECKEDIN:
            case HASFINISHED:
                showModify = true;
                break;
            default:
                showRecord = false;
                // This hides the add-plan link for any other status, overriding what
                // updateAddPlanButton just set.
                tvAddPlan.setVisibility(View.GONE);
                break;
        }

        showAddInvoice = !(pact.getInvoiceTotal() >= pact.getFee());
        // The stroke styles are applied only for enabled buttons. Disabled ones get the grey
        // styling inside setButtonState.
        if (showRecord) {
            btnRecord.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btnRecord.setTextColor(getColor(com.sylatia.haoxilib.R.color.get_bg));
        }
        setButtonState(btnRecord, showRecord);

        if (showModify) {
            btnModify.setBackgroundResource(R.drawable.btn_blue_stroke);
            btnModify.setTextColor(getColor(R.color.app_blue));
        }
        setButtonState(btnModify, showModify);

        if (showAddInvoice) {
            btnAddInvoice.setBackgroundResource(R.drawable.btn_green_stroke);
            btnAddInvoice.setTextColor(getColor(com.sylatia.haoxilib.R.color.invoice_green));
        }
        setButtonState(btnAddInvoice, showAddInvoice);

    }

    /**
     * Enabling delegates styling to DialogUtils. Disabling clears the background and foreground,
     * then sets the grey stroke, the disabled background colour and the disabled text colour in
     * that order.
     */
    public void setButtonState(Button button, boolean enable) {
        button.setEnabled(enable);
        if (enable) {
            DialogUtils.applyEnabledStyle(button);
            return;
        }
        DialogUtils.clearBackground(button);
        DialogUtils.clearForeground(button);
        button.setBackgroundResource(R.drawable.btn_grey_stroke);
        button.setBackgroundColor(getColor(com.sylatia.haoxilib.R.color.btn_disable_bg));
        button.setTextColor(getColor(com.sylatia.haoxilib.R.color.btn_disable_text));
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showToasts(String... values) {
    }

    @Override
    public void hideLoadingState() {
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    /**
     * Type 0 opens the plan editor in edit mode with the pact guid and deal date. Type 2 opens the
     * to-pay fee editor. Other types do nothing, and updateAddPlanButton hides the link for type
     * 1.
     */
    @OnClick(R.id.tv_add_plan)
    public void doAddPlan() {
        if (pact == null) {
            return;
        }
        switch (pact.getContractType()) {
            case 0:
                Intent planIntent = new Intent(activity, EditPayHuikuanPlanActivity.class);
                planIntent.setAction("ACTION_EDIT");
                planIntent.putExtra("DATA_ID", pact.getGuid());
                planIntent.putExtra("DATE_DAY", pact.getDealTime());
                startActivity(planIntent);
                break;
            case 2:
                Intent toPayIntent = new Intent(activity, EditToPrePayFeeActivity.class);
                toPayIntent.putExtra("CONTRACT_ID", pact.getGuid());
                startActivity(toPayIntent);
                break;
        }
    }

    @Override
    public void showPlanList(List<ExpendPlanItem> datas) {
        // A new adapter is created for each list delivered, replacing the previous one.
        ExpendPlanAdapter mAdapter = new ExpendPlanAdapter(this, datas);

        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Sums the fees of the plan ContractManager builds from the current pact, skipping NONE-type
     * items. The result is independent of the list shown in the recycler.
     */
    public final double sumPlanFees() {
        double total = 0;
        List<ExpendPlanItem> datas = ContractManager.getInstance().buildPlan(pact);
        for (ExpendPlanItem item : datas) {
            if (item.getItemType() == ExpendPlanItem.ExpendPlanItemType.NONE) {
                continue;
            }
            total = total + item.getFee();
        }
        return total;
    }

    @Override
    public void bindLeftButton() {
        ivbtnLeft.setOnClickListener(v -> onBackClick(v));
    }

    public final void onBackClick(View v) {
        // Before closing itself, this finishes any EditPayHuikuanPlanActivity left on the activity
        // stack.
        hideKeyboard();
        ActivityStack.getInstance().finishActivity(EditPayHuikuanPlanActivity.class);
        finish();
    }

    /**
     * Any non-blank message is toasted. Result 1 reloads the pact and result 3 closes the screen.
     * Every result, including others, triggers the app-wide foreground refresh.
     */
    @Override
    public void onOperationDone(int result, String msg, Object extra) {
        if (StringUtils.notBlank(msg)) {
            ToastUtils.show(msg);
        }

        if (result == 1) {
            presenter.loadPact(pactId);
        }

        if (result == 3) {
            finish();
        }
        AppContext.getInstance().refreshOnForeground();
    }

    /**
     * Builds an expend record from the plan item and the entered fee. With no pay-way view it uses
     * today's date and submits at once. Otherwise it takes the date and pay-way tags from the view
     * and submits only when the date tag is non-blank.
     */
    public final void saveExpendRecord(ExpendPlanItem item, double inputFee, View payWayView) {

        ExpendItem expendItem = new ExpendItem();

        expendItem.setUuid(item.getUuid());
        expendItem.setFee(inputFee);
        expendItem.setPactUUID(item.getPactUuid());
        expendItem.setExpendTime(item.getExpendTime());
        if (payWayView == null) {
            expendItem.setExpendTime(DateUtils.currentDate("yyyy-MM-dd"));
            presenter.markExpendComplete(expendItem);
            return;
        }

        // String concatenation turns the tag object into text before the blank check below.
        String tagDate = payWayView.getTag(R.id.tag_date) + "";
        int payWay = StringUtils.toInt(payWayView.getTag(R.id.tag_pay_way));
        // A pay way of 0 or less is not set on the record.
        if (payWay > 0) {
            expendItem.setExpendWay(payWay);
        }

        if (StringUtils.notBlank(tagDate)) {
            expendItem.setExpendTime(tagDate);
            presenter.markExpendComplete(expendItem);
        }
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        // The delete call reaches the presenter only after the user confirms the dialog.
        DialogUtils.showConfirmDialog(activity, "确定要删除么？", new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.deletePact(pactId);
            }
        });
    }

    public final void stopPactConfirmed() {
        presenter.terminatePact(pactId);
    }


    @OnClick(R.id.btn_stop)
    public void stop() {
        // Termination likewise waits for confirmation and goes through stopPactConfirmed.
        DialogUtils.showConfirmDialog(activity, "确定要终止么？", this::stopPactConfirmed);
    }

    public final void revokePaymentRecord(Object obj) {
        presenter.revokeExpend(obj);
    }

    public final void startEditPact() {
        Intent modify = new Intent(activity, EditPayActivity.class);
        modify.setAction("ACTION_EDIT");
        modify.putExtra("DATA_ID", pact.getGuid());
        startActivity(modify);
    }

    @OnClick(R.id.btn_modify)
    public void modify() {
        // Types other than 1 open the editor directly, as does a type-1 pact with no expend list.
        // Otherwise a dialog first warns that only partial edits are possible.
        if (pact.getContractType() != 1) {
            startEditPact();
            return;
        }
        if (pact.getList() == null || pact.getList().size() == 0) {
            startEditPact();
            return;
        }
        DialogUtils.showConfirmDialog(activity, "该应付单已有支出\n仅可作部分修改", new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                confirmEditPact(PactDetailActivity.this);
            }
        });

    }

    @OnClick(R.id.btn_add_invoice)
    public void addInvoice() {
        if (pact == null) {
            return;
        }
        // The same invoice rule as updateOperationButtons, checked again at click time.
        if (pact.getInvoiceTotal() >= pact.getFee()) {
            ToastUtils.show("发票金额已足，无需再开");
            return;
        }

        // Opens the invoice editor for this pactId with mode 1 and empty string arguments.
        NavigationUtil.openEditInvoicePays(activity, pactId, 1, "", "", "");
    }

    public static void confirmEditPact(PactDetailActivity act) {
        act.startEditPact();
    }

    @OnClick(R.id.btn_record)
    public void expend() {
        // The outstanding amount must be exactly 0 to block recording, so a negative or tiny
        // residual still proceeds.
        if (MathUtil.subtract2(pact.getFee(), pact.getReceivedFee()) == 0) {
            ToastUtils.show("当前没有待付款的费用");
            return;
        }
        Bundle bundle = new Bundle();
        // The recording screen receives back code 3 and the pact guid.
        bundle.putInt("KEY_INTENT_BACK", 3);
        bundle.putString("KEY_PACT_UUID", pact.getGuid());
        NavigationUtil.openRecordExpend(activity, bundle);
    }

    @Subscribe
    public void onEventMainThread(MessageEventN messageEventN) {
        if (messageEventN == null) {
            return;
        }
        Message msg = messageEventN.getMessage();
        if (msg == null) {
            return;
        }
        // Every message goes to handleMessage2 before the codes below are examined.
        handleMessage2(msg);
        Object obj = msg.obj;

        // 8000: record the remaining fee of a plan item; 8001: revoke a recorded payment
        switch (msg.what) {
            case 8000:
                if (obj == null) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                ExpendPlanItem item = (ExpendPlanItem) obj;

                String payDate = item.getExpendTime();

                // The prefilled amount is the unpaid remainder, for example a fee of 300 with 120
                // already expended gives 180. Zero or negative remainders are refused.
                double inputFee = item.getFee() - item.getFeeExpend();

                if (inputFee <= 0) {
                    ToastUtils.show("该项费用计算有误，请手动添加");
                    return;
                }

                // The dialog hands its view to saveExpendRecord, which reads the chosen date and
                // pay way from its tags.
                CashFlowDialogs.showPaymentDateDialog(getActivity(), payDate, v -> saveExpendRecord(item, inputFee, v));

                break;
            case 8001:
                if (obj == null) {
                    ToastUtils.show("暂无数据");
                    return;
                }

                // The message object is passed unchanged to the presenter once the user confirms
                // the revoke.
                DialogUtils.showConfirmDialog(activity, "请问是否撤销该笔支付数据？", () -> revokePaymentRecord(obj));
                break;
        }
    }

}

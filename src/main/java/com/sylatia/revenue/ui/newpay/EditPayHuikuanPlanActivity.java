/*
 * Lets the user build and edit the payment plans of one contract. The presenter loads the
 * contract, the fee summary and the existing plans into this screen. Each plan that is not deleted
 * is drawn as a row with a date, an amount and a remark, and the row listeners write changes
 * straight back into the shared `plans` list by index. Dates come from a picker bounded by
 * `dealDate` and `today`, or from an interval dialog based on the previous plan. Amounts come from
 * a dialog that keeps money and `percent` in step. Saving validates the rows, drops deleted plans
 * and hands the rest to the presenter. `initViews` must read the intent extras before `initData`
 * starts the loads, and most amount logic needs `contract` to be loaded.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.api2.RequestManager;

import app.util.ActivityStack;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.MathUtil;
import app.util2.ToastUtils;

import app.contract.ExpendPlanListSimpleContract;

import app.di.DaggerEditPayHuikuanComponent;

import app.dagger.provider.EditPayHuiKuanModule;

import app.share.ActivityResolver;
import app.share.ViewCallback;

import com.sylatia.revenue.R;

import app.di2.AppComponent;

import app.util2.DateSelector;

import dialog.AgreementDialog;

import com.sylatia.revenue.widget.FeePopupWindow;

import com.bigkoo.pickerview.TimePickerView;

import revenue.service.ExpendService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * View side of the ExpendPlanListSimple contract. The presenter is injected in `setupComponent`,
 * and the screen reacts to its callbacks (`onContractLoaded`, `onPlansLoaded`, `showFeeSummary`,
 * `onSaveSuccess`) by redrawing rows or leaving.
 */
public class EditPayHuikuanPlanActivity
        extends MvpAppBaseActivity<ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter>
        implements ExpendPlanListSimpleContract.ExpendPlanListSimpleView {
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Shows the sum of amounts of non-deleted plans; `renderPlans` and `applyAmount` refresh it.
     */
    @BindView(R.id.tv_huikuan_total)
    TextView tv_huikuan_total;

    /**
     * Filled by `showFeeSummary` from the presenter, not from `contract`.
     */
    @BindView(R.id.tv_contract_totalfee)
    TextView tv_contract_totalfee;

    @BindView(R.id.tv_to_receive_fee)
    TextView tv_to_receive_fee;

    /**
     * Hidden for ACTION_EDIT and ACTION_ADD_FROMDETAIL, so skipping is offered only on the other
     * actions.
     */
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * `refreshAddButtonState` enables or greys this depending on whether the plans already reach
     * the contract fee.
     */
    @BindView(R.id.tv_add_huikuan)
    TextView tv_add_huikuan;

    //切换模式
    public String action;

    /**
     * Holds the most recently opened amount dialog. `applyAmount` and the keyboard listener reach
     * the dialog through this field, so only the latest one is dismissed or shifted.
     */
    public AgreementDialog amountDialog;

    //合同
    public Pact contract;

    //合同id
    public String dataId;

    /**
     * Created in `initData`; `showDatePicker` dereferences it, so no date row may open before
     * `initData` has run.
     */
    public DatePickerHelper datePicker;

    //回款比例
    public double percent;

    //回款计划列表
    public List<ExpendPlan> plans = ExpendPlan.generateEmptyData();

    /**
     * Rebuilt by `renderPlans` with one view per non-deleted plan, so once a plan is deleted a
     * position here no longer matches the same position in `plans`.
     */
    public List<View> planViews = new ArrayList<>();

    //合同总额
    public double totalFee = 0;

    //可选日期上限
    public Calendar today = Calendar.getInstance();

    /**
     * Scratch calendar shared by the date code: it is the start date for work-day counts and the
     * base that day offsets are added to. Every user sets it before reading it.
     */
    public Calendar selectedCalendar = Calendar.getInstance();

    /**
     * Scratch end date paired with `selectedCalendar` for work-day counts.
     */
    public Calendar compareCalendar = Calendar.getInstance();

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the component around a module holding this view, and `inject` fills the
        // `presenter` that the rest of the screen calls.
        DaggerEditPayHuikuanComponent.builder()
                .appComponent(appComponent)
                .editPayHuiKuanModule(new EditPayHuiKuanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDataLoaded(ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter presenter) {
    }

    /**
     * Keeps `feeCount` in `totalFee`, which `doSave` uses only to warn about an unplanned
     * remainder. Add and amount caps use `contract.getFee()` instead.
     */
    @Override
    public void showFeeSummary(double feeCount, double toReceiveCount) {
        totalFee = feeCount;
        // The double is turned into text by concatenation (for example 1000.0 becomes "1000.0")
        // before being formatted to two decimals.
        tv_contract_totalfee.setText("合同总额: " + StringUtils.formatNumberString(feeCount + "", 2));
        tv_to_receive_fee.setText("待付款: " + StringUtils.formatNumberString(toReceiveCount + "", 2));
    }

    @Override
    public void initListeners() {
        btn_save.setOnClickListener(v -> {
            doSave();
        });
        tv_add_huikuan.setOnClickListener(v -> {
            // A new row may only be added once every existing row has a date and a non-zero
            // amount, so at most one incomplete row exists at a time.
            if (!validatePlans()) {
                return;
            }
            // Compares the sum of non-deleted amounts with the contract fee. For example, with a
            // fee of 1000, plans of 600 and 400 block the add, while a single plan of 600 allows
            // it. Needs `contract` to be loaded.
            if (getTotalPlanFee(false) < contract.getFee()) {
                ExpendPlan expendPlan = new ExpendPlan();
                plans.add(expendPlan);
                // Passing the new row's index makes `renderPlans` click its date field, so the
                // date picker opens right away for the added plan.
                renderPlans(plans.size() - 1);
                btn_save.setEnabled(true);
            } else {
                ToastUtils.show("付款计划总额已经满额，不能再继续添加付款计划");
            }
        });
        tv_skip.setOnClickListener(v -> {
            // On confirm, `finishFlow` leaves the screen; for ACTION_ADD it first opens the
            // contract detail.
            DialogUtils.showConfirmDialog(activity, "是否确认跳过付款计划？", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finishFlow();
                }
            });
        });
    }

    /**
     * Checks the rows, caps the total at the contract fee, keeps only non-deleted plans and
     * submits them. When the plans fall short of `totalFee` the user must confirm first.
     */
    private void doSave() {
        hideKeyboard();
        List<ExpendPlan> plans = this.plans;
        if (plans != null && plans.size() != 0) {
            if (!validatePlans()) {
                return;
            }
            double total = getTotalPlanFee(false);
            // The hard limit is the contract fee. The later shortfall check compares against
            // `totalFee` from the fee summary.
            if (total > contract.getFee()) {
                ToastUtils.show("付款计划总额不能大于合同总额");
                return;
            }
            // Deleted plans stay in `plans` only to keep row indexes stable; they are left out of
            // what is sent.
            LinkedList<ExpendPlan> submitPlans = new LinkedList<>();
            for (ExpendPlan plan : this.plans) {
                if (plan.isDeleting()) {
                    continue;
                }
                submitPlans.add(plan);
            }
            // For example, with `totalFee` 1000 and plans summing to 800, a confirm dialog appears
            // before saving; at exactly 1000 the plans are saved directly.
            if (total < totalFee) {
                DialogUtils.showConfirmDialog(this, "当前还有款项未建付款计划，\n确定提交吗？", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.savePayPlans(dataId, submitPlans);
                    }
                });
            } else {
                presenter.savePayPlans(dataId, submitPlans);
            }
            // Returning here means the "add a plan" toast is shown only when the list is null or
            // empty.
            return;
        }
        ToastUtils.show("请添加付款计划");
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    /**
     * Asks the app to refresh when it returns to the foreground, then leaves through `finishFlow`,
     * so a new contract continues to its detail page.
     */
    @Override
    public void onSaveSuccess() {
        AppContext.getInstance().refreshOnForeground();
        ToastUtils.show("保存成功");
        finishFlow();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The picker is created before any load so that rows drawn later can open it. The three loads
     * run only with an injected presenter and a non-blank contract id from the intent.
     */
    @Override
    public void initData() {
        datePicker = new DatePickerHelper(this);
        if (presenter != null && StringUtils.notBlank(dataId)) {
            presenter.loadPact(dataId);
            presenter.loadPayAmounts(dataId);
            presenter.loadExpendPlans(dataId);
        }
    }

    /**
     * Replaces the contents of the same list object, redraws without opening any picker, and
     * re-checks the add link. That check does nothing while `contract` is still null.
     */
    @Override
    public void onPlansLoaded(List<ExpendPlan> loadedPlans) {
        plans.clear();
        plans.addAll(loadedPlans);
        renderPlans(-1);
        refreshAddButtonState();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_pay_huikuan_plan);
        ButterKnife.bind(this);

        // `today` becomes the latest selectable date: five years from now. Both the picker range
        // and the clamp in `applyDayOffset` use it.
        today.add(Calendar.YEAR, 5);

        if (getIntent() != null) {
            action = getIntent().getAction();
            dataId = getIntent().getStringExtra("DATA_ID");
            // `dealDate` starts from the DATE_DAY extra and is replaced by the contract's deal
            // time in `onContractLoaded`.
            dateDay = getIntent().getStringExtra("DATE_DAY");
            dealDate = DateUtils.parseDate(dateDay);
            // Both the edit and the add-from-detail entries hide the skip link; only the remaining
            // actions keep it.
            if ("ACTION_EDIT".equals(action)) {
                tv_skip.setVisibility(View.GONE);
            } else if ("ACTION_ADD_FROMDETAIL".equals(action)) {
                tv_skip.setVisibility(View.GONE);
            }
            // Both branches assign a title, so the header with its back handler is always set when
            // an intent exists.
            @StringRes int titleRes = 0;
            if ("ACTION_EDIT".equals(action)) {
                titleRes = R.string.title_edit_pay_huikuanplane;
            } else {
                titleRes = R.string.title_add_pay_huikuanplane;
            }
            if (titleRes != 0) {
                setHeaderWithLeft(titleRes, v -> {
                    handleBack();
                });
            }
        }
    }

    @Override
    public void showToasts(String... msgs) {
        showProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dismissLoading();
    }

    /**
     * Set by remark, date, amount and delete interactions; `handleBack` asks for confirmation only
     * while it is true.
     */
    public boolean dirty;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to `handleBack` and `super` is not called, so the default finish
        // does not run and `handleBack` alone decides what closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In edit mode, back goes through `finishFlow`. In any other mode it asks `ActivityStack` to
     * finish `EditPayActivity` as well, so leaving here also closes that screen. A confirmation
     * comes first when `dirty` is set.
     */
    private void handleBack() {
        if ("ACTION_EDIT".equals(action)) {
            if (dirty) {
                DialogUtils.showConfirmDialog(activity, "是否确认返回?", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        finishFlow();
                    }
                });
            } else {
                finishFlow();
            }
        } else {
            if (dirty) {
                DialogUtils.showConfirmDialog(activity, "是否确认返回?", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        ActivityStack.getInstance().finishActivity(EditPayActivity.class);
                        finish();
                    }
                });
                return;
            }
            ActivityStack.getInstance().finishActivity(EditPayActivity.class);
            finish();
        }
    }

    /**
     * Deleting only marks the plan at `index` in `plans`, which counts deleted entries too, so the
     * indexes captured by other rows stay valid. The redraw hides the row, the add link is
     * re-checked, and the screen counts as changed.
     */
    public final void bindDeleteButton(ImageButton btn, ExpendPlan plan, int index) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(activity, "是否确认删除？", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        plans.get(index).setDeleting(true);
                        renderPlans(-1);
                        refreshAddButtonState();
                        dirty = true;
                    }
                });
            }
        });
    }

    @Override
    public void showEmptyExpendPlans(List<ExpendPlan> list) {
        loadPlans(list);
    }

    @Override
    public void onStateChanged(int state) {
    }

    /**
     * A null contract only shows a toast and leaves the previous `contract` and `dealDate` in
     * place. Otherwise the deal time becomes the earliest date the pickers allow and the base for
     * work-day counts.
     */
    @Override
    public void onContractLoaded(Pact contract) {
        if (contract == null) {
            ToastUtils.show("合同信息校验失败");
            return;
        }
        this.contract = contract;
        this.dealDate = DateUtils.parseDate(contract.getDealTime());
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }

    /**
     * Only ACTION_ADD opens the contract detail with the same DATA_ID before this screen finishes;
     * every other action just finishes.
     */
    public final void finishFlow() {
        if ("ACTION_ADD".equals(action)) {//新增时，跳过回款计划，直接进入合同详情
            Intent intent = new Intent(activity, PactDetailActivity.class);
            intent.putExtra("DATA_ID", dataId);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Empties the list at once, then fetches the contract's expends. The parameter `plans` shadows
     * the field, which is why the callbacks write through `EditPayHuikuanPlanActivity.this.plans`.
     * On failure nothing is redrawn.
     */
    @Override
    public void loadPlans(List<ExpendPlan> plans) {
        this.plans.clear();
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public Object getData() {
                return ExpendService.getInstance(getActivity()).listByContract(dataId);
            }

            @Override
            public void onSuccess(Object from) {
                // Kept in the `expends` field as well as used here.
                expends = (List<Expend>) from;
                if (expends != null && expends.size() > 0) {//存在收款
                    // Sums the fees of the existing expends; for example, 200 and 300 give 500.
                    // That sum and the receive time of the last expend are passed to
                    // `generateEmptyData` in place of the given list.
                    double amount = 0;
                    for (Expend income : expends) {
                        amount = MathUtil.add2(amount, income.getFee());
                    }
                    EditPayHuikuanPlanActivity.this.plans.addAll(ExpendPlan.generateEmptyData(amount, expends.get(expends.size() - 1).getReceiveTime()));
                } else {
                    EditPayHuikuanPlanActivity.this.plans.addAll(plans);
                }
                // Unlike `onPlansLoaded`, this path does not re-check the add link.
                renderPlans(-1);
            }
        });
    }

    /**
     * Does nothing until a contract is loaded. For example, with a fee of 1000, a total of 1000
     * disables and greys the link, while 900 enables it in blue.
     */
    public void refreshAddButtonState() {
        if (plans == null || contract == null) {
            return;
        }
        double total = getTotalPlanFee(false);
        if (total >= contract.getFee()) {
            tv_add_huikuan.setEnabled(false);
            tv_add_huikuan.setTextColor(getColor(R.color.grayColor));
            DialogUtils.setDrawableLeft(getApplicationContext(), tv_add_huikuan, R.mipmap.addition_grey);
        } else {
            tv_add_huikuan.setEnabled(true);
            tv_add_huikuan.setTextColor(getColor(R.color.app_blue));
            DialogUtils.setDrawableLeft(getApplicationContext(), tv_add_huikuan, R.mipmap.add_huikuan);
        }
    }

    /**
     * Clears and rebuilds every row from `plans` on each call, binding listeners that capture the
     * row's index in `plans`, counting deleted plans. `pos` is the index whose date picker should
     * open at once; -1 opens none.
     */
    private void renderPlans(int pos) {
        ll_content.removeAllViews();
        planViews.clear();
        if (plans != null && plans.size() > 0) {
            for (int i = 0; i < plans.size(); i++) {//渲染回款计划列表
                ExpendPlan plan = plans.get(i);
                if (plan.isDeleting()) {
                    continue;
                }
                View view = getLayoutInflater().inflate(R.layout.item_huikuan_plane, null);
                TextView tv_select_time = view.findViewById(R.id.tv_select_time);
                TextView tv_money = view.findViewById(R.id.tv_money);
                TextView tv_remark = view.findViewById(R.id.tv_remark);
                EditText et_remark = view.findViewById(R.id.et_remark);
                ImageButton ivbtn_delete = view.findViewById(R.id.ivbtn_delete);
                // Plans with status 2 get their date, amount and remark labels disabled. The
                // delete button is still bound below.
                if (plan.getStatus() == 2) {//状态为2的计划不可编辑
                    tv_select_time.setEnabled(false);
                    tv_money.setEnabled(false);
                    tv_remark.setEnabled(false);
                } else {
                    tv_select_time.setEnabled(true);
                    tv_money.setEnabled(true);
                    tv_remark.setEnabled(true);
                }
                tv_select_time.setText(StringUtils.toTrimmedString(plan.getDate()));
                // An amount of zero or less shows an empty field, which matches `validatePlans`
                // treating 0 as unfilled.
                if (plan.getMoney() > 0) {
                    tv_money.setText(StringUtils.formatNumberString(plan.getMoney() + "", 2));
                } else {
                    tv_money.setText("");
                }
                tv_remark.setText(StringUtils.toTrimmedString(plan.getRemark()));
                // The remark editor is filled before its text watcher is attached, so this fill
                // does not write back into the plan.
                et_remark.setText(tv_remark.getText().toString());


                // `i` is the position in `plans`, not in the visible rows.
                bindDeleteButton(ivbtn_delete, plan, i);
                //备注
                tv_remark.setOnClickListener(v1 -> {
                    // Opening the remark editor marks the screen as changed even if the text is
                    // left as is.
                    dirty = true;
                    tv_remark.setVisibility(View.GONE);
                    et_remark.setVisibility(View.VISIBLE);
                    et_remark.requestFocusFromTouch();
                    showKeyboard(et_remark);
                });

                // `index` and `planIndex` are both copies of `i`, made final for the anonymous
                // listeners.
                final int index = i;
                et_remark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke updates both the label and the plan, so remarks need no
                        // separate confirm step.
                        tv_remark.setText(et_remark.getText().toString());
                        plans.get(index).setRemark(et_remark.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The Done action or an Enter key event swaps the editor back to the
                        // label.
                        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                            et_remark.setVisibility(View.GONE);
                            tv_remark.setVisibility(View.VISIBLE);
                            hideKeyboard();

                            return true;
                        }
                        return false;
                    }
                });

                // Losing focus also swaps back, so tapping elsewhere closes the remark editor.
                et_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFcous) {
                        if (!hasFcous) {
                            et_remark.setVisibility(View.GONE);
                            tv_remark.setVisibility(View.VISIBLE);
                            hideKeyboard();
                        }
                    }
                });

                //日期选择设置
                final int planIndex = i;

                tv_select_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dirty = true;
                        // For contract type 0, any row after the first whose direct predecessor in
                        // `plans` is not deleted gets the interval dialog relative to that
                        // predecessor's date. Otherwise the plain date picker opens.
                        if ((contract != null && contract.getContractType() == 0 && planIndex > 0) && (plans.get(planIndex - 1) == null || !plans.get(planIndex - 1).isDeleting())) {//合同类型为0且非首个计划时，按上个计划日期弹出间隔选择框
                            // Confirming a date in the interval dialog calls this listener, which
                            // goes on to the amount dialog, so date entry and amount entry are
                            // chained.
                            showPeriodDialog(plans.get(planIndex - 1).getDate(), tv_select_time, planIndex, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (StringUtils.notBlank(tv_select_time.getText().toString())) {
                                        showAmountDialog(tv_money, planIndex);
                                    }
                                }
                            });
                            return;
                        }
                        // Counts work days from the deal date to the date currently shown, or to
                        // the deal date itself when the row has no date yet. The count feeds the
                        // label of the picker.
                        selectedCalendar.setTime(dealDate);
                        if (StringUtils.isBlank(tv_select_time.getText().toString())) {
                            compareCalendar.setTime(dealDate);
                        } else {
                            Date date = DateUtils.parseDate(tv_select_time.getText().toString());
                            compareCalendar.setTime(date);
                        }
                        int dayNum = DateUtils.countWorkDays(selectedCalendar, compareCalendar);
                        SpannableString spannableString = buildContractSpan(dayNum + "", "工作日");
                        // The picker starts at the row's date or at the deal date. Its `startDate`
                        // is null, so the range starts at `dealDate`.
                        showDatePicker(tv_select_time, DateUtils.format(compareCalendar.getTime(), "yyyy-MM-dd"), planIndex, spannableString, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The amount dialog follows only when a date was actually set.
                                if (StringUtils.notBlank(tv_select_time.getText().toString())) {
                                    showAmountDialog(tv_money, planIndex);
                                }
                            }
                        }, new DateSelector.DateSelectListener() {
                            // While the picker moves, its label is rewritten with the work-day
                            // count from the contract's deal time, which requires `contract` to be
                            // loaded.
                            @Override
                            public void onDateSelected(TextView tv, String month) {
                                selectedCalendar.setTime(DateUtils.parseDate(contract.getDealTime()));
                                Date date = DateUtils.parseDate(month);
                                compareCalendar.setTime(date);
                                int dayNum = DateUtils.countWorkDays(selectedCalendar, compareCalendar);
                                tv.setText(buildContractSpan(dayNum + "", "工作日"));
                            }
                        });
                    }
                });

                tv_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dirty = true;
                        showAmountDialog(tv_money, planIndex);
                    }
                });

                // The date click for a newly added row fires before the row is added to
                // `ll_content`.
                if (pos != -1 && pos == i) {
                    tv_select_time.performClick();
                }
                ll_content.addView(view);
                planViews.add(view);
            }
        }
        // The sum line is refreshed after all rows are rebuilt, from the same non-deleted total
        // used everywhere else.
        tv_huikuan_total.setText("付款计划合计:" + StringUtils.formatNumberString(getTotalPlanFee(false) + "", 2));
    }


    /**
     * Returns the largest amount this row may take: the contract fee minus all other non-deleted
     * plans. For example, with a fee of 1000, a current row of 300 and another plan of 500, the
     * others total 800 − 300 = 500 and the result is 500.
     */
    private double getMaxPayable(String currentDateText) {
        double currentPlanAmount = StringUtils.toDouble(currentDateText);
        double otherPlansTotal = MathUtil.subtract2(getTotalPlanFee(false), currentPlanAmount);
        return MathUtil.subtract2(contract.getFee(), otherPlansTotal);
    }


    /**
     * Deleted plans are always skipped. With `simple` true, status-2 plans are skipped too; every
     * call shown passes false.
     */
    private double getTotalPlanFee(boolean simple) {
        double total = 0;
        for (ExpendPlan plan : plans) {
            if (simple && plan.getStatus() == 2) {
                continue;
            }
            if (plan.isDeleting()) {
                continue;
            }
            total = MathUtil.add2(total, plan.getMoney());
        }
        return total;
    }

    private int countActivePlans() {
        int count = 0;
        for (int i = 0; i < plans.size(); i++) {
            if (!plans.get(i).isDeleting()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills the amount dialog. A row that already has an amount shows the plan's stored money;
     * otherwise it shows the result of `getMaxPayable`. `percent` is that value over the fee,
     * times 100 (250 of 1000 gives 25), clamped to 0..100 and shown rounded. The money field
     * itself is not clamped.
     */
    private void updateFromMoney(final TextView tv_money, final EditText et_money, EditText et_percent, TextView tv_percent, final int planIndex) {
        double v = getMaxPayable("");
        if (StringUtils.notBlank(tv_money.getText().toString())) {
            v = plans.get(planIndex).getMoney();
        }
        percent = MathUtil.divide3(v, contract.getFee()) * 100;
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(v), et_money));
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        tv_percent.setText(Math.round(percent) + " %");
    }

    //限制比例在0~100之间，并按比例回填金额
    private void clampPercent(TextView tv_percent, EditText et_money) {
        // The ± buttons step by 5, so `percent` can leave the 0..100 range before reaching this
        // clamp.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        // Moves focus from the money field to the percent label before the money is rewritten.
        et_money.clearFocus();
        tv_percent.requestFocusFromTouch();
        tv_percent.setText(Math.round(percent) + " %");
        // The money is recomputed as fee × percent / 100; for example, a fee of 1000 at 30 % gives
        // 300. The stepper set `percentEdited`, so the money watcher does not recompute `percent`
        // from this text.
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(MathUtil.multiply2(contract.getFee(), percent) / 100), et_money));
    }

    /**
     * The highlight starts after the 7-character prefix and stops before "个" plus a 3-character
     * unit, so it covers exactly `dayNum`. For example, with "12" the text has 13 characters and
     * the span covers 7..9.
     */
    private SpannableString buildPlanSpan(String dayNum, String unit) {
        String text = "距上个付款计划" + dayNum + "个" + unit;
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)), 7, text.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Same layout as `buildPlanSpan`, but with a 5-character prefix, so the span starts at 5.
     */
    private SpannableString buildContractSpan(String dayNum, String unit) {
        String text = "距合同开始" + dayNum + "个" + unit;
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)), 5, text.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * An amount above `maxPayable` only shows a toast and leaves the dialog open. Otherwise the
     * row, the plan, the sum line and the add link are updated and the dialog closes.
     */
    private void applyAmount(final EditText et_money, final TextView tv_money, final int planIndex, double maxPayable) {
        double inputAmount = StringUtils.readDouble(et_money);
        if (inputAmount > maxPayable) {
            ToastUtils.show("设置的金额不能大于最大可输入金额");
            return;
        }
        hideKeyboard();
        String planText = StringUtils.getPlainText(et_money);
        tv_money.setText(StringUtils.formatNumberString(planText, 2));
        plans.get(planIndex).setMoney(StringUtils.toDouble(planText));
        tv_huikuan_total.setText("付款计划合计:" + StringUtils.formatNumberString(getTotalPlanFee(false) + "", 2));
        amountDialog.dismissDialog();
        refreshAddButtonState();
    }

    /**
     * Recomputes the preview date from the previous plan date `s` plus the day count typed into
     * the field. The base is reset from `s` on every call, so repeated edits do not add up. A
     * count above `daySpan` is replaced by `daySpan`. For example, with `daySpan` 100, typing 150
     * resets the field to 100, while typing 10 uses 10.
     */
    private void applyDayOffset(TextView sourceTextView, final EditText et_money, final TextView tv_pre, String s, int daySpan) {
        selectedCalendar.setTime(DateUtils.parseDate(s));
        int inputDays = StringUtils.toInt(et_money.getText().toString().trim());
        if (inputDays > daySpan) {
            et_money.setText(daySpan + "");
            // Rewriting the field re-enters the text watcher, and the cursor is moved to the end.
            et_money.setSelection(et_money.getText().toString().trim().length());
        } else {
            daySpan = inputDays;
        }
        if (daySpan >= 0) {
            Date date = null;
            // Tag 1 adds work days through `DateUtils`; any other tag adds calendar days.
            if (StringUtils.toInt(tv_pre.getTag()) == 1) {//工作日
                date = DateUtils.addWorkDays(selectedCalendar, daySpan);
            } else {//自然日，计算差值天数
                selectedCalendar.add(Calendar.DATE, daySpan);
                date = selectedCalendar.getTime();
            }
            if (date != null) {
                // A result later than the `today` limit is replaced by the limit.
                sourceTextView.setText(DateUtils.format(date.getTime() > today.getTimeInMillis() ? today.getTime() : date, "yyyy-MM-dd"));
            }
        }
    }

    /**
     * Every non-deleted plan needs a non-blank date and a non-zero amount. The first failure shows
     * one toast and stops.
     */
    private boolean validatePlans() {
        for (int i = 0; i < plans.size(); i++) {
            ExpendPlan expendPlan = plans.get(i);
            if (expendPlan.isDeleting()) {
                continue;
            }
            if (StringUtils.isBlank(expendPlan.getDate()) || expendPlan.getMoney() == 0) {
                ToastUtils.show("请完善付款计划");
                return false;
            }
        }
        return true;
    }

    /**
     * Lower bound for every picker and base for work-day counts; starts from DATE_DAY and is
     * replaced by the contract's deal time.
     */
    public Date dealDate;

    public String dateDay;
    /**
     * Opens the shared picker at `initialDate` within `dealDate`..`today`. On selection it writes
     * the date to the row label and to the plan, then calls `listener`. `startDate` and the label
     * listener are passed to the helper.
     */
    private void showDatePicker(final TextView sourceTextView, String initialDate, final int planIndex, SpannableString s, Date startDate, final View.OnClickListener listener, DateSelector.DateSelectListener selecteListener) {
        hideKeyboard();
        Date m = DateUtils.parseDate(initialDate);
        datePicker.setSelectedDate(m);
        Calendar cal = Calendar.getInstance();
        cal.setTime(m);
        datePicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.format(date, "yyyy-MM-dd");
                sourceTextView.setText(time);
                plans.get(planIndex).setDate(time);
                listener.onClick(sourceTextView);
            }
        }, dealDate, today.getTime(), s, startDate, selecteListener);
    }

    //金额设置弹窗
    private void showAmountDialog(final TextView tv_money, final int planIndex) {
        // A new amount dialog is built on every open.
        hideKeyboard();
        View v = getLayoutInflater().inflate(R.layout.layout_money, null);
        TextView tv_total = (TextView) v.findViewById(R.id.tv_total);
        // The cap is computed once from the row's current text and captured by both confirm paths,
        // so it stays fixed while the dialog is open. For example, with a fee of 1000 and other
        // plans of 600, the cap is 400.
        double maxPayable = getMaxPayable(tv_money.getText().toString());
        tv_total.setText("当前最大可输入金额：" + maxPayable);
        final SecretEditText et_money = (SecretEditText) v.findViewById(R.id.et_money);

        final EditText et_percent = v.findViewById(R.id.et_percent);
        final TextView tv_percent = v.findViewById(R.id.tv_percent);
        // The percent starts as a read-only label; tapping it switches to the editor in
        // `bindPercentField`.
        et_percent.setVisibility(View.GONE);
        tv_percent.setVisibility(View.VISIBLE);
        ImageButton ivbtn_minus = (ImageButton) v.findViewById(R.id.ivbtn_minus);
        ImageButton ivbtn_plus = (ImageButton) v.findViewById(R.id.ivbtn_plus);

        // The initial values are filled before the watchers are attached below, so filling the
        // fields does not trigger them.
        updateFromMoney(tv_money, et_money, et_percent, tv_percent, planIndex);

        ivbtn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting `percentEdited` keeps the money watcher from recomputing `percent` when
                // `clampPercent` writes the money. For example, 25 % drops to 20 %, and with a fee
                // of 1000 the money becomes 200.
                percentEdited = true;
                percent -= 5;
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                clampPercent(tv_percent, et_money);
            }
        });
        ivbtn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                percentEdited = true;
                percent += 5;
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                clampPercent(tv_percent, et_money);
            }
        });
        bindPercentField(et_percent, tv_percent, et_money);
        watchMoneyInput(et_money, tv_percent);
        // The keyboard's confirm takes the same path as the dialog's confirm. Cancel drops the
        // dialog offset. `onHeightMeasured` clears `percentEdited`, so typed money drives the
        // percent again, and it lifts the dialog by 100dp once, guarded by `amountFocused`.
        et_money.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                amountFocused = false;
                applyAmount(et_money, tv_money, planIndex, maxPayable);
            }

            @Override
            public void onCancel() {
                amountFocused = false;
                amountDialog.setBottomOffset(DensityUtils.dp2px(activity, 0));
            }

            @Override
            public void onHeightMeasured(int height) {
                percentEdited = false;
                synchronized (this) {
                    if (!amountFocused) {
                        amountDialog.setBottomOffset(DensityUtils.dp2px(activity, 100));
                        amountFocused = true;
                    }
                }
            }
        });


        // Stored in the field so that `applyAmount` and the keyboard listener can dismiss or shift
        // it.
        amountDialog = DialogUtils.createCustomDialog(this, "金额", v);
        amountDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_percent);
                applyAmount(et_money, tv_money, planIndex, maxPayable);
            }
        });
        amountDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_percent);
                amountDialog.dismissDialog();
            }
        });
        amountDialog.showDialog();
    }

    /**
     * `amountFocused` stops the dialog from being lifted twice. `percentEdited` decides whether
     * money edits recompute `percent`.
     */
    public boolean amountFocused = false, percentEdited = false;

    /**
     * Lets the percent be typed directly. Tapping the label opens the editor with the number and
     * without the "%" sign, so "25 %" becomes "25".
     */
    private void bindPercentField(EditText et_percent, TextView tv_percent, EditText et_money) {
        tv_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_percent.setText(tv_percent.getText().toString().replace("%", "").trim());
                tv_percent.setVisibility(View.GONE);
                et_percent.setVisibility(View.VISIBLE);
                et_percent.requestFocusFromTouch();
                showKeyboard(et_percent);
            }
        });
        et_percent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action or an Enter key event swaps back to the label and hides the
                // keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    hideKeyboard(et_percent);
                    return true;
                }
                return false;
            }
        });
        et_percent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFcous) {
                if (!hasFcous) {
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    hideKeyboard(et_percent);
                }
            }
        });
        // Each percent edit is parsed as an int, clamped to 0..100 and turned into money as fee ×
        // percent / 100. For example, "150" becomes 100 % and the money equals the fee.
        et_percent.addTextChangedListener(new TextWatcher() {
            double oldValue = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldValue = StringUtils.toDouble(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
                percentEdited = true;
                String valueSt = StringUtils.toTrimmedString(et_percent.getText().toString().trim());
                percent = StringUtils.toInt(valueSt);
                if (percent >= 100) {
                    percent = 100;
                } else if (percent < 0) {
                    percent = 0;
                }
                tv_percent.setText(Math.round(percent) + " %");
                double value = MathUtil.multiply2(contract.getFee(), percent) / 100;
                et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(value), et_money));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the typed percent got smaller than it was before the edit, the add link is
                // enabled directly, without the color update done by `refreshAddButtonState`.
                double newValue = StringUtils.toDouble(s);
                if (newValue < oldValue) {
                    tv_add_huikuan.setEnabled(true);
                }
            }
        });

    }

    /**
     * Keeps typed money to two decimals and no double leading zero, applies thousands separators,
     * and updates the percent label unless the change came from the percent controls.
     */
    private void watchMoneyInput(EditText et_money, TextView tv_percent) {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // Everything after the first dot is cut to three characters. For example, "12.345"
                // has the dot at 2, ".345" has 4 characters, and the text becomes "12.34".
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    String subText = temp.substring(posDot);
                    if (subText.length() > 3) {
                        et_money.setText(temp.substring(0, posDot + 3));
                        et_money.setSelection(start);
                    }
                } else if (temp.indexOf("0") == 0) {
                    if (temp.length() > 1 && ("" + temp.charAt(1)).equals("0")) {
                        et_money.setText(temp.substring(0, 1));
                    }
                }
                StringUtils.applyThousandsSeparator(et_money);
                // Percent is recomputed from the plain amount only when the user typed the money.
                // For example, 250 of a 1000 fee shows "25 %", and a blank field shows 0.
                if (!percentEdited) {
                    String moneyValue = StringUtils.getPlainText(et_money);
                    if (StringUtils.notBlank(et_money.getText().toString())) {
                        double value = StringUtils.toDouble(moneyValue);
                        percent = MathUtil.divide3(value, contract.getFee()) * 100;
                        if (percent > 100) {
                            percent = 100;
                        } else if (percent < 0) {
                            percent = 0;
                        }
                    } else {
                        percent = 0;
                    }
                    tv_percent.setText(Math.round(percent) + " %");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Last expend list fetched by `loadPlans`.
     */
    public List<Expend> expends;

    /**
     * Offers a date as a number of work or calendar days after the previous plan's date `s`, with
     * a live preview in `sourceStringViw`. Confirming copies the preview to the row and the plan
     * and then calls `listener`. Tapping the preview opens the full picker, which starts at the
     * previous date.
     */
    private void showPeriodDialog(String s, final TextView sourceTextView, final int planIndex, final View.OnClickListener listener) {
        View v = getLayoutInflater().inflate(R.layout.layout_plan_period_dialog, null);
        final EditText number = v.findViewById(R.id.et_input_day);
        final TextView tv_pre = v.findViewById(R.id.tv_select);
        final TextView sourceStringViw = v.findViewById(R.id.tv_date);
        final TextView tv_prePlan_date = v.findViewById(R.id.tv_pre_plan_date);
        final TextView tv_select_tip = v.findViewById(R.id.tv_select_tip);
        // Whole calendar days from `s` to the `today` limit; the integer division truncates, so 36
        // hours count as 1. This is the largest offset `applyDayOffset` accepts.
        int daySpan = (int) ((today.getTimeInMillis() - DateUtils.parseDate(s).getTime()) / 1000 / 60 / 60 / 24);
        final Date date = DateUtils.parseDate(s);

        if (date != null) {
            selectedCalendar.setTime(date);
        }
        String alreadySelect = sourceTextView.getText().toString();
        Date exists = DateUtils.parseDate(alreadySelect);
        // When the row already has a date, the field is prefilled with the work days between the
        // previous date and that date.
        if (StringUtils.notBlank(alreadySelect) && exists != null) {
            compareCalendar.setTime(DateUtils.parseDate(alreadySelect));
            int alreadyAdd = (int) DateUtils.workDaysBetween(selectedCalendar, compareCalendar);
            number.setText(alreadyAdd + "");
        }
        tv_prePlan_date.setText("上次付款日期是：" + s);
        tv_pre.setText("工作日");
        // Tag 1 means work days and 2 means calendar days; `applyDayOffset` and the picker label
        // read this tag.
        tv_pre.setTag(1);
        sourceStringViw.setText(sourceTextView.getText().toString());
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every edit of the day count recomputes the preview date.
                applyDayOffset(sourceStringViw, number, tv_pre, s, daySpan);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });

        View topSelectView = getLayoutInflater().inflate(R.layout.dialog_top_select_workd_day, null);
        final FeePopupWindow feePopupWindow = new FeePopupWindow(topSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_work_day = topSelectView.findViewById(R.id.tv_work_day);
        TextView tv_nature_day = topSelectView.findViewById(R.id.tv_nature_day);
        tv_work_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feePopupWindow.dismiss();
                tv_pre.setText(tv_work_day.getText().toString());
                tv_pre.setTag(1);
                // Switching the unit recomputes the preview with the same day count.
                applyDayOffset(sourceStringViw, number, tv_pre, s, daySpan);
            }
        });
        tv_nature_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feePopupWindow.dismiss();
                tv_pre.setText(tv_nature_day.getText().toString());
                tv_pre.setTag(2);
                applyDayOffset(sourceStringViw, number, tv_pre, s, daySpan);
            }
        });
        tv_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(number);
                feePopupWindow.showAsDropDown(tv_pre, -DensityUtils.dp2px(activity, 22), -DensityUtils.dp2px(activity, 12));
            }
        });

        // A local dialog, separate from `amountDialog`; its listeners close it through this
        // variable.
        final AgreementDialog dialog = DialogUtils.createCustomDialog(getActivity(), "时间", v);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(number);
                // Only both fields being blank is refused; a preview date prefilled from the row
                // is accepted without a day count.
                if (StringUtils.isBlank(number.getText().toString()) && StringUtils.isBlank(sourceStringViw.getText().toString())) {
                    ToastUtils.show("请输入时间间隔或者选择日期");
                    return;
                }
                dialog.dismissDialog();
                String date = sourceStringViw.getText().toString();
                sourceTextView.setText(date);
                plans.get(planIndex).setDate(date);
                listener.onClick(sourceTextView);
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                hideKeyboard(number);
            }
        });
        sourceStringViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(number);
                dialog.dismissDialog();
                // The unit is read once when the picker opens and is captured for its label
                // updates.
                int timeType = StringUtils.toInt(tv_pre.getTag());
                String timeTypeString = "";
                if (timeType == 1) {
                    timeTypeString = "工作日";
                } else {
                    timeTypeString = "自然日";
                }
                SpannableString spannableString = buildPlanSpan(number.getText().toString(), timeTypeString);
                showDatePicker(sourceTextView, sourceStringViw.getText().toString(), planIndex, spannableString, date, listener, new DateSelector.DateSelectListener() {
                    @Override
                    public void onDateSelected(TextView tv, String month) {
                        selectedCalendar.setTime(date);
                        Date date1 = DateUtils.parseDate(month);
                        compareCalendar.setTime(date1);
                        int dayHop = 0;
                        if (timeType == 1) {
                            dayHop = (int) DateUtils.workDaysBetween(selectedCalendar, compareCalendar);
                        } else {
                            // Calendar days are the millisecond difference divided down and
                            // truncated, as in `daySpan`.
                            dayHop = (int) ((date1.getTime() - date.getTime()) / 1000 / 60 / 60 / 24);
                        }
                        String timeTypeString = "";
                        if (timeType == 1) {
                            timeTypeString = "工作日";
                        } else {
                            timeTypeString = "自然日";
                        }
                        tv.setText(buildPlanSpan(dayHop + "", timeTypeString));
                    }
                });
            }
        });
        dialog.showDialog();
    }
}

/*
 * Lets the user build, edit and submit the payment-collection plans of one contract, each plan
 * having a date, an amount and a remark. The plans live in the shared `plans` list, and
 * refreshPlanViews rebuilds one row per non-deleted plan, binding that row's date, amount, remark
 * and delete controls to the plan's index in the list. Tapping a row date goes through
 * PlanDateClickListener, which opens either a calendar picker or a period dialog that counts days
 * from the previous plan; confirming a date then opens the amount dialog. The amount dialog caps
 * input at the contract fee minus the other plans' total, and it keeps an amount field and a
 * percent-of-fee display in step through the shared `percent` and `percentEdited` fields. Saving
 * checks the plan count, completeness and total before handing the list to the presenter, whose
 * callbacks fill the list, the contract and the totals.
 */
package com.sylatia.revenue.ui.huikuan;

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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.contract.ReceiverPlanListContract;
import app.di.DaggerEditHuikuanPlanComponent;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.DatePickerHelper;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;
import app.dagger.provider.EditHuiKuanModule;
import app.share.ActivityResolver;
import app.share.ViewCallback;
import revenue.service.ReceiverService;
import app.di2.AppComponent;
import dialog.AgreementDialog;
import app.util2.DateSelector;
import com.sylatia.revenue.widget.FeePopupWindow;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives presenter callbacks for plans, contract, totals, save success and removal; the
 * presenter itself is injected in setupComponent.
 */
public class EditHuikuanPlanActivity extends MvpAppBaseActivity<ReceiverPlanListContract.ReceiverPlanListPresenter> implements ReceiverPlanListContract.ReceiverPlanListView {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.image_guide_5)
    ImageButton image_guide_5;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_contract_totalfee)
    TextView tv_contract_totalfee;
    @BindView(R.id.tv_to_receive_fee)
    TextView tv_to_receive_fee;
    @BindView(R.id.tv_huikuan_total)
    TextView tv_huikuan_total;
    @BindView(R.id.tv_add_huikuan)
    TextView tv_add_huikuan;
    @BindView(R.id.btn_save)
    Button btn_save;


    /**
     * Intent action: "ACTION_EDIT" hides the skip link, and finishWithResult opens the contract
     * detail only for "ACTION_ADD".
     */
    public String action;
    /**
     * Contract id from the "DATA_ID" extra; every presenter load and savePlans is keyed by it.
     */
    public String dataId;
    /**
     * Raw "DATE_DAY" extra; it is only parsed into baseDate.
     */
    public String dateDay;
    /**
     * Lower bound for the calendar picker and start point for contract-relative day counts;
     * showContract replaces it with the contract deal time.
     */
    public Date baseDate;

    /**
     * Row listeners hold indices into this list, so deleting a row only flags the plan with
     * setDeleting and keeps every index stable; onPlanRemoved is the one place that actually
     * removes an entry.
     */
    public List<ReceiverPlanBean> plans = ReceiverPlanBean.generateEmptyData();
    /**
     * Rebuilt in the same order as the rows in ll_content on every refreshPlanViews.
     */
    public List<View> planViews = new ArrayList<>();

    public Contract contract;
    public List<Receiver> receivers;
    /**
     * Set by showTotals; doSave compares it with the plan sum to decide whether to ask before
     * submitting an under-planned contract.
     */
    public double contractTotal = 0;
    /**
     * Set by taps on a date, an amount or a remark, and by deletions; handleBack asks for
     * confirmation only while it is true.
     */
    public boolean dataChanged;
    /**
     * Becomes now plus five years in initViews and is the upper limit for both picked and computed
     * dates.
     */
    public Calendar maxCalendar = Calendar.getInstance();
    /**
     * workCalendar and diffCalendar are scratch calendars shared by all dialogs as the start and
     * end of a day count; each caller sets the times it needs before counting, because earlier
     * callers leave them changed.
     */
    public Calendar workCalendar = Calendar.getInstance();
    public Calendar diffCalendar = Calendar.getInstance();
    public DatePickerHelper datePicker;
    public AgreementDialog moneyDialog;
    /**
     * Amount as a percent of the contract fee, kept between 0 and 100 by every writer in the
     * amount dialog.
     */
    public double percent;
    /**
     * True while the ±5 buttons or the typed percent drive the amount, so the amount watcher does
     * not recompute the percent from the amount it just received.
     */
    public boolean percentEdited;
    /**
     * Guards the one-time raise of the amount dialog when the custom keyboard first reports its
     * height.
     */
    public boolean keyboardShown;

    @Override
    public void onDataLoaded(ReceiverPlanListContract.ReceiverPlanListPresenter presenter) {
    }

    @Override
    public void initListeners() {
        btn_save.setOnClickListener(v -> onSaveClick(v));

        tv_add_huikuan.setOnClickListener(v -> onAddPlanClick(v));

        tv_skip.setOnClickListener(v -> onSkipClick(v));
    }

    /**
     * Lets the user pick a plan date as an offset from the previous plan's date, counted in
     * working days (tag 1) or calendar days (tag 2). Typing a count recomputes tv_date through
     * updatePlanDate; tapping tv_date closes this dialog and switches to the calendar picker.
     * Confirm writes the date to the row view and to the plan at position, then calls confirm,
     * which opens the amount dialog.
     */
    public final void showPeriodDialog(final String prev_plan_date, TextView tv_select_time, int position, final View.OnClickListener confirm) {
        View layout_edit_period = this.getLayoutInflater().inflate(R.layout.layout_plan_period_dialog, null);
        final EditText et_input_day = (EditText) layout_edit_period.findViewById(R.id.et_input_day);
        final TextView tv_select = (TextView) layout_edit_period.findViewById(R.id.tv_select);
        final TextView tv_date = (TextView) layout_edit_period.findViewById(R.id.tv_date);
        TextView tv_pre_plan_date = (TextView) layout_edit_period.findViewById(R.id.tv_pre_plan_date);

        // Whole days from the previous plan date to maxCalendar; integer division drops any
        // partial day. For example, a previous date 1000 days and some hours before the limit
        // gives 1000. Typed offsets are clamped to this value.
        final int maxDays = (int) ((maxCalendar.getTimeInMillis() - DateUtils.parseDate(prev_plan_date).getTime()) / 1000 / 60 / 60 / 24);
        Date prev = DateUtils.parseDate(prev_plan_date);
        if (prev != null) {
            // Start of the working-day count used to prefill the offset below.
            workCalendar.setTime(prev);
        }

        String selectDate = tv_select_time.getText().toString();
        Date date = DateUtils.parseDate(selectDate);
        // A row that already has a date opens with the working-day count between the previous date
        // and that date.
        if (StringUtils.notBlank(selectDate) && date != null) {
            diffCalendar.setTime(DateUtils.parseDate(selectDate));
            et_input_day.setText("" + DateUtils.countWorkDays(workCalendar, diffCalendar));
        }
        tv_pre_plan_date.setText("上次回款日期是：" + prev_plan_date);

        tv_select.setText("工作日");
        // The tag, not the label text, tells updatePlanDate and the tv_date handler which unit is
        // active.
        tv_select.setTag(1);
        tv_date.setText(tv_select_time.getText().toString());
        // Each keystroke recomputes the resulting date; only onTextChanged does any work.
        et_input_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invokeUpdatePlanDate(EditHuikuanPlanActivity.this, tv_date, et_input_day, tv_select, prev_plan_date, maxDays);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unit chooser popup; each choice updates the label and the tag, then recomputes the date
        // from the same typed count.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_top_select_workd_day, null);
        FeePopupWindow popupWindow = new FeePopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final TextView tv_work_day = (TextView) inflate.findViewById(R.id.tv_work_day);
        final TextView tv_nature_day = (TextView) inflate.findViewById(R.id.tv_nature_day);
        tv_work_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_select.setText(tv_work_day.getText().toString());
                tv_select.setTag(1);
                invokeUpdatePlanDate(EditHuikuanPlanActivity.this, tv_date, et_input_day, tv_select, prev_plan_date, maxDays);
            }
        });
        tv_nature_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_select.setText(tv_nature_day.getText().toString());
                tv_select.setTag(2);
                invokeUpdatePlanDate(EditHuikuanPlanActivity.this, tv_date, et_input_day, tv_select, prev_plan_date, maxDays);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_input_day);
                // The keyboard is hidden first, then the popup drops below tv_select, shifted 22dp
                // left and 12dp up.
                popupWindow.showAsDropDown(tv_select, -DensityUtils.dp(getWorkDayHost(EditHuikuanPlanActivity.this), 22), -DensityUtils.dp(getNatureDayHost(EditHuikuanPlanActivity.this), 12));
            }
        });

        AgreementDialog dialog_edit = DialogUtils.showDialog(getActivity(), "时间", layout_edit_period);
        dialog_edit.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_input_day);
                // Only refuses when both the count and the date are blank; if a date is shown, it
                // is used even without a count.
                if (StringUtils.isBlank(et_input_day.getText().toString()) && StringUtils.isBlank(tv_date.getText().toString())) {
                    ToastUtils.show("请输入时间间隔或者选择日期");
                    return;
                }
                dialog_edit.dismiss();
                String day = tv_date.getText().toString();
                tv_select_time.setText(day);
                // The plan is updated along with the row text, so the date survives the next
                // refreshPlanViews.
                getPlans(EditHuikuanPlanActivity.this).get(position).setDate(day);
                confirm.onClick(tv_select_time);
            }
        });
        dialog_edit.setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();
                hideKeyboard(et_input_day);
            }
        });
        // Hands off to the calendar picker, which starts at the date shown and whose caption
        // counts days from the previous plan in the current unit.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_input_day);
                dialog_edit.dismiss();
                // Any tag other than 1 is treated as calendar days.
                int tv_tag = StringUtils.toInt(tv_select.getTag());
                String select;
                if (tv_tag == 1) {
                    select = "工作日";
                } else {
                    select = "自然日";
                }
                invokeOpenDatePicker(EditHuikuanPlanActivity.this, tv_select_time, tv_date.getText().toString(), position,
                        invokeBuildPrevSpan(EditHuikuanPlanActivity.this, et_input_day.getText().toString(), select), prev, confirm, new DateSelector.DateSelectListener() {
                            @Override
                            public void onDateSelected(TextView view, String endDateString) {
                                getWorkCalendar(EditHuikuanPlanActivity.this).setTime((Date) prev);
                                Date endDate = DateUtils.parseDate(endDateString);
                                getDiffCalendar(EditHuikuanPlanActivity.this).setTime(endDate);
                                // Working days use countWorkDays; calendar days use the
                                // millisecond gap divided down to whole days, so a date ten days
                                // after prev gives 10.
                                int days = tv_tag == 1 ? DateUtils.countWorkDays(getWorkCalendar(EditHuikuanPlanActivity.this), getDiffCalendar(EditHuikuanPlanActivity.this)) : (int) ((endDate.getTime() - ((Date) prev).getTime()) / 1000 / 60 / 60 / 24);
                                view.setText(invokeBuildPrevSpan(EditHuikuanPlanActivity.this, "" + days, select));
                            }
                        });
            }
        });
        dialog_edit.show();
    }

    /**
     * Builds the "days since previous plan" caption and colours only the number. The blue span
     * starts after the 7-character fixed prefix and stops 4 characters from the end, which skips
     * "天" plus a 3-character unit label. For example, days "12" with "工作日" gives 13 characters and
     * colours indices 7 to 8.
     */
    public final SpannableString buildPrevSpan(String days, String workday) {
        String words = "距上个回款计划" + days + "天" + workday;
        SpannableString spannableString = new SpannableString(words);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.app_blue));
        spannableString.setSpan(colorSpan, 7, words.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same caption scheme counted from the contract start: the prefix is 5 characters, so days "3"
     * with "工作日" gives 10 characters and colours index 5 only.
     */
    public final SpannableString buildContractSpan(String days, String workday) {
        String words = "距合同开始" + days + "天" + workday;
        SpannableString spannableString = new SpannableString(words);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.app_blue));
        spannableString.setSpan(colorSpan, 5, words.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public AppCompatActivity getActivity() {
        // Used as the dialog host in showPeriodDialog.
        return ActivityResolver.getAppCompatActivity(EditHuikuanPlanActivity.this);
    }

    /**
     * Only the "ACTION_ADD" flow opens the contract detail and reports RESULT_OK; every other
     * action just closes.
     */
    public final void finishWithResult() {
        if ("ACTION_ADD".equals(action)) {
            NavigationUtil.openContractDetail(activity, dataId);
            setResult(RESULT_OK);
        }
        finish();
    }

    public final void bindDeleteButton(ImageButton iv_btn_delete, ReceiverPlanBean planBean, int position) {
        // Deletion always goes through a confirmation dialog before deletePlan runs.
        iv_btn_delete.setOnClickListener(v -> confirmDeletePlan(position, v));
    }

    public final void confirmDeletePlan(int position, View v) {
        DialogUtils.showConfirm(activity, "是否确认删除？", () -> deletePlan(position));
    }

    /**
     * Flags the plan instead of removing it, so the indices held by other rows' listeners stay
     * valid. At save, a flagged plan without a guid is dropped and one with a guid is sent with
     * its flag.
     */
    public final void deletePlan(int position) {
        ReceiverPlanBean planBean = plans.get(position);
        planBean.setDeleting(true);
        refreshPlanViews(-1);
        // A deleted amount may free money, so the Add button is re-evaluated.
        updateAddButton(tv_add_huikuan);
        dataChanged = true;

    }

    public final void updateAddButton(View tv_add) {
        if (tv_add == null) {
            return;
        }
        // Enabled while the non-deleted plans total less than the contract fee; this reads
        // contract, so it needs showContract to have run.
        if (hasRemainingMoney()) {
            tv_add.setEnabled(true);
        } else {
            tv_add.setEnabled(false);
        }
    }

    /**
     * Counts the plans not flagged as deleting; the save and add paths compare the result with the
     * limit of 100.
     */
    public final int countActivePlans() {
        int c = 0;
        for (int i = 0; i < plans.size(); i++) {
            ReceiverPlanBean bean = plans.get(i);
            if (bean.isDeleting()) {
                continue;
            }
            c++;
        }
        return c;
    }

    /**
     * For example, a fee of 10000 with plans of 6000 and 4000 gives 10000, which is not below the
     * fee, so this returns false.
     */
    public final boolean hasRemainingMoney() {
        double dubtotal = sumPlanMoney(false);
        if (dubtotal < contract.getFee()) {
            return true;
        }
        return false;
    }

    /**
     * Sums the non-deleted plan amounts through MathUtil.add2; onlySum true also skips plans with
     * status 2, and every caller in this class passes false.
     */
    public final double sumPlanMoney(boolean onlySum) {
        double dubtotal = 0;
        for (int i = 0; i < plans.size(); i++) {
            ReceiverPlanBean priceBean = plans.get(i);
            if (onlySum && priceBean.getStatus() == 2) {
                continue;
            }
            if (priceBean.isDeleting()) {
                continue;
            }
            dubtotal = MathUtil.add2(dubtotal, priceBean.getMoney());
        }
        return dubtotal;
    }

    // 校验提交的计划，日期和金额同时填写才提交
    public final boolean validatePlans() {
        for (int i = 0; i < plans.size(); i++) {
            ReceiverPlanBean item = plans.get(i);
            // 跳过不必要验证的项
            if (item.isDeleting()) {
                continue;
            }
            // The first incomplete plan stops the check with a single toast, and an amount of
            // exactly 0 counts as missing.
            if (StringUtils.isBlank(item.getDate()) || item.getMoney() == 0) {
                ToastUtils.show("请完善回款计划");
                return false;
            }
        }

        return true;
    }

    /**
     * In edit mode a confirmed back goes through finishWithResult, which then just finishes
     * because the action is not "ACTION_ADD"; the add flows finish directly after confirming;
     * without changes there is no prompt.
     */
    public final void handleBack() {
        if ("ACTION_EDIT".equals(action)) {
            if (dataChanged) {
                DialogUtils.showConfirm(activity, "是否确认返回?", () -> finishWithResult());
            } else {
                finish();
            }
        } else if (dataChanged) {
            DialogUtils.showConfirm(activity, "是否确认返回?", () -> finish());
        } else {
            finish();
        }
    }

    @Override
    public void showPlans(List<ReceiverPlanBean> planBeans) {
        // Refills the existing list object instead of replacing it, so the static getPlans
        // accessor and the row listeners keep seeing the same list.
        plans.clear();
        plans.addAll(planBeans);
        refreshPlanViews(-1);
        // updateAddButton reads the contract fee; any exception here is only logged, and the rows
        // are already drawn.
        try {
            updateAddButton(tv_add_huikuan);
        } catch (Exception e) {
            Logger.log("[EditHuikuanPlan] error: " + e.toString());
        }
    }

    /**
     * Shows the calendar preselected at the start date and bounded by baseDate and maxCalendar. A
     * chosen date is written as yyyy-MM-dd to the row view and to the plan at position, then
     * confirm runs. The caption, prev and selectListener are passed on to DatePickerHelper.show,
     * which calls selectListener back with a date.
     */
    public final void openDatePicker(TextView date, String startDateString, int position, SpannableString finalSpannableString, Date finalPrev, View.OnClickListener confirm, DateSelector.DateSelectListener selectListener) {
        hideKeyboard();
        Date startDate = DateUtils.parseDate(startDateString);
        datePicker.setSelectedDate(startDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        datePicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date1, View v) {
                String dateString = DateUtils.formatDate(date1, "yyyy-MM-dd");
                date.setText(dateString);
                getPlans(EditHuikuanPlanActivity.this).get(position).setDate(dateString);
                confirm.onClick(date);
            }

        }, baseDate, maxCalendar.getTime(), finalSpannableString, finalPrev, selectListener);
    }

    /**
     * Amount dialog for one row: it shows the cap, the current amount and its percent of the fee,
     * plus ±5% buttons and a custom keyboard. Confirm, from either the dialog or the keyboard,
     * goes through applyMoneyInput.
     */
    public final void openMoneyDialog(TextView tv_money, int position) {
        hideKeyboard();
        View layout_money = this.getLayoutInflater().inflate(R.layout.layout_money, null);

        TextView tv_total = (TextView) layout_money.findViewById(R.id.tv_total);
        // The cap excludes this row's own amount; for example, a fee of 10000 with plans totalling
        // 7000, of which this row holds 2000, gives a cap of 5000.
        double maxTotal = computeMaxMoney(tv_money.getText().toString());
        tv_total.setText("当前最大可输入金额：" + StringUtils.formatNumberString("" + maxTotal, 2));
        SecretEditText et_money = (SecretEditText) layout_money.findViewById(R.id.et_money);
        EditText et_percent = (EditText) layout_money.findViewById(R.id.et_percent);
        TextView tv_percent = (TextView) layout_money.findViewById(R.id.tv_percent);

        // The percent starts as plain text; tapping it swaps in the editable field (see
        // bindPercentInput).
        et_percent.setVisibility(View.GONE);
        tv_percent.setVisibility(View.VISIBLE);

        View reduceFiveButton = (ImageButton) layout_money.findViewById(R.id.ivbtn_minus);
        View addFiveButton = (ImageButton) layout_money.findViewById(R.id.ivbtn_plus);
        // Prefilling happens before the watchers are attached, so the initial amount text does not
        // run the percent watcher.
        syncPercentInput(tv_money, et_money, et_percent, tv_percent, position);

        // Both buttons set percentEdited so the amount watcher leaves the percent alone, then step
        // by 5; applyPercentChange clamps and recomputes the amount, so 12% becomes 7% and the
        // amount becomes fee × 7 / 100.
        reduceFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPercentEdited(EditHuikuanPlanActivity.this, true);
                setPercent(EditHuikuanPlanActivity.this, getPercent(EditHuikuanPlanActivity.this) - 5.0);
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                invokeApplyPercent(EditHuikuanPlanActivity.this, tv_percent, et_money);
            }
        });
        addFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPercentEdited(EditHuikuanPlanActivity.this, true);
                setPercent(EditHuikuanPlanActivity.this, getPercent(EditHuikuanPlanActivity.this) + 5.0);
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                invokeApplyPercent(EditHuikuanPlanActivity.this, tv_percent, et_money);
            }
        });
        bindPercentInput(et_percent, tv_percent, et_money);
        bindPercentWatcher(et_money, tv_percent);

        et_money.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {

            // The first height report raises the dialog content by 100dp once, because
            // keyboardShown stays true until confirm or cancel. It also clears percentEdited, so
            // amounts typed on the keyboard recompute the percent.
            @Override
            public void onHeightMeasured(int keyboardHeight) {
                setPercentEdited(EditHuikuanPlanActivity.this, false);
                synchronized (this) {
                    if (!isKeyboardShown(EditHuikuanPlanActivity.this)) {
                        moneyDialog.setContentHeight(DensityUtils.dp(getMoneyHost(EditHuikuanPlanActivity.this), 100));
                        setKeyboardShown(EditHuikuanPlanActivity.this, true);
                    }
                }
            }

            @Override
            public void onConfirm() {
                setKeyboardShown(EditHuikuanPlanActivity.this, false);
                invokeApplyMoney(EditHuikuanPlanActivity.this, et_money, tv_money, position, maxTotal);
            }

            @Override
            public void onCancel() {
                setKeyboardShown(EditHuikuanPlanActivity.this, false);
                moneyDialog.setContentHeight(DensityUtils.dp(getPercentHost(EditHuikuanPlanActivity.this), 0));
            }
        });

        // The listeners above read the moneyDialog field when they fire, so they reach this dialog
        // even though it is assigned after they were created.
        moneyDialog = DialogUtils.showDialog(this, "金额", layout_money);
        moneyDialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_percent);
                invokeApplyMoney(EditHuikuanPlanActivity.this, et_money, tv_money, position, maxTotal);
            }
        });
        moneyDialog.setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_percent);
                moneyDialog.dismiss();
            }
        });
        moneyDialog.show();
    }

    /**
     * An amount above the cap only shows a toast and leaves the dialog open. Otherwise the row
     * shows the amount with two decimals, the plan stores it, the total label is refreshed and the
     * dialog closes.
     */
    public final void applyMoneyInput(EditText et_money, TextView tv_money, int position, double maxTotal) {
        if (StringUtils.readDouble(et_money) > maxTotal) {
            ToastUtils.show("设置的金额不能大于最大可输入金额");
            return;
        }
        hideKeyboard();
        String money = StringUtils.getPlainText(et_money);
        tv_money.setText(StringUtils.formatNumberString(money, 2));
        plans.get(position).setMoney(StringUtils.toDouble(money));
        tv_huikuan_total.setText("回款计划合计:" + StringUtils.formatNumberString("" + sumPlanMoney(false), 2));
        moneyDialog.dismiss();
    }

    /**
     * Returns the contract fee minus all plans except the given amount. An empty initMoney
     * subtracts nothing, so the result is the fee minus every non-deleted plan: a fee of 10000
     * with 7000 planned gives 3000.
     */
    public final double computeMaxMoney(String initMoney) {
        double totalPlan = sumPlanMoney(false);
        double total = StringUtils.toDouble(initMoney);
        totalPlan = MathUtil.subtract2(totalPlan, total);
        return MathUtil.subtract2(contract.getFee(), totalPlan);
    }

    /**
     * Turns the typed offset into a date. Counts above maxDay are clamped and written back,
     * negative counts change nothing, and the result is capped at maxCalendar.
     */
    public final void updatePlanDate(TextView date, EditText et_input_day, TextView tv_select, String prev_plan_date, int maxDay) {
        // Reset on every call because the calendar-day branch below moves workCalendar, and
        // offsets would otherwise pile up across keystrokes.
        workCalendar.setTime(DateUtils.parseDate(prev_plan_date));
        int day = StringUtils.toInt(et_input_day.getText().toString().trim());
        if (day > maxDay) {
            et_input_day.setText("" + maxDay);
            // setText moves the cursor, so it is put back after the clamped digits for further
            // typing.
            et_input_day.setSelection(et_input_day.getText().toString().trim().length());
            day = maxDay;
        }
        if (day < 0) {
            return;
        }
        Date resultDate = null;
        // 标签1为工作日，否则按自然日累加
        if (StringUtils.toInt(tv_select.getTag()) == 1) {
            resultDate = DateUtils.addWorkDays(workCalendar, day);
        } else {
            // For example, 30 calendar days after the previous date gives that date plus 30 days,
            // with month rollover handled by Calendar.
            workCalendar.add(Calendar.DAY_OF_MONTH, day);
            resultDate = workCalendar.getTime();
        }

        if (resultDate == null) {
            return;
        }
        // A large working-day count can pass the five-year limit; the date is then pinned to
        // maxCalendar.
        if (resultDate.getTime() > maxCalendar.getTimeInMillis()) {
            resultDate = maxCalendar.getTime();
        }
        date.setText(DateUtils.formatDate(resultDate, "yyyy-MM-dd"));
    }

    /**
     * An empty row starts at the full remaining cap and a filled row at its stored amount. The
     * percent is amount / fee × 100, clamped to 0..100 and shown rounded, so an amount of 2000 on
     * a fee of 8000 shows "25 %".
     */
    public final void syncPercentInput(TextView tv_money, EditText et_money, EditText et_percent, TextView tv_percent, int position) {
        percent = 0;
        double d = computeMaxMoney("");
        if (StringUtils.notBlank(tv_money.getText().toString())) {
            d = plans.get(position).getMoney();
        }
        percent = MathUtil.divide3(d, contract.getFee()) * 100;
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(d), et_money));
        percent = Math.max(0, Math.min(percent, 100));
        tv_percent.setText(Math.round(percent) + " %");
    }

    /**
     * Clamps the percent, moves focus off the amount field, and rewrites the amount as fee ×
     * percent / 100; 30% of 8000 gives 2400.
     */
    public final void applyPercentChange(TextView tv_percent, EditText et_money) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        et_money.clearFocus();
        tv_percent.requestFocusFromTouch();
        tv_percent.setText(Math.round(percent) + " %");
        double percentDouble = MathUtil.multiply2(contract.getFee(), percent) / 100.0;
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(percentDouble), et_money));
    }

    public final void bindPercentInput(EditText et_percent, TextView tv_percent, EditText et_money) {
        tv_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "%" is stripped, so the field holds only the number, fully selected for
                // overwriting.
                et_percent.setText(tv_percent.getText().toString().replace("%", "").trim());
                tv_percent.setVisibility(View.GONE);
                et_percent.setVisibility(View.VISIBLE);
                et_percent.requestFocusFromTouch();
                et_percent.selectAll();
                showKeyboard(et_percent);
            }
        });
        et_percent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or Enter swaps back to the text view and hides the keyboard; other actions
                // are left to the system.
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
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus swaps back the same way, so the editable field is never left
                // showing alone.
                if (!hasFocus) {
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    hideKeyboard(et_percent);
                }
            }
        });

        // Every keystroke parses an integer percent, clamps it to 0..100 and rewrites the amount;
        // typing "150" becomes 100 and fills the full fee.
        et_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                setPercentEdited(EditHuikuanPlanActivity.this, true);
                String s1 = StringUtils.toTrimmedString(et_percent.getText().toString().trim());
                setPercent(EditHuikuanPlanActivity.this, StringUtils.toInt(s1));
                if (getPercent(EditHuikuanPlanActivity.this) >= 100) {
                    setPercent(EditHuikuanPlanActivity.this, 100);
                } else if (getPercent(EditHuikuanPlanActivity.this) < 0) {
                    setPercent(EditHuikuanPlanActivity.this, 0);
                }
                tv_percent.setText(Math.round(getPercent(EditHuikuanPlanActivity.this)) + " %");
                double percentDouble = MathUtil.multiply2(getContract(EditHuikuanPlanActivity.this).getFee(), getPercent(EditHuikuanPlanActivity.this)) / 100.0;
                et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(percentDouble), et_money));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Keeps the amount field to two decimals with no leading double zero, applies thousands
     * separators, and, unless the percent drove the change, recomputes the percent from the
     * amount. oldText holds the value before each edit so afterTextChanged can detect a decrease.
     */
    public final void bindPercentWatcher(EditText et_money, TextView tv_percent) {
        et_money.addTextChangedListener(new TextWatcher() {
            public double oldText = 0.0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = StringUtils.toDouble(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.contains(".")) {
                    int point = text.indexOf(".");
                    // For example, "12.345" has its point at index 2; ".345" is 4 characters long,
                    // so the text becomes "12.34".
                    if (text.substring(point).length() > 3) {
                        String ss = text.substring(0, point + 3);
                        et_money.setText(ss);
                        et_money.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0 && text.length() > 1 && ("" + text.charAt(1)).equals("0")) {
                    String ss = text.substring(0, 1);
                    et_money.setText(ss);
                }
                StringUtils.applyThousandsSeparator(et_money);
                // Skipped while percentEdited is true, so the percent that produced this amount is
                // not overwritten by its own rounding.
                if (!isPercentEdited(EditHuikuanPlanActivity.this)) {
                    String s1 = StringUtils.getPlainText(et_money);
                    if (StringUtils.notBlank(et_money.getText().toString())) {
                        double d = StringUtils.toDouble(s1);
                        setPercent(EditHuikuanPlanActivity.this, MathUtil.divide3(d, getContract(EditHuikuanPlanActivity.this).getFee()) * 100);
                        if (getPercent(EditHuikuanPlanActivity.this) > 100) {
                            setPercent(EditHuikuanPlanActivity.this, 100);
                        } else if (getPercent(EditHuikuanPlanActivity.this) < 0) {
                            setPercent(EditHuikuanPlanActivity.this, 0);
                        }
                    } else {
                        setPercent(EditHuikuanPlanActivity.this, 0);
                    }
                    tv_percent.setText(Math.round(getPercent(EditHuikuanPlanActivity.this)) + " %");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                double p = StringUtils.toDouble(s);
                // A smaller amount may leave room for another plan, so Add is enabled again.
                if (p < oldText) {
                    tv_add_huikuan.setEnabled(true);
                }
            }
        });
    }

    /**
     * Rebuilds every row from plans. Passing an index other than -1 auto-opens that row's date
     * flow, which onAddPlanClick uses for a new row.
     */
    public final void refreshPlanViews(int index) {
        ll_content.removeAllViews();
        planViews.clear();


        View inflate = null;
        int index1 = 0;
        double sum = 0;
        for (ReceiverPlanBean receiverPlanBean : plans) {
            // The index is taken before the deleting check, so i is the plan's position in plans
            // and not its row number on screen.
            int i = index1++;
            if (receiverPlanBean.isDeleting()) {
                continue;
            }
            // Running total of the shown plans up to and including this row, used for the delete
            // lock below.
            sum += receiverPlanBean.getMoney();
            inflate = getLayoutInflater().inflate(R.layout.item_huikuan_plane, null);

            TextView tv_select_time = (TextView) inflate.findViewById(R.id.tv_select_time);
            TextView tv_money = (TextView) inflate.findViewById(R.id.tv_money);
            final TextView tv_remark = (TextView) inflate.findViewById(R.id.tv_remark);
            final EditText et_remark = (EditText) inflate.findViewById(R.id.et_remark);
            ImageButton iv_btn_delete = (ImageButton) inflate.findViewById(R.id.ivbtn_delete);

            // Rows with status 2 cannot change their date, amount or remark; their delete button
            // is only governed by the received-fee check.
            if (receiverPlanBean.getStatus() == 2) {
                tv_select_time.setEnabled(false);
                tv_money.setEnabled(false);
                tv_remark.setEnabled(false);
            } else {
                tv_select_time.setEnabled(true);
                tv_money.setEnabled(true);
                tv_remark.setEnabled(true);
            }
            tv_select_time.setText(StringUtils.toTrimmedString(receiverPlanBean.getDate()));
            // A zero amount shows blank so the row reads as unfilled.
            if (receiverPlanBean.getMoney() > 0) {
                tv_money.setText(StringUtils.formatNumberString("" + receiverPlanBean.getMoney(), 2));
            } else {
                tv_money.setText("");
            }
            tv_remark.setText(StringUtils.toTrimmedString(receiverPlanBean.getRemark()));
            et_remark.setText(tv_remark.getText().toString());

            bindDeleteButton(iv_btn_delete, receiverPlanBean, i);

            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDataChanged(EditHuikuanPlanActivity.this, true);
                    tv_remark.setVisibility(View.GONE);
                    et_remark.setVisibility(View.VISIBLE);
                    et_remark.requestFocusFromTouch();
                    showKeyboard(et_remark);
                }
            });
            et_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_remark.setText(et_remark.getText().toString());
                    // Remarks go straight into the plan on each keystroke without redrawing, so
                    // focus stays in the field.
                    getPlans(EditHuikuanPlanActivity.this).get(i).setRemark(et_remark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        et_remark.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });

            et_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        et_remark.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.VISIBLE);
                        hideKeyboard();
                    }
                }
            });

            // Holds this row's plan index and views, so the date and amount dialogs update the
            // right plan.
            PlanDateClickListener planDateClickListener = new PlanDateClickListener(this, i, tv_select_time, tv_money);
            tv_select_time.setOnClickListener(planDateClickListener);

            tv_money.setOnClickListener(v -> onMoneyClick(tv_money, i, v));

            if (index != -1 && index == i) {
                tv_select_time.performClick();
            }

            // Delete stays disabled while the money already received exceeds the running total.
            // For example, with 5000 received and plans of 3000 and 4000, the first row (3000) is
            // locked and the second (7000) is not.
            if (contract != null && contract.getReceivedFee() > sum) {
                iv_btn_delete.setEnabled(false);
            }

            ll_content.addView(inflate);
            planViews.add(inflate);
        }

        // The footer uses sumPlanMoney rather than the running sum above.
        tv_huikuan_total.setText("回款计划合计:" + StringUtils.formatNumberString("" + sumPlanMoney(false), 2));
    }

    @Override
    public void showTotals(double total, double toReceive) {
        // Kept for doSave's under-planned check; the two labels only display the values.
        this.contractTotal = total;
        tv_contract_totalfee.setText("合同总额:" + StringUtils.formatNumberString("" + total, 2));
        tv_to_receive_fee.setText("待收款" + StringUtils.formatNumberString("" + toReceive, 2));
    }

    @Override
    public void initData() {
        // The picker exists before any load finishes, so date rows can open it at once.
        datePicker = new DatePickerHelper(this);
        // Without an injected presenter nothing loads, and the contract stays null.
        if (presenter != null) {
            presenter.loadPlans(dataId);
            presenter.loadContract(dataId);
            presenter.loadAmounts(dataId);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_huikuan_plan);
        ButterKnife.bind(this);

        // Sets the five-year limit once per activity; a second call would push it further.
        maxCalendar.add(Calendar.YEAR, 5);

        if (getIntent() != null) {
            action = getIntent().getAction();
            dataId = getIntent().getStringExtra("DATA_ID");
            dateDay = getIntent().getStringExtra("DATE_DAY");
            baseDate = DateUtils.parseDate(dateDay);

            // Edit mode and the add-from-detail flow hide the skip link; a plain add keeps it.
            if ("ACTION_EDIT".equals(action)) {
                tv_skip.setVisibility(View.GONE);
                setHeaderWithLeft(R.string.title_edit_huikuanplane, v -> onBackClick(v));
            } else {
                if ("ACTION_ADD_FROMDETAIL".equals(action)) {
                    tv_skip.setVisibility(View.GONE);
                }
                setHeaderWithLeft(R.string.title_add_huikuanplane, v -> onBackClick(v));
            }
        }
    }


    /**
     * A null contract only shows a toast and leaves the field and baseDate unchanged; otherwise
     * the contract start becomes the picker's lower bound.
     */
    @Override
    public void showContract(Contract contract) {
        if (contract == null) {
            ToastUtils.show("合同信息校验失败");
            return;
        }
        this.contract = contract;
        baseDate = DateUtils.parseDate(contract.getDealTime());
    }

    /**
     * Opens the date flow for one row. With no contract, a contract type other than 0, or the
     * first row, it shows the calendar with a caption counting working days from the contract
     * start. It does the same if the previous entry in plans is deleted; otherwise it opens the
     * period dialog relative to the previous plan's date.
     */
    public class PlanDateClickListener implements View.OnClickListener {
        public final EditHuikuanPlanActivity activity;
        public final int position;
        public final TextView dateView;
        public final TextView moneyView;

        public PlanDateClickListener(EditHuikuanPlanActivity activity, int position, TextView dateView, TextView moneyView) {
            this.activity = activity;
            this.position = position;
            this.dateView = dateView;
            this.moneyView = moneyView;
        }

        @Override
        public void onClick(View v) {
            setDataChanged(activity, true);
            if (contract == null ||
                    contract.getContractType() != 0 ||
                    position <= 0) {
                // The count starts at baseDate; an empty row also starts the picker at baseDate,
                // so its first caption counts from a date to itself.
                getWorkCalendar(activity).setTime(getBaseDate(activity));
                if (StringUtils.isBlank(dateView.getText().toString())) {
                    getDiffCalendar(activity).setTime(getBaseDate(activity));
                } else {
                    Date endDate = DateUtils.parseDate((dateView.getText().toString()));
                    getDiffCalendar(activity).setTime(endDate);
                }
                int days = DateUtils.countContractWorkDays(getWorkCalendar(activity), getDiffCalendar(activity));
                SpannableString spannableString = invokeBuildContractSpan(activity, "" + days, "工作日");
                String date = DateUtils.formatDate(getDiffCalendar(activity).getTime(), "yyyy-MM-dd");

                // After a pick, RetryDateClickListener opens the amount dialog, and
                // DateSelectCallback redraws the caption for dates reported by the picker.
                invokeOpenDatePicker(activity, dateView, date, position, spannableString, null, new RetryDateClickListener(this), new DateSelectCallback(PlanDateClickListener.this));
                return;
            }
            // This is the previous entry in plans, which may be a flagged-deleted plan rather than
            // the previous visible row.
            ReceiverPlanBean receiverPlanBean = getPlans(activity).get(position - 1);
            if (receiverPlanBean != null && receiverPlanBean.isDeleting()) {
                getWorkCalendar(activity).setTime(getBaseDate(activity));
                if (StringUtils.isBlank(dateView.getText().toString())) {
                    getDiffCalendar(activity).setTime(getBaseDate(activity));
                } else {
                    Date endDate = DateUtils.parseDate((dateView.getText().toString()));
                    getDiffCalendar(activity).setTime(endDate);
                }
                int days = DateUtils.countContractWorkDays(getWorkCalendar(activity), getDiffCalendar(activity));
                SpannableString spannableString = invokeBuildContractSpan(activity, "" + days, "工作日");
                String date = DateUtils.formatDate(getDiffCalendar(activity).getTime(), "yyyy-MM-dd");

                invokeOpenDatePicker(activity, dateView, date, position, spannableString, null, new RetryDateClickListener(PlanDateClickListener.this), new DateSelectCallback(PlanDateClickListener.this));
            } else {
                // The previous plan's stored date becomes the base for the offset.
                invokePeriodDialog(activity, receiverPlanBean.getDate(), dateView, position, new PrevDateClickListener(this));
            }

        }

        /**
         * Runs after the period dialog confirms, and opens the amount dialog for the same row only
         * if a date was set; activity.activity reaches the Activity through the outer listener.
         */
        public class PrevDateClickListener implements View.OnClickListener {
            public final PlanDateClickListener activity;

            public PrevDateClickListener(PlanDateClickListener activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                if (StringUtils.notBlank(activity.dateView.getText().toString())) {
                    invokeOpenMoneyDialog(activity.activity, activity.moneyView, activity.position);
                }
            }
        }

        /**
         * Same behaviour for the calendar path: the amount dialog follows only a non-blank date.
         */
        public class RetryDateClickListener implements View.OnClickListener {
            public final PlanDateClickListener activity;

            public RetryDateClickListener(PlanDateClickListener activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                if (StringUtils.notBlank(activity.dateView.getText().toString())) {
                    invokeOpenMoneyDialog(activity.activity, activity.moneyView, activity.position);
                }
            }
        }

        public class DateSelectCallback implements DateSelector.DateSelectListener {
            public final PlanDateClickListener activity;

            public DateSelectCallback(PlanDateClickListener activity) {
                this.activity = activity;
            }

            @Override
            public void onDateSelected(TextView view, String endDateString) {

                // The caption counts from the contract deal time, or from baseDate when no contract
                // is loaded.
                Contract loaded = getContract(activity.activity);
                getWorkCalendar(activity.activity).setTime(loaded != null ? DateUtils.parseDate(loaded.getDealTime()) : getBaseDate(activity.activity));
                Date endDate = DateUtils.parseDate(endDateString);
                getDiffCalendar(activity.activity).setTime(endDate);
                // Always labelled in working days, whichever unit is active elsewhere.
                int days = DateUtils.countContractWorkDays(getWorkCalendar(activity.activity), getDiffCalendar(activity.activity));
                view.setText(invokeBuildContractSpan(activity.activity, "" + days, "工作日"));
            }
        }
    }

    private void onBackClick(View v) {
        handleBack();
    }

    public final void onSaveClick(View v) {
        doSave();
    }

    public final void onAddPlanClick(View v) {
        // Existing plans must be complete before a new one is added.
        if (!validatePlans()) {
            return;
        }
        if (sumPlanMoney(false) < contract.getFee()) {
            // The limit is checked on the count before the new plan is appended.
            if (countActivePlans() > 100) {
                ToastUtils.show("回款计划最多只能添加100个");
                return;
            }
            ReceiverPlanBean planBean = new ReceiverPlanBean();
            plans.add(planBean);
            // Appending and passing the last index opens the new row's date flow straight away.
            refreshPlanViews(plans.size() - 1);
            updateAddButton(tv_add_huikuan);
            btn_save.setEnabled(true);
        } else {
            ToastUtils.show("回款计划总额已经满额，不能再继续添加回款计划");
        }
    }

    /**
     * Checks the plan count, completeness and that the total does not exceed the contract fee. It
     * then builds the list to send and asks for confirmation when money is left unplanned.
     */
    private void doSave() {
        hideKeyboard();
        if (plans != null) {
            if (plans.size() != 0) {
                if (countActivePlans() > 100) {
                    ToastUtils.show("回款计划最多只能添加100个");
                    return;
                } else {
                    if (!validatePlans()) {
                        return;
                    }
                    double dubRecvMoney = sumPlanMoney(false);
                    if (dubRecvMoney > contract.getFee()) {
                        ToastUtils.show("回款计划总额不能大于合同总额");
                        return;
                    }
                    LinkedList<ReceiverPlanBean> postPlans = new LinkedList<>();
                    for (ReceiverPlanBean item : plans) {
                        // Deleted plans without a guid are dropped; deleted plans with a guid are
                        // sent with their deleting flag.
                        if (item.isDeleting() && StringUtils.isBlank(item.getGuid())) {
                            continue;
                        }
                        postPlans.add(item);
                    }
                    // Gaps of 0.0001 or less count as fully planned; a total of 10000 against
                    // plans of 9999.99 leaves 0.01 and asks first.
                    if (contractTotal - dubRecvMoney > 0.0001) {
                        DialogUtils.showConfirm(EditHuikuanPlanActivity.this, "当前还有款项未建回款计划，\n确定提交吗？", new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                presenter.savePlans(dataId, postPlans);
                            }
                        });
                    } else {
                        presenter.savePlans(dataId, postPlans);
                    }
                }
            } else {
                ToastUtils.show("请添加回款计划");
                return;
            }
        } else {
            ToastUtils.show("请添加回款计划");
            return;
        }
    }

    public final void onSkipClick(View v) {
        // Skipping leaves through finishWithResult, so the add flow still opens the contract
        // detail.
        DialogUtils.showConfirm(activity, "是否确认跳过回款计划?", () -> onConfirmSkip());
    }

    public final void onConfirmSkip() {
        finishWithResult();
    }

    public final void onMoneyClick(TextView tv_money, int i, View v) {
        // Marked as changed before the dialog opens, even if the user then cancels.
        dataChanged = true;
        openMoneyDialog(tv_money, i);
    }

    @Override
    public void onSaveSuccess() {
        // The app refresh is requested before leaving, and finishWithResult then picks the next
        // screen from the action.
        AppContext.getInstance().refreshOnForeground();
        ToastUtils.show("保存成功");
        finishWithResult();
    }

    @Override
    public void showPlanPlaceholder(List<ReceiverPlanBean> list) {
        onPlansLoaded(list);
    }

    /**
     * If ReceiverService has receivers stored for this contract, the presenter's list is ignored
     * and plans are regenerated from the received total and the receive time of the last receiver
     * in the list; otherwise the presenter's list is used.
     */
    @Override
    public void onPlansLoaded(List<ReceiverPlanBean> planBeans) {
        plans.clear();
        receivers = ReceiverService.getInstance(this).listByContract(dataId);
        if (receivers != null && receivers.size() > 0) {
            double sumReceived = 0;
            for (Receiver receiver : receivers) {
                // Received fees are summed with MathUtil.add2, the same helper used for plan
                // totals.
                sumReceived = MathUtil.add2(sumReceived, receiver.getFee());
            }
            plans.addAll(ReceiverPlanBean.generateEmptyData(sumReceived, receivers.get(receivers.size() - 1).getReceiveTime()));
        } else
            plans.addAll(planBeans);


        refreshPlanViews(-1);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void showToasts(String... messages) {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void refreshView() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's loading state is dismissed along with the screen.
        presenter.dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack's confirmation instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module's view and injects the
        // presenter.
        DaggerEditHuikuanPlanComponent.builder().appComponent(appComponent).module(new EditHuiKuanModule(this)).build().inject(this);
    }

    @Override
    public void onPlanRemoved(int index) {
        // This removes by index from plans. Later rows shift, so the row views are rebuilt with
        // the new indices.
        plans.remove(index);
        refreshPlanViews(-1);
        ToastUtils.show("删除成功");
        // Totals are reloaded so the header reflects the removal.
        presenter.loadAmounts(dataId);
    }

    /**
     * Static accessors and setters used by the inner classes and anonymous listeners; they read
     * and write the live fields, so they see later changes such as the contract set by
     * showContract.
     */
    public static Calendar getWorkCalendar(EditHuikuanPlanActivity activity) {
        return activity.workCalendar;
    }

    public static Date getBaseDate(EditHuikuanPlanActivity activity) {
        return activity.baseDate;
    }

    public static String getDataId(EditHuikuanPlanActivity activity) {
        return activity.dataId;
    }

    public static List<ReceiverPlanBean> getPlans(EditHuikuanPlanActivity activity) {
        return activity.plans;
    }

    public static boolean isKeyboardShown(EditHuikuanPlanActivity activity) {
        return activity.keyboardShown;
    }

    public static boolean isPercentEdited(EditHuikuanPlanActivity activity) {
        return activity.percentEdited;
    }

    public static Contract getContract(EditHuikuanPlanActivity activity) {
        return activity.contract;
    }

    public static double getPercent(EditHuikuanPlanActivity activity) {
        return activity.percent;
    }

    public static Calendar getDiffCalendar(EditHuikuanPlanActivity activity) {
        return activity.diffCalendar;
    }

    /**
     * These static invoke wrappers each forward to the instance method of the same purpose with
     * the same arguments.
     */
    public static void invokeOpenDatePicker(EditHuikuanPlanActivity activity, TextView date, String startDateString, int position, SpannableString finalSpannableString, Date finalPrev, View.OnClickListener confirm, DateSelector.DateSelectListener selectListener) {
        activity.openDatePicker(date, startDateString, position, finalSpannableString, finalPrev, confirm, selectListener);
    }

    public static void invokeOpenMoneyDialog(EditHuikuanPlanActivity activity, TextView tv_money, int position) {
        activity.openMoneyDialog(tv_money, position);
    }

    public static SpannableString invokeBuildPrevSpan(EditHuikuanPlanActivity activity, String prev, String select) {
        return activity.buildPrevSpan(prev, select);
    }

    public static SpannableString invokeBuildContractSpan(EditHuikuanPlanActivity activity, String endDateString, String select) {
        return activity.buildContractSpan(endDateString, select);
    }

    public static void invokeApplyMoney(EditHuikuanPlanActivity activity, EditText et_money, TextView tv_money, int position, double maxTotal) {
        activity.applyMoneyInput(et_money, tv_money, position, maxTotal);
    }

    public static void invokeUpdatePlanDate(EditHuikuanPlanActivity activity, TextView date, EditText et_input_day, TextView tv_select, String prev_plan_date, int maxDay) {
        activity.updatePlanDate(date, et_input_day, tv_select, prev_plan_date, maxDay);
    }

    public static void invokeApplyPercent(EditHuikuanPlanActivity activity, TextView tv_percent, EditText et_money) {
        activity.applyPercentChange(tv_percent, et_money);
    }

    public static void invokePeriodDialog(EditHuikuanPlanActivity activity, String prev_plan_date, TextView tv_select_time, int position, View.OnClickListener confirm) {
        activity.showPeriodDialog(prev_plan_date, tv_select_time, position, confirm);
    }

    /**
     * The four host getters return the base class's activity field, used as the context for
     * DensityUtils.dp.
     */
    public static AppCompatActivity getMoneyHost(EditHuikuanPlanActivity activity) {
        return activity.activity;
    }

    public static AppCompatActivity getPercentHost(EditHuikuanPlanActivity activity) {
        return activity.activity;
    }

    public static ViewCallback getPresenter(EditHuikuanPlanActivity activity) {
        return activity.presenter;
    }

    public static AppCompatActivity getWorkDayHost(EditHuikuanPlanActivity activity) {
        return activity.activity;
    }

    public static AppCompatActivity getNatureDayHost(EditHuikuanPlanActivity activity) {
        return activity.activity;
    }

    public static void setKeyboardShown(EditHuikuanPlanActivity activity, boolean keyboardShown) {
        activity.keyboardShown = keyboardShown;
    }

    public static void setPercentEdited(EditHuikuanPlanActivity activity, boolean percentEdited) {
        activity.percentEdited = percentEdited;
    }

    public static void setDataChanged(EditHuikuanPlanActivity activity, boolean dataChanged) {
        activity.dataChanged = dataChanged;
    }

    public static void setPercent(EditHuikuanPlanActivity activity, double divide3) {
        activity.percent = divide3;
    }
}

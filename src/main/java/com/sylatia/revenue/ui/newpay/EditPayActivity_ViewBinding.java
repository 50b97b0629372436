/*
 * Wires the payment editing screen's views to an activity with ButterKnife, and later releases
 * them. The two-argument constructor looks up each view by resource id under a root view, casts it
 * to the declared widget type and stores it in a field of the activity. For eleven clickable views
 * it also keeps the view in a field of this binding and installs a debouncing click listener that
 * calls a handler method on the activity. The constructor must run before unbind, and unbind may
 * run only once, because it clears the stored activity reference it needs.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

/**
 * Binds views and click handlers to one EditPayActivity instance, implementing ButterKnife's
 * Unbinder so the activity can drop these references when its views go away.
 */
public class EditPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind uses it to tell a live binding from one that is already
   * cleared.
   */
  public EditPayActivity target;

  /**
   * These view fields hold the views that got click listeners, so unbind can detach the listeners
   * later; the activity itself keeps no field for some of them.
   */
  public View submitView;

  public View cycleTypeView;

  public View cycleBeginTimeView;

  public View prepayTimeView;

  public View remindCheckTypeView;

  public View remindCheckBeginTimeView;

  public View prePayView;

  public View periodQuestionView;

  public View cycleQuestionView;

  public View frameQuestionView;

  public View payTypeView;

  @UiThread
  public EditPayActivity_ViewBinding(EditPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayActivity_ViewBinding(final EditPayActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so one lookup serves the
    // cast, the saved reference and setOnClickListener.
    View view;
    // Finds the view by id and casts it to Button; a required lookup never returns null, so the
    // activity can use these fields without null checks while bound.
    target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_serial_num = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
    target.et_serial_num = Utils.findRequiredViewAsType(source, R.id.et_serial_num, "field 'et_serial_num'", EditText.class);
    target.et_contract_name = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'et_contract_name'", EditText.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'et_customer_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // The money input is bound as the app's own SecretEditText type, so the layout must use that
    // widget at this id or the cast fails.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", SecretEditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Split into findRequiredView and castView because the same raw view is also stored in
    // submitView and given a listener, and the description mentions both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // Kept here, not only on the activity, because unbind clears the activity's fields first and
    // still needs this reference to remove the listener.
    submitView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.chk_switch = Utils.findRequiredViewAsType(source, R.id.chk_switch, "field 'chk_switch'", CheckBox.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.ll_deal_time = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'll_deal_time'", LinearLayout.class);
    target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.rdo_custom = Utils.findRequiredViewAsType(source, R.id.rdo_custom, "field 'rdo_custom'", RadioButton.class);
    target.rdo_cycle = Utils.findRequiredViewAsType(source, R.id.rdo_cycle, "field 'rdo_cycle'", RadioButton.class);
    target.rdo_frame = Utils.findRequiredViewAsType(source, R.id.rdo_frame, "field 'rdo_frame'", RadioButton.class);
    target.ll_not_period = Utils.findRequiredViewAsType(source, R.id.ll_not_period, "field 'll_not_period'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
    target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cycle_type, "field 'tv_cycle_type' and method 'cycleTypeClick'");
    target.tv_cycle_type = Utils.castView(view, R.id.tv_cycle_type, "field 'tv_cycle_type'", TextView.class);
    cycleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cycleTypeClick();
      }
    });
    // The handler name in the description string matches the method it calls, cycleBeginTimClick,
    // as the activity declares it.
    view = Utils.findRequiredView(source, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime' and method 'cycleBeginTimClick'");
    target.tv_cycle_begintime = Utils.castView(view, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime'", TextView.class);
    cycleBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cycleBeginTimClick();
      }
    });
    target.et_cycle_fee = Utils.findRequiredViewAsType(source, R.id.et_cycle_fee, "field 'et_cycle_fee'", SecretEditText.class);
    target.tv_cycle_fee = Utils.findRequiredViewAsType(source, R.id.tv_cycle_fee, "field 'tv_cycle_fee'", TextView.class);
    target.tv_cycle_count = Utils.findRequiredViewAsType(source, R.id.tv_cycle_count, "field 'tv_cycle_count'", TextView.class);
    target.tv_contract_fee = Utils.findRequiredViewAsType(source, R.id.tv_contract_fee, "field 'tv_contract_fee'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tv_cycletype_str = Utils.findRequiredViewAsType(source, R.id.tv_cycletype_str, "field 'tv_cycletype_str'", TextView.class);
    target.tv_limit_str = Utils.findRequiredViewAsType(source, R.id.tv_limit_str, "field 'tv_limit_str'", TextView.class);
    target.tv_cycle_type_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_type_str, "field 'tv_cycle_type_str'", TextView.class);
    target.tv_cycle_begintime_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_begintime_str, "field 'tv_cycle_begintime_str'", TextView.class);
    target.tv_cycle_fee_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_fee_str, "field 'tv_cycle_fee_str'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MGridView.class);
    // Bound as a plain View with no type check, so any widget at v_gone satisfies it.
    target.v_gone = Utils.findRequiredView(source, R.id.v_gone, "field 'v_gone'");
    target.et_contract_total_fee = Utils.findRequiredViewAsType(source, R.id.et_contract_total_fee, "field 'et_contract_total_fee'", EditText.class);
    target.tv_pre_pay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tv_pre_pay'", TextView.class);
    target.et_prepay = Utils.findRequiredViewAsType(source, R.id.et_prepay, "field 'et_prepay'", SecretEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_prepay_time, "field 'll_prepay_time' and method 'prepayTimeClick'");
    target.ll_prepay_time = Utils.castView(view, R.id.ll_prepay_time, "field 'll_prepay_time'", LinearLayout.class);
    prepayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prepayTimeClick();
      }
    });
    target.tv_prepay_time = Utils.findRequiredViewAsType(source, R.id.tv_prepay_time, "field 'tv_prepay_time'", TextView.class);
    target.chk_switch_remind_check = Utils.findRequiredViewAsType(source, R.id.chk_switch_remind_check, "field 'chk_switch_remind_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_remind_check_type, "field 'tv_remind_check_type' and method 'remindCheckTypeClick'");
    target.tv_remind_check_type = Utils.castView(view, R.id.tv_remind_check_type, "field 'tv_remind_check_type'", TextView.class);
    remindCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindCheckTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime' and method 'remindCheckBeginTimeClick'");
    target.tv_remind_check_begintime = Utils.castView(view, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime'", TextView.class);
    remindCheckBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindCheckBeginTimeClick();
      }
    });
    target.ll_remind_type = Utils.findRequiredViewAsType(source, R.id.ll_remind_type, "field 'll_remind_type'", LinearLayout.class);
    target.ll_remind_time = Utils.findRequiredViewAsType(source, R.id.ll_remind_time, "field 'll_remind_time'", LinearLayout.class);
    // From here the activity's field names differ from the resource ids, for example field
    // llSerialNum binds id ll_serial_num; the description strings use the field name.
    target.llSerialNum = Utils.findRequiredViewAsType(source, R.id.ll_serial_num, "field 'llSerialNum'", LinearLayout.class);
    target.llContractName = Utils.findRequiredViewAsType(source, R.id.ll_contract_name, "field 'llContractName'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    // This row is both stored as llPrePay and clickable, so a tap anywhere in it calls
    // prepayClick.
    view = Utils.findRequiredView(source, R.id.ll_pre_pay, "field 'llPrePay' and method 'prepayClick'");
    target.llPrePay = Utils.castView(view, R.id.ll_pre_pay, "field 'llPrePay'", LinearLayout.class);
    prePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prepayClick();
      }
    });
    // A method-only binding: the question button gets a listener but the activity has no field for
    // it, so periodQuestionView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ivbtn_question_period, "method 'doPeriodQuestionDialog'");
    periodQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageButton before passing it to the handler, and
        // throws naming doClick and the target method if the view is another type.
        target.doPeriodQuestionDialog(Utils.castParam(v, "doClick", 0, "doPeriodQuestionDialog", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_question_cycle, "method 'doCycleQuestionDialog'");
    cycleQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCycleQuestionDialog(Utils.castParam(v, "doClick", 0, "doCycleQuestionDialog", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_question_frame, "method 'doFrameQuestionDialog'");
    frameQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFrameQuestionDialog(Utils.castParam(v, "doClick", 0, "doFrameQuestionDialog", 0, ImageButton.class));
      }
    });
    // The pay type row is also method-only; its click calls doShowTypes with no argument.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'doShowTypes'");
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShowTypes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the per-field work, which makes a
    // second unbind fail at the check below.
    EditPayActivity target = this.target;
    // Calling unbind twice, for example once from onDestroy and once again elsewhere, throws
    // IllegalStateException on the second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no view references once
    // unbound; any code that touches these fields after unbind sees null.
    target.ivbtn_left = null;
    target.btn_right = null;
    target.tv_serial_num = null;
    target.et_serial_num = null;
    target.et_contract_name = null;
    target.tv_contract_name = null;
    target.et_customer_name = null;
    target.tv_time = null;
    target.tv_end_time = null;
    target.tv_unit = null;
    target.et_money = null;
    target.tv_money = null;
    target.btn_submit = null;
    target.mScrollView = null;
    target.rl_content = null;
    target.chk_switch = null;
    target.ll_fee = null;
    target.ll_deal_time = null;
    target.tv_dealtime = null;
    target.et_remark = null;
    target.rdo_custom = null;
    target.rdo_cycle = null;
    target.rdo_frame = null;
    target.ll_not_period = null;
    target.tv_pay_type = null;
    target.ll_cycle = null;
    target.ll_frame = null;
    target.tv_cycle_type = null;
    target.tv_cycle_begintime = null;
    target.et_cycle_fee = null;
    target.tv_cycle_fee = null;
    target.tv_cycle_count = null;
    target.tv_contract_fee = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.tv_cycletype_str = null;
    target.tv_limit_str = null;
    target.tv_cycle_type_str = null;
    target.tv_cycle_begintime_str = null;
    target.tv_cycle_fee_str = null;
    target.mGridView = null;
    target.v_gone = null;
    target.et_contract_total_fee = null;
    target.tv_pre_pay = null;
    target.et_prepay = null;
    target.ll_prepay_time = null;
    target.tv_prepay_time = null;
    target.chk_switch_remind_check = null;
    target.tv_remind_check_type = null;
    target.tv_remind_check_begintime = null;
    target.ll_remind_type = null;
    target.ll_remind_time = null;
    target.llSerialNum = null;
    target.llContractName = null;
    target.llRemark = null;
    target.llCustomerName = null;
    target.llPrePay = null;

    // Each saved view has its listener removed before the reference is dropped, because the
    // anonymous listeners capture the activity and would otherwise keep it reachable from the
    // views.
    submitView.setOnClickListener(null);
    submitView = null;
    cycleTypeView.setOnClickListener(null);
    cycleTypeView = null;
    cycleBeginTimeView.setOnClickListener(null);
    cycleBeginTimeView = null;
    prepayTimeView.setOnClickListener(null);
    prepayTimeView = null;
    remindCheckTypeView.setOnClickListener(null);
    remindCheckTypeView = null;
    remindCheckBeginTimeView.setOnClickListener(null);
    remindCheckBeginTimeView = null;
    prePayView.setOnClickListener(null);
    prePayView = null;
    periodQuestionView.setOnClickListener(null);
    periodQuestionView = null;
    cycleQuestionView.setOnClickListener(null);
    cycleQuestionView = null;
    frameQuestionView.setOnClickListener(null);
    frameQuestionView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
  }
}

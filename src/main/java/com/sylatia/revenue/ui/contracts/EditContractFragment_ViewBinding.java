/*
 * Wires an EditContractFragment's view fields and click handlers to the views of an inflated
 * layout, then undoes that wiring. The constructor looks up each view by id under the given root,
 * checks its type, stores it in a field of the fragment, and gives twenty of those views a
 * debounced click listener that calls a fragment method. Those twenty views are also kept in this
 * object's own fields, because unbind later needs them to detach the listeners. unbind clears the
 * fragment's fields, removes the listeners and drops the target, so it runs only once per binding.
 */
package com.sylatia.revenue.ui.contracts;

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
 * Implements ButterKnife's Unbinder, so a caller can keep this object and call unbind without
 * knowing which fields and listeners it set.
 */
public class EditContractFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect that the
     * bindings were already cleared.
     */
    public EditContractFragment target;

    /**
     * These twenty fields hold only the views that were given a click listener, including the five
     * that have no matching fragment field, so unbind can reach each one to remove its listener.
     */
    public View viewTvSerialNum;
    public View viewEtSerialNum;
    public View viewTvTime;
    public View viewTvEndTime;
    public View viewBtnSubmit;
    public View viewLlFee;
    public View viewRdoCustom;
    public View viewRdoCycle;
    public View viewRdoFrame;
    public View viewTvCycleType;
    public View viewTvCycleBegintime;
    public View viewLlPrepayTime;
    public View viewLlRemindType;
    public View viewLlRemindTime;
    public View viewLlSerialNum;
    public View viewLlContractName;
    public View viewLlRemark;
    public View viewIvbtnQuestionPeriod;
    public View viewIvbtnQuestionCycle;
    public View viewIvbtnQuestionFrame;

    /**
     * Must run on the UI thread after the layout is inflated. Any required id missing under
     * source, or a view of the wrong class, throws IllegalStateException here, and no binding is
     * returned.
     */
    @UiThread
    public EditContractFragment_ViewBinding(final EditContractFragment target, View source) {
        // Kept so unbind can null the same fragment's fields later; the listeners below reach the
        // fragment through the final parameter instead.
        this.target = target;

        // Reused scratch variable: each listener-bearing view is fetched untyped, cast into the
        // fragment field, stored in its own field, then given its listener.
        View view;
        // findRequiredViewAsType combines the lookup and the class check. The quoted text only
        // names the field in the exception message if the id is absent or the view has another
        // class.
        target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        // Fetched untyped first because the same view is both cast into a field and given a
        // listener. The message names both the field and the method, so a failure points at either
        // binding.
        view = Utils.findRequiredView(source, R.id.tv_serial_num, "field 'tv_serial_num' and method 'clickSerialNumber'");
        target.tv_serial_num = Utils.castView(view, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
        // Stored before the listener is attached; unbind later calls setOnClickListener(null) on
        // this reference.
        viewTvSerialNum = view;
        // DebouncingOnClickListener turns clicks into doClick calls but drops further clicks on
        // any debounced view until the main thread runs its queued re-enable. A fast double tap on
        // submit or on a picker therefore reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // clickSerialNumber gets the clicked view itself. The same handler is also reached
                // from et_serial_num and ll_serial_num, each passing its own view as the argument.
                target.clickSerialNumber(v);
            }
        });
        // Same pattern as tv_serial_num, but the view must be an EditText, and a click on the text
        // field itself routes to clickSerialNumber.
        view = Utils.findRequiredView(source, R.id.et_serial_num, "field 'et_serial_num' and method 'clickSerialNumber'");
        target.et_serial_num = Utils.castView(view, R.id.et_serial_num, "field 'et_serial_num'", EditText.class);
        viewEtSerialNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSerialNumber(v);
            }
        });
        target.et_contract_name = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'et_contract_name'", EditText.class);
        target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
        // From here on, most handlers take no argument, so the fragment never learns which view
        // was clicked; the one-to-one id-to-method pairing is what identifies the source.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'clickBeginTime'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // clickBeginTime and clickEndTime below are separate methods, so the begin and end
                // time views each map to exactly one handler.
                target.clickBeginTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'clickEndTime'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        viewTvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEndTime();
            }
        });
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        // SecretEditText is a widget class from this app; castView fails if the layout uses a
        // plain EditText for this id.
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", SecretEditText.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // btn_submit is both stored in the fragment and routed to doSubmit, so the fragment can
        // change the button while taps still go through the debounced listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'doSubmit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // doSubmit receives no view argument; the fragment reads form state from its own
                // bound fields.
                target.doSubmit();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // chk_switch is only stored; no listener is attached here, so any reaction to its state
        // must be set up by the fragment itself.
        target.chk_switch = Utils.findRequiredViewAsType(source, R.id.chk_switch, "field 'chk_switch'", CheckBox.class);
        // A LinearLayout row made clickable as a whole; the click handler is on the container, not
        // on a child text view.
        view = Utils.findRequiredView(source, R.id.ll_fee, "field 'll_fee' and method 'clickFee'");
        target.ll_fee = Utils.castView(view, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
        viewLlFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFee();
            }
        });
        target.ll_deal_time = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'll_deal_time'", LinearLayout.class);
        target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // The three radio buttons each get their own handler rather than one group listener. Each
        // tap calls clickRDOCustom, clickRDOCycle or clickRDOFrame even when that button is
        // already checked.
        view = Utils.findRequiredView(source, R.id.rdo_custom, "field 'rdo_custom' and method 'clickRDOCustom'");
        target.rdo_custom = Utils.castView(view, R.id.rdo_custom, "field 'rdo_custom'", RadioButton.class);
        viewRdoCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRDOCustom();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdo_cycle, "field 'rdo_cycle' and method 'clickRDOCycle'");
        target.rdo_cycle = Utils.castView(view, R.id.rdo_cycle, "field 'rdo_cycle'", RadioButton.class);
        viewRdoCycle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRDOCycle();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdo_frame, "field 'rdo_frame' and method 'clickRDOFrame'");
        target.rdo_frame = Utils.castView(view, R.id.rdo_frame, "field 'rdo_frame'", RadioButton.class);
        viewRdoFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRDOFrame();
            }
        });
        target.ll_not_period = Utils.findRequiredViewAsType(source, R.id.ll_not_period, "field 'll_not_period'", LinearLayout.class);
        target.image_guide_2 = Utils.findRequiredViewAsType(source, R.id.image_guide_2, "field 'image_guide_2'", ImageView.class);
        target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
        target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
        // tv_cycle_type and tv_cycle_begintime are stored and clickable. Their *_str label views
        // further down are stored only.
        view = Utils.findRequiredView(source, R.id.tv_cycle_type, "field 'tv_cycle_type' and method 'cycleTypeClick'");
        target.tv_cycle_type = Utils.castView(view, R.id.tv_cycle_type, "field 'tv_cycle_type'", TextView.class);
        viewTvCycleType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cycleTypeClick();
            }
        });
        // The handler name cycleBeginTimClick is spelled as declared on the fragment; the quoted
        // message repeats it the same way.
        view = Utils.findRequiredView(source, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime' and method 'cycleBeginTimClick'");
        target.tv_cycle_begintime = Utils.castView(view, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime'", TextView.class);
        viewTvCycleBegintime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cycleBeginTimClick();
            }
        });
        // Like et_money, et_cycle_fee must be a SecretEditText, and tv_cycle_fee sits next to it
        // as a separate TextView field.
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
        // MGridView is an app widget class; the class check fails at bind time if the layout
        // declares a plain GridView here.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MGridView.class);
        target.tv_upload_hint = Utils.findRequiredViewAsType(source, R.id.tv_upload_hint, "field 'tv_upload_hint'", TextView.class);
        // v_gone is taken as a plain View with no cast, so any view class under this id is
        // accepted.
        target.v_gone = Utils.findRequiredView(source, R.id.v_gone, "field 'v_gone'");
        // A plain EditText, unlike the SecretEditText fields for money, cycle fee and prepay.
        target.et_contract_total_fee = Utils.findRequiredViewAsType(source, R.id.et_contract_total_fee, "field 'et_contract_total_fee'", EditText.class);
        target.rl_resign_top = Utils.findRequiredViewAsType(source, R.id.rl_resign_top, "field 'rl_resign_top'", RelativeLayout.class);
        target.chk_resign = Utils.findRequiredViewAsType(source, R.id.chk_resign, "field 'chk_resign'", CheckBox.class);
        target.tv_autoresgin_desc = Utils.findRequiredViewAsType(source, R.id.tv_autoresgin_desc, "field 'tv_autoresgin_desc'", TextView.class);
        target.tv_pre_pay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tv_pre_pay'", TextView.class);
        target.et_prepay = Utils.findRequiredViewAsType(source, R.id.et_prepay, "field 'et_prepay'", SecretEditText.class);
        // Row-level click target, like ll_fee; tv_prepay_time inside it is bound separately with
        // no listener.
        view = Utils.findRequiredView(source, R.id.ll_prepay_time, "field 'll_prepay_time' and method 'prepayTimeClick'");
        target.ll_prepay_time = Utils.castView(view, R.id.ll_prepay_time, "field 'll_prepay_time'", LinearLayout.class);
        viewLlPrepayTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.prepayTimeClick();
            }
        });
        target.tv_prepay_time = Utils.findRequiredViewAsType(source, R.id.tv_prepay_time, "field 'tv_prepay_time'", TextView.class);
        // The remind CheckBox and its two text views are stored only; clicks are handled on the
        // ll_remind_type and ll_remind_time rows below.
        target.chk_switch_remind_check = Utils.findRequiredViewAsType(source, R.id.chk_switch_remind_check, "field 'chk_switch_remind_check'", CheckBox.class);
        target.tv_remind_check_type = Utils.findRequiredViewAsType(source, R.id.tv_remind_check_type, "field 'tv_remind_check_type'", TextView.class);
        target.tv_remind_check_begintime = Utils.findRequiredViewAsType(source, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime'", TextView.class);
        // remindCheckTypeClick and remindCheckBeginTimeClick are bound to the container rows,
        // while the text views inside them are plain fields.
        view = Utils.findRequiredView(source, R.id.ll_remind_type, "field 'll_remind_type' and method 'remindCheckTypeClick'");
        target.ll_remind_type = Utils.castView(view, R.id.ll_remind_type, "field 'll_remind_type'", LinearLayout.class);
        viewLlRemindType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.remindCheckTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remind_time, "field 'll_remind_time' and method 'remindCheckBeginTimeClick'");
        target.ll_remind_time = Utils.castView(view, R.id.ll_remind_time, "field 'll_remind_time'", LinearLayout.class);
        viewLlRemindTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.remindCheckBeginTimeClick();
            }
        });
        // The field name llCustomerName differs from the id ll_customer_name; the message string
        // uses the field name, so errors name the fragment field.
        target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
        // Bound for its click only, with no fragment field, so the message names just the method.
        // This row is the third route into clickSerialNumber.
        view = Utils.findRequiredView(source, R.id.ll_serial_num, "method 'clickSerialNumber'");
        viewLlSerialNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the row view, so clickSerialNumber can be called with a LinearLayout, a
                // TextView or an EditText depending on which of the three views was tapped.
                target.clickSerialNumber(v);
            }
        });
        // Listener-only binding: tapping the contract-name row calls onEditContractName, while
        // et_contract_name and tv_contract_name are stored as separate fields.
        view = Utils.findRequiredView(source, R.id.ll_contract_name, "method 'onEditContractName'");
        viewLlContractName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditContractName();
            }
        });
        // Listener-only binding for the remark row; et_remark is stored separately.
        view = Utils.findRequiredView(source, R.id.ll_remark, "method 'editRemark'");
        viewLlRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editRemark();
            }
        });
        // Fetched without a type check, unlike the field bindings. An ImageButton is only required
        // when the click arrives.
        view = Utils.findRequiredView(source, R.id.ivbtn_question_period, "method 'doPeriodQuestionDialog'");
        viewIvbtnQuestionPeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to ImageButton for doPeriodQuestionDialog. If
                // this id is some other view class, the IllegalStateException is thrown on click,
                // not during binding.
                target.doPeriodQuestionDialog(Utils.castParam(v, "doClick", 0, "doPeriodQuestionDialog", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.ivbtn_question_cycle, "method 'doCycleQuestionDialog'");
        viewIvbtnQuestionCycle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same click-time cast as the period button, forwarding to doCycleQuestionDialog.
                target.doCycleQuestionDialog(Utils.castParam(v, "doClick", 0, "doCycleQuestionDialog", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.ivbtn_question_frame, "method 'doFrameQuestionDialog'");
        viewIvbtnQuestionFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Last listener binding. After this, all twenty listener fields are non-null,
                // which unbind relies on when it dereferences them without checks.
                target.doFrameQuestionDialog(Utils.castParam(v, "doClick", 0, "doFrameQuestionDialog", 0, ImageButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first because this.target is cleared before the fragment's fields are
        // nulled through the local.
        EditContractFragment target = this.target;
        // A second unbind call finds null and throws rather than silently doing nothing, and it
        // does so before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so an exception partway through still leaves the
        // binding marked as unbound.
        this.target = null;

        // Nulls every fragment field set in the constructor, including the listener-bearing ones,
        // so the fragment keeps no references to views after unbinding.
        target.ivbtn_left = null;
        target.btn_right = null;
        target.tv_serial_num = null;
        target.et_serial_num = null;
        target.et_contract_name = null;
        target.tv_contract_name = null;
        target.tv_customer_name = null;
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
        target.image_guide_2 = null;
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
        target.tv_upload_hint = null;
        target.v_gone = null;
        target.et_contract_total_fee = null;
        target.rl_resign_top = null;
        target.chk_resign = null;
        target.tv_autoresgin_desc = null;
        target.tv_pre_pay = null;
        target.et_prepay = null;
        target.ll_prepay_time = null;
        target.tv_prepay_time = null;
        target.chk_switch_remind_check = null;
        target.tv_remind_check_type = null;
        target.tv_remind_check_begintime = null;
        target.ll_remind_type = null;
        target.ll_remind_time = null;
        // The field is nulled under its own name, not under the id name used to look it up.
        target.llCustomerName = null;

        // Each listener is an anonymous class that captures the fragment and this binding, so
        // removing it releases the views' references back to them; the binding field is nulled
        // afterwards.
        viewTvSerialNum.setOnClickListener(null);
        viewTvSerialNum = null;
        viewEtSerialNum.setOnClickListener(null);
        viewEtSerialNum = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvEndTime.setOnClickListener(null);
        viewTvEndTime = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewLlFee.setOnClickListener(null);
        viewLlFee = null;
        viewRdoCustom.setOnClickListener(null);
        viewRdoCustom = null;
        viewRdoCycle.setOnClickListener(null);
        viewRdoCycle = null;
        viewRdoFrame.setOnClickListener(null);
        viewRdoFrame = null;
        viewTvCycleType.setOnClickListener(null);
        viewTvCycleType = null;
        viewTvCycleBegintime.setOnClickListener(null);
        viewTvCycleBegintime = null;
        viewLlPrepayTime.setOnClickListener(null);
        viewLlPrepayTime = null;
        viewLlRemindType.setOnClickListener(null);
        viewLlRemindType = null;
        viewLlRemindTime.setOnClickListener(null);
        viewLlRemindTime = null;
        // The five listener-only views have no fragment field to clear, so these binding fields
        // are the only place their listeners can be removed.
        viewLlSerialNum.setOnClickListener(null);
        viewLlSerialNum = null;
        viewLlContractName.setOnClickListener(null);
        viewLlContractName = null;
        viewLlRemark.setOnClickListener(null);
        viewLlRemark = null;
        viewIvbtnQuestionPeriod.setOnClickListener(null);
        viewIvbtnQuestionPeriod = null;
        viewIvbtnQuestionCycle.setOnClickListener(null);
        viewIvbtnQuestionCycle = null;
        // Last cleanup step. After it, every view field of this object is null, and the
        // constructor must run again to rebind.
        viewIvbtnQuestionFrame.setOnClickListener(null);
        viewIvbtnQuestionFrame = null;
    }
}

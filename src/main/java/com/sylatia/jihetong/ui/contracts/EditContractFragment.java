/*
 * Drives a form for creating a new contract or editing an existing one, and reacts to the
 * presenter's results. initView reads the arguments bundle to prefill the name, customer, date and
 * amount, and switches to edit mode with a delete button when a contract is supplied. addEvent
 * then wires the amount formatter, the customer picker, the date picker and the submit button.
 * Submitting runs doSubmit's checks in order, then saveData builds a fresh Contract and calls the
 * presenter's update or save. Presenter callbacks such as saveSuccess and deleteSuccess broadcast
 * through GlobalEventBus and may finish the host activity; the chosen customer's guid is kept in
 * the tag of et_customer_name.
 */
package com.sylatia.jihetong.ui.contracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.config.ContractEvent;
import com.sylatia.jihetong.config.GlobalEventBus;
import com.sylatia.jihetong.config.MainEvent;
import com.sylatia.jihetong.contract.AddEditContractsContract;
import com.sylatia.jihetong.contract.presenter.EditContractPresenter;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.interfaces.OnTextChangeListener;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.customer.CustomerActivity;
import com.sylatia.jihetong.utils.CalendarUtils;
import com.sylatia.jihetong.utils.DateSelectPicker;
import com.sylatia.jihetong.utils.ToastUtils;
import com.sylatia.jihetong.widget.keyboard.SecretEditText;

import java.util.Date;

public class EditContractFragment extends AppBaseFragment implements AddEditContractsContract.View {
    /**
     * Request code for the customer picker opened from the customer field; onActivityResult
     * matches it.
     */
    private static final int REQ_SEL_CUSTOMER = 101;
    EditText et_contract_name;
    TextView et_customer_name;
    TextView tv_time;
    TextView tv_unit;
    SecretEditText et_money;
    TextView tv_money;
    TextView tv_contract_name;
    Button btn_submit;
    Button btn_right;
    RelativeLayout rl_content;
    ImageView rl_banner;
    View fake_status_bar;
    ScrollView mScrollView;
    private DateSelectPicker dateSelectPicker;
    /**
     * Starts as now. In edit mode it is replaced by the contract's deal day, or later by a picked
     * date, and it is handed to the picker so the picker opens on that day.
     */
    private Date selectedDate = new Date();
    private AddEditContractsContract.Presenter mPresenter;
    private Contract contract;
    private String date_of_day;
    private Customer customer;
    /**
     * Heights computed in onShow: the content's measured height less 115dp, and the keyboard
     * height reported by SecretEditText.
     */
    private int dialogHeight;
    private int contentHeight;
    /**
     * Ensures the content resize runs once per keyboard appearance; onHide and onFinish clear it.
     */
    private boolean hasShow;
    /**
     * Holds the banner's measured height plus 20dp. It is the distance scrolled once the keyboard
     * appears.
     */
    private int banner_height;
    private String mAction;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initHeader(view, R.string.title_record_receivable, false, new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {

            }
        });
        View ivbtn_left = view.findViewById(R.id.ivbtn_left);
        fake_status_bar = view.findViewById(R.id.fake_status_bar);
        mScrollView = (ScrollView) view.findViewById(R.id.mScrollView);
        btn_right = (Button) view.findViewById(R.id.btn_right);

        et_contract_name = (EditText) view.findViewById(R.id.et_contract_name);
        tv_contract_name = (TextView) view.findViewById(R.id.tv_contract_name);
        et_customer_name = (TextView) view.findViewById(R.id.et_customer_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        et_money = (SecretEditText) view.findViewById(R.id.et_money);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        rl_banner = (ImageView) view.findViewById(R.id.rl_banner);

        // An empty tag means no customer is chosen, and doSubmit refuses the form until the tag
        // holds a guid.
        et_customer_name.setTag("");
        // The default date is today; a preset day or the contract's deal time overwrites it below.
        tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));
        if (getArguments() != null) {
            mAction = getArguments().getString("ACTION_DO");
            contract = (Contract) getArguments().getSerializable("DATA_ENTITY");
            String customerName = getArguments().getString("DATA_TEXT");
            date_of_day = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
            // Any non-empty action marks the standalone screen: the fake status bar is hidden, and
            // the back button and banner are shown.
            if (!TextUtils.isEmpty(mAction)) {
                fake_status_bar.setVisibility(View.GONE);
                ivbtn_left.setVisibility(View.VISIBLE);
                rl_banner.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(date_of_day)) {
                tv_time.setText(date_of_day);
                ivbtn_left.setVisibility(View.VISIBLE);
            }
            // A preset name fills the name field and hides tv_contract_name, as setEditData does.
            if (!TextUtils.isEmpty(customerName)) {
                tv_contract_name.setVisibility(View.GONE);
                et_contract_name.setText(customerName);
            }
            if (customer != null) {
                et_customer_name.setText(customer.getName());
                et_customer_name.setTag(customer.getGuid());
                ivbtn_left.setVisibility(View.VISIBLE);
            }

            // A supplied contract switches to edit mode: the banner is hidden, the header is
            // retitled and setEditData fills the fields. Because this runs before addEvent, the
            // hidden banner also keeps the keyboard resize listener from being registered.
            if (contract != null) {
                rl_banner.setVisibility(View.GONE);
                initHeader(view, R.string.title_edit_contract, true, new OnDoubleClickListener() {
                    @Override
                    public void onDoubleClick() {

                    }
                });
                setEditData();
            }
        }

        mPresenter = new EditContractPresenter(this);
        // measure(0, 0) passes unspecified specs, so the banner reports its natural height even
        // before layout. A 20dp margin converted by DisplayUtil is added to it.
        rl_banner.measure(0, 0);
        banner_height = rl_banner.getMeasuredHeight();
        banner_height += DisplayUtil.dip2px(getMActivity(), 20);

        addEvent();
    }

    private void setEditData() {
        tv_money.setVisibility(View.GONE);
        tv_contract_name.setVisibility(View.GONE);
        et_contract_name.setText(contract.getName());
        if (contract.getCustomer() != null) {
            et_customer_name.setText(contract.getCustomer().getName());
            et_customer_name.setTag(contract.getCustomer().getGuid());
        }
        selectedDate = CalendarUtils.getDay(contract.getDealTime());
        tv_time.setText(contract.getDealTime());
        // The stored fee is turned into a string by toFloat2String, stripped of commas and
        // regrouped by addComma. The cursor is then put at the end.
        et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(contract.getFee()).toString().trim().replaceAll(",", ""), et_money));
        et_money.setSelection(et_money.getText().toString().length());
        btn_right.setText("删除");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is offered only while nothing has been received on the contract;
                // otherwise an alert is shown instead of the confirmation.
                if (contract.getReceivedFee() == 0) {
                    UIHelper.showConfirm(getMActivity(), "是否确定删除合同？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            // The presenter reports back through deleteSuccess.
                            mPresenter.delete(contract.getGuid());
                        }
                    });
                } else {
                    UIHelper.showAlert(getMActivity(), "该合同下已有收款记录，如需删除此合同，请先删除该合同下的收款记录。");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_contract;
    }

    private void addEvent() {
        dateSelectPicker = new DateSelectPicker(getMActivity());
        mPresenter = new EditContractPresenter(this);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temps = s.toString();
                if (temps.contains(".")) {
                    // Limits the amount to two decimals. For "12.345" the dot is at index 2 and
                    // ".345" has length 4, so the text becomes "12.34" and the cursor goes back to
                    // start.
                    int index = temps.indexOf(".");
                    if (temps.substring(index).length() > 3) {
                        et_money.setText(temps.substring(0, index + 3));
                        et_money.setSelection(start);
                    }
                } else if (temps.indexOf("0") == 0 && temps.length() > 1 && (temps.charAt(1) + "").equals("0")) {
                    et_money.setText(temps.substring(0, 1));
                }

                // The comma-free text is regrouped by addComma and the cursor moved to the end,
                // unless the text equals StringUtils.touzi_ed_values22. Each setText here
                // re-enters this watcher.
                if (!StringUtils.touzi_ed_values22.equals(et_money.getText().toString().trim()
                        .replaceAll(",", ""))) {
                    et_money.setText(StringUtils.addComma(et_money.getText().toString().trim()
                            .replaceAll(",", ""), et_money));
                    et_money.setSelection(StringUtils.addComma(et_money.getText().toString().trim()
                            .replaceAll(",", ""), et_money).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pairs each input with the text view at the same index in the second array.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_contract_name, et_money}, new TextView[]{tv_contract_name, tv_money});

        et_customer_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved off both inputs and the keyboard hidden before CustomerActivity
                // opens with the current guid as "DATA_ID". The choice comes back in
                // onActivityResult.
                et_contract_name.clearFocus();
                et_money.clearFocus();
                et_customer_name.requestFocus();
                et_customer_name.requestFocusFromTouch();
                hideSoftInput();
                Intent intent = new Intent(getMyActivity(), CustomerActivity.class);
                intent.putExtra("DATA_ID", StringUtils.toString(et_customer_name.getTag()));
                startActivityForResult(intent, REQ_SEL_CUSTOMER);
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.requestFocusFromTouch();
                showDatePicker();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.requestFocusFromTouch();
                // When not logged in, the login window is shown and nothing is submitted.
                if (!AppContext.getInstance().isLogined()) {
                    AppContext.getInstance().showLoginWindow(getMyActivity(), null);
                } else {
                    doSubmit();
                }
            }
        });

        // The keyboard listener is attached only if the banner is visible at this point; initView
        // hides the banner whenever a contract is supplied.
        if (rl_banner.getVisibility() == View.VISIBLE) {
            et_money.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
                @Override
                public void onShow(int height) {
                    synchronized (this) {
                        if (!hasShow) {
                            // Grow the content area by the keyboard height so the fields can scroll above it
                            rl_content.measure(0, 0);
                            contentHeight = rl_content.getMeasuredHeight();
                            // The new height is content less 115dp, plus the keyboard height (300
                            // when the reported height is 0 or less), plus 60dp when an action is
                            // set. With 1dp = 3px, 900px of content and a 700px keyboard, that is
                            // 900 - 345 + 700 + 180 = 1435.
                            contentHeight = contentHeight - DisplayUtil.dip2px(getMActivity(), 115);
                            dialogHeight = height;
                            if (dialogHeight <= 0) {
                                dialogHeight = 300;
                            }
                            int actionHeight = 0;
                            if (!TextUtils.isEmpty(mAction)) {
                                actionHeight = DisplayUtil.dip2px(getMActivity(), 60);
                            }
                            final int tempHeight = contentHeight + dialogHeight + actionHeight;

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                            layoutParams.height = tempHeight;
                            rl_content.setLayoutParams(layoutParams);
                            // The scroll is delayed by 90ms so the height change can take effect
                            // first. It then moves down by banner_height.
                            mScrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.scrollBy(0, banner_height);
                                }
                            }, 90);
                            hasShow = true;
                        }
                    }
                }

                @Override
                public void onHide() {
                    // Hiding the keyboard resets the content to 120dp tall and scrolls back to the
                    // top. Clearing hasShow lets the next show resize again.
                    hasShow = false;
                    rl_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getMActivity(), 120)));
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, 0);
                        }
                    }, 90);
                }

                @Override
                public void onFinish() {
                    hasShow = false;
                }
            });
        }

    }

    private void showDatePicker() {
        hideSoftInput();
        dateSelectPicker.setSelectedDate(selectedDate);
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored in selectedDate and shown as yyyy-MM-dd, then focus
                // moves to the amount.
                selectedDate = date;
                tv_time.setText(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                et_money.requestFocus();
            }
        }, null, new Date());
    }

    /**
     * Checks run in order and stop at the first failure: name, customer name and guid, date, date
     * not after today, amount present, amount non-zero, and in edit mode amount not below what was
     * received.
     */
    private void doSubmit() {
        if (TextUtils.isEmpty(et_contract_name.getText().toString())) {
            ToastUtils.snackWarn(btn_submit, R.string.tip_contract_name);
            et_contract_name.requestFocus();
        } else if (TextUtils.isEmpty(et_customer_name.getText().toString()) || TextUtils.isEmpty(StringUtils.toString(et_customer_name.getTag()))) {
            ToastUtils.snackWarn(btn_submit, R.string.tip_customer_name);
        } else if (TextUtils.isEmpty(tv_time.getText().toString()) || selectedDate == null) {
            ToastUtils.snackWarn(btn_submit, R.string.tip_sign_time);
        } else {
            // Rejects a day later than today by comparing year, then month, then day. An earlier
            // day this month, or any day in a past year, passes.
            Date date = CalendarUtils.getDay(tv_time.getText().toString());
            Date now = new Date();
            if(date.getYear() > now.getYear()
                    || (date.getYear() == now.getYear() && date.getMonth() > now.getMonth())
                    || (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() > now.getDate())){
                ToastUtils.toast("签约时间不能超过今天，请重新选择");
            }
            else if (TextUtils.isEmpty(et_money.getText().toString())) {
                ToastUtils.snackWarn(btn_submit, R.string.tip_sign_money);
                et_money.requestFocus();
            } else {
                String inputMoneyStr = et_money.getText().toString().trim().replaceAll(",", "");
                // An amount such as "0.00" parses to zero and is refused.
                if (StringUtils.toDouble(inputMoneyStr) == 0) {
                    hideSoftInput();
                    ToastUtils.snackWarn(btn_submit, R.string.tip_sign_money_illegal);
                    et_money.setSelection(et_money.getText().toString().length());
                } else {
                    final Contract entity = new Contract();
                    // Edit mode is chosen by the action, not by whether a contract was passed, and
                    // this branch needs contract to be non-null.
                    if ("ACTION_EDIT".equals(mAction)) {
                        double fee = StringUtils.toDouble(inputMoneyStr);
                        // Suppose 500 has been received. Entering 300 restores the original fee in
                        // the field and refuses the change, while 500 or more continues.
                        if (fee < contract.getReceivedFee()) {
                            et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(contract.getFee()).toString().trim().replaceAll(",", ""), et_money));
                            hideSoftInput();
                            ToastUtils.toast("签约金额不能小于已收款金额");
                        } else {
                            // The new entity keeps the original guid and received amount, so
                            // saveData can derive the status from them.
                            entity.setGuid(contract.getGuid());
                            entity.setReceivedFee(contract.getReceivedFee());
                            String message = "是否确定修改合同？";
                            // A finished contract gets a different confirmation text before
                            // saving.
                            if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                                message = "该合同已完成，是否需要进行修改？";
                            }
                            hideSoftInput();
                            UIHelper.showConfirm(getMActivity(), message, new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    saveData(entity);
                                }
                            });
                        }
                    } else {
                        // New contracts are saved directly, with no confirmation.
                        saveData(entity);
                    }
                }

            }
        }
    }

    private void saveData(Contract entity) {
        // The customer is a new Customer built from the field's tag and text, and the fee is the
        // comma-stripped amount.
        entity.setName(et_contract_name.getText().toString());
        Customer customer = new Customer();
        customer.setGuid(StringUtils.toString(et_customer_name.getTag()));
        customer.setName(et_customer_name.getText().toString());
        entity.setCustomer(customer);
        entity.setDealTime(tv_time.getText().toString());
        String inputMoneyStr = et_money.getText().toString().trim().replaceAll(",", "");
        entity.setFee(StringUtils.toDouble(inputMoneyStr));
        // In edit mode, nothing received gives SIGNEDNOW. Otherwise a fee equal to the received
        // amount (500 of 500) gives HASFINISHED, and a higher fee (800 of 500) gives HASCHECKEDIN,
        // set on both contract and entity. A fee below the received amount returns without calling
        // the presenter.
        if ("ACTION_EDIT".equals(mAction)) {
            if (entity.getReceivedFee() == 0) {
                entity.setStatus(ContractStatus.SIGNEDNOW.getValue());
            } else if (entity.getFee() == contract.getReceivedFee()) {
                contract.setStatus(ContractStatus.HASFINISHED.getValue());
                entity.setStatus(ContractStatus.HASFINISHED.getValue());
            } else if (entity.getFee() > contract.getReceivedFee()) {
                contract.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                entity.setStatus(ContractStatus.HASCHECKEDIN.getValue());
            } else if (entity.getFee() < contract.getReceivedFee()) {
                return;
            }
            mPresenter.updateContract(entity);
        } else {
            mPresenter.saveContract(entity);
        }
    }

    /**
     * Both duplicate callbacks leave the form filled and move focus to the name field.
     */
    @Override
    public void showHasExistsContract() {
        ToastUtils.snackWarn(btn_submit, R.string.tip_exists_contract);
        et_contract_name.requestFocus();
    }

    @Override
    public void updateHasExistContract() {
        ToastUtils.toast("已存在该客户的合同，请重新填写其它合同名");
        et_contract_name.requestFocus();
    }

    @Override
    public void saveSuccess(Contract contract) {
        // MainEvent is always notified with 1. Edit mode sends what 3 with the guid to
        // ContractEvent, while new mode sends 1 and sets RESULT_OK with the saved contract. The
        // activity finishes only when an action is set, and the form is cleared in every case.
        GlobalEventBus.sendMessage(1, MainEvent.class.getName());
        if ("ACTION_EDIT".equals(mAction)) {
            Message message = new Message();
            message.what = 3;
            message.obj = contract.getGuid();
            GlobalEventBus.sendMessage(message, ContractEvent.class.getName());
            if (!TextUtils.isEmpty(mAction)) {
                getMyActivity().finish();
            }
        } else {
            GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
            Intent intent = new Intent();
            intent.putExtra("DATA_ENTITY", contract);
            getMyActivity().setResult(Activity.RESULT_OK, intent);
            if (!TextUtils.isEmpty(mAction)) {
                getMyActivity().finish();
            }
        }
        ToastUtils.toast(getResources().getString(R.string.tip_success));
        et_contract_name.setText("");
        et_customer_name.setTag("");
        et_customer_name.setText("");
        tv_time.setText("");
        et_money.setText("");
    }

    @Override
    public void saveFail() {
        ToastUtils.snackWarn(btn_submit, R.string.tip_fail);
    }

    @Override
    public void setPresenter(AddEditContractsContract.Presenter presenter) {
        // Replaces the presenter used by the submit and delete paths.
        this.mPresenter = presenter;
    }

    @Override
    public void cannotUpdateContract(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void deleteSuccess() {
        // Broadcasts what -1 with the deleted guid to ContractEvent, then closes the screen.
        Message message = new Message();
        message.what = -1;
        message.obj = contract.getGuid();
        GlobalEventBus.sendMessage(message, ContractEvent.class.getName());
        ToastUtils.toast("删除成功");
        getMyActivity().finish();
    }

    /**
     * The progress and failure callbacks do nothing here.
     */
    @Override
    public void startProgress(String... s) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showFail(String s) {

    }


    @Override
    public Activity getMActivity() {
        // This host activity serves the dialogs, the dp conversions and the date picker.
        return getMyActivity();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the customer picker with data is handled: the guid goes to the tag
        // and the name to the text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SEL_CUSTOMER:
                    if (data != null) {
                        hideSoftInput();
                        et_customer_name.requestFocusFromTouch();
                        et_customer_name.setTag(data.getStringExtra("DATA_ID"));
                        et_customer_name.setText(data.getStringExtra("DATA_TEXT"));
                        // Without a preset day, the date picker opens next, leading from customer
                        // to date.
                        if (TextUtils.isEmpty(date_of_day)) showDatePicker();
                    }
                    break;
            }
        }
    }

}

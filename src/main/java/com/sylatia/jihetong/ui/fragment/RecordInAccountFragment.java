/*
 * Screen for recording money received against a contract, either as a new entry or as an edit of
 * an existing Receiver. initView binds the views and fills the four receive ways. It then uses the
 * ACTION_DO argument to pick edit, add or preset-contract mode, and finally addEvent creates the
 * presenter and wires the listeners. submitClick checks the chosen contract, amount, date and
 * method in a fixed order, and saveData copies the form into a Receiver for the presenter. Results
 * come back through the RecordInAccountContract.View callbacks, which post GlobalEventBus messages
 * and close or redirect the screen. Two view tags carry state between steps: tv_contract_name's
 * tag holds the selected contract guid, and tv_method's tag holds an index into receiveWayses.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.config.ContractEvent;
import com.sylatia.jihetong.config.GlobalEventBus;
import com.sylatia.jihetong.config.MainEvent;
import com.sylatia.jihetong.contract.RecordInAccountContract;
import com.sylatia.jihetong.contract.presenter.RecordInAccountPresenter;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.entity.ReceiveWays;
import com.sylatia.jihetong.entity.Receiver;
import com.sylatia.jihetong.interfaces.OnTextChangeListener;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.contracts.ContractActivity;
import com.sylatia.jihetong.ui.contracts.ContractDetailActivity;
import com.sylatia.jihetong.utils.CalendarUtils;
import com.sylatia.jihetong.utils.DateSelectPicker;
import com.sylatia.jihetong.utils.ToastUtils;
import com.sylatia.jihetong.widget.MaterialDialog3;
import com.sylatia.jihetong.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordInAccountFragment extends AppBaseFragment implements RecordInAccountContract.View {

    /**
     * Request code used by starContractSelect; onActivityResult only acts on results that carry
     * this code.
     */
    public static final int REQ_SELECT_CONTRACT = 0x65;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.btn_right)Button btn_right;
    @BindView(R.id.rl_info)RelativeLayout rl_info;
    @BindView(R.id.tv_contract_name)TextView tv_contract_name;
    @BindView(R.id.tv_total)TextView tv_total;
    @BindView(R.id.et_receivedFee)SecretEditText et_receivedFee;
    @BindView(R.id.tv_receivedFee)TextView tv_receivedFee;
    @BindView(R.id.tv_time)TextView tv_time;
    @BindView(R.id.tv_method)TextView tv_method;
    @BindView(R.id.tv_billNumber)TextView tv_billNumber;
    @BindView(R.id.et_billNumber)EditText et_billNumber;
    @BindView(R.id.tv_remark)TextView tv_remark;
    @BindView(R.id.et_remark)EditText et_remark;
    @BindView(R.id.tv_toreceived)TextView tv_toreceived;
    @BindView(R.id.btn_submit)Button btn_submit;
    @BindView(R.id.ivbtn_left)View ivbtn_left;
    @BindView(R.id.iv_right)ImageView iv_right;
    @BindView(R.id.fake_status_bar)View fake_status_bar;

    /**
     * Order matters: tv_method's tag stores a position in this list, and submitClick turns that
     * position back into a ReceiveWays with get(methodPosition).
     */
    private List<ReceiveWays> receiveWayses = new ArrayList<>();

    /**
     * contractId is re-read from tv_contract_name's tag on each submit. dealTime, when set, is the
     * earliest receive date allowed and the lower bound of the date picker. operateTime is the
     * add-mode day passed on to the contract picker.
     */
    private String contractId, dealTime,operateTime;
    /**
     * contract is the preset from DATA_ENTITY, if one was given; submitClick reuses it only while
     * its guid still matches the selected one.
     */
    private Contract contract;
    private Receiver receiver;

    /**
     * Empty when no ACTION_DO argument was given. In that case Enter on the amount opens the date
     * picker, and the screen stays open after a save for another entry.
     */
    private String actionDo;

    private RecordInAccountContract.Presenter mPresenter;
    /**
     * toReceivedMoney is the outstanding amount last delivered by showToReceived, and it is the
     * upper bound for non-edit submits.
     */
    private double toReceivedMoney,totalMoney;

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        // Binding must run first because every later line in initView touches the bound fields.
        ButterKnife.bind(this,parent);
        tv_title.setText(R.string.title_inaccount);
        // The empty tag and the -1 tag are the "nothing chosen" markers that submitClick rejects.
        tv_contract_name.setTag("");
        tv_method.setTag(-1);
        // Clearing first keeps the list at exactly four entries if initView runs again, so stored
        // method positions stay valid.
        receiveWayses.clear();
        receiveWayses.add(ReceiveWays.BANKTRANSFER);
        receiveWayses.add(ReceiveWays.ALIPAY);
        receiveWayses.add(ReceiveWays.WEIXIN);
        receiveWayses.add(ReceiveWays.CASH);
        ivbtn_left.setVisibility(View.GONE);
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                getMyActivity().finish();
            }
        });
        // The status-bar placeholder is shown by default and hidden whenever any ACTION_DO is
        // supplied.
        fake_status_bar.setVisibility(View.VISIBLE);
        //设置默认为当天
        tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));

        if(getArguments() != null){
            actionDo = getArguments().getString("ACTION_DO");
            //如果存在，就隐藏状态栏占位
            if(!TextUtils.isEmpty(actionDo)){
                fake_status_bar.setVisibility(View.GONE);
            }

            // Edit mode: the save button text, the back button and the form contents all come from
            // the DATA_RECEIVER entity through setEditData.
            if("ACTION_EDIT".equals(actionDo)){
                tv_title.setText("记账编辑");
                iv_right.setVisibility(View.GONE);
                ivbtn_left.setVisibility(View.VISIBLE);
                btn_submit.setText(getResources().getString(R.string.btn_save));
                receiver = (Receiver) getArguments().getSerializable("DATA_RECEIVER");//获取实体
                setEditData();
            }else if("ACTION_ADD".equals(actionDo)){
                ivbtn_left.setVisibility(View.VISIBLE);
                operateTime = getArguments().getString("DATA_TO_DAY");//当天的标记位
                tv_time.setText(operateTime);
            }else {
                //如果是在客户数据中操作的话，就隐藏状态栏占位
                if("ACTION_SEARCH_CUSTOMERS_DATA".equals(actionDo)){
                    fake_status_bar.setVisibility(View.GONE);
                }
                // Any other action, including none, may carry a preset contract. For that contract
                // the outstanding amount is fee minus receivedFee; for example, 1000 minus 250
                // gives 750 as the submit bound.
                contract = (Contract) getArguments().getSerializable("DATA_ENTITY");
                rl_info.setVisibility(View.VISIBLE);
                if(contract != null){
                    dealTime = contract.getDealTime();
                    //初始化显示
                    tv_contract_name.setText(contract.getName());
                    tv_contract_name.setTag(contract.getGuid());
                    showToReceived(contract.getFee(),contract.getFee() - contract.getReceivedFee());
                    // A preset contract with a guid locks the contract field, so the user cannot
                    // switch to another one.
                    if(!TextUtils.isEmpty(contract.getGuid())){
                        tv_contract_name.setEnabled(false);
                        ivbtn_left.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //所有事件的监听
        addEvent();
    }

    /**
     * Starting date for the date picker; it is replaced by the edited record's receive time or by
     * the last date picked.
     */
    private Date selectedDate = new Date();

    private void setEditData(){

        // Without a receiver the form keeps the add-style defaults set in initView.
        if(receiver == null){
            return;
        }
        tv_receivedFee.setVisibility(View.GONE);
        tv_billNumber.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        // The delete button and the contract summary only appear when the receiver carries its
        // contract.
        if(receiver.getContract() != null){
            rl_info.setVisibility(View.VISIBLE);
            dealTime = receiver.getContract().getDealTime();
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText("删除");
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A contract with HASFINISHED status gets a stronger warning. Both branches
                    // ask for confirmation and then delete using the receiver guid and the
                    // contract guid.
                    if (receiver != null && receiver.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                        UIHelper.showConfirm(getMActivity(), "该合同已经现金收讫，请谨慎删除该到账记录", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                mPresenter.delete(receiver.getGuid(), receiver.getContract().getGuid());
                            }
                        });
                    } else {
                        UIHelper.showConfirm(getMActivity(), "是否确定删除？", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                mPresenter.delete(receiver.getGuid(), receiver.getContract().getGuid());
                            }
                        });
                    }

                }
            });
            tv_contract_name.setTextColor(getResources().getColor(R.color.text_color));
            tv_contract_name.setText(receiver.getContract().getName());
            tv_contract_name.setTag(receiver.getContract().getGuid());
            tv_contract_name.setEnabled(false);
            //可回款=总金额-已回款
            tv_total.setText("合同总额：" + StringUtils.insertComma("" + receiver.getContract().getFee(), 2));
            //乘除100为了精确计算金额
            long temptotal = Math.round(receiver.getContract().getFee() * 100);
            long temprecerved = Math.round(receiver.getContract().getReceivedFee() * 100);
            double tempdefault = (temptotal - temprecerved) / 100D;
            tv_toreceived.setText("当前待收款：" + StringUtils.insertComma("" + tempdefault, 2));
        }
        // Commas are stripped from the formatted fee before addComma puts them back, and the
        // cursor is then moved to the end of the text.
        et_receivedFee.setText(StringUtils.addComma(StringUtils.toFloat2String(Double.valueOf(receiver.getFee())).toString().trim().replaceAll(",", ""), et_receivedFee));
        et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
        selectedDate = CalendarUtils.getDay(receiver.getReceiveTime());
        tv_time.setText(receiver.getReceiveTime());
        tv_method.setText(receiver.getReceiveWay().getName());
        //编辑的时候，赋予对应的支付方式
        for (int i = 0; i < receiveWayses.size(); i++) {
            if (receiveWayses.get(i).getValue() == receiver.getReceiveWay().getValue()) {
                tv_method.setTag(i);
                break;
            }
        }
        et_billNumber.setText(receiver.getReceiveNumber());
        et_remark.setText(receiver.getRemark());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_in_account;
    }


    private void addEvent() {
        // The presenter is created here, after initView has applied the arguments and before any
        // listener that calls it can fire.
        mPresenter = new RecordInAccountPresenter(this);
        //输入框联动文字框
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_receivedFee, et_billNumber, et_remark},
                new TextView[]{tv_receivedFee, tv_billNumber, tv_remark});
        et_receivedFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temps = s.toString();
                // Keeps at most two decimals. For "12.345" the index is 2, the tail ".345" has
                // length 4, which is more than 3, so the text becomes "12.34". The setText call
                // re-enters this watcher with the shorter text.
                if (temps.contains(".")) {
                    int index = temps.indexOf(".");
                    if (temps.substring(index).length() > 3) {
                        et_receivedFee.setText(temps.substring(0, index + 3));
                        et_receivedFee.setSelection(start);
                    }
                } else if (temps.indexOf("0") == 0 && temps.length() > 1 && (temps.charAt(1) + "").equals("0")) {
                    et_receivedFee.setText(temps.substring(0, 1));
                }

                //防止重排还进入此方法
                if (!StringUtils.touzi_ed_values22.equals(et_receivedFee.getText().toString().trim().replaceAll(",", ""))) {
                    et_receivedFee.setText(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",", ""), et_receivedFee));
                    // The cursor goes to the end of the newly formatted text, so typing continues
                    // after the last digit.
                    et_receivedFee.setSelection(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",", ""), et_receivedFee).length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置按下回车后跳转日期选择器
        et_receivedFee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int viewHeight) {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onFinish() {
                // Enter on the amount keyboard moves to the next field. In standalone mode that is
                // the date picker, which then chains to the method picker; with an action it opens
                // the method picker directly.
                if (TextUtils.isEmpty(actionDo)) {
                    showDatePicker();
                } else {//有操作类型时回车，转到支付方式
                    tv_method.performClick();
                }

            }
        });
        //回款合同
        tv_contract_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_contract_name.requestFocusFromTouch();
                hideSoftInput();
                // When the user is not logged in, the login window's click callback carries on to
                // contract selection. Otherwise selection starts immediately.
                if (!AppContext.getInstance().isLogined()) {
                    AppContext.getInstance().showLoginWindow(getMActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            starContractSelect();
                        }
                    });
                } else {
                    starContractSelect();
                }
            }
        });
        //回款日期
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves off the amount field before the picker opens.
                tv_time.requestFocusFromTouch();
                //显示日期
                showDatePicker();
            }
        });
        //支付方式
        tv_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_method.requestFocusFromTouch();
                showMothodPicker();
            }
        });
        //提交
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_submit.requestFocusFromTouch();
                submitClick();
            }
        });
    }

    /**
     * 去选取要记的合同
     */
    private void starContractSelect(){
        // Passes the currently selected guid (empty when none) and the add-mode day. The pick
        // comes back through onActivityResult under REQ_SELECT_CONTRACT.
        Intent intent = new Intent(getMActivity(), ContractActivity.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("DATE_DAY",operateTime);
        intent.putExtra("DATA_ID",StringUtils.toString(tv_contract_name.getTag()));
        startActivityForResult(intent,REQ_SELECT_CONTRACT);
    }

    /**
     * 显示日期
     */
    private void showDatePicker() {
        hideSoftInput();
        // The picker starts at selectedDate and is bounded from the contract's deal day to today.
        // A pick stores the date and then opens the method picker, giving a date-then-method flow.
        DateSelectPicker dateSelectPicker = new DateSelectPicker(getMActivity());
        dateSelectPicker.setSelectedDate(selectedDate);
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                tv_time.setText(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                showMothodPicker();
            }
        }, CalendarUtils.getDay(dealTime), new Date());
    }

    /**
     * 显示支付方式
     */
    private void showMothodPicker() {
        hideSoftInput();
        // Options are built in receiveWayses order, so the picked options1 is a valid position in
        // that list.
        final ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < receiveWayses.size(); i++) {
            datas.add(receiveWayses.get(i).toString());
        }
        StringUtils.toInt(tv_method.getTag());
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_method.setText(datas.get(options1));
                // Only the position is kept in the tag; the text is for display.
                tv_method.setTag(options1);
            }
        }).build();
        pickerView.setPicker(datas);
        pickerView.show();
    }

    /**
     * 点击提交
     */
    public void submitClick() {
        // Checks run in this order: login, contract, amount present, amount nonzero, amount bound,
        // date present, date not in the future, date not before signing, method chosen. Each
        // failure shows a toast and returns before anything is saved.
        if(!AppContext.getInstance().isLogined()){
            AppContext.getInstance().showLoginWindow(getMActivity(),null);
            return;
        }
        contractId = StringUtils.toString(tv_contract_name.getTag());
        if (TextUtils.isEmpty(tv_contract_name.getText()) || TextUtils.isEmpty(contractId)) {
            ToastUtils.toast(R.string.tip_select_contract);
            return;
        }
        if (TextUtils.isEmpty(et_receivedFee.getText())) {
            et_receivedFee.requestFocus();
            ToastUtils.toast(R.string.tip_input_receivedFee);
            return;
        }
        String inputMoneyStr = et_receivedFee.getText().toString().trim().replaceAll(",", "");
        double inputMoney = StringUtils.toDouble(inputMoneyStr);
        // Amounts that parse to zero, such as "0.00", are refused.
        if (inputMoney == 0) {//输入为零的不能添加
            ToastUtils.toast(R.string.tip_input_receivedFee_illegal);
            et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
            return;
        }
        Contract savedEntiy = contract;
        // With no preset contract, or one whose guid is not the selected one, a stub is built
        // holding only the guid and an HASCHECKEDIN status.
        if(savedEntiy == null || !contractId.equals(savedEntiy.getGuid())){
            savedEntiy = new Contract();
            savedEntiy.setGuid(contractId);
            savedEntiy.setStatus(ContractStatus.HASCHECKEDIN.getValue());
        }
        // In edit mode, the allowed amount is the outstanding amount plus this record's old
        // amount. For fee 1000 and received 600 (including this record's 200), the limit is 100000
        // − 60000 + 20000 = 60000 cents. Entering exactly 600.00 marks the contract HASFINISHED.
        if ("ACTION_EDIT".equals(actionDo)) {//去除修改的记账费用
            double previousReceived = receiver.getFee();
            //现在的可回款等于之前回款+可回款
            long factToReceived = Math.round(receiver.getContract().getFee() * 100) - Math.round(receiver.getContract().getReceivedFee() * 100) + Math.round(previousReceived * 100);
            long inputCents = Math.round(inputMoney * 100);
            if (inputCents > factToReceived) {
                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                et_receivedFee.requestFocus();
                return;
            }else if(inputCents == factToReceived){
                savedEntiy.setStatus(ContractStatus.HASFINISHED.getValue());
            }
        } else {
            //判断现在可回款是否等于零，不为零就判断实收回款是否大于可回款
            long toReceivedCents = Math.round(toReceivedMoney * 100);
            if (toReceivedCents != 0 && Math.round(inputMoney * 100) > toReceivedCents) {
                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                et_receivedFee.requestFocus();
                return;
            }
        }



        if (TextUtils.isEmpty(tv_time.getText())) {
            ToastUtils.toast(R.string.tip_select_receivedTime);
            return;
        }

        // Compares year, then month, then day, so the time of day never makes today's date count
        // as the future.
        Date date = CalendarUtils.getDay(tv_time.getText().toString());
        Date now = new Date();
        if (date.getYear() > now.getYear()
                || (date.getYear() == now.getYear() && date.getMonth() > now.getMonth())
                || (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() > now.getDate())
                ) {
            ToastUtils.toast("收款时间不能超过今天，请重新选择");
            return;
        }

        // The signing-date check only runs when a deal time is known from the preset contract, the
        // edited record or the contract picker.
        if(!TextUtils.isEmpty(dealTime)){
            Date dealDay = CalendarUtils.getDay(dealTime);
            if(date.getYear() < dealDay.getYear() || (date.getYear() == dealDay.getYear() && date.getMonth() < dealDay.getMonth())
                    || (date.getYear() == dealDay.getYear() && date.getMonth() == dealDay.getMonth() && date.getDate() < dealDay.getDate())){
                ToastUtils.toast("收款时间不能早于合同签定时间");
                return;
            }
        }

        // A tag of -1 means no method was picked.
        int methodPosition = StringUtils.toInt(tv_method.getTag());

        if (TextUtils.isEmpty(tv_method.getText()) || methodPosition == -1) {
            ToastUtils.toast(R.string.tip_select_receivedMethod);
            return;
        }

        final Receiver myreceiver = new Receiver();
        myreceiver.setContract(savedEntiy);
        myreceiver.setReceiveWay(receiveWayses.get(methodPosition));
        // The existing guid is copied whenever a receiver is loaded. Edits also need confirmation
        // before saveData runs.
        if (receiver != null) {
            myreceiver.setGuid(receiver.getGuid());
        }

        if ("ACTION_EDIT".equals(actionDo)) {
            myreceiver.setGuid(receiver.getGuid());
            String message = "是否确认修改该回款记录？";
            UIHelper.showConfirm(getMActivity(), message, new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    saveData(myreceiver);
                }
            });
        } else {
            saveData(myreceiver);
        }
    }

    /**
     * 保存数据
     */
    private void saveData(Receiver receiver){
        // The contract and receive way are already set by submitClick. Here the comma-stripped
        // amount, the date text, the bill number and the remark are copied from the current field
        // contents.
        rl_info.setVisibility(View.VISIBLE);
        String inputMoneyStr = et_receivedFee.getText().toString().trim().replaceAll(",", "");
        receiver.setFee(StringUtils.toDouble(inputMoneyStr));
        receiver.setReceiveTime(tv_time.getText().toString());
        receiver.setReceiveNumber(et_billNumber.getText().toString());
        receiver.setRemark(et_remark.getText().toString());
        mPresenter.saveData(receiver);
    }

    /**
     * 清空信息
     */
    private void clearInfo() {
        // Resets the contract, amount, date, method text and summary so the standalone screen is
        // ready for another entry.
        rl_info.setVisibility(View.GONE);
        tv_contract_name.setText("");
        tv_contract_name.setTag("");
        et_receivedFee.setText("");
        tv_time.setText("");
        tv_method.setText("");
        et_billNumber.setText("");
        et_remark.setText("");
        tv_total.setText("");
        tv_toreceived.setText("");
    }

    @Override
    public void saveSuccess() {
        // After refreshing the main list and clearing the form, contractId is taken from the
        // edited record or the preset contract. Otherwise it keeps the value used on submit. The
        // contract's local detail then decides the path: a HASFINISHED contract shows a dialog and
        // acts when it is dismissed, and any other status shows a toast and acts immediately.
        GlobalEventBus.sendMessage(1,MainEvent.class.getName());//首页主列表
        clearInfo();
        if("ACTION_EDIT".equals(actionDo)){
            if(receiver != null && receiver.getContract() != null){
                contractId = receiver.getContract().getGuid();
            }
        }else {
            if(contract != null){
                contractId = contract.getGuid();
            }
        }
        //根据合同id，在合同详情中查询，本地中是否已签约，如果是已签约的话，点击确认后直接进入就详情页
        Contract contractDetail = ContractDataSource.getInstance(getMActivity()).loadDetail(contractId);
        if(contractDetail != null && contractDetail.getStatus() == ContractStatus.HASFINISHED.getValue()){
            final MaterialDialog3 materialDialog3 = new MaterialDialog3(getMActivity());
            materialDialog3.setCanceledOnTouchOutside(true);
            materialDialog3.show();
            materialDialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    if("ACTION_EDIT".equals(actionDo)){
                        // Edits end by refreshing the contract list, opening the contract's detail
                        // and closing this screen.
                        GlobalEventBus.sendMessage(1,ContractEvent.class.getName());//合同列表，根据ID去查
                        startDetail(contractId);
                        //有操作类型时，关闭页面
                        if(!TextUtils.isEmpty(actionDo)){
                            getMyActivity().finish();
                        }
                    }else {
                        successSavedResult(true);
                    }
                }
            });
        }else {
            ToastUtils.toast(getResources().getString(R.string.tip_success));
            if("ACTION_EDIT".equals(actionDo)){
                GlobalEventBus.sendMessage(1,ContractEvent.class.getName());//合同列表，根据ID去查
                getMyActivity().finish();
            }else {
                successSavedResult(false);
            }
        }
    }

    /**
     * 保存结果
     */
    private void successSavedResult(boolean isover){
        //提交成功，结束activity，然后刷新第一个页面
        if(contract != null && !TextUtils.isEmpty(contract.getGuid())){//在外面进来，添加记账信息后，直接返回参数，更新数据
            // Preset-contract path: sends a what=3 message carrying the guid, opens that
            // contract's detail and closes this screen. isover is not read on this path.
            Message message = new Message();
            message.what = 3;
            message.obj = contract.getGuid();
            GlobalEventBus.sendMessage(message,ContractEvent.class.getName());//合同列表，根据ID去查
            startDetail(contract.getGuid());
            getMyActivity().finish();
        }else {

            // Otherwise the list is refreshed and the form cleared. Detail opens only for a
            // finished contract, and the screen closes only when an action was supplied.
            GlobalEventBus.sendMessage(1,ContractEvent.class.getName());//合同列表，根据ID去查
            clearInfo();
            if(isover){
                startDetail(contractId);
            }
            //有操作类型时，关闭页面
            if(!TextUtils.isEmpty(actionDo)){
                getMyActivity().finish();
            }
        }
    }

    private void startDetail(String contractId){
        // Any open ContractDetailActivity is finished first, so the new detail screen replaces it
        // rather than stacking on top.
        AppManager.getInstance().finishActivity(ContractDetailActivity.class);
        Intent intent = new Intent(getMyActivity(), ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractId);
        startActivity(intent);
    }

    @Override
    public void saveFail() {
        ToastUtils.toast(R.string.tip_fail);
    }

    @Override
    public void saveNoContract() {
        ToastUtils.toast("合同数据为空，不能保存");
    }

    @Override
    public void saveNotLimitFee() {
        // Shows the same message and focus as the local amount-bound check in submitClick.
        ToastUtils.toast(R.string.tip_input_received_error);
        et_receivedFee.requestFocus();
    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void setPresenter(RecordInAccountContract.Presenter presenter) {
        // Replaces the presenter that addEvent created.
        mPresenter = presenter;
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }

    @Override
    public void showToReceived(double total, double toReceived) {
        // The stored outstanding amount becomes the bound used by the next non-edit submit.
        toReceivedMoney = toReceived;
        totalMoney = total;
        tv_total.setText("合同总额：" + StringUtils.insertComma("" + total, 2));
        tv_toreceived.setText("当前待收款：" + StringUtils.insertComma("" + toReceived, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data update the form. A non-empty guid makes the
        // presenter fetch the outstanding amount, which returns through showToReceived. An empty
        // guid leaves the previous bound in place.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQ_SELECT_CONTRACT && data != null){
                //设置选择的结果
                contractId = data.getStringExtra("DATA_ID");
                tv_contract_name.setTag(contractId);
                tv_contract_name.setText(data.getStringExtra("DATA_TEXT"));
                dealTime = data.getStringExtra("DATE_DAY");
                rl_info.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(contractId)){
                    mPresenter.getToReceived(contractId);
                }
                //选择合同过后，跳到金额
                et_receivedFee.requestFocus();
            }
        }
    }

    @Override
    public void startProgress(String... msg) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void deleteSuccess() {
        // Sends what=1 by default. When the deleted record's contract is known, it sends -1 with
        // that contract's guid instead, then closes the screen.
        Message message = new Message();
        message.what = 1;
        if(receiver != null && receiver.getContract() != null){
            message.what = -1; //只更新数据
            message.obj = receiver.getContract().getGuid();
        }
        GlobalEventBus.sendMessage(message,ContractEvent.class.getName());//合同列表，根据ID去查
        ToastUtils.toast("删除成功");
        getMyActivity().finish();
    }
}

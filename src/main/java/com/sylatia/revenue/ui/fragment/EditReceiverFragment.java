package com.sylatia.revenue.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.RecordInAccountPresenter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.util.StringUtils;
import app.util.DialogUtils;
import app.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.base.BaseFragment;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

import app.share.ActivityResolver;

import app.util2.DateUtils;
import app.util2.ClickThrottle;
import app.util2.NetworkUtils;
import app.util2.PermissionUtils;
import app.util2.EditTextUtils;
import app.util2.PrefsUtils;
import app.util2.Logger;
import app.util2.ToastUtils;
import app.util2.MathUtil;
import app.util2.DatePickerHelper;
import app.util2.DocumentFileUtil;
import app.util2.NavigationUtil;

import app.event.MessageEventV;
import app.event.MessageEventD;
import app.event.AppConstants;
import app.event.GlobalEventBus;

import app.contract.ReceiverContract;

import app.image.AlertDialogBuilder;

import db.EditTextSyncHelper;
import com.sylatia.revenue.widget.FeePopupWindow;
import com.bigkoo.pickerview.OptionsPickerView;

import revenue.service.ContractManager;
import revenue.service.ExpendLocalStore;
import revenue.service.ReceiverPlanService;

import com.yalantis.ucrop.UCrop;

/**
 * 到账页面-实现
 */

public class EditReceiverFragment extends BaseFragment implements ReceiverContract.ReceiverView {

    /**
     * The fields below are injected by ButterKnife.bind in initView and released through unbinder
     * in onDestroyView, so no method may touch them before initView runs or after the view is
     * destroyed.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.ivbtn_left)
    View ivbtn_left;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.ll_receive_time)
    LinearLayout getLlReceivedTime;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_toreceived)
    TextView tv_toreceived;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.ll_received_fee)
    LinearLayout llReceivedFee;
    /**
     * tv_receivedFee, tv_billNumber and tv_remark are display twins of the three edit fields;
     * EditTextSyncHelper.bind in initListeners pairs them by array position, and fillReceiverForm
     * hides them in edit mode.
     */
    @BindView(R.id.tv_receivedFee)
    TextView tv_receivedFee;
    /**
     * Custom-keyboard input whose text can carry thousands separators; code that needs the number
     * reads it through StringUtils.plainEditableText or getPlainText before parsing.
     */
    @BindView(R.id.et_receivedFee)
    SecretEditText et_receivedFee;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ivbtn_remove_empty)
    ImageButton btnRemove;
    @BindView(R.id.tv_upload_hint)
    TextView tv_upload_hint;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Contract summary block holding the total and to-receive labels; it is shown once a contract
     * is known and hidden again by resetForm.
     */
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_bill_number)
    LinearLayout llBillNumber;
    @BindView(R.id.ll_receive_method)
    LinearLayout llReceiveMethod;
    @BindView(R.id.ll_contract_name)
    LinearLayout llContractName;
    @BindView(R.id.tv_billNumber)
    TextView tv_billNumber;
    @BindView(R.id.et_billNumber)
    EditText et_billNumber;


    /**
     * The order of this list defines the indices stored in tv_method's tag, so the list must not
     * be reordered while a selection is held; initView refills it with
     * ReceiveWays.generateReceiveWays.
     */
    public final List<ReceiveWays> receiveWays = new ArrayList<>();

    public Unbinder unbinder;

    // 已选择的凭证文件
    public File imageFile;

    /**
     * Created in initView as a RecordInAccountPresenter; onDataLoaded can replace it with another
     * instance.
     */
    public ReceiverContract.ReceiverPresenter presenter;

    /**
     * Date preselected when the date picker opens; it starts as the current time and is
     * overwritten by onDateSelected and fillReceiverForm.
     */
    public Date receiveDate = new Date();
    /**
     * Set only on the ACTION_ADD path, from DATA_TO_DAY; openContractPicker forwards it as
     * DATE_DAY, so on other paths null is sent.
     */
    public String todayDate;
    /** 业务操作类型：新增或编辑 */
    public String action;
    /**
     * Guid of the selected contract; reassigned by initView, handleContractResult, onSaveSuccess
     * and validateAndSave, which reloads it from tv_contract_name's tag before each submit.
     */
    public String contractId;
    /** 合同日期，用于计算到账日期选择器的最小日期 */
    public String dealTime;
    /** 待回款金额，用于保存前校验 */
    public double maxReceivable;

    /**
     * Entity being saved: on the edit path it comes from the DATA_RECEIVER argument; otherwise
     * validateAndSave creates it on the first valid submit and later submits reuse the same
     * object.
     */
    public Receiver receiver;
    /**
     * Contract that fee limits and the date range are computed from; it stays null if the lookup
     * by guid finds nothing.
     */
    public Contract contract;

    /** 费用建议浮层（PopupWindow） */
    public FeePopupWindow feePopup;

    /** 合同选择 Activity Result API */
    public final ActivityResultLauncher<Intent> contractLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::handleContractResult);

    // ════════════════════════════════════════════════════════════════════════
    //  生命周期
    // ════════════════════════════════════════════════════════════════════════

    @Override
    public AppCompatActivity getContext() {
        // Returns the hosting AppCompatActivity as resolved by ActivityResolver, so helpers that
        // take a context receive the activity rather than the fragment's plain context.
        return ActivityResolver.getAppCompatActivity(this);
    }

    /**
     * 非编辑模式下保存成功后的收尾逻辑：通知刷新，跳转合同详情页或重置表单并关闭当前页。
     *
     * @param closeDetail true：跳转合同详情页
     */
    private void onSaveFinished(boolean closeDetail) {
        // With no contract or a blank contractId there is no detail page to refresh: the form is
        // reset and the page closes only when closeDetail asks for the detail page or an action
        // argument was given. On the default path (action "") with closeDetail false the page
        // stays open for another entry.
        if (contract == null || !StringUtils.notBlank(contractId)) {
            GlobalEventBus.postEvent(1, MessageEventD.class.getName());
            resetForm();
            if (closeDetail) {
                closePage(contractId);
            }
            if (StringUtils.notBlank(action)) {
                finishPage();
            }
        } else {
            // With a known contract, a what=3 message carrying the guid goes to MessageEventD
            // listeners, then the detail page is opened and this page finishes.
            Message message = new Message();
            message.what = 3;
            message.obj = contractId;
            GlobalEventBus.dispatchEvent(message, MessageEventD.class.getName());
            closePage(contractId);
            finishPage();
        }
    }

    /** 初始化实时输入监听器 */
    private void initListeners() {
        // Pairs each edit field with the display view at the same index, so both arrays must keep
        // the same length and order.
        EditTextSyncHelper.bind(
                new EditText[]{et_receivedFee, et_billNumber, et_remark},
                new TextView[]{tv_receivedFee, tv_billNumber, tv_remark}
        );

        // Live cleanup of the fee field: it limits the value to two decimals, collapses a leading
        // double zero, and then reapplies thousands grouping.
        et_receivedFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typing hides the suggestion popup, because its amount may no longer match
                // what the user wants.
                if (feePopup != null) {
                    feePopup.dismiss();
                }

                String str = s.toString();
                // Only whether a dot exists matters here; the flag is 1 or 0, not a position.
                int posDot = str.contains(".") ? 1 : 0;
                if (posDot != 0) {
                    int pos = str.indexOf(".");
                    // Example: for "12.345" the dot is at index 2 and ".345" has 4 characters, so
                    // the text becomes "12.34". The setText retriggers this watcher, which now
                    // finds ".34" (3 characters) and leaves it alone.
                    if (str.substring(pos).length() > 3) {
                        EditText et = et_receivedFee;
                        et.setText(str.substring(0, pos + 3));
                        // Puts the cursor back where the edit began, since setText would otherwise
                        // move it.
                        et.setSelection(start);
                    }
                } else if (str.indexOf("0") == 0 && str.length() > 1
                        && ((str.charAt(1) + "") + "").equals("0")) {
                    // Typing "00" is reduced to "0"; a leading zero followed by another digit,
                    // such as "05", is left as it is.
                    EditText et = et_receivedFee;
                    et.setText(str.substring(0, 1));
                }
                // Runs on every change, including the changes this watcher made above, so grouping
                // always follows the trimmed text.
                StringUtils.applyThousandsSeparator(et_receivedFee);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Hooks into the custom keyboard: confirm moves on to the next input step, the measured
        // keyboard height triggers the amount suggestion, and cancel hides it.
        et_receivedFee.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                try {
                    // A blank action means the default path, where the next step is the date.
                    // Otherwise the method picker opens only while no method is chosen.
                    // onFeeSuggestionClick repeats this same order.
                    if (StringUtils.isBlank(action)) {
                        showDatePicker();
                    } else if (StringUtils.isBlank(tv_method.getText().toString())) {
                        doMethodSelect();
                    }
                } catch (Exception e) {
                    Logger.exception(e.getMessage(), e);
                }
            }

            @Override
            public void onHeightMeasured(int height) {
                // The popup is anchored to the fee field, so it is shown only after the keyboard
                // reports its height and the layout has settled.
                showFeePopup();
            }

            @Override
            public void onCancel() {
                if (feePopup != null) {
                    feePopup.dismiss();
                }
            }
        });

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns; the text is not cut. fillAndSubmit repeats the length check and
                // refuses to submit an over-long remark.
                if (s.toString().length() > AppConstants.thumbnailSize) {
                    showRemarkTooLong();
                }
            }
        });

        // Wired in code rather than through @OnClick; fillReceiverForm disables llContractName in
        // edit mode so that the contract cannot be changed.
        llContractName.setOnClickListener(this::onContractNameClick);
    }

    /** 重置表单至初始状态 */
    private void resetForm() {
        // Clears the visible fields, the contract tag and the remove button. tv_method's tag,
        // receiveDate, imageFile, the photo view and the receiver and contract fields keep their
        // values.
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
        btnRemove.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before asking the presenter to hide its loading indicator, so nothing
        // here touches views after this point.
        unbinder.unbind();
        presenter.dismissLoading();
    }

    // ════════════════════════════════════════════════════════════════════════
    //  数据提交
    // ════════════════════════════════════════════════════════════════════════

    public final void deleteAfterWarning() {
        // Sends the receiver and contract guids to the presenter's saveReceiverCategory; a success
        // arrives at onCategorySaved, which runs the onDeleteSuccess handling. Both contract and
        // receiver must be non-null.
        presenter.saveReceiverCategory(receiver.getGuid(), contract.getGuid());
    }

    /**
     * Reached from the plain confirm dialog in onDeleteClick; it makes the same presenter call as
     * deleteAfterWarning.
     */
    public final void deleteReceiver() {
        presenter.saveReceiverCategory(receiver.getGuid(), contract.getGuid());
    }

    /**
     * 将表单数据填入 receiver 并提交
     */
    public final void fillAndSubmit(Receiver receiver) {
        // Copies the form into the given receiver and submits it. It expects validateAndSave to
        // have passed, because it checks only the remark length and the method index.
        rl_info.setVisibility(View.VISIBLE);
        String remarkRaw = et_remark.getText().toString();

        // A blank remark is skipped, so an existing remark on the receiver is kept rather than
        // cleared.
        if (StringUtils.notBlank(remarkRaw)) {
            if (remarkRaw.length() > AppConstants.thumbnailSize) {
                showRemarkTooLong();
                return;
            }
            receiver.setRemark(remarkRaw);
        }

        String feeStr = StringUtils.plainEditableText(et_receivedFee.getText());
        // The tag holds the index set by onMethodSelected or initView; -1 or any index out of
        // range means no usable method.
        int methodIndex = StringUtils.toInt(tv_method.getTag());

        if (methodIndex >= 0 && methodIndex < receiveWays.size()) {
            receiver.setReceiveWay(receiveWays.get(methodIndex));
            // The separators are stripped first, so for example "1,234.50" is stored as 1234.5.
            receiver.setFee(StringUtils.toDouble(feeStr));
            receiver.setReceiveTime(tv_time.getText().toString());
            receiver.setReceiveNumber(et_billNumber.getText().toString());
            presenter.submitReceiver(receiver);
        } else {
            ToastUtils.show("收款方式数据异常，请重新选择收款方式");
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ReceiverView 接口实现（UI 反馈）
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 保存/提交成功回调
     */
    @Override
    public void onSaveSuccess() {
        // Clears the form first, then works out which contract was affected, because the dialog
        // and navigation that follow depend on that contract's stored status.
        AppContext.getInstance().onReceiverSaved();
        GlobalEventBus.postEvents();

        resetForm();

        // Both branches take contractId from the contract when one is set; in edit mode a receiver
        // is also required.
        if ("ACTION_EDIT".equals(action)) {
            if (receiver != null && contract != null) {
                contractId = contract.getGuid();
            }
        } else {
            if (contract != null) {
                contractId = contract.getGuid();
            }
        }

        // Reads the stored contract again after the save, so the status reflects the payment just
        // recorded; a finished contract gets the completion dialog instead of a toast.
        Contract entity = ContractManager.getInstance(getActivity()).findContract(contractId);
        if (entity != null && entity.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
            builder.setCancelable(true);
            builder.setType(1);
            builder.show();
            // The listener is attached after show(), and dismissing the dialog (including by
            // cancel, since it is cancelable) is what runs onSaveConfirmed.
            builder.setOnDismissListener(dialog -> onSaveConfirmed(dialog));
        } else {
            // Edit mode posts a refresh and finishes; add mode goes through onSaveFinished without
            // opening the detail page.
            ToastUtils.show(getResources().getString(R.string.tip_success));
            if ("ACTION_EDIT".equals(action)) {
                GlobalEventBus.postEvent(1, MessageEventD.class.getName());
                finishPage();
            } else {
                onSaveFinished(false);
            }
        }

        // Runs on every success path, even after finishPage, because finish() does not destroy the
        // fragment at once; listeners receive the saved receiver under what=4000.
        Message msg = new Message();
        msg.what = 4000;
        msg.obj = receiver;
        GlobalEventBus.dispatchEvent(msg, MessageEventV.class.getName());
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showToasts(String... messages) {
        ((AppBaseFragmentActivity) getActivity()).showProgressDialog();
    }

    /**
     * 删除成功回调
     */
    @Override
    public void onDeleteSuccess() {
        // The first message is what=1 with no payload, or what=-1 with the contract guid when both
        // receiver and contract are set, so listeners can refresh that contract.
        AppContext.getInstance().onReceiverDeleted();

        Message message = new Message();
        message.what = 1;
        if (receiver != null && contract != null) {
            message.what = -1;
            message.obj = contract.getGuid();
        }
        GlobalEventBus.dispatchEvent(message, MessageEventD.class.getName());

        ToastUtils.show("删除成功");

        // The same Message object is filled again and sent as what=4001 with the receiver guid to
        // MessageEventV listeners before the page finishes.
        message.what = 4001;
        message.obj = receiver.getGuid();
        GlobalEventBus.dispatchEvent(message, MessageEventV.class.getName());
        finishPage();
    }

    /** 删除（改类）完成回调：presenter 的 saveReceiverCategory 成功后调用 */
    @Override
    public void onCategorySaved() {
        // The presenter's saveReceiverCategory path ends here and shares the success handling of
        // onDeleteSuccess.
        onDeleteSuccess();
    }

    /** 保存失败回调 */
    @Override
    public void showSaveError() {
        // A failed save shows the same fail toast as a failed delete.
        onDeleteFail();
    }

    /**
     * 删除失败回调
     */
    @Override
    public void onDeleteFail() {
        ToastUtils.show(R.string.tip_fail);
    }

    /**
     * 合同数据为空校验失败
     */
    @Override
    public void onContractEmpty() {
        ToastUtils.show("合同数据为空，不能保存");
    }

    /**
     * 合同信息与费用统计加载完成，刷新 UI 展示
     *
     * @param contractFee 合同总金额
     * @param toReceived  待回款差额
     * @param thisPeriod  本期待收金额（>0 时显示分期标注）
     */
    @Override
    public void showFeeInfo(double contractFee, double toReceived, double thisPeriod) {
        // Stores the remaining amount as the add-mode upper limit that validateAndSave and
        // showFeePopup use.
        maxReceivable = toReceived;
        tv_total.setText(getString(R.string.receiver_total_fee_format,
                StringUtils.formatNumberString("" + contractFee, 2)));

        // A positive amount for the current period selects the cycle format string, which shows
        // both the remaining total and this period's amount.
        if (thisPeriod > 0) {
            tv_toreceived.setText(getString(R.string.receiver_toreceived_fee_cycle_format,
                    StringUtils.formatNumberString("" + toReceived, 2),
                    StringUtils.formatNumberString("" + thisPeriod, 2)));
        } else {
            tv_toreceived.setText(getString(R.string.receiver_toreceived_fee_format,
                    StringUtils.formatNumberString("" + toReceived, 2)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_in_account;
    }

    /**
     * 保存成功并用户确认后：按场景选择跳合同详情页或返回
     */
    public final void onSaveConfirmed(DialogInterface dialog) {
        // Closes the dialog first. Edit mode then refreshes, opens the contract detail and
        // finishes; add mode delegates to onSaveFinished with closeDetail true.
        dialog.dismiss();
        if ("ACTION_EDIT".equals(action)) {
            GlobalEventBus.postEvent(1, MessageEventD.class.getName());
            closePage(contractId);
            finishPage();
        } else {
            onSaveFinished(true);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Must run first, because every view access below depends on the bound fields.
        unbinder = ButterKnife.bind(this, view);
        presenter = new RecordInAccountPresenter(this);

        tv_title.setText(R.string.title_inaccount);
        // Sets the empty starting states: a blank contract guid and method index -1, which
        // validateAndSave treats as not chosen.
        tv_contract_name.setTag("");
        tv_method.setTag(-1);

        // Cleared before refilling so that a second initView does not duplicate the entries.
        receiveWays.clear();
        receiveWays.addAll(ReceiveWays.generateReceiveWays());

        ivbtn_left.setVisibility(View.GONE);
        ivbtn_left.setOnClickListener(this::onBackClick);
        fake_status_bar.setVisibility(View.GONE);

        // Defaults the date to today; the ACTION_ADD and ACTION_EDIT branches overwrite it later.
        tv_time.setText(DateUtils.today("yyyy-MM-dd"));

        // 恢复上次收款方式
        int lastPaymentMethodIndex = PrefsUtils.getInt("PAY_METHOD");
        // Restores the last method by its stored value, not by its index; if no entry matches, the
        // tag stays -1 and the label stays empty.
        for (int i = 0; i < receiveWays.size(); i++) {
            if (receiveWays.get(i).getValue() == lastPaymentMethodIndex) {
                tv_method.setTag(i);
                tv_method.setText(receiveWays.get(i).getName());
                break;
            }
        }

        mProgressBar.setVisibility(View.GONE);

        if (getArguments() != null) {
            // The action decides the path: "ACTION_ADD", "ACTION_EDIT", or anything else, which
            // takes the default path.
            action = getArguments().getString("ACTION_DO");
            if (StringUtils.notBlank(action)) {
                fake_status_bar.setVisibility(View.GONE);
            }

            Bundle argument = getArguments();
            if (argument != null) {
                contractId = argument.getString("KEY_CONTRACT_UUID");
                // An unknown guid leaves contract null; the edit branch looks the contract up
                // again from the receiver.
                contract = ContractManager.getInstance().findContract(contractId);
            }

            ivbtn_left.setVisibility(View.VISIBLE);
            // Switching on a null String throws NullPointerException, so a missing action becomes
            // "" and falls to default.
            if (StringUtils.isBlank(action)) action = "";

            switch (action) {
                case "ACTION_ADD": {
                    // The caller supplies the starting date string as DATA_TO_DAY; it is also
                    // forwarded to the contract picker.
                    todayDate = getArguments().getString("DATA_TO_DAY");
                    tv_time.setText(todayDate);
                    break;
                }
                case "ACTION_EDIT": {
                    tv_title.setText("到帐编辑");
                    btn_submit.setText(getResources().getString(R.string.btn_save));

                    // Edit mode needs the serialized receiver; without it a data-exception toast
                    // shows and the form stays empty.
                    receiver = (Receiver) getArguments().getSerializable("DATA_RECEIVER");
                    if (receiver == null) {
                        ToastUtils.show(getString(R.string.data_exception));
                        break;
                    }

                    // A blank contract guid or a failed lookup only shows a toast; the form is
                    // still filled with whatever contract was found.
                    contractId = receiver.getContractUUID();
                    if (StringUtils.isBlank(contractId)) {
                        ToastUtils.show(getString(R.string.data_exception));
                    }

                    contract = ContractManager.getInstance().findContract(contractId);
                    if (contract == null || StringUtils.isBlank(contract.getGuid())) {
                        ToastUtils.show(getString(R.string.data_exception));
                    }
                    // Links the looked-up contract to the receiver before fillReceiverForm reads
                    // the contract fields for the labels.
                    receiver.setContract(contract);
                    fillReceiverForm();
                    break;
                }
                default: {
                    // Default path: the contract comes from the arguments, its totals are loaded,
                    // and the name field is locked once a guid is known.
                    rl_info.setVisibility(View.VISIBLE);
                    if (contract != null) {
                        contractId = contract.getGuid();
                        dealTime = contract.getDealTime();
                        tv_contract_name.setText(contract.getName());
                        tv_contract_name.setTag(contract.getGuid());
                        // Asks the presenter for the totals; showFeeInfo is this view's callback
                        // that writes them into the summary labels.
                        presenter.loadReceiverTotals(contractId);
                        if (StringUtils.notBlank(contract.getGuid())) {
                            tv_contract_name.setEnabled(false);
                        }
                    }
                    break;
                }
            }
        }

        // Listeners are attached last, so the setText calls made while filling the form do not
        // trigger the fee cleanup or the remark length warning.
        initListeners();
    }

    /** 合同名称点击：登录后打开合同选择页 */
    private void onContractNameClick(View v) {
        // Moves focus off the fee field and hides the keyboard before leaving, so the custom
        // keyboard and the popup do not stay open.
        et_receivedFee.clearFocus();
        tv_contract_name.requestFocusFromTouch();
        hideSoftInput();

        if (!AppContext.getInstance().isUserLoggedIn()) {
            // Without a login, the picker opens only from the dialog's success callback.
            AppContext.getInstance().showLoginDialog(getActivity(), view -> onLoginSuccess(view));
        } else {
            openContractPicker();
        }
    }

    /** 登录成功回调：打开合同选择页 */
    private void onLoginSuccess(View v) {
        openContractPicker();
    }

    // ════════════════════════════════════════════════════════════════════════
    //  标题栏事件
    // ════════════════════════════════════════════════════════════════════════

    /** 标题栏左侧返回按钮 */
    private void onBackClick(View v) {
        // Hides the keyboard before finishing so that it does not remain over the previous screen.
        hideSoftInput();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  合同信息区
    // ════════════════════════════════════════════════════════════════════════

    /** 接收合同选择 Activity 的返回结果，填充合同信息 */
    private void handleContractResult(ActivityResult r) {
        // The result code is not examined; any result that carries data is applied.
        Intent data = r.getData();
        if (data == null) return;

        contractId = data.getStringExtra("DATA_ID");
        tv_contract_name.setTag(contractId);
        tv_contract_name.setText(data.getStringExtra("DATA_TEXT"));
        dealTime = data.getStringExtra("DATE_DAY");

        // Unlike findContract, this lookup is named to return a placeholder, so that later steps
        // have a contract object to work with.
        contract = ContractManager.getInstance(getActivity()).getContractOrPlaceholder(contractId);
        rl_info.setVisibility(View.VISIBLE);

        // Totals are requested only for a non-blank guid; otherwise the summary block shows
        // without values.
        if (StringUtils.notBlank(contractId)) {
            presenter.loadReceiverTotals(contractId);
        }
    }

    /** 启动合同选择 Activity */
    public final void openContractPicker() {
        // Sends the currently chosen guid (or "") as DATA_ID and the add date as DATE_DAY; the
        // result comes back through handleContractResult via contractLauncher.
        Intent intent = new Intent(getActivity(), ContractActivity.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("DATE_DAY", todayDate);
        intent.putExtra("DATA_ID",
                StringUtils.toTrimmedString(tv_contract_name.getTag()));
        contractLauncher.launch(intent);
    }

    /** 删除按钮：确认后删除到账记录 */
    public final void onDeleteClick(View v) {
        // When the receiver's contract is finished (HASFINISHED), a stronger warning is shown;
        // both dialogs end in the same presenter call. The contract must be non-null here.
        if (receiver != null && contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            DialogUtils.showConfirmDialog(getActivity(),
                    "该合同已经现金收讫，请谨慎删除该到账记录",
                    () -> deleteAfterWarning());
        } else {
            DialogUtils.showConfirmDialog(getActivity(),
                    "是否确定删除？",
                    () -> deleteReceiver());
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  收款信息区
    // ════════════════════════════════════════════════════════════════════════

    /** 收款日期选择 */
    private void showDatePicker() {
        // Computes the selectable range: the upper bound is now, and the lower bound comes from
        // the contract's deal date, moved earlier for cycle contracts.
        hideSoftInput();

        DatePickerHelper m_ = new DatePickerHelper(getActivity());
        m_.setSelectedDate(receiveDate);

        // If dealTime is missing or cannot be parsed, the lower bound is now, so only today can be
        // picked.
        Date minDate = DateUtils.parse(dealTime);
        if (minDate == null) {
            minDate = new Date();
        }

        if (contract != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(minDate);
            calendar.add(Calendar.MONTH, -1);
            calendar.getTime();
        }

        Logger.debug("minDate", "---" + minDate);
        Logger.debug("maxDate", "---" + new Date());

        // For contractType 1 the lower bound moves back one billing cycle. Example: a quarterly
        // contract dealt on a day in June allows dates from the same day in March. A cycle type
        // with no match leaves the bound unchanged.
        if (contract != null && contract.getContractType() == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(minDate);
            int type = contract.getCycleType();
            if (type == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                calendar.add(Calendar.MONTH, -1);
                Logger.debug("minDate", "月付" + minDate);
            } else if (type == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                calendar.add(Calendar.MONTH, -3);
                Logger.debug("minDate", "季付" + minDate);
            } else if (type == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                calendar.add(Calendar.MONTH, -6);
                Logger.debug("minDate", "半年付" + minDate);
            } else if (type == CycyeType.CYCLETYPE_YEAR.getValue()) {
                calendar.add(Calendar.YEAR, -1);
                Logger.debug("minDate", "年付" + minDate);
            }
            minDate = calendar.getTime();
            Logger.debug("minDate", "怎么付的" + minDate);
        }
        // The chosen date flows into onDateSelected.
        m_.show((date, v) -> onDateSelected(date, v),
                minDate, new Date(), "请选择收款时间");
    }

    /** 日期选择回调 */
    public final void onDateSelected(Date date, View view) {
        // Stores the date for the next picker opening and writes it as yyyy-MM-dd; if no method is
        // chosen yet, the method picker opens next.
        receiveDate = date;
        tv_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
        if (StringUtils.isBlank(tv_method.getText().toString())) {
            doMethodSelect();
        }
    }

    /** 应收金额建议浮层，显示待回款金额快捷填充 */
    @SuppressLint("InflateParams")
    private void showFeePopup() {
        // Builds the amount suggestion from the contract's receiver plan: the plan amount minus
        // what has been received, capped at the remaining total.
        if (getActivity() == null) return;
        if (feePopup != null) feePopup.dismiss();

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_input_inform, null);
        TextView tv_inform = view.findViewById(R.id.tv_inform);

        // Without a plan the suggestion is 0, and the early return below shows nothing.
        ReceiverPlanBean plan = ReceiverPlanService.getInstance(getActivity()).findPlan(contractId);
        double cycleFee = 0;
        if (plan != null) {
            cycleFee = MathUtil.subtract2(plan.getMoney(), plan.getFeeReceived());
        }

        // A plan that is fully or over-received gives a suggestion of zero or less, which is not
        // shown.
        if (cycleFee <= 0) return;

        // Example: plan 500 with 200 received gives 300; if maxReceivable is 250, 250 is offered.
        if (cycleFee > maxReceivable) {
            cycleFee = maxReceivable;
        }
        tv_inform.setText(StringUtils.formatNumberString("" + cycleFee, 2));

        feePopup = new FeePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        feePopup.setAnimationStyle(R.style.anim_popup_info);
        feePopup.setOnDismissListener(() -> dismissFeePopup());
        // The offsets are given in dp and converted to pixels for this device, so the popup sits
        // in the same place on every screen density.
        int foffset = DensityUtils.dpToPx(getActivity(), 200.0F);
        int offset = DensityUtils.dpToPx(getActivity(), 78.0F);
        feePopup.showAsDropDown(et_receivedFee, AppContext.debugLevel - foffset, -offset);

        // Copies the amount into an effectively final local, because the lambda below cannot
        // capture cycleFee, which is reassigned.
        double finalCycleFee = cycleFee;
        view.setOnClickListener(v -> onFeeSuggestionClick(finalCycleFee, v));
    }

    public final void dismissFeePopup() {
        // Runs when the popup closes; it asks DialogUtils to dismiss a dialog on the activity when
        // one is still attached.
        if (getActivity() != null) {
            DialogUtils.dismissDialog(getActivity());
        }
    }

    /** 点击建议金额：填入输入框并跳转下一步 */
    public final void onFeeSuggestionClick(double fee, View v) {
        // Fills the suggested amount with two decimals and then moves on in the same order as the
        // keyboard's confirm action.
        feePopup.dismiss();
        et_receivedFee.setText(StringUtils.formatTwoDecimals(fee));
        et_receivedFee.clearFocus();
        tv_time.requestFocusFromTouch();
        try {
            if (StringUtils.isBlank(action)) {
                showDatePicker();
            } else if (StringUtils.isBlank(tv_method.getText().toString())) {
                doMethodSelect();
            }
        } catch (Exception e) {
            Logger.exception(e.getMessage(), e);
        }
    }

    /** 备注点击：将焦点移入输入框 */
    @OnClick(R.id.ll_remark)
    public void doEditRemark() {
        // The row click puts the cursor at the end of the remark so that typing appends.
        et_remark.requestFocus();
        et_remark.setSelection(et_remark.getText().length());
    }

    /** 收款方式选择 */
    @OnClick(R.id.ll_receive_method)
    public void doMethodSelect() {
        // Takes focus from any edit field before the picker opens.
        tv_method.requestFocusFromTouch();
        showMethodPicker();
    }

    /** 收款金额点击：将焦点移入输入框 */
    @OnClick(R.id.ll_received_fee)
    public void doSetFee() {
        et_receivedFee.requestFocus();
        et_receivedFee.setSelection(et_receivedFee.getText().length());
    }

    /** 收款时间点击：展示日期选择器 */
    @OnClick(R.id.ll_receive_time)
    public void doTimeSelect() {
        tv_time.requestFocusFromTouch();
        showDatePicker();
    }

    /** 收款单号点击：将焦点移入输入框 */
    @OnClick(R.id.ll_bill_number)
    public void doSetBillNumber() {
        et_billNumber.requestFocus();
        et_billNumber.setSelection(et_billNumber.getText().length());
    }

    /** 收款方式选择器 */
    private void showMethodPicker() {
        hideSoftInput();

        // A null or empty list gives a toast instead of an empty picker.
        if (receiveWays == null || receiveWays.isEmpty()) {
            ToastUtils.show("收款方式数据未加载，请稍后重试");
            return;
        }

        ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < receiveWays.size(); i++) {
            // The picker labels come from toString, while onMethodSelected stores the picked
            // index, so the labels and receiveWays share positions.
            options1Items.add(receiveWays.get(i).toString());
        }

        OptionsPickerView<String> mOptionPickerView = new OptionsPickerView.Builder(getActivity(),
                (options1, options2, options3, v) -> onMethodSelected(options1Items, options1, options2, options3, v))
                .setTitleText("请选择收款方式")
                .build();

        // Preselects the current choice; an index of -1 or out of range falls back to the first
        // entry.
        int tag = StringUtils.toInt(tv_method.getTag());
        mOptionPickerView.setSelectOptions(tag >= 0 && tag < options1Items.size() ? tag : 0);
        mOptionPickerView.setPicker(options1Items);

        mOptionPickerView.show();
    }

    /** 收款方式选择回调 */
    public final void onMethodSelected(ArrayList<String> options1Items, int options1, int options2, int options3, View view) {
        // Stores the label and its index; the index is what fillAndSubmit and validateAndSave use
        // later.
        if (options1 >= 0 && options1 < options1Items.size()) {
            tv_method.setText(options1Items.get(options1));
            tv_method.setTag(options1);
        } else {
            ToastUtils.show("选择数据异常，请重新选择");
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  图片凭证区
    // ════════════════════════════════════════════════════════════════════════

    /** 凭证添加区：选择 PDF 文件 */
    @OnClick(R.id.rl_add)
    public void doAddPhoto() {
        // Opens the picker from ImageUtil; results arrive in onActivityResult under the camera,
        // album, crop or 3000 request codes.
        ImageUtil.showPickerWithTitle(getContext(), true, "选择PDF文件");
    }

    /** 清除已选照片并重置凭证区 UI */
    public final void clearPhoto() {
        // Resets the voucher area, forgets the chosen file, and clears the photo fields on the
        // receiver.
        iv_photo.setVisibility(View.GONE);
        iv_photo.setImageResource(0);
        iv_select.setVisibility(View.VISIBLE);
        btnRemove.setVisibility(View.GONE);
        imageFile = null;
        if (tv_upload_hint != null) {
            tv_upload_hint.setVisibility(View.GONE);
        }
        if (receiver != null) {
            receiver.setPhotoPath(null);
            receiver.setFileEntity(null);
            if (StringUtils.notBlank(receiver.getGuid())) {
                // The stored entries are removed by the receiver guid, and only when that guid is
                // non-blank.
                ExpendLocalStore.getInstance().removeByContract(receiver.getGuid());
            }
        }
    }

    /** 凭证删除按钮：二次确认后清除已选照片 */
    @OnClick(R.id.ivbtn_remove_empty)
    public void onRemoveClicked() {
        // The photo is cleared only after the user confirms.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.DELETE_CONFIRM), () -> clearPhoto());
    }

    /** 将已选照片路径写入 receiver 实体 */
    public final void attachPhoto(Receiver receiver) {
        // Copies the photo only when imageFile is set; otherwise the photo fields already on the
        // receiver, such as a non-local path stored by onActivityResult, are left as they are.
        if (receiver == null) return;
        if (hasPhoto()) {
            FileEntity fileEntity = new FileEntity();
            String fileName = imageFile.getName();
            String filePath = imageFile.getAbsolutePath();
            fileEntity.setFileName(fileName);
            fileEntity.setFilePath(filePath);
            receiver.setFileEntity(fileEntity);
            receiver.setFileName(fileName);
            receiver.setPhotoPath(filePath);
        }
    }

    /** 预览已有凭证：显示图片并设置点击查看 */
    private void showPhoto(String filePathname) {
        // A blank path is ignored; otherwise the preview is drawn, the remove button shows, and
        // tapping the photo opens the file.
        if (StringUtils.isBlank(filePathname)) return;
        DocumentFileUtil.showFilePreview(getContext(), filePathname, iv_photo, mProgressBar);
        btnRemove.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.GONE);
        iv_photo.setVisibility(View.VISIBLE);
        if (tv_upload_hint != null) {
            tv_upload_hint.setVisibility(View.VISIBLE);
        }
        iv_photo.setOnClickListener(v -> onPhotoClick(filePathname, v));
    }

    /** 处理裁剪、拍照、相册及 PDF 文件选择的返回结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 96 is read as a crop error through UCrop.getError and stops the
        // handling.
        if (resultCode == 96) {
            Throwable error = UCrop.getError(data);
            Logger.error(String.valueOf(error));
            ToastUtils.show(String.valueOf(error));
            return;
        }
        // Request 69 expects imageFile to have been set earlier by the camera or album branch; a
        // missing or zero-length file is reported as an edit failure.
        if (requestCode == 69) {
            if (imageFile == null || imageFile.length() == 0L) {
                ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                return;
            }
            String absolutePath = imageFile.getAbsolutePath();
            showPhoto(absolutePath);
            hideSoftInput();
            ImageUtil.saveToCache(absolutePath);
            // OCR runs on the file only after it has been previewed and cached.
            startOcrRecognition(imageFile.getAbsolutePath());
        } else if (requestCode == ImageUtil.REQUEST_CAMERA) {
            // The camera and album branches only record the returned file; nothing is previewed in
            // these branches.
            imageFile = ImageUtil.handleCameraResult(getContext(), data);
        } else if (requestCode == ImageUtil.REQUEST_ALBUM) {
            imageFile = ImageUtil.handleAlbumResult(getContext(), data);
        } else if (requestCode == 3000 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = InvoiceEditHelper.resolveUriPath(getContext(), uri);
            if (StringUtils.notBlank(path)) {
                if (DocumentFileUtil.isLocalFile(path)) {
                    imageFile = new File(path);
                    if (receiver != null) {
                        receiver.setPhotoPath(path);
                    }
                    ImageUtil.saveToCache(path);
                } else {
                    imageFile = null;
                    if (receiver != null) {
                        receiver.setPhotoPath(path);
                    }
                }
                showPhoto(path);
                // For a non-local path imageFile is null, so startOcrRecognition returns early and
                // no OCR runs.
                startOcrRecognition(path);
            } else {
                Logger.error("PDF 路径获取失败: " + uri.toString());
                ToastUtils.show("获取 PDF 文件路径失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission results to PermissionUtils along with the activity context.
        PermissionUtils.onRequestPermissionsResult(getContext(), requestCode, grantResults);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  底部提交区
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 提交按钮：先校验，ACTION_EDIT 时弹确认框
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // Drops rapid repeated taps so that one press cannot submit twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (!validateAndSave()) {
            return;
        }
        // In edit mode the user confirms before submitting; checks have already passed, and the
        // saved payment method has already been written.
        if ("ACTION_EDIT".equals(action)) {
            DialogUtils.showConfirmDialog(getActivity(), "是否确认修改该到账记录？", () -> doSubmit());
        } else {
            doSubmit();
        }
    }

    private void doSubmit() {
        // The photo must be attached first, because fillAndSubmit submits the receiver at once.
        attachPhoto(receiver);
        fillAndSubmit(receiver);
        btn_submit.requestFocusFromTouch();
    }

    /** 凭证点击：预览 */
    public final void onPhotoClick(String filePathname, View view) {
        // Opens the voucher through DocumentFileUtil.viewFile for the given path.
        DocumentFileUtil.viewFile(getContext(), filePathname);
    }

    /**
     * 检测照片是否存在
     *
     * @return 存在返回 true，否则返回 false
     */
    public final boolean hasPhoto() {
        // True only when a local file was chosen in this session, not for a voucher that already
        // exists on the receiver.
        return imageFile != null;
    }

    /** 页面关闭 */
    public final void finishPage() {
        // Checks for a null activity because the fragment may already be detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 关闭本页，并跳转到合同详情页
     *
     * @param contractId 合同Id
     */
    public final void closePage(String contractId) {
        // Opens the contract detail page and then finishes this page.
        NavigationUtil.openContractDetail(getContext(), contractId);
        finishPage();
    }

    /**
     * 备注字数超过阈值时的提示
     */
    public final void showRemarkTooLong() {
        ToastUtils.show("记到账备注不能超过" + AppConstants.thumbnailSize + "个字");
    }

    /**
     * 合同收款验证不通过回调
     */
    @Override
    public void onReceivedFeeError() {
        // Shows the amount error and returns focus to the fee field for correction.
        ToastUtils.show(R.string.tip_input_received_error);
        et_receivedFee.requestFocus();
    }

    /**
     * 校验表单数据，通过后记住所选收款方式
     *
     * @return 通过返回 true，否则返回 false
     */
    public boolean validateAndSave() {
        // Checks login, contract, amount, date and method in that order and stops at the first
        // failure. On success it also stores the method in preferences and, outside edit mode,
        // creates the receiver.
        if (!AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().showLoginDialog(getActivity(), null);
            return false;
        }
        // The contract guid is read again from the tag, which the initView, handleContractResult
        // and fillReceiverForm paths set.
        contractId = StringUtils.toTrimmedString(tv_contract_name.getTag());
        if (!StringUtils.isBlankCharSequence(tv_contract_name.getText()) &&
                !StringUtils.isBlank(contractId)) {

            if (contract == null) {
                ToastUtils.show(R.string.data_is_empty);
                return false;
            }

            // Creates the receiver only once; a later submit in the same page session reuses it.
            if (!"ACTION_EDIT".equals(action) && receiver == null) {
                receiver = new Receiver();
                receiver.setContract(contract);
                receiver.setUserID(AppContext.getInstance().getCurrentUser().getLoginUserId());
                receiver.setOpUserID(AppContext.getInstance().getCurrentUser().getLoginUserId());
                receiver.setCreateTime(DateUtils.now());
                receiver.setLastModifyTime(DateUtils.now());
            }

            if (StringUtils.isBlankCharSequence(et_receivedFee.getText())) {
                et_receivedFee.requestFocus();
                ToastUtils.show(R.string.tip_input_receivedFee);
                return false;
            } else {
                // An amount that parses to zero is rejected; for example "0.00" gives 0.
                double plainValue = StringUtils.toDouble(StringUtils.getPlainText(et_receivedFee));
                if (plainValue == 0) {
                    ToastUtils.show(R.string.tip_input_receivedFee_illegal);
                    et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
                    return false;
                }

                // In edit mode the receiver's own old amount is given back before comparing.
                // Example: fee 1000, received 600 and an old amount of 200 give a limit of 600, so
                // 650 is rejected. Other modes compare against maxReceivable.
                if ("ACTION_EDIT".equals(action)) {
                    double fee = receiver.getFee();
                    double remain = contract.getFee() - contract.getReceivedFee() + fee;
                    if (plainValue > remain) {
                        ToastUtils.show(getResources().getString(R.string.tip_input_received_error));
                        et_receivedFee.requestFocus();
                        return false;
                    }
                } else if (plainValue > maxReceivable) {
                    ToastUtils.show(getResources().getString(R.string.tip_input_received_error));
                    et_receivedFee.requestFocus();
                    return false;
                }
            }

            // An empty date blocks the save, and so does a date that DateUtils.parse cannot read.
            if (StringUtils.isBlankCharSequence(tv_time.getText())) {
                ToastUtils.show(R.string.tip_select_receivedTime);
                return false;
            }

            Date receivedDate = DateUtils.parse(tv_time.getText().toString());
            Date now = new Date();

            if (receivedDate == null) {
                ToastUtils.show("收款时间格式不正确，请重新选择");
                return false;
            }

            // The comparison uses calendar days, not time of day: any date in a later year, or a
            // later day of the same year, is rejected, while today at any hour passes.
            Calendar receivedCal = Calendar.getInstance();
            receivedCal.setTime(receivedDate);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(now);
            if (receivedCal.get(Calendar.YEAR) > nowCal.get(Calendar.YEAR) ||
                    (receivedCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                            receivedCal.get(Calendar.DAY_OF_YEAR) > nowCal.get(Calendar.DAY_OF_YEAR))) {
                ToastUtils.show("收款时间不能超过今天，请重新选择");
                return false;
            }

            // A label without a valid tag counts as not chosen.
            int methodIndex = StringUtils.toInt(tv_method.getTag());
            if (StringUtils.isBlankCharSequence(tv_method.getText()) || methodIndex == -1) {
                ToastUtils.show(R.string.tip_select_receivedMethod);
                return false;
            }

            if (methodIndex >= 0 && methodIndex < receiveWays.size()) {
                // The method is saved to preferences during validation, so it persists even if the
                // edit confirm dialog is then cancelled.
                PrefsUtils.put("PAY_METHOD", receiveWays.get(methodIndex).getValue());
            } else {
                ToastUtils.show("收款方式数据异常，请重新选择");
                return false;
            }

        } else {
            ToastUtils.show(R.string.tip_select_contract);
            return false;
        }
        return true;
    }

    /**
     * 填充回款编辑表单
     */
    private void fillReceiverForm() {
        // Fills the edit form from the receiver; the receiver's receive way must be set, because
        // its name and value are read below.
        if (receiver == null) {
            return;
        }

        // Hides the display twins so that only the editable inputs show in edit mode.
        tv_receivedFee.setVisibility(View.GONE);
        tv_billNumber.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);

        // Without a contract the summary stays hidden and there is no delete button, but the
        // payment fields are still filled.
        if (contract != null) {
            rl_info.setVisibility(View.VISIBLE);
            dealTime = contract.getDealTime();
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText("删除");
            btn_right.setOnClickListener(this::onDeleteClick);

            if ("ACTION_EDIT".equals(action)) {
                llContractName.setEnabled(false);
                tv_contract_name.setTextColor(getColor2(R.color.text_gray));
                iv_select.setVisibility(View.GONE);
            } else {
                tv_contract_name.setTextColor(getColor2(com.sylatia.haoxilib.R.color.text_color));
            }

            tv_contract_name.setText(contract.getName());
            tv_contract_name.setTag(contract.getGuid());
            // The name view is disabled whichever branch above ran.
            tv_contract_name.setEnabled(false);
            tv_total.setText(getString(R.string.receiver_total_fee_format, StringUtils.formatNumberString("" + contract.getFee(), 2)));

            // The remaining amount here is the contract fee minus the received fee; for example
            // 1000 − 600 = 400, which becomes maxReceivable.
            double toReceivedFee = contract != null
                    ? MathUtil.subtract2(contract.getFee(), contract.getReceivedFee()) : 0;
            maxReceivable = toReceivedFee;
            tv_toreceived.setText(getString(R.string.receiver_toreceived_fee_format, StringUtils.formatNumberString("" + toReceivedFee, 2)));

        }

        // The stored fee is formatted as currency, its commas are removed, and it is regrouped for
        // this field, so the text matches what the fee watcher would produce.
        String feeStr = StringUtils.formatThousands(StringUtils.formatCurrency(receiver.getFee()).trim().replace(",", ""), et_receivedFee);
        et_receivedFee.setText(feeStr);
        et_receivedFee.setSelection(et_receivedFee.getText() == null ? 0 : et_receivedFee.getText().length());

        receiveDate = DateUtils.parse(receiver.getReceiveTime());
        tv_time.setText(receiver.getReceiveTime());
        tv_method.setText(receiver.getReceiveWay().getName());

        // Finds the index of the stored receive way by value; if there is no match, the tag keeps
        // its earlier value.
        for (int i = 0; i < receiveWays.size(); i++) {
            if (receiveWays.get(i).getValue() == receiver.getReceiveWay().getValue()) {
                tv_method.setTag(i);
                break;
            }
        }

        et_billNumber.setText(receiver.getReceiveNumber());
        // The remark input is filled from the receiver's extra field.
        et_remark.setText(receiver.getExtra());

        // Without a file entity no preview is shown, and the add-photo icon stays visible.
        if (receiver.getFileEntity() == null) {
            return;
        }
        FileEntity fileEntity = receiver.getFileEntity();
        if (StringUtils.notBlank(fileEntity.getFilePath())) {
            showPhoto(fileEntity.getFilePath());
        }
    }

    /**
     * Hides the progress dialog that showToasts and startOcrRecognition show on the same activity.
     */
    @Override
    public void refreshView() {
        ((AppBaseFragmentActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onDataLoaded(ReceiverContract.ReceiverPresenter presenter) {
        // Lets the presenter register itself, replacing the instance created in initView.
        this.presenter = presenter;
    }

    /**
     * 用户确认替换后填充 OCR 识别字段
     *
     * @param txDate 交易日期（yyyy-MM-dd）
     * @param amount 金额
     * @param docNo  交易单号
     * @param remark 摘要
     */
    public final void applyOcrFields(String txDate, String amount, String docNo, String remark) {
        // Runs when the user agrees to replace entries in the conflict dialog of applyOcrResult;
        // it delegates to fillOcrFields.
        fillOcrFields(txDate, amount, docNo, remark);
    }

    /**
     * 将 OCR 识别结果填充到输入框，空白字段跳过
     */
    public final void fillOcrFields(String txDate, String amount, String docNo, String remark) {
        // Each field is overwritten only when its OCR value is non-blank, so a partial result
        // keeps the other entries.
        if (StringUtils.notBlank(txDate)) {
            tv_time.setText(txDate);
        }
        if (StringUtils.notBlank(amount)) {
            // The amount is reformatted for input; setText here also passes through the fee
            // watcher's cleanup.
            et_receivedFee.setText(EditTextUtils.formatForInput(amount));
        }
        if (StringUtils.notBlank(docNo)) {
            et_billNumber.setText(docNo);
        }
        if (StringUtils.notBlank(remark)) {
            EditTextUtils.setTextSafely(et_remark, remark);
        }
    }

    /**
     * 针对收款凭证文件路径启动 OCR 识别
     *
     * @param filePath 凭证文件绝对路径
     */
    private void startOcrRecognition(String filePath) {
        // OCR needs a local file that exists and an attached activity; the path parameter is what
        // gets sent.
        if (imageFile == null || !imageFile.exists()) {
            return;
        }
        if(getActivity() == null) {
            return;
        }
        // With no network the user is told to type the values, and no progress dialog is shown.
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.show("当前网络无连接，无法自动解析，请手动输入");
            return;
        }
        ((AppBaseFragmentActivity) getActivity()).showProgressDialog();
        // The result comes back through ReceiverResultCallback, which holds this fragment and
        // calls onOcrResult.
        DocumentFileUtil.recognizeImage(
                getActivity(),
                filePath,
                "receiver/ocr_bank_slip",
                new ReceiverResultCallback(this)
        );
    }

    /**
     * OCR 识别结果处理回调，由 ReceiverResultCallback 调用
     */
    public final void onOcrResult(HaoResult result) {
        // 隐藏进度条
        if (getActivity() != null) {
            ((AppBaseFragmentActivity) getActivity()).dismissProgressDialog();
        }

        // Hides the progress dialog first, so it closes even when the result is null or empty.
        applyOcrResult(result);
    }


    /** 解析 OCR 结果；已有填写内容时先询问是否替换，否则直接填充 */
    private void applyOcrResult(HaoResult result) {
        // A null result, or one whose four fields are all blank, changes nothing.
        if (result == null) {
            return;
        }

        Logger.info("OCR识别结果: results=" + result.results);

        String rawDate = StringUtils.toTrimmedString(result.find("transaction_date"));
        Logger.info("OCR transaction_date=" + rawDate);
        // Only the first ten characters are kept, so a date and time string in the yyyy-MM-dd
        // HH:mm:ss form becomes its yyyy-MM-dd part.
        String txDate = StringUtils.notBlank(rawDate) && rawDate.length() > 10 ? rawDate.substring(0, 10) : rawDate;
        String amount = StringUtils.toTrimmedString(result.find("amount"));
        String docNo  = StringUtils.toTrimmedString(result.find("business_no"));
        String remark = StringUtils.toTrimmedString(result.find("summary"));

        boolean hasDate   = StringUtils.notBlank(txDate);
        boolean hasAmount = StringUtils.notBlank(amount);
        boolean hasDocNo  = StringUtils.notBlank(docNo);
        boolean hasRemark = StringUtils.notBlank(remark);

        if (!hasDate && !hasAmount && !hasDocNo && !hasRemark) {
            return;
        }

        boolean userHasDate   = StringUtils.notBlank(tv_time.getText().toString().trim());
        boolean userHasAmount = StringUtils.notBlank(StringUtils.getPlainText(et_receivedFee));
        boolean userHasDocNo  = StringUtils.notBlank(et_billNumber.getText().toString().trim());
        boolean userHasRemark = StringUtils.notBlank(et_remark.getText().toString().trim());

        // A conflict means at least one recognized field would overwrite a non-blank entry.
        // Example: OCR finds an amount while the date field still holds today's default, so the
        // date counts as a conflict and the user is asked.
        boolean conflict = (hasDate && userHasDate) ||
                (hasAmount && userHasAmount) ||
                (hasDocNo && userHasDocNo) ||
                (hasRemark && userHasRemark);

        // Without a conflict the fields are filled at once; after confirmation the same non-blank
        // fields are applied.
        if (conflict) {
            DialogUtils.showConfirmDialog(getActivity(), "识别到新的信息，是否替换当前已填写的内容？",
                    () -> applyOcrFields(txDate, amount, docNo, remark));
        } else {
            fillOcrFields(txDate, amount, docNo, remark);
        }
    }


}

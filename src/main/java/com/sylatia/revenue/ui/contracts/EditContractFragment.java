/*
 * Drives a form for creating or editing a contract of one of three kinds, chosen by three radio
 * buttons: a one-off fee (type 0), a periodic contract billed per cycle (type 1), or a frame
 * contract with prepayment and reminders (type 2). Arguments decide between a blank form and
 * loading an existing contract through the presenter, whose showContract callback fills the fields
 * and the attachment grid. Pickers and text watchers keep shared fields such as beginDate,
 * endDate, cycleCount, periodMonths and the dirty flag in step with the views. On submit the form
 * is validated, copied into the held Contract by buildContract and handed to the presenter. Its
 * success callbacks upload attachments, broadcast events and then move on to the payment plan, to
 * the contract detail screen or back to the caller.
 */
package com.sylatia.revenue.ui.contracts;

import androidx.activity.result.contract.ActivityResultContracts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.ImageGridAdapter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.util.ActivityStack;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.DateUtils;
import app.util2.DatePickerHelper;
import app.util2.DocumentFileUtil;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.MoneyCompare;
import app.util2.NavigationUtil;
import app.util2.PermissionUtils;
import app.util2.TipPopupUtils;
import app.util2.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.ui.base.MvpAppBaseFragment;

import app.share.ActivityResolver;

import app.event.ContractEventTarget;
import app.event.GlobalEventBus;
import app.event.SyncState;

import app.contract.ContractListContract.ContractListPresenter;
import app.contract.ContractListContract.ContractListView;

import revenue.service.ContractManager;
import revenue.service.ProjectService;
import revenue.service.ReceivableService;
import revenue.service.ReceiverPlanService;

import com.sylatia.revenue.widget.FeePopupWindow;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;

import db.EditTextSyncHelper;

import app.di.DaggerEditContractComponent;
import app.dagger.provider.EditContractModule;

/**
 * Serves as the presenter's view and as the image grid adapter's remove listener. mPresenter is
 * injected in initData, so calls on it depend on that having run. Much of the state lives in
 * fields that several callbacks read and write, so the order in which pickers and watchers fire
 * matters.
 */
public class EditContractFragment extends MvpAppBaseFragment<ContractListPresenter> implements ContractListView, ImageGridAdapter.OnRemoveListener {
    /**
     * Pause between polls in waitAndFinish while it waits for the saved contract, or its generated
     * plans, to appear locally.
     */
    public static final long RETRY_DELAY_MS = 500L;
    /**
     * Upper bound on that polling, measured with elapsedRealtime from the first check. After 20
     * seconds the screen moves on whether or not the data has arrived.
     */
    public static final long TIMEOUT_MS = 20000L;

    /**
     * Set by most edits, pickers and focus changes. When it is true, onBackClick asks for
     * confirmation before discarding the form.
     */
    public boolean dirty;
    /**
     * Image file from the camera or album result. It is kept until the later result with code 69
     * adds it to the grid; a null or empty file at that point shows a failure toast instead.
     */
    public File cameraFile;
    /**
     * Released in onDestroyView; bound views must not be used after that.
     */
    public Unbinder unbinder;

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.chk_resign)
    CheckBox chk_resign;
    @BindView(R.id.chk_switch_remind_check)
    CheckBox chk_switch_remind_check;
    @BindView(R.id.chk_switch)
    CheckBox chk_switch;
    @BindView(R.id.et_cycle_fee)
    SecretEditText et_cycle_fee;
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    @BindView(R.id.et_contract_total_fee)
    EditText et_contract_total_fee;
    @BindView(R.id.et_prepay)
    SecretEditText et_prepay;
    @BindView(R.id.et_money)
    SecretEditText et_money;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_serial_num)
    EditText et_serial_num;
    @BindView(R.id.image_guide_2)
    ImageView image_guide_2;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.ivbtn_left)
    Button ivbtn_left;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;
    @BindView(R.id.ll_deal_time)
    LinearLayout ll_deal_time;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;
    @BindView(R.id.ll_not_period)
    LinearLayout ll_not_period;
    @BindView(R.id.ll_prepay_time)
    LinearLayout ll_prepay_time;
    @BindView(R.id.ll_remind_time)
    LinearLayout ll_remind_time;
    @BindView(R.id.ll_remind_type)
    LinearLayout ll_remind_type;
    @BindView(R.id.mGridView)
    MGridView mGridView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rdo_custom)
    RadioButton rdo_custom;
    @BindView(R.id.rdo_cycle)
    RadioButton rdo_cycle;
    @BindView(R.id.rdo_frame)
    RadioButton rdo_frame;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_resign_top)
    RelativeLayout rl_resign_top;
    @BindView(R.id.tv_autoresgin_desc)
    TextView tv_autoresgin_desc;
    @BindView(R.id.tv_contract_fee)
    TextView tv_contract_fee;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_cycle_begintime)
    TextView tv_cycle_begintime;
    @BindView(R.id.tv_cycle_begintime_str)
    TextView tv_cycle_begintime_str;
    @BindView(R.id.tv_cycle_count)
    TextView tv_cycle_count;
    @BindView(R.id.tv_cycle_fee)
    TextView tv_cycle_fee;
    @BindView(R.id.tv_cycle_fee_str)
    TextView tv_cycle_fee_str;
    @BindView(R.id.tv_cycle_type)
    TextView tv_cycle_type;
    @BindView(R.id.tv_cycle_type_str)
    TextView tv_cycle_type_str;
    @BindView(R.id.tv_cycletype_str)
    TextView tv_cycletype_str;
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_limit_str)
    TextView tv_limit_str;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pre_pay)
    TextView tv_pre_pay;
    @BindView(R.id.tv_prepay_time)
    TextView tv_prepay_time;
    @BindView(R.id.tv_remind_check_begintime)
    TextView tv_remind_check_begintime;
    @BindView(R.id.tv_remind_check_type)
    TextView tv_remind_check_type;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_upload_hint)
    TextView tv_upload_hint;
    @BindView(R.id.v_gone)
    View v_gone;
    /**
     * Grid capacity for attachments, not counting the trailing add-button entry.
     */
    public final int MAX_IMAGES = 9;
    /**
     * Created in initImageGrid and given the images list again through setImages after every
     * change to that list.
     */
    public ImageGridAdapter imageAdapter;
    /**
     * Reminder cycle choices for frame contracts, filled in initView. An item's value is what the
     * tag of tv_remind_check_type holds and what buildContract stores as the remind check type.
     */
    public final ArrayList<SingleItems> remindTypes = new ArrayList<>();
    /**
     * Deal date for one-off contracts. It is set by resolveStartDate and by the deal date picker,
     * and it is the picker's initial date.
     */
    public Date startDate = new Date();
    /**
     * Value of the ACTION_DO argument. ACTION_EDIT turns on the edit-only checks in buildContract
     * and doSubmit. Any non-blank value adds 60 dp to the keyboard padding and makes the save
     * callbacks finish or navigate.
     */
    public String action;
    /**
     * Start of the contract period for periodic and frame contracts; refreshCycleOptions truncates
     * it to midnight.
     */
    public Date beginDate = new Date();
    /**
     * End of the contract period. initView sets it to one year from today minus one day. When it
     * is null, refreshCycleOptions treats the dates as incomplete.
     */
    public Date endDate = null;

    public final int defaultOne = 1;

    public final int MAX_MONTH_DAY = 30;
    /**
     * Thirty day labels followed by the month-end label. Index i stands for day i + 1 and index 30
     * for month end, which buildContract and buildContractCycle store as day 32.
     */
    public final ArrayList<String> monthDayOptions = new ArrayList<>();
    /**
     * Raw deal-time text last read by resolveStartDate; loadFromBundle uses it to prefill the date
     * views.
     */
    public String dealDateText;
    /**
     * Attachment grid entries. The last entry is the add button, recognised by a non-zero resource
     * id, and new files are inserted just before it.
     */
    public final List<GridImage> images = new ArrayList<>();
    /**
     * Passed, together with removedPaths, to DocumentFileUtil.removeGridImage on every removal
     * from the grid.
     */
    public final ArrayList<String> removedUrls = new ArrayList<>();
    public final ArrayList<String> removedPaths = new ArrayList<>();

    /**
     * Contract being edited. getContract creates an empty one on first access, so buildContract
     * writes the form into this same object and returns it.
     */
    public Contract contract;
    /**
     * Customer chooser. onCustomerPicked puts the chosen customer's guid into the name view's tag
     * and its name into the text; validateForm requires both.
     */
    public final ActivityResultLauncher<Intent> customerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCustomerPicked);
    /**
     * Shared by the plan editor and the contract detail screen. Whatever result comes back,
     * onPlanResult finishes the host activity.
     */
    public final ActivityResultLauncher<Intent> planLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPlanResult);

    /**
     * Date picker shared by every date field; showDatePicker resets its date, range and title
     * before each use.
     */
    public DatePickerHelper cycleHelper;

    /**
     * Outcome of refreshCycleOptions: -1 when no end date is set, 1 when the span is shorter than
     * one month, 2 when cycle types are available. cycleTypeClick refuses to open for -1 and 1.
     */
    public int periodState;
    // months per payment cycle of the selected cycle type
    public int periodMonths;

    /**
     * Cycle types allowed for the current span, in order monthly, quarter, half-year, year.
     * cycleTypeClick lists them, and refreshCycleOptions clears a selected type that is no longer
     * among them.
     */
    public String[] cycleTypeOptions;
    /**
     * Number of cycles in the contract span, taken from recalcCycleCount or from the loaded
     * contract. It links the per-cycle fee to the total fee, and buildContract refuses a periodic
     * contract when it is zero.
     */
    public int cycleCount;
    /**
     * Chosen first receiving date for non-monthly cycles. It is cleared whenever the cycle type
     * changes or stops being allowed.
     */
    public Date cycleBeginDate;

    /**
     * Back action of the title bar, used both for a new contract and after loadFromBundle switches
     * the title to edit mode.
     */
    public final View.OnClickListener backClickListener = this::onBackClick;

    /**
     * Shows the reminder type and time rows only while the reminder check switch is on. Hiding
     * them does not clear their values; validateFrameContract checks them only while the switch is
     * on.
     */
    private void onRemindSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ll_remind_type.setVisibility(View.VISIBLE);
            ll_remind_time.setVisibility(View.VISIBLE);
        } else {
            ll_remind_type.setVisibility(View.GONE);
            ll_remind_time.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only after the confirmation dialog in confirmDelete; the contract is identified by
     * its guid alone.
     */
    private void deleteContract(Contract contract) {
        mPresenter.deleteContract(contract.getGuid());
    }

    /**
     * Ignores cancelled results and results without data. The keyboard is hidden and focus moved
     * to the customer row before the fields change.
     */
    private void onCustomerPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        if (data != null) {
            hideSoftInput();
            tv_customer_name.requestFocusFromTouch();
            // A result without a DATA_ENTITY leaves the previous customer in place.
            Customer customer = (Customer) data.getSerializableExtra("DATA_ENTITY");
            if (customer != null) {
                tv_customer_name.setTag(customer.getGuid());
                tv_customer_name.setText(customer.getName());
            }
        }
    }

    /**
     * True from the time the cycle fee keyboard height is handled until that keyboard is confirmed
     * or cancelled. It keeps rl_content from being enlarged twice.
     */
    public boolean keyboardShown;

    /**
     * Any result, including a cancel, ends the host activity. This launcher is used only by
     * openPaymentPlan and onSaveSuccessNext, which run after the contract has been saved.
     */
    private void onPlanResult(ActivityResult result) {
        getAppCompatActivity().finish();
    }

    /**
     * Recomputes which cycle types fit between beginDate and endDate and records the outcome in
     * periodState. Both dates are first round-tripped through a yyyy-MM-dd string, so they sit at
     * midnight and only whole days are compared. A span qualifies for monthly cycles when begin
     * plus one month minus one day does not pass the end. For example, a begin on the 10th with an
     * end on the 9th of the next month qualifies, while an end on the 8th gives periodState 1.
     */
    private void refreshCycleOptions() {
        beginDate = DateUtils.parse(DateUtils.format(beginDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        endDate = DateUtils.parse(DateUtils.format(endDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        Calendar start = Calendar.getInstance();
        start.setTime(beginDate);
        // With no end date nothing can be offered, so the cycle fields are cleared and the method
        // returns before the total fee is refreshed.
        if (endDate == null) {
            periodState = -1;//"请完善合同时间";
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
            cycleBeginDate = null;
            et_cycle_fee.setText("");
            return;
        }

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        // One month minus one day is the shortest span that still counts as a full cycle.
        start.add(Calendar.MONTH, 1);
        start.add(Calendar.DAY_OF_MONTH, -1);
        if (start.getTimeInMillis() > end.getTimeInMillis()) {
            periodState = 1;//"周期不得小于一月";
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
            cycleBeginDate = null;
        } else {
            periodState = 2;
            start.setTime(beginDate);
            // Quarters need a span of at least three months minus one day; a shorter span keeps
            // monthly cycles only.
            start.add(Calendar.MONTH, 3);
            start.add(Calendar.DAY_OF_MONTH, -1);
            if (start.getTimeInMillis() > end.getTimeInMillis()) {
                cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName()};
            } else {
                start.setTime(beginDate);
                start.add(Calendar.MONTH, 6);
                if (start.getTimeInMillis() > end.getTimeInMillis()) {
                    cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName()};
                } else {
                    start.setTime(beginDate);
                    // For yearly cycles the end is moved one day later instead, and begin plus one
                    // year must not pass it. A span of exactly one year minus one day therefore
                    // allows yearly cycles.
                    start.add(Calendar.YEAR, 1);
                    end.add(Calendar.DAY_OF_YEAR, 1);
                    if (start.getTimeInMillis() > end.getTimeInMillis()) {
                        cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName()};
                    } else {
                        cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName(), CycyeType.CYCLETYPE_YEAR.getName()};
                    }
                }
            }
        }
        // A previously chosen type that the new span no longer allows is cleared, together with
        // its first receiving date, so the user has to pick again.
        boolean matched = false;
        for (String cycyeType : cycleTypeOptions) {
            if (cycyeType.equals(tv_cycle_type.getText().toString())) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
            cycleBeginDate = null;
        }
        // The total fee follows from the per-cycle fee and the current cycleCount.
        refreshTotalFeeText();
    }

    /**
     * Called from the polling Runnable in waitAndFinish to reach the host activity and close its
     * progress dialog.
     */
    public static BaseFragmentActivity getHostActivity(EditContractFragment f) {
        return f.getBaseActivity();
    }

    /**
     * Installed on the root view in initView. Returning false leaves every touch to normal
     * handling.
     */
    public static boolean onRootTouch(View v, MotionEvent event) {
        return false;
    }

    public static BaseFragmentActivity getHostActivityForDelay(EditContractFragment f) {
        return f.getBaseActivity();
    }

    /**
     * Shows a progress dialog and polls until the saved data is visible locally, then opens the
     * next screen through openPaymentPlan. Periodic contracts (type 1) wait for at least one
     * receiver plan under the contract's guid; other types wait for ContractManager to find the
     * contract. Polling stops when the data appears, when SyncState reports that sync has ended,
     * or after TIMEOUT_MS. In each of these cases the dialog is dismissed and openPaymentPlan
     * runs.
     */
    public final void waitAndFinish(Contract mContract) {
        final boolean isCycle = mContract.getContractType() == 1;
        String msg = isCycle ? getString(R.string.tip_creating_cycle_receiver_plan) : "正在同步数据...";
        if (isAdded()) {
            getBaseActivity().showProgressDialogWithMessage(msg);
        }

        final long startTime = SystemClock.elapsedRealtime();
        final Runnable checker = new Runnable() {
            @Override
            public void run() {
                // A detached or finishing screen ends the polling without dismissing the dialog
                // and without navigating.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                boolean planReady;
                if (isCycle) {
                    planReady = ReceiverPlanService.getInstance(getActivity()).countPlans(mContract.getGuid()) > 0;
                } else {
                    planReady = ContractManager.getInstance().findContract(mContract.getGuid()) != null;
                }
                boolean timeout = SyncState.isSyncEnded() || (SystemClock.elapsedRealtime() - startTime) > TIMEOUT_MS;
                // Retries are posted on the fragment's view, so the next check runs on the main
                // thread RETRY_DELAY_MS later. With no view left, no retry is posted and the code
                // falls through to navigation.
                if (!planReady && !timeout) {
                    View anchor = getView();
                    if (anchor != null) {
                        anchor.postDelayed(this, RETRY_DELAY_MS);
                        return;
                    }
                }
                if (isAdded()) {
                    EditContractFragment.getHostActivity(EditContractFragment.this).dismissProgressDialog();
                }
                openPaymentPlan(mContract);
            }
        };
        // The first check runs at once on the calling thread, so data that is already present
        // skips the wait.
        checker.run();
    }

    /**
     * Shows the auto-resign row only for periodic contracts. Its checkbox is enabled, with the
     * matching description, only when endDate lies after today. The checked state is reloaded from
     * the held contract, so a change to the checkbox survives only if buildContract has copied it
     * into the contract beforehand, as onEndDatePicked does.
     */
    public final void refreshAutoResign() {
        if (this.getContract().getContractType() == 1) {
            this.rl_resign_top.setVisibility(View.VISIBLE);
        } else {
            this.rl_resign_top.setVisibility(View.GONE);
        }
        Date date = endDate;
        if (DateUtils.isAfterToday(date)) {
            this.chk_resign.setEnabled(true);
            this.tv_autoresgin_desc.setText(this.getResources().getText(R.string.autoresign));
        } else {
            this.chk_resign.setEnabled(false);
            this.tv_autoresgin_desc.setText(this.getResources().getText(R.string.none_autoresign));
        }
        this.chk_resign.setChecked(this.getContract().isAutoResign());
    }

    /**
     * Posted from onPrepayFocus so the caret moves after focus handling has placed it.
     */
    private void moveCursorToEnd() {
        et_prepay.setSelection(et_prepay.getText().length());
    }

    /**
     * Hands the whole list and the tapped position to DocumentFileUtil.viewGridImage. The grid
     * click listener calls it for every entry that is not the add button.
     */
    public final void deleteImage(int position) {
        DocumentFileUtil.viewGridImage(getActivity(), images, position);
    }

    /**
     * Shows the upload hint while any entry has a local file but no remote URL, which is the state
     * of a file picked on this screen. The null check covers calls that arrive after the views are
     * unbound.
     */
    public final void updateUploadHint() {
        if (tv_upload_hint == null) {
            return;
        }
        boolean needAlert = false;
        for (GridImage image : images) {
            if (StringUtils.notBlank(image.getLocalFile()) && StringUtils.isBlank(image.getImgurl())) {
                needAlert = true;
                break;
            }
        }
        tv_upload_hint.setVisibility(needAlert ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the grid with only the add-button entry and registers this fragment for removals. The
     * adapter's maximum of nine matches MAX_IMAGES.
     */
    private void initImageGrid() {
        images.add(new GridImage("", R.mipmap.btn_add));
        imageAdapter = new ImageGridAdapter(this.getActivity(), 3, 10, 5);
        imageAdapter.setMaxCount(9);
        imageAdapter.setEditable(true);
        mGridView.setAdapter(imageAdapter);
        imageAdapter.setImages(images);
        imageAdapter.setListener(this);
    }

    /**
     * Keeps the add-button rule for images. If no entry has a resource id, a button entry is
     * appended; if the list holds nine files plus the button, the last entry is dropped so no
     * tenth file can be added. For example, inserting the ninth file before the button gives size
     * 10, so the button at the end is removed. onRemove calls this again, and the button comes
     * back once a file is removed.
     */
    private void ensureAddImageButton() {
        int addButtonCount = 0;
        if (this.images != null && !this.images.isEmpty()) {
            for (int i = 0; i < this.images.size(); ++i) {
                if (this.images.get(i).getResourceId() != 0) {
                    ++addButtonCount;
                }
            }
            if (addButtonCount == 0) {
                this.images.add(new GridImage("", R.mipmap.btn_add));
            } else if (this.images.size() - 1 == 9) {
                this.images.remove(this.images.size() - 1);
            }
        } else {
            this.images.add(new GridImage("", R.mipmap.btn_add));
        }
    }

    /**
     * Builds one FileEntity for each grid entry with a local path, which covers newly picked files
     * and loaded attachments whose entity had a file path. They are passed with the contract to
     * the presenter in a single call, even when the list is empty.
     */
    public final void uploadFiles() {
        List<FileEntity> addings = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            for (GridImage image : this.images) {
                if (StringUtils.isBlank(image.getLocalFile())) continue;

                FileEntity fileEntity = this.buildFileEntity(new File(image.getLocalFile()));
                addings.add(fileEntity);
            }
        }

        mPresenter.uploadAttachments(this.getContract(), addings);
    }

    /**
     * Wires every watcher and listener after the views are bound and the arguments applied. It
     * runs refreshCycleOptions first so that periodState and cycleTypeOptions exist before any
     * picker can open.
     */
    private void setupListeners() {
        // Touching an empty serial number field asks the presenter for the next number, so
        // clickSerialNumber skips this field.
        et_serial_num.setOnTouchListener((v, event) -> onSerialTouch(v, event));

        refreshCycleOptions();
        tv_cycle_count.setText(getString(R.string.contract_cycle_count, cycleCount));

        // One helper serves every date picker on the screen; it needs the activity, so it is
        // created here rather than at field initialisation.
        cycleHelper = new DatePickerHelper(getActivity());

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals and collapses a leading double zero: 12.345 becomes
                // 12.34 and 00 becomes 0. setText re-enters this watcher with the shortened text
                // before the thousands separator is applied.
                String temp = s.toString();
                if (temp.contains(".")) {
                    int index = temp.indexOf(".");
                    if (temp.substring(index).length() > 3) {
                        et_money.setText(temp.substring(0, index + 3));
                        et_money.setSelection(start);
                    }
                } else {
                    if (temp.indexOf("0") == 0 && temp.length() > 1) {
                        String str2 = "" + temp.charAt(1);
                        if (str2.equals("0")) {
                            et_money.setText(temp.substring(0, 1));
                        }
                    }
                }
                StringUtils.applyThousandsSeparator(et_money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Binds each input to the label view at the same index. The supplied callback only sets
        // dirty.
        EditTextSyncHelper.bind(new EditText[]{et_contract_name, et_money, et_cycle_fee, et_serial_num},
                new TextView[]{tv_contract_name, tv_money, tv_cycle_fee, tv_serial_num}, sequence -> dirty = true);
        llCustomerName.setOnClickListener((v) -> {
            // Focus and keyboard are cleared before leaving for the customer chooser. The current
            // guid, blank when none is chosen, is sent as DATA_ID.
            clearAllFocus();

            dirty = true;

            tv_customer_name.requestFocus();
            tv_customer_name.requestFocusFromTouch();
            hideSoftInput();

            Intent intent = new Intent(getActivity(), CustomerActivity.class);
            intent.putExtra("DATA_ID", StringUtils.toTrimmedString(tv_customer_name.getTag()));
            intent.putExtra("DATA_TYPE", Customer.ContactType.Customer.value);
            customerLauncher.launch(intent);
        });

        tv_dealtime.setOnClickListener(view -> openDealDatePicker(view));

        et_prepay.setOnFocusChangeListener((v, hasFocus) -> onPrepayFocus(v, hasFocus));
        // First of two prepay watchers. It hides the floating label once there is text and shows
        // the expected-pay-time row only for a non-zero amount; a zero amount also clears
        // prepayDate, so the picker no longer starts from an old date.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dirty = true;
                if (et_prepay.getText().length() > 0) {
                    tv_pre_pay.setVisibility(View.GONE);
                } else {
                    tv_pre_pay.setVisibility(View.VISIBLE);
                }

                if (StringUtils.readDouble(et_prepay) != 0) {
                    ll_prepay_time.setVisibility(View.VISIBLE);
                } else {
                    ll_prepay_time.setVisibility(View.GONE);
                    prepayDate = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same two-decimal and leading-zero rule as et_money, applied to the per-cycle fee.
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dirty = true;
                String temp = s.toString();
                if (temp.contains(".")) {
                    int index = temp.indexOf(".");
                    if (temp.substring(index).length() > 3) {
                        et_cycle_fee.setText(temp.substring(0, index + 3));
                        et_cycle_fee.setSelection(start);
                    }
                } else {
                    if (temp.indexOf("0") == 0 && temp.length() > 1) {
                        String str2 = "" + temp.charAt(1);
                        if (str2.equals("0")) {
                            et_cycle_fee.setText(temp.substring(0, 1));
                        }
                    }
                }
                StringUtils.applyThousandsSeparator(et_cycle_fee);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Second prepay watcher, applying the same decimal rule; it runs after the first one
        // because it was registered later.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dirty = true;
                String temp = s.toString();
                if (temp.contains(".")) {
                    int index = temp.indexOf(".");
                    if (temp.substring(index).length() > 3) {
                        et_prepay.setText(temp.substring(0, index + 3));
                        et_prepay.setSelection(start);
                    }
                } else {
                    if (temp.indexOf("0") == 0 && temp.length() > 1) {
                        String str2 = "" + temp.charAt(1);
                        if (str2.equals("0")) {
                            et_prepay.setText(temp.substring(0, 1));
                        }
                    }
                }
                StringUtils.applyThousandsSeparator(et_prepay);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // For a new contract (blank guid), confirming a non-empty prepay opens the
        // expected-pay-time picker at once. Exceptions there are logged instead of being thrown
        // out of the keyboard callback.
        et_prepay.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                try {
                    if (et_prepay.getText().length() > 0
                            && StringUtils.isBlank(getContract().getGuid())) {
                        tv_prepay_time.performClick();
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onHeightMeasured(int height) {
                dirty = true;
            }
        });
        // In the same way, confirming a non-empty fee on a new contract moves straight on to the
        // deal date picker.
        et_money.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                try {
                    if (et_money.getText().length() > 0
                            && StringUtils.isBlank(getContract().getGuid())) {
                        tv_dealtime.performClick();
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onHeightMeasured(int height) {
                dirty = true;
            }
        });

        // The per-cycle fee field makes room for its keyboard by enlarging rl_content.
        // keyboardShown makes this happen once per keyboard session and is reset on confirm or
        // cancel.
        et_cycle_fee.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                keyboardShown = false;
            }

            // Cancel shrinks the content block back to a fixed 120 dp.
            @Override
            public void onCancel() {
                keyboardShown = false;
                if (rl_content != null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getAppCompatActivity(), 120));
                    rl_content.setLayoutParams(lp);
                }
            }

            @Override
            public void onHeightMeasured(int keyboardHeight) {
                // New height = measured content height minus 115 dp, plus the reported keyboard
                // height (300 when it is zero or negative), plus 60 dp when an action is set. For
                // example, 500 px of content, 115 dp equal to 230 px, a 600 px keyboard and no
                // action give 500 - 230 + 600 = 870 px.
                synchronized (this) {
                    if (keyboardShown) {
                        return;
                    }

                    dirty = true;
                    rl_content.measure(0, 0);
                    contentHeight = rl_content.getMeasuredHeight();
                    contentHeight = contentHeight - DensityUtils.dp2px(getAppCompatActivity(), 115);

                    EditContractFragment.this.keyboardHeight = keyboardHeight;

                    if (EditContractFragment.this.keyboardHeight <= 0) {
                        EditContractFragment.this.keyboardHeight = 300;
                    }

                    int btnHeight = 0;
                    if (StringUtils.notBlank(action)) {
                        btnHeight = DensityUtils.dp2px(getAppCompatActivity(), 60);
                    }
                    int totalHeight = contentHeight + EditContractFragment.this.keyboardHeight + btnHeight;

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                    lp.height = totalHeight;

                    rl_content.setLayoutParams(lp);
                    // After 90 ms the scroll view moves down by dp2px of half the keyboard height.
                    mScrollView.postDelayed(() -> {
                        mScrollView.scrollBy(0, DensityUtils.dp2px(getAppCompatActivity(), (int) (keyboardHeight / 2f)));
                    }, 90);
                    keyboardShown = true;
                }
            }
        });
        et_cycle_fee.setOnFocusChangeListener((v, hasFocus) -> onCycleFeeFocus(v, hasFocus));
        et_contract_total_fee.setOnFocusChangeListener((v, hasFocus) -> onTotalFeeFocus(v, hasFocus));
        // Second cycle-fee watcher. While the cycle fee field has focus, a total that differs from
        // fee × cycleCount is rewritten. The total field is not focused then, so its own watcher
        // does not write back and the two do not loop.
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double a = EditContractFragment.this.getCycleTotalFee();
                if (EditContractFragment.this.getTotalFeeInput() != a && EditContractFragment.this.cycleFeeFocused) {
                    refreshTotalFeeText();
                }

            }
        });
        // Mirror of the cycle-fee watcher: while the total has focus, the per-cycle fee becomes
        // total / cycleCount. For example, 1200 over 12 cycles gives 100.00.
        et_contract_total_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dirty = true;
                double a = EditContractFragment.this.getPerCycleFee();
                if (EditContractFragment.this.getCycleFee() != a && EditContractFragment.this.totalFeeFocused) {
                    refreshCycleFeeText();
                }

            }
        });
        // 初始化添加的图片
        initImageGrid();
        //图片单击事件
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            dirty = true;
            clearAllFocus();

            // Focus moves to the invisible v_gone view so that no input field keeps it while a
            // picker or viewer opens.
            v_gone.requestFocus();
            v_gone.requestFocusFromTouch();

            // An entry with a resource id is the add button. Tapping it opens the picker with a
            // PDF option unless ten entries are already present; a tap on any other entry goes to
            // deleteImage.
            if (images.get(position).getResourceId() != 0) {
                if (images.size() == MAX_IMAGES + 1) {
                    ToastUtils.show(getString(R.string.contract_max_upload_images, MAX_IMAGES));
                } else {
                    ImageUtil.showPickerWithPdfOption(EditContractFragment.this.getAppCompatActivity(), true);
                }
            } else {
                deleteImage(position);
            }
        });

        chk_switch_remind_check.setOnCheckedChangeListener((buttonView, isChecked) -> onRemindSwitchChanged(buttonView, isChecked));

    }

    /**
     * Builds the component and injects mPresenter. Later calls on mPresenter depend on this having
     * run.
     */
    @Override
    public void initData() {
        DaggerEditContractComponent.builder()
                .editContractModule(new EditContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDataLoaded(ContractListPresenter p) {

    }

    @Override
    public void showToast(String msg) {
    }

    public AppCompatActivity getAppCompatActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    /**
     * Handles the results of the image and document pickers; anything other than RESULT_OK is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Camera (2000) and album (1000) results only store the file; the grid entry is added when
        // the crop result (69) arrives.
        if (requestCode == ImageUtil.REQUEST_CAMERA) {
            try {
                cameraFile = ImageUtil.handleCameraResult(getAppCompatActivity(), data);
            } catch (Exception e) {
                Logger.e(e.getMessage(), e);
            }
        } else if (requestCode == ImageUtil.REQUEST_ALBUM) {
            try {
                cameraFile = ImageUtil.handleAlbumResult(getAppCompatActivity(), data);
            } catch (Exception e) {
                Logger.e(e.getMessage(), e);
            }
        } else if (requestCode == 69) {

            try {
                // A missing or empty file gives no usable image, so nothing is added.
                if (cameraFile == null || cameraFile.length() == 0) {
                    ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                    return;
                }

                String imagePath = cameraFile.getAbsolutePath();

                GridImage gi = new GridImage();
                gi.setLocalFile(imagePath);
                gi.setUpdated(true);
                // Inserted just before the add button; ensureAddImageButton then drops the button
                // if this was the ninth file. The entry is flagged as updated and has no URL, so
                // it turns on the upload hint.
                images.add(images.size() - 1, gi);
                ensureAddImageButton();
                imageAdapter.setImages(images);
                updateUploadHint();

                hideSoftInput();

                ImageUtil.saveToCache(imagePath);
            } catch (Exception e) {
                Logger.e(e.getMessage(), e);
            }
        } else if (requestCode == 3000) { // 选择pdf
            if (data == null || data.getData() == null) {
                return;
            }

            Uri uri = data.getData();
            try {
                // The content Uri is resolved to a file path. A blank result shows an error toast
                // instead of adding an entry.
                String filePath = InvoiceEditHelper.resolveUriPath(getAppCompatActivity(), uri);
                if (StringUtils.notBlank(filePath)) {
                    GridImage gi = new GridImage();
                    gi.setLocalFile(filePath);
                    gi.setUpdated(true);
                    gi.setFileType("pdf");
                    images.add(images.size() - 1, gi);
                    ensureAddImageButton();
                    imageAdapter.setImages(images);
                    updateUploadHint();

                    hideSoftInput();

                    ToastUtils.show(getString(R.string.company_file_added));
                } else {
                    ToastUtils.show(getString(R.string.company_file_path_error));
                }
            } catch (Exception e) {
                Logger.e(e.getMessage(), e);
            }
        }
    }

    /**
     * Binds the views, sets up the title bar, and builds the month-day labels and reminder types
     * before the defaults or arguments are applied, since later bindings read these lists.
     * setupListeners comes last, so no watcher fires while loadFromBundle prefills the fields.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        setupTitleBarWithListener(view, R.string.title_record_receivable, true, backClickListener, () -> scrollToTop());
        view.setOnTouchListener((v, event) -> onRootTouch(v, event));
        monthDayOptions.clear();
        // Labels for days 1 to 30; the month-end label added next takes index 30.
        for (int i = 1; i <= 30; i++) {
            monthDayOptions.add(getString(R.string.contract_month_day_format, Integer.valueOf(i)));
        }
        monthDayOptions.add(getString(R.string.contract_month_end));
        remindTypes.clear();
        remindTypes.addAll(SingleItems.generateRemindTypes());
        ll_fee.setVisibility(View.VISIBLE);
        ll_not_period.setVisibility(View.GONE);
        ll_frame.setVisibility(View.GONE);
        // The default end is one year from today minus one day, the same rule used when the begin
        // date changes.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        endDate = c.getTime();
        if (getArguments() == null) {
            initDefaultDates();
        } else {
            loadFromBundle(view);
        }
        setupListeners();
    }

    /**
     * Applies the launch arguments: ACTION_DO, the contract guid, name, customer and deal day. The
     * last four are written into the held contract. A blank guid starts a new one-off contract. A
     * guid switches the title and submit button to edit mode and asks the presenter to load the
     * contract, whose result comes back through showContract.
     */
    public final void loadFromBundle(View root) {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        this.action = bundle.getString("ACTION_DO");

        if (StringUtils.notBlank(action)) {
            this.ivbtn_left.setVisibility(View.VISIBLE);
        }

        String contractId = bundle.getString("DATA_ID");
        getContract().setGuid(contractId);

        String name = bundle.getString("DATA_TEXT");
        getContract().setName(name);

        Customer customerId = (Customer) bundle.getSerializable("DATA_CUSTOMER");
        getContract().setCustomer(customerId);

        getContract().setDealTime(bundle.getString("DATE_DAY"));
        // Reads back the deal day just stored in the contract, which fills startDate and
        // dealDateText.
        resolveStartDate();

        if (StringUtils.notBlank(dealDateText)) {
            this.tv_dealtime.setText(dealDateText);
            this.tv_time.setText(dealDateText);
            // With a deal day, the period starts on it and ends one year later minus one day,
            // computed with the shared calendar field.
            beginDate = startDate;

            calendar.setTime(beginDate);
            calendar.add(Calendar.YEAR, 1);
            calendar.add(Calendar.DATE, -1);
            endDate = calendar.getTime();

            this.tv_end_time.setText(DateUtils.format(endDate, "yyyy-MM-dd"));
            ivbtn_left.setVisibility(View.VISIBLE);
        }

        if (StringUtils.notBlank(name)) {
            tv_contract_name.setVisibility(View.GONE);
            this.et_contract_name.setText(name);
        }

        if (customerId != null) {
            tv_customer_name.setText(customerId.getName());
            tv_customer_name.setTag(customerId.getGuid());

            ivbtn_left.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(getContract().getGuid())) {
            rdo_custom.setChecked(true);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(false);

        } else {
            btn_submit.setText(getString(R.string.contract_save));

            setupTitleBarWithListener(root, R.string.title_edit_contract, true, backClickListener,
                    () -> scrollToTopAfterBack());
            if (mPresenter != null) {
                mPresenter.loadContract(getContract().getGuid());
            }
        }
    }

    private void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    private void scrollToTopAfterBack() {
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Defaults for a new contract: the deal date from resolveStartDate, the begin date text set to
     * today, and the end date prepared in initView. Blank tags mean that no customer and no
     * reminder choice exist yet.
     */
    public final void initDefaultDates() {
        this.tv_customer_name.setTag("");
        this.tv_dealtime.setText(DateUtils.formatDate(resolveStartDate()));
        this.tv_time.setText(DateUtils.formatNow("yyyy-MM-dd"));

        this.tv_end_time.setText(DateUtils.formatDate(endDate));

        this.tv_remind_check_type.setTag("");
        this.tv_remind_check_begintime.setTag("");
    }

    /**
     * Shows the progress dialog, using the first message as its text when one is given.
     */
    @Override
    public void showToasts(String... messages) {
        if (isAdded()) {
            if (messages != null && messages.length > 0) {
                getBaseActivity().showProgressDialogWithMessage(messages[0]);
            } else {
                getBaseActivity().showProgressDialog();
            }
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onBackClick(View v) {
        if (dirty) {
            DialogUtils.showConfirm(getActivity(), getString(R.string.contract_confirm_discard), this::finishActivity);
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The deal date may range from the date returned by getLastSysDate().getCashTime() up to now,
     * and the picker starts at startDate.
     */
    private void openDealDatePicker(View v) {
        tv_dealtime.requestFocusFromTouch();
        dirty = true;

        String start = AppContext.getInstance().getLastSysDate().getCashTime();
        Date end = new Date();
        showDatePicker(startDate,
                DateUtils.parse(start, "yyyy-MM-dd"),
                end,
                getString(R.string.contract_effective_date),
                (date, v1) -> onDealDatePicked(date, v1));
    }

    private void onDealDatePicked(Date date, View v) {
        startDate = date;
        tv_dealtime.setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    private void onPrepayFocus(View v, boolean hasFocus) {
        dirty = true;
        if (hasFocus) {
            et_prepay.post(this::moveCursorToEnd);
        }
    }

    /**
     * The focus flags decide which of the two fee fields drives the other; see the fee watchers in
     * setupListeners.
     */
    private void onTotalFeeFocus(View v, boolean hasFocus) {
        totalFeeFocused = hasFocus;
    }

    public boolean totalFeeFocused;

    /**
     * Clears focus from every input and hides the keyboard; showDatePicker and most row handlers
     * start with it.
     */
    private void clearAllFocus() {
        et_prepay.clearFocus();
        et_cycle_fee.clearFocus();
        et_money.clearFocus();
        et_contract_name.clearFocus();
        et_serial_num.clearFocus();

        hideSoftInput();
    }

    /**
     * Shows the explanation bubble for a contract type next to its question icon. Types 1 and 2
     * use the left_dialog background placed 3 dp left of the icon. Any other type uses
     * right_dialog, placed so its right edge sits 15 dp past the icon's left edge. The bubble is
     * measured with unspecified size first so its width and height are known, and it is raised by
     * its height minus 14 dp so it sits above the icon.
     */
    @SuppressLint("InflateParams")
    private void showQuestionPopup(ImageButton v, int type) {
        View vv = getAppCompatActivity().getLayoutInflater().inflate(R.layout.layout_dialog_question, null);
        TextView tv = (TextView) vv.findViewById(R.id.tv_info);
        PopupWindow pw = new FeePopupWindow(vv, -2, -2, true);

        int[] location = new int[2];
        boolean questionOnLeft = true;

        if (type == 1) {
            tv.setText(getString(R.string.contract_period_desc));
        } else if (type == 2) {
            tv.setText(getString(R.string.contract_cycle_desc));
        } else {
            tv.setText(getString(R.string.contract_frame_desc));
            questionOnLeft = false;
        }

        vv.setBackgroundResource(questionOnLeft ? R.drawable.left_dialog : R.drawable.right_dialog);
        vv.measure(0, 0);
        v.getLocationOnScreen(location);

        pw.showAtLocation(v, Gravity.NO_GRAVITY, questionOnLeft ? location[0] - DensityUtils.dp2px(getActivity(), 3) : location[0] - vv.getMeasuredWidth() + DensityUtils.dp2px(getActivity(), 15), location[1] - vv.getMeasuredHeight() + DensityUtils.dp2px(getActivity(), 14));

    }

    /**
     * Measured content height minus 115 dp, and the last keyboard height, both kept for the
     * cycle-fee keyboard padding.
     */
    public int contentHeight;
    public int keyboardHeight;

    private void onCycleFeeFocus(View v, boolean hasFocus) {
        cycleFeeFocused = hasFocus;
    }

    /**
     * True while the per-cycle fee field has focus; only then do its edits rewrite the total.
     */
    public boolean cycleFeeFocused;

    /**
     * Total divided by cycleCount. Zero or negative cycles give 0 instead of a division.
     */
    private double getPerCycleFee() {
        if (cycleCount <= 0) return 0;

        double a = getTotalFeeInput();
        double b = a / cycleCount;
        return b;
    }

    /**
     * Written with two decimals; for example, 1000 over 3 cycles gives 333.33 per cycle.
     */
    private void refreshCycleFeeText() {
        double b = getPerCycleFee();
        et_cycle_fee.setText(StringUtils.formatNumberString("" + b, 2));
    }

    /**
     * Per-cycle fee times cycleCount; for example, 100 × 12 = 1200.
     */
    private double getCycleTotalFee() {
        return getCycleFee() * cycleCount;
    }

    private void refreshTotalFeeText() {
        et_contract_total_fee.setText(StringUtils.formatNumberString("" + getCycleTotalFee(), 2));
    }

    private double getTotalFeeInput() {
        double a = StringUtils.readDouble(et_contract_total_fee);
        return a;
    }

    private double getCycleFee() {
        double b = StringUtils.readDouble(et_cycle_fee);
        return b;
    }

    /**
     * Counts whole cycles between beginDate and endDate. A month is treated as 30 days and each
     * integer division truncates. For a span of 364 days, 364 / 30 = 12 months, so monthly gives
     * 12, quarterly 4, half-yearly 2 and yearly 1. With no cycle type chosen, periodMonths is 0
     * and the count stays 0; in every case the label and the total fee are refreshed.
     */
    @SuppressLint("SetTextI18n")
    private void recalcCycleCount() {
        // periodMonths must be refreshed from the cycle type view before it is used to divide the
        // span.
        updatePeriodMonths();

        cycleCount = 0;
        Calendar a = Calendar.getInstance();
        a.setTime(beginDate);

        Calendar e = Calendar.getInstance();
        e.setTime(endDate);

        long m = e.getTimeInMillis() - a.getTimeInMillis();
        if (periodMonths != 0) {
            cycleCount = (int) (m / 1000 / 60 / 60 / 24 / 30 / periodMonths);
        }

        tv_cycle_count.setText(getString(R.string.contract_cycle_count, cycleCount));
        refreshTotalFeeText();
    }

    /**
     * Maps the cycle type label to months per cycle; an unknown or blank label leaves 0.
     */
    private void updatePeriodMonths() {
        periodMonths = 0;
        String cycleType = tv_cycle_type.getText().toString();

        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleType)) {
            periodMonths = 1;
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(cycleType)) {
            periodMonths = 3;
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(cycleType)) {
            periodMonths = 6;
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(cycleType)) {
            periodMonths = 12;
        }
    }

    /**
     * Set once the user picks an end date. After that, changing the begin date no longer moves the
     * end date.
     */
    public boolean endDateChanged;

    /**
     * In periodic mode the count, the allowed cycle types and the auto-resign row follow every
     * begin date change, in that order.
     */
    private void onBeginDatePicked(Date date, View v) {
        beginDate = date;
        tv_time.setText(DateUtils.format(date, "yyyy-MM-dd"));

        if (!endDateChanged) {
            Calendar c = Calendar.getInstance();
            c.setTime(beginDate);
            c.add(Calendar.YEAR, 1);
            c.add(Calendar.DATE, -1);
            endDate = c.getTime();
            tv_end_time.setText(DateUtils.format(endDate, "yyyy-MM-dd"));
        }

        if (this.rdo_cycle.isChecked()) {
            this.recalcCycleCount();
            this.refreshCycleOptions();
            this.refreshAutoResign();
        }
    }

    private void onEndDatePicked(Date date, View v) {
        endDateChanged = true;

        endDate = date;
        tv_end_time.setText(DateUtils.format(date, "yyyy-MM-dd"));

        if (this.rdo_cycle.isChecked()) {
            this.recalcCycleCount();
            this.refreshCycleOptions();
            // buildContract copies the form, including the auto-resign checkbox, into the held
            // contract. refreshAutoResign then reloads the checkbox from that contract, so the
            // user's choice is kept.
            buildContract();

            refreshAutoResign();
        }
    }

    /**
     * Derives remindDay for frame contracts: the span from the reminder start to endDate in 30-day
     * months, divided by the reminder cycle held in the type tag. Monthly reminders (1) measure
     * from beginDate, the others from remindBeginDate. For example, 180 days with cycle 3 give 180
     * / 30 / 3 = 2. When the span is zero, the start is missing or no cycle is chosen, remindDay
     * keeps its previous value.
     */
    private void updateRemindDay() {

        int cycle = StringUtils.toInt(tv_remind_check_type.getTag());
        long during = 0;
        Calendar a = Calendar.getInstance();
        Calendar e = Calendar.getInstance();
        e.setTime(endDate);

        if (cycle == 1) { // 按月
            if (beginDate == null) {
                during = 0;
            } else {
                a.setTime(beginDate);
                long s = e.getTimeInMillis();
                long m = a.getTimeInMillis();
                during = s - m;
            }
        } else {
            if (remindBeginDate == null) {
                during = 0;
            } else {
                a.setTime(remindBeginDate);
                long s = e.getTimeInMillis();
                long m = a.getTimeInMillis();
                during = s - m;
            }
        }

        if (during == 0 || cycle == 0) {
            return;
        }

        remindDay = (int) (during / 1000 / 60 / 60 / 24 / 30 / cycle);
    }

    /**
     * Clears focus first, then resets the shared helper's date, range and title. Callers pass null
     * where no bound applies.
     */
    private void showDatePicker(Date init, Date start, Date end, String title, OnTimeSelectListener listener) {
        clearAllFocus();
        cycleHelper.setDate(init);
        cycleHelper.show(listener, start, end, title);
        dirty = true;
    }

    /**
     * Always offers the month-day labels. It preselects the label equal to the view's trimmed
     * text, or the first label when none matches.
     */
    private void showOptionPicker(TextView view, String title, OnOptionsSelectListener listener) {
        hideSoftInput();
        OptionsPickerView optionPicker = new OptionsPickerView.Builder(getActivity(), listener)
                .setTitleText(title)
                .build();
        optionPicker.setPicker(monthDayOptions);
        int index = 0;
        if (monthDayOptions != null && !monthDayOptions.isEmpty()) {
            for (int i = 0; i < monthDayOptions.size(); i++) {
                if (monthDayOptions.get(i).equals(view.getText().toString().trim())) {
                    index = i;
                    break;
                }
            }
        }
        optionPicker.setSelectOptions(index);
        optionPicker.show();
        dirty = true;
    }

    /**
     * Attachments are handed to the presenter before the shared success handling runs.
     */
    @Override
    public void onAddSuccess(Contract contract) {
        this.uploadFiles();
        this.onSaveSuccess(contract);
    }

    /**
     * Dismisses the progress dialog, refreshes app state, posts the global and contract events and
     * shows the success toast. A null contract stops there.
     */
    public final void onSaveSuccess(Contract contract) {
        this.refreshView();
        AppContext.getInstance().refreshOnForeground();
        GlobalEventBus.postEvents();
        GlobalEventBus.postEvent(1, ContractEventTarget.class.getName());
        ToastUtils.show(this.getResources().getString(R.string.tip_success));
        if (contract == null) {
            return;
        }
        // A null action is handled like any other action; callers reach this only after a
        // non-null contract. The add-from-select and project cases return the contract to the
        // caller; every other action waits for sync and then opens the plan.
        switch (action == null ? "" : action) {
            case "ACTION_ADD_FROM_SELECT":
                break;
            case "ACTION_PROJECT_ADD_CONTRACT":
                // The new contract is linked to the PROJECT_ID from the host activity's intent
                // before it is returned.
                String projectId = getActivity().getIntent().getStringExtra("PROJECT_ID");
                ProjectService.getInstance(getActivity()).addRelation(projectId, contract.getGuid(), 1);
                break;
            default:
                waitAndFinish(contract);
                return;
        }
        // Both early cases return the contract as DATA_ENTITY with RESULT_OK. The activity
        // finishes only when action is non-blank.
        Intent intent = new Intent();
        intent.putExtra("DATA_ENTITY", contract);
        getActivity().setResult(Activity.RESULT_OK, intent);
        if (StringUtils.notBlank(action)) {
            getActivity().finish();
        }
    }

    private void showSerialNumberTip(String serialNumber) {
        Logger.d("[EditContract] 显示序列号提示: [" + serialNumber + "]");
        TipPopupUtils.showTip(getActivity(), et_serial_num, serialNumber);
    }

    /**
     * Copies the form into the held contract and returns it, or shows a toast and returns null
     * when something blocks saving. One-off contracts take the deal date and plain fee and clear
     * the end time and cycle. Periodic ones take fee = cycleCount × per-cycle fee, the period and
     * a ContractCycle. Frame ones take the period, prepay, remindDay and reminder settings. Every
     * caller has to treat null as a stop.
     */
    public final Contract buildContract() {
        Contract contract = getContract();
        if (contract == null) {
            contract = new Contract();
        }
        contract.setSerialNumber(et_serial_num.getText().toString().trim());
        contract.setName(et_contract_name.getText().toString().trim());
        // A new Customer carries only the guid from the tag and the visible name.
        Customer customer = new Customer();
        customer.setGuid(StringUtils.toTrimmedString(tv_customer_name.getTag()));
        customer.setName(tv_customer_name.getText().toString());
        contract.setCustomer(customer);
        contract.setRemark(et_remark.getText().toString().trim());
        contract.setRemindExpire(chk_switch.isChecked() ? 1 : 0);
        String endTime = tv_end_time.getText().toString();
        if (rdo_custom.isChecked()) {
            contract.setContractType(0);
            contract.setContractCycle(null);
            contract.setDealTime(tv_dealtime.getText().toString());
            contract.setFee(StringUtils.toDouble(StringUtils.getPlainText(et_money)));
            contract.setEndTime("");
        } else if (rdo_cycle.isChecked()) {
            contract.setContractType(1);
            double cycleFee = StringUtils.readDouble(et_cycle_fee);
            // With zero cycles, saving is refused before the fee or period is written.
            if (cycleCount == 0) {
                ToastUtils.show(getString(R.string.contract_cycle_count_min));
                return null;
            }
            contract.setFee(cycleCount * cycleFee);
            contract.setDealTime(tv_time.getText().toString());
            contract.setEndTime(endTime);
            contract.setContractCycle(buildContractCycle());
            contract.setAutoResign(chk_resign.isChecked() ? 1 : 0);
        } else if (rdo_frame.isChecked()) {
            contract.setContractType(2);
            contract.setDealTime(tv_time.getText().toString());
            contract.setEndTime(endTime);
            contract.setPrepay(StringUtils.toDouble(StringUtils.getPlainText(et_prepay)));
            contract.setRemindCount(remindDay);
            // The expected pay time is kept only while its row is visible, which the prepay
            // watcher ties to a non-zero prepay.
            contract.setPrepaytime(ll_prepay_time.getVisibility() == View.VISIBLE
                    ? StringUtils.toTrimmedString(tv_prepay_time.getText().toString()) : "");
            contract.setRemindCheck(StringUtils.toInt(chk_switch_remind_check.isChecked() ? 1 : 0));
            contract.setRemindCheckType(StringUtils.toInt(tv_remind_check_type.getTag()));
            String remindBeginTime = StringUtils.toTrimmedString(tv_remind_check_begintime.getText().toString());
            if (contract.getRemindCheckType() == 1) {
                // the tag holds the option index; the month-end option is stored as day 32
                int day = StringUtils.toInt(tv_remind_check_begintime.getTag()) + 1;
                // Example: option index 4 gives day 5, and the month-end option at index 30 gives
                // 31, which becomes 32.
                int remindDate = day == 31 ? 32 : day;
                contract.setRemindBeginTime("");
                contract.setRemindDate("" + remindDate);
            } else if (contract.getRemindCheckType() == 2 || contract.getRemindCheckType() == 3
                    || contract.getRemindCheckType() == 6 || contract.getRemindCheckType() == 12) {
                contract.setRemindBeginTime(remindBeginTime);
                contract.setRemindDate("");
            }
        }
        // In edit mode the new amounts are checked against money already recorded. contract and
        // getContract() are the same object, so getContract().getFee() here is already the fee
        // just entered.
        if ("ACTION_EDIT".equals(action)) {
            if (rdo_custom.isChecked()) {
                if (getContract().getFee() < getContract().getReceivedFee()) {
                    et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(Double.valueOf(getContract().getFee())).trim().replaceAll(",", ""),
                            et_money));
                    hideSoftInput();
                    ToastUtils.show(getString(R.string.contract_fee_less_than_received_fee));
                    return null;
                }
                // When receiver plans exist, the fee must also cover their sum.
                if (ReceiverPlanService.getInstance(getActivity()).countPlans(getContract().getGuid()) > 0) {
                    double planFee = ReceiverPlanService.getInstance(getActivity()).sumPlans(getContract().getGuid());
                    if (getContract().getFee() < planFee) {
                        hideSoftInput();
                        ToastUtils.show(getString(R.string.contract_fee_less_than_plan_fee));
                        return null;
                    }
                }
            } else if (rdo_frame.isChecked()) {
                double receivableFee = ReceivableService.getInstance(getActivity()).getTotalFee(getContract().getGuid());
                // For frame contracts, the new prepay plus the receivable total, with 0.0001 added
                // for floating-point rounding, must reach the received fee. For example, a prepay
                // of 100 and receivables of 200 against 300.00005 received still pass.
                if (MathUtil.add2(contract.getPrepay(), receivableFee) + 0.0001 < getContract().getReceivedFee()) {
                    hideSoftInput();
                    ToastUtils.show(getString(R.string.contract_fee_less_than_received_fee));
                    et_prepay.requestFocus();
                    return null;
                }
            }
            contract.setReceivedFee(getContract().getReceivedFee());
        }
        return contract;
    }

    /**
     * Turns the cycle views into a ContractCycle. Monthly cycles store the chosen day (index + 1,
     * and 0 when the label matches none) with blank begin and end times; the other types store the
     * first receiving date text. The per-cycle fee and cycleCount are added for every type, and an
     * unrecognised label leaves the cycle type unset.
     */
    public final ContractCycle buildContractCycle() {
        ContractCycle cycle = new ContractCycle();
        String cycleType = tv_cycle_type.getText().toString().trim();
        String beginText = tv_cycle_begintime.getText().toString().trim();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleType)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_MONTHLY.getValue());
            int day = 0;
            for (int i = 0; i < monthDayOptions.size(); i++) {
                if (monthDayOptions.get(i).equals(beginText)) {
                    day = i + 1;
                    break;
                }
            }
            // the month-end option is stored as day 32
            cycle.setMonthReceiveDay("" + (day == 31 ? 32 : day));
            cycle.setBeginTime("");
            cycle.setEndTime("");
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(cycleType)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_QUARTER.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(cycleType)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_HALFYEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(cycleType)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_YEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        }
        cycle.setToReceiveFee(StringUtils.toDouble(StringUtils.getPlainText(et_cycle_fee)));
        cycle.setCycleCount(cycleCount);
        return cycle;
    }

    /**
     * As with adding, attachments go to the presenter first, then the update-specific success
     * handling runs.
     */
    @Override
    public void onUpdateSuccess(Contract contract) {
        this.uploadFiles();
        this.onSaveSuccessNext(contract);
    }

    /**
     * Posts a contract event with what = 3 and the contract guid as payload. When an action is
     * set, the contract detail screen is opened through planLauncher unless one is already in the
     * activity stack, in which case this activity finishes instead.
     */
    public final void onSaveSuccessNext(Contract contract) {
        this.refreshView();
        AppContext.getInstance().refreshOnForeground();
        GlobalEventBus.postEvents();
        Message m = new Message();
        m.what = 3;
        m.obj = contract.getGuid();
        GlobalEventBus.dispatchEvent(m, ContractEventTarget.class.getName());

        if (StringUtils.notBlank(action)) {
            ActivityStack.getInstance();
            if (ActivityStack.findActivity(ContractDetailActivity.class) == null) {
                NavigationUtil.launchContractDetail(getAppCompatActivity(), planLauncher, getContract().getGuid());
            } else {
                getAppCompatActivity().finish();
            }
        }

        ToastUtils.show(this.getResources().getString(R.string.tip_success));
    }

    @Override
    public void onSaveStart(Contract contract) {
        AppContext.getInstance().enableLocalPush();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Posts a contract event with what = -1 and the deleted guid, then finishes any contract
     * detail activity in the stack and this one.
     */
    @Override
    public void onDeleteSuccess() {
        AppContext.getInstance().refreshOnForeground();
        Message m = new Message();
        m.what = -1;
        m.obj = this.getContract().getGuid();
        GlobalEventBus.dispatchEvent(m, ContractEventTarget.class.getName());
        ToastUtils.show(getString(R.string.contract_delete_success));
        ActivityStack.getInstance().finishActivity(ContractDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDeleteFailed() {
        ToastUtils.showRes(R.string.tip_fail);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Locks the type radios with the one-off type checked and shows the deal date and fee rows.
     * The fee is loaded with thousands separators and the caret at the end.
     */
    public final void bindCustomContract(Contract contract) {
        tv_dealtime.setText(contract.getDealTime());
        ll_deal_time.setVisibility(View.VISIBLE);
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_frame.setEnabled(false);
        rdo_frame.setChecked(false);
        rdo_cycle.setChecked(false);
        rdo_custom.setChecked(true);

        rdo_custom.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
        ll_not_period.setVisibility(View.GONE);
        ll_fee.setVisibility(View.VISIBLE);
        ll_frame.setVisibility(View.GONE);
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(contract.getFee()).trim().replace(",", ""), et_money));
        et_money.setSelection(et_money.getText().length());
    }

    /**
     * Loads a periodic contract: the period dates into both the views and the fields, the expiry
     * switch, and the stored cycle. A non-blank over time locks every period and fee control and
     * greys their labels and required markers.
     */
    @SuppressLint("SetTextI18n")
    public final void bindCycleContract(Contract contract) {
        ll_deal_time.setVisibility(View.GONE);
        rdo_frame.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_cycle.setChecked(true);
        rdo_custom.setChecked(false);
        rdo_frame.setChecked(false);
        tv_cycle_fee.setVisibility(View.GONE);
        rdo_cycle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
        tv_time.setText(contract.getDealTime());
        tv_end_time.setText(contract.getEndTime());
        beginDate = DateUtils.parseDate(contract.getDealTime());
        endDate = DateUtils.parseDate(contract.getEndTime());

        chk_switch.setChecked(contract.getRemindExpire() == 1);

        boolean editStatus = StringUtils.notBlank(contract.getOverTime());
        if (editStatus) {
            this.tv_time.setEnabled(false);
            this.tv_end_time.setEnabled(false);
            this.tv_cycle_begintime.setEnabled(false);
            this.tv_cycle_type.setEnabled(false);
            this.tv_cycle_count.setEnabled(false);
            this.tv_contract_fee.setEnabled(false);
            this.et_cycle_fee.setEnabled(false);
            this.et_contract_total_fee.setEnabled(false);
            this.et_cycle_fee.setTextColor(Color.parseColor("#999999"));

            this.iv_1.setImageResource(R.mipmap.must_disabled);
            this.iv_2.setImageResource(R.mipmap.must_disabled);
            this.iv_3.setImageResource(R.mipmap.must_disabled);
            this.iv_4.setImageResource(R.mipmap.must_disabled);

            int textColorDisabled = getColor2(com.sylatia.haoxilib.R.color.hint_color);
            this.tv_cycletype_str.setTextColor(textColorDisabled);
            this.tv_limit_str.setTextColor(textColorDisabled);
            this.tv_cycle_type_str.setTextColor(textColorDisabled);
            this.tv_cycle_begintime_str.setTextColor(textColorDisabled);
            this.tv_cycle_fee_str.setTextColor(textColorDisabled);
        }

        if (contract.getContractCycle() != null) {
            ContractCycle cc = contract.getContractCycle();
            cycleCount = cc.getCycleCount();

            if (cc.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_MONTHLY.getName());

                int d = StringUtils.toInt(cc.getMonthReceiveDay());
                // Day 32 means month end and is shown with the label at index 30. A day above the
                // label count leaves the view unchanged.
                d = d == 32 ? 31 : d;
                if (monthDayOptions.size() >= d) {
                    tv_cycle_begintime.setText(monthDayOptions.get(d - 1));
                }
            } else if (cc.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_QUARTER.getName());
                this.tv_cycle_begintime.setText(cc.getBeginTime());
            } else if (cc.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_HALFYEAR.getName());
                this.tv_cycle_begintime.setText(cc.getBeginTime());
            } else if (cc.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_YEAR.getName());
                this.tv_cycle_begintime.setText(cc.getBeginTime());
            }

            et_cycle_fee.setText(StringUtils.formatNumberString(cc.getToReceiveFee() + "", 2));
            et_contract_total_fee.setText(StringUtils.formatNumberString(contract.getFee() + "", 2));
            tv_cycle_count.setText(getString(R.string.contract_cycle_count, cc.getCycleCount()));

            // The contract total label shows per-cycle fee × stored count; for example, 100 × 12
            // gives 1200.00.
            tv_contract_fee.setText(getString(R.string.receivable_contract_total,
                    StringUtils.formatNumberString(cc.getToReceiveFee() * cc.getCycleCount() + "", 2)));
        }

        ll_not_period.setVisibility(View.VISIBLE);
        ll_fee.setVisibility(View.GONE);
    }

    /**
     * Loads a frame contract: the period, the expected pay time and prepay, the reminder switch,
     * type and start. It then recomputes remindDay from them.
     */
    public final void bindFrameContract(Contract contract) {
        this.tv_time.setText(contract.getDealTime());
        this.tv_end_time.setText(contract.getEndTime());
        beginDate = DateUtils.parseDate(contract.getDealTime());
        endDate = DateUtils.parseDate(contract.getEndTime());

        this.tv_prepay_time.setText(contract.getPrepaytime());
        prepayDate = DateUtils.parseDate(contract.getPrepaytime());

        this.rdo_cycle.setEnabled(false);
        this.rdo_custom.setEnabled(false);
        this.rdo_frame.setEnabled(false);
        this.rdo_frame.setChecked(true);
        this.rdo_cycle.setChecked(false);
        this.rdo_custom.setChecked(false);
        this.rdo_frame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
        this.ll_not_period.setVisibility(View.VISIBLE);
        this.ll_cycle.setVisibility(View.GONE);
        this.ll_frame.setVisibility(View.VISIBLE);
        this.ll_deal_time.setVisibility(View.GONE);
        this.ll_fee.setVisibility(View.GONE);

        this.chk_switch.setChecked(contract.getRemindExpire() == 1);
        this.chk_switch_remind_check.setChecked(contract.getRemindCheck() == 1);

        // The reminder type is matched by value against remindTypes; an unknown value leaves the
        // type view as it was.
        for (SingleItems item : this.remindTypes) {
            if (contract.getRemindCheckType() == item.getValue()) {
                this.tv_remind_check_type.setText(item.getName());
                this.tv_remind_check_type.setTag(item.getValue());
                break;
            }
        }

        if (contract.getRemindCheckType() == 1) {
            int d = StringUtils.toInt(contract.getRemindDate());
            d = d == 32 ? 31 : d;

            tv_remind_check_begintime.setText("");
            tv_remind_check_begintime.setTag("");

            // Only days 1 to 31 map to a label; any other value leaves the start blank.
            if (d > 0 && monthDayOptions.size() >= d) {
                tv_remind_check_begintime.setText(monthDayOptions.get(d - 1));
                // the tag holds the option index, as set by the day picker
                tv_remind_check_begintime.setTag(d - 1);
            }

        } else {
            this.tv_remind_check_begintime.setText(contract.getRemindBeginTime());
        }

        if (contract.getPrepay() != 0) {
            this.ll_prepay_time.setVisibility(View.VISIBLE);
        } else {
            this.ll_prepay_time.setVisibility(View.GONE);
        }

        et_prepay.setText(StringUtils.formatThousands(StringUtils.formatCurrency(contract.getPrepay()).trim().replace(",", ""), et_prepay));
        et_prepay.setSelection(et_prepay.getText().length());

        updateRemindDay();
    }

    /**
     * Fills the fields shared by all types for a loaded contract and locks the type radios. It
     * then delegates to the binder for the contract's type, moves focus to the hidden view and
     * turns the right title button into Delete. updatePeriodMonths runs last, so
     * cycleBeginTimClick has the months of the loaded cycle type.
     */
    public final void bindContract(Contract contract) {
        this.tv_money.setVisibility(View.GONE);
        this.tv_contract_name.setVisibility(View.GONE);
        this.rdo_custom.setEnabled(false);
        this.rdo_cycle.setEnabled(false);
        this.rdo_frame.setEnabled(false);
        this.et_serial_num.setText(contract.getSerialNumber());
        this.et_contract_name.setText(contract.getName());
        if (contract.getCustomer() != null) {
            this.tv_customer_name.setText(contract.getCustomer().getName());
            this.tv_customer_name.setTag(contract.getCustomer().getGuid());
        }

        this.et_remark.setText(StringUtils.toTrimmedString(contract.getRemark()));

        // The contract's deal time becomes beginDate; the periodic and frame binders set it again
        // from the same text.
        beginDate = resolveStartDate();
        this.chk_switch.setChecked(false);

        switch (contract.getContractType()) {
            case 0:
                // 按次服务
                this.bindCustomContract(contract);
                break;
            case 1:
                // 周期性
                this.bindCycleContract(contract);
                break;
            case 2:
                // 框架
                this.bindFrameContract(contract);
        }
        this.refreshAutoResign();

        clearAllFocus();
        v_gone.setFocusable(true);
        v_gone.requestFocus();
        v_gone.requestFocusFromTouch();

        this.btn_right.setText(getString(R.string.btn_delete));
        this.btn_right.setVisibility(View.VISIBLE);
        this.btn_right.setOnClickListener(v -> confirmDelete(contract, v));

        updatePeriodMonths();
    }

    /**
     * Deletion is refused with an alert while the contract has received money, and then while it
     * has invoices. Otherwise a confirmation dialog leads to deleteContract.
     */
    private void confirmDelete(Contract contract, View v) {
        double receiverFee = contract.getReceiverTotal(true);
        double invoiceFee = contract.getInvoiceTotal(true);
        if (receiverFee > 0) {
            DialogUtils.showAlert(getActivity(), getString(R.string.contract_delete_has_receipt), () -> {
            });
        } else if (invoiceFee > 0) {
            DialogUtils.showAlert(getActivity(), getString(R.string.contract_delete_has_invoice), () -> {
            });
        } else {
            DialogUtils.showConfirm(getActivity(), getString(R.string.contract_delete_confirm), () -> {
                EditContractFragment.this.deleteContract(contract);
            });
        }
    }

    /**
     * Replaces the grid with the contract's attachments. A relationship without a file entity
     * still gets one carrying its file name. The file type comes from the name, or from the URL
     * when the name is blank. The add button is appended afterwards because the list was cleared.
     */
    private void loadImages(List<FileRelationships> fileRelationships) {
        images.clear();
        if (fileRelationships != null && !fileRelationships.isEmpty()) {
            Iterator itr = fileRelationships.iterator();
            while (itr.hasNext()) {
                FileRelationships fileRelationship = (FileRelationships) itr.next();
                FileEntity fileEntity = fileRelationship.getFileEntity();
                if (fileEntity == null) {
                    fileEntity = new FileEntity();
                    fileEntity.setFileName(fileRelationship.getFileName());
                }

                GridImage gridImage = new GridImage();
                gridImage.setLocalFile(fileEntity.getFilePath());
                gridImage.setImgurl(fileEntity.getFileUrl());
                String fileName = fileEntity.getFileName();

                if (StringUtils.notBlank(fileName)) {
                    gridImage.setFileType(DocumentFileUtil.getFileCategory(fileName));
                } else {
                    String url = fileEntity.getFileUrl();
                    if (StringUtils.notBlank(url)) {
                        gridImage.setFileType(DocumentFileUtil.getFileCategory(url));
                    }
                }

                images.add(gridImage);
            }
        }

        ensureAddImageButton();
        imageAdapter.setImages(images);
        updateUploadHint();
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public Contract getContract() {
        if (this.contract == null) {
            this.contract = new Contract();
        }

        return this.contract;
    }

    /**
     * Next step after a new contract is saved. One-off contracts open the plan editor for this
     * contract, switch this screen to edit mode and reload the contract. Every other type opens
     * the contract detail screen. Either way, that screen's result finishes this activity through
     * onPlanResult.
     */
    public final void openPaymentPlan(Contract contract) {
        if (rdo_custom.isChecked()) {
            Intent intent = new Intent(getActivity(), EditHuikuanPlanActivity.class);
            intent.putExtra("DATA_ID", contract.getGuid());
            intent.putExtra("DATE_DAY", contract.getDealTime());
            intent.setAction("ACTION_ADD");
            planLauncher.launch(intent);

            action = "ACTION_EDIT";
            btn_submit.setText(getString(R.string.contract_save));

            if (mPresenter != null) {
                mPresenter.loadContract(getContract().getGuid());
            }
        } else {
            NavigationUtil.launchContractDetail(getActivity(), planLauncher, contract.getGuid());
        }
    }

    @Override
    public void refreshView() {
        if (isAdded()) {
            getBaseActivity().dismissProgressDialog();
        }
    }

    /**
     * Presenter callback with the loaded contract: the fields are bound first, then the attachment
     * grid.
     */
    @Override
    public void showContract(Contract contract) {
        this.setContract(contract);
        this.bindContract(this.getContract());
        this.loadImages(this.getContract().getFileRelationshipses());
    }

    /**
     * Views are unbound before the presenter's loading indicator is dismissed; no bound view may
     * be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        this.mPresenter.dismissLoading();
    }

    /**
     * Does not write the number into the field. It focuses the field and, once that has been
     * processed, shows the number in a tip anchored to the field.
     */
    @Override
    public void setSerialNumber(String serialNumber) {
        Logger.d("[EditContract] setSerialNumber 被调用, 序列号: [" + serialNumber + "]");
        et_serial_num.requestFocus();
        et_serial_num.post(() -> showSerialNumberTip(serialNumber));
    }

    /**
     * Requests a number on finger down only when the field is empty. Returning false lets normal
     * focus and click handling continue.
     */
    private boolean onSerialTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (StringUtils.isBlank(et_serial_num.getText().toString())) {
                Logger.d("[EditContract] OnTouchListener 触发 getNextSerialNumber()");
                this.mPresenter.getNextSerialNumber();
            }
        }
        return false;
    }

    @Override
    public void onSerialNumberExists() {
        ToastUtils.show(getString(R.string.contract_serial_num_exists));
        et_serial_num.requestFocus();
        et_serial_num.setSelection(et_serial_num.getText().length());
    }

    @Override
    public void onContractNameExists() {
        ToastUtils.showRes(R.string.tip_exists_contract);
        this.et_contract_name.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hideSoftInput();
    }

    @Override
    public void onFileSaveError(Contract contract) {
        ToastUtils.show(getString(R.string.contract_file_save_error));
    }

    @Override
    public void onRemove(int position) {
        DocumentFileUtil.removeGridImage(this.images, position, this.removedUrls, this.removedPaths);
        this.ensureAddImageButton();
        this.imageAdapter.setImages(this.images);
    }

    /**
     * Parses the held contract's deal time into startDate and keeps the raw text in dealDateText.
     * The date is returned for callers that display it.
     */
    public final Date resolveStartDate() {
        if (this.getContract() != null) {
            startDate = DateUtils.parseDate(dealDateText = this.getContract().getDealTime());
        } else if (this.getArguments() != null) {
            dealDateText = this.getArguments().getString("DATE_DAY");
            if (StringUtils.notBlank(dealDateText)) {
                startDate = DateUtils.parseDate(dealDateText);
            }
        } else {
            startDate = new Date();
            dealDateText = DateUtils.format(startDate, "yyyy-MM-dd");
        }
        return startDate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_contract;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handleResult(this.getAppCompatActivity(), requestCode, grantResults);
    }

    /**
     * Wraps a local file for upload. Its relationship points both the foreign and contract UUIDs
     * at the held contract's guid, with relationship file type 1.
     */
    @NonNull
    public final FileEntity buildFileEntity(File file) {
        if (file == null) {
            return null;
        } else {
            FileEntity fileEntity = new FileEntity();
            fileEntity.setFileName(file.getName());
            fileEntity.setFilePath(file.getAbsolutePath());
            FileRelationships fileRelationships = new FileRelationships();
            fileRelationships.setForeignUUID(this.getContract().getGuid());
            fileRelationships.setContractUUID(this.getContract().getGuid());
            fileRelationships.setFileType(1);
            fileRelationships.setFileName(file.getName());
            fileEntity.setFileRelationships(fileRelationships);
            return fileEntity;
        }
    }

    /**
     * Handles taps on the serial number row and field. A tap on the field itself is skipped
     * because onSerialTouch has already made the request, so only the other views request a
     * number, and only when the field is empty. Focus ends on the field in every case.
     */
    @OnClick({2131231458, 2131231094, 2131232231})
    @SuppressLint("NonConstantResourceId")
    public void clickSerialNumber(View view) {
        String currentVal = et_serial_num.getText().toString();
        Logger.d("[EditContract] 点击序列号字段, 当前文本: [" + currentVal + "], 是否为空: " + StringUtils.isBlank(currentVal));
        if (view.getId() == R.id.et_serial_num) {
            Logger.d("[EditContract] et_serial_num 的点击已由 OnTouchListener 处理，跳过");
        } else if (StringUtils.isBlank(currentVal)) {
            Logger.d("[EditContract] 调用 getNextSerialNumber()");
            this.mPresenter.getNextSerialNumber();
        } else {
            Logger.d("[EditContract] 文本不为空，不调用 getNextSerialNumber()");
        }
        et_serial_num.requestFocus();
    }

    /**
     * The begin date has no lower bound and may be at most one month from now.
     */
    @OnClick(2131232254)
    @SuppressLint("NonConstantResourceId")
    public void clickBeginTime() {
        tv_time.requestFocusFromTouch();
        dirty = true;

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 1);
        showDatePicker(beginDate, null, max.getTime(),
                getString(R.string.contract_select_begin_date),
                (date, v) -> onBeginDatePicked(date, v));
    }

    /**
     * The end date may not be before beginDate and is limited to ten years from now.
     */
    @OnClick(2131232071)
    @SuppressLint("NonConstantResourceId")
    public void clickEndTime() {
        tv_end_time.requestFocusFromTouch();
        dirty = true;

        Calendar max = Calendar.getInstance();
        max.setTime(new Date());
        max.add(Calendar.YEAR, 10);
        showDatePicker(endDate, beginDate, max.getTime(),
                getString(R.string.contract_select_end_date),
                (date, v) -> onEndDatePicked(date, v));
    }

    /**
     * Opens the first-receiving-date chooser, which needs both period dates and a cycle type.
     * Monthly cycles pick a day label. Other types pick a date from the first day of the month
     * periodMonths before beginDate up to periodMonths after it, so periodMonths must already
     * match the type; onCycleTypePicked ensures this by calling recalcCycleCount first. For
     * example, a quarterly cycle with begin on the 20th allows dates from the 1st three months
     * earlier to the 20th three months later.
     */
    @OnClick(2131232046)
    @SuppressLint("NonConstantResourceId")
    public void cycleBeginTimClick() {
        clearAllFocus();
        if (beginDate == null || endDate == null) {
            ToastUtils.show(getString(R.string.contract_complete_contract_date));
            return;
        }

        String cycleType = tv_cycle_type.getText().toString();
        if (StringUtils.isBlank(cycleType)) {
            ToastUtils.show(getString(R.string.contract_select_cycle_type));
            return;
        }

        tv_cycle_begintime.requestFocus();
        tv_cycle_begintime.requestFocusFromTouch();

        cycleType = tv_cycle_type.getText().toString();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleType)) {
            showOptionPicker(tv_cycle_begintime, getString(R.string.contract_select_first_pay_date),
                    (op1, op2, op3, v) -> onCycleBeginPicked(op1, op2, op3, v));
        } else {
            Calendar mincal = Calendar.getInstance();
            mincal.setTime(beginDate);
            mincal.add(Calendar.MONTH, -periodMonths);
            mincal.set(Calendar.DAY_OF_MONTH, 1);
            Date min = mincal.getTime();

            Calendar maxcal = Calendar.getInstance();
            maxcal.setTime(beginDate);
            maxcal.add(Calendar.MONTH, periodMonths);

            Date max = maxcal.getTime();
            maxcal.set(Calendar.DAY_OF_MONTH, maxcal.getActualMaximum(Calendar.DAY_OF_MONTH));

            // The picker starts from the date currently shown, and cycleBeginDate is set to that
            // same value.
            Date date = DateUtils.parseDate(tv_cycle_begintime.getText().toString());
            cycleBeginDate = date;
            showDatePicker(date, min, max,
                    getString(R.string.contract_select_cycle_begin_time),
                    (d, v) -> onCycleBeginDatePicked(d, v));
        }

        dirty = true;
    }

    private void onCycleBeginPicked(int op1, int op2, int op3, View v) {
        tv_cycle_begintime.setText(monthDayOptions.get(op1));
        et_cycle_fee.requestFocus();
    }

    private void onCycleBeginDatePicked(Date d, View v) {
        cycleBeginDate = d;
        tv_cycle_begintime.setText(DateUtils.format(d, "yyyy-MM-dd"));
        et_cycle_fee.requestFocus();
    }

    /**
     * Lists cycleTypeOptions with the current type preselected. periodState blocks it while the
     * dates are missing or the span is under a month.
     */
    @OnClick(2131232052)
    @SuppressLint({"NonConstantResourceId", "rawtypes", "unchecked"})
    public void cycleTypeClick() {
        clearAllFocus();

        tv_cycle_type.requestFocus();
        tv_cycle_type.requestFocusFromTouch();
        hideSoftInput();

        if (periodState == -1) {
            ToastUtils.show(getString(R.string.contract_complete_contract_date));
            return;
        }

        if (periodState == 1) {
            ToastUtils.show(getString(R.string.contract_period_less_than_month));
            return;
        }

        if (cycleTypeOptions == null || cycleTypeOptions.length == 0) {
            ToastUtils.show(getString(R.string.contract_cycle_data_error));
            return;
        }

        ArrayList items = new ArrayList();
        int index = 0;
        String cycleType = tv_cycle_type.getText().toString();

        for (int i = 0; i < cycleTypeOptions.length; i++) {
            if (cycleTypeOptions[i].equals(cycleType)) {
                index = i;
            }
            items.add(cycleTypeOptions[i]);
        }

        OptionsPickerView cycleTypePicker = new OptionsPickerView.Builder(getActivity(),
                (o1, o2, o3, v) -> onCycleTypePicked(items, o1, o2, o3, v))
                .setTitleText(getString(R.string.contract_select_pay_cycle))
                .build();
        cycleTypePicker.setSelectOptions(index);
        cycleTypePicker.setPicker(items);
        cycleTypePicker.show();

        dirty = true;
    }

    /**
     * Choosing the same type does nothing. A new type clears the first receiving date and the
     * count, recounts with the new periodMonths, refreshes the total and then opens the
     * first-receiving-date chooser at once.
     */
    private void onCycleTypePicked(ArrayList items, int option1, int option2, int option3, View v) {
        String temp = (String) items.get(option1);
        if (temp.equals(tv_cycle_type.getText().toString())) {
            return;
        }
        tv_cycle_type.setText(temp);
        tv_cycle_begintime.setText("");
        cycleBeginDate = null;
        cycleCount = 0;
        recalcCycleCount();
        refreshTotalFeeText();
        cycleBeginTimClick();
    }

    /**
     * Expected pay date for the prepay. It is cleared when the prepay becomes zero and restored
     * from a loaded frame contract.
     */
    public Date prepayDate;
    /**
     * Shared scratch calendar for loadFromBundle and prepayTimeClick; every use sets its time
     * first.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * The expected pay date must fall between one month before and three months after beginDate.
     * With no begin date the picker gets no bounds.
     */
    @OnClick(2131231437)
    @SuppressLint("NonConstantResourceId")
    public void prepayTimeClick() {
        clearAllFocus();

        Date beginTime = null;
        Date endTime = null;
        if (beginDate != null) {
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, -1);
            beginTime = calendar.getTime();

            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, 3);
            endTime = calendar.getTime();
        }

        showDatePicker(prepayDate, beginTime, endTime, getString(R.string.contract_select_prepay_time),
                (d, v) -> onPrepayDatePicked(d, v));
        this.buildContract();
    }

    private void onPrepayDatePicked(Date d, View v) {
        prepayDate = d;
        tv_prepay_time.setText(DateUtils.format(d, "yyyy-MM-dd"));

    }

    /**
     * Question icons for the three contract types; the cycle and frame handlers clear focus first.
     */
    @OnClick(2131231313)
    @SuppressLint("NonConstantResourceId")
    public void doCycleQuestionDialog(ImageButton v) {
        this.clearAllFocus();
        this.showQuestionPopup(v, 2);
    }

    @OnClick(2131231314)
    @SuppressLint("NonConstantResourceId")
    public void doFrameQuestionDialog(ImageButton v) {
        this.clearAllFocus();
        this.showQuestionPopup(v, 3);
    }

    @OnClick(2131231315)
    @SuppressLint("NonConstantResourceId")
    public void doPeriodQuestionDialog(ImageButton v) {
        this.showQuestionPopup(v, 1);
    }

    /**
     * Switches to a one-off contract. buildContract marks the held contract as type 0, the fee and
     * deal date rows are shown, and the submit label depends on whether a guid exists. Focus goes
     * to the fee only once a customer is chosen.
     */
    @OnClick(2131231677)
    @SuppressLint("NonConstantResourceId")
    public void clickRDOCustom() {
        hideSoftInput();
        dirty = true;

        rdo_custom.setChecked(true);
        rdo_cycle.setChecked(false);
        rdo_frame.setChecked(false);
        buildContract();

        ll_not_period.setVisibility(View.GONE);
        ll_fee.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.VISIBLE);
        if (StringUtils.notBlank(getContract().getGuid())) {
            btn_submit.setText(getString(R.string.contract_save));
        } else {
            btn_submit.setText(getString(R.string.contract_save_next));
        }

        if (StringUtils.notBlank(tv_customer_name.getText().toString())) {
            et_money.requestFocus();
        }
    }

    /**
     * Switches to periodic mode: turns on the expiry reminder, shows the cycle block and refreshes
     * the total fee and the auto-resign row. The type is set on the held contract first because
     * refreshAutoResign reads it there.
     */
    @OnClick(2131231679)
    @SuppressLint("NonConstantResourceId")
    public void clickRDOCycle() {
        hideSoftInput();
        dirty = true;
        // 周期性
        getContract().setContractType(1);
        rdo_custom.setChecked(false);
        rdo_cycle.setChecked(true);
        rdo_frame.setChecked(false);
        chk_switch.setChecked(true);
        btn_submit.setText(getString(R.string.contract_submit));
        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.VISIBLE);
        ll_frame.setVisibility(View.GONE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);
        refreshTotalFeeText();
        refreshAutoResign();
    }

    /**
     * Switches to frame mode; the prepay text is emptied and the expected pay time row hidden
     * before the auto-resign row is refreshed.
     */
    @OnClick(2131231681)
    @SuppressLint("NonConstantResourceId")
    public void clickRDOFrame() {
        hideSoftInput();
        dirty = true;
        // 框架
        getContract().setContractType(2);
        rdo_custom.setChecked(false);
        rdo_cycle.setChecked(false);
        rdo_frame.setChecked(true);
        btn_submit.setText(getString(R.string.contract_submit));
        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.GONE);
        ll_frame.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);

        et_prepay.setText("");
        ll_prepay_time.setVisibility(View.GONE);
        refreshAutoResign();
    }

    /**
     * Taps on these rows move focus into their field with the caret at the end.
     */
    @OnClick(2131231389)
    @SuppressLint("NonConstantResourceId")
    public void onEditContractName() {
        clearAllFocus();
        et_contract_name.requestFocus();
        et_contract_name.setSelection(et_contract_name.getText().length());
    }

    @OnClick(2131231401)
    @SuppressLint("NonConstantResourceId")
    public void clickFee() {
        clearAllFocus();
        et_money.requestFocus();
        et_money.setSelection(et_money.getText().length());
    }

    @OnClick(2131231451)
    @SuppressLint("NonConstantResourceId")
    public void editRemark() {
        clearAllFocus();
        et_remark.requestFocus();
        et_remark.setSelection(et_remark.getText().length());
    }

    /**
     * Validates the form, builds the contract and stops on null. In edit mode, the invoiced and
     * received totals must not exceed the fee (one-off and periodic) or the prepay plus the
     * receivable total (frame). A confirmation, worded differently for a finished contract, then
     * leads to saveContract. A new contract goes to the presenter's checkBeforeSave instead.
     */
    @OnClick(2131230926)
    @SuppressLint("NonConstantResourceId")
    public void doSubmit() {
        btn_submit.requestFocusFromTouch();
        if (validateForm()) {
            Contract contract = buildContract();
            hideSoftInput();
            if (contract == null) {
                return;
            }

            if ("ACTION_EDIT".equals(action)) {
                double invoiceFee = contract.getInvoiceTotal(true);
                double receiverFee = contract.getReceiverTotal(true);

                int contractType = contract.getContractType();
                // 按次或者周期性
                if (contractType == 0 || contractType == 1) {
                    if (invoiceFee > 0
                            && MoneyCompare.isGreater(invoiceFee, contract.getFee())) {
                        ToastUtils.show(getString(R.string.contract_fee_less_than_invoice));
                        return;
                    }
                    if (receiverFee > 0
                            && MoneyCompare.isGreater(receiverFee, contract.getFee())) {
                        ToastUtils.show(getString(R.string.contract_fee_less_than_received));
                        return;
                    }
                } else if (contractType == 2) {
                    double receivableFee = contract.getReceivableTotal();

                    if (invoiceFee > 0
                            && MoneyCompare.isGreater(invoiceFee, contract.getPrepay() + receivableFee)) {
                        ToastUtils.show(getString(R.string.contract_fee_less_than_invoice));
                        return;
                    }
                    if (receiverFee > 0
                            && MoneyCompare.isGreater(receiverFee, contract.getPrepay() + receivableFee)) {
                        ToastUtils.show(getString(R.string.contract_fee_less_than_received));
                        return;
                    }
                }

                String f = getString(R.string.contract_confirm_modify);
                if (getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    f = getString(R.string.contract_finished_modify_confirm);
                }

                DialogUtils.showConfirm(getActivity(), f, () -> submitContract(contract));
                return;
            }

            mPresenter.checkBeforeSave(contract);
        }

    }

    /**
     * Checks the name and the customer (both text and guid tag) first, then the rules of the
     * checked type; with no type checked it passes.
     */
    private boolean validateForm() {
        if (StringUtils.isBlank(et_contract_name.getText().toString())) {
            ToastUtils.showRes(R.string.tip_contract_name);
            et_contract_name.requestFocus();
            return false;
        }

        if (StringUtils.isBlank(tv_customer_name.getText().toString())
                || StringUtils.isBlank(StringUtils.toTrimmedString(tv_customer_name.getTag()))) {
            ToastUtils.showRes(R.string.tip_customer_name);
            return false;
        }

        if (rdo_custom.isChecked()) {
            return validateCustomContract();
        } else if (rdo_cycle.isChecked()) {
            return validateCycleContract();
        } else if (rdo_frame.isChecked()) {
            return validateFrameContract();
        }

        return true;
    }

    private boolean validateCustomContract() {
        // 按次服务
        if (et_money.getText().length() <= 0) {
            ToastUtils.showRes(R.string.tip_sign_money);
            et_money.requestFocus();
            return false;
        }
        // A fee that is non-empty but parses to zero is refused separately from an empty one.
        if (StringUtils.toDouble(StringUtils.getPlainText(et_money)) == 0) {
            hideSoftInput();
            ToastUtils.showRes(R.string.tip_sign_money_illegal);
            et_money.setSelection(et_money.getText().length());
            return false;
        }

        if (StringUtils.isBlank(tv_dealtime.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_effective_date));
            return false;
        }

        return true;
    }

    /**
     * Periodic contracts need both dates, a cycle type, a first receiving date and a per-cycle
     * fee.
     */
    private boolean validateCycleContract() {
        if (StringUtils.isBlank(tv_time.getText().toString())
                || StringUtils.isBlank(tv_end_time.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_complete_contract_date));
            return false;
        }

        if (StringUtils.isBlank(tv_cycle_type.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_select_pay_cycle));
            return false;
        }
        if (StringUtils.isBlank(tv_cycle_begintime.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_select_first_pay_date));
            return false;
        }
        // 每期应收
        if (StringUtils.isBlank(String.valueOf(et_cycle_fee.getText()).trim())) {
            ToastUtils.show(getString(R.string.contract_input_cycle_fee));
            et_cycle_fee.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * A positive prepay needs an expected pay time, and a visible expected pay time needs a
     * prepay. With the reminder switch on, both the reminder type and its start are required.
     */
    private boolean validateFrameContract() {
        // 框架
        double prepay = StringUtils.toDouble(StringUtils.getPlainText(et_prepay));
        if (et_prepay.getText().length() > 0
                && prepay > 0
                && StringUtils.isBlank(tv_prepay_time.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_select_expected_pay_time));
            return false;
        }
        if (this.ll_prepay_time.getVisibility() == View.VISIBLE && StringUtils.notBlank(this.tv_prepay_time.getText().toString())
                && StringUtils.isBlank(et_prepay.getText().toString())) {
            ToastUtils.show(getString(R.string.contract_input_prepay));
            et_prepay.requestFocus();
            return false;
        }

        if (chk_switch_remind_check.isChecked()) {
            if (StringUtils.isBlank(tv_remind_check_type.getText().toString())) {
                ToastUtils.show(getString(R.string.contract_select_remind_cycle_title));
                return false;
            }
            if (StringUtils.isBlank(tv_remind_check_begintime.getText().toString())) {
                ToastUtils.show(getString(R.string.contract_select_remind_time));
                return false;
            }
        }

        return true;
    }

    private void submitContract(Contract contract) {
        mPresenter.saveContract(contract);
    }

    /**
     * Lists the reminder types by display text; the preselected position is the type tag minus
     * one.
     */
    @OnClick(2131231453)
    @SuppressLint({"NonConstantResourceId", "rawtypes", "unchecked"})
    public void remindCheckTypeClick() {
        clearAllFocus();

        List items = new ArrayList();
        for (SingleItems item : remindTypes) {
            items.add(item.getPickerViewText());
        }
        OptionsPickerView optionPicker = new OptionsPickerView.Builder(getActivity(),
                (op1, op2, op3, v) -> onRemindTypeSelected(op1, op2, op3, v))
                .setTitleText(getString(R.string.contract_select_remind_cycle_title))
                .build();

        optionPicker.setSelectOptions(StringUtils.toInt(tv_remind_check_type.getTag()) - 1);
        optionPicker.setPicker(items);
        optionPicker.show();

        dirty = true;
    }

    /**
     * A new reminder type clears the start and recomputes remindDay. It then opens the start
     * chooser at once through a click on its view.
     */
    private void onRemindTypeSelected(int op1, int op2, int op3, View v) {
        tv_remind_check_type.setText(remindTypes.get(op1).getName());
        tv_remind_check_type.setTag(remindTypes.get(op1).getValue());
        tv_remind_check_begintime.setText("");
        tv_remind_check_begintime.setTag("");
        remindBeginDate = null;
        updateRemindDay();
        tv_remind_check_begintime.performClick();
    }

    /**
     * Result of updateRemindDay, which buildContract stores as the frame contract's remind count.
     */
    public int remindDay = 0;
    /**
     * Start of non-monthly reminders; its picker limits it to the contract period.
     */
    public Date remindBeginDate;

    /**
     * Monthly reminders (1) pick a day label, and types 2, 3, 6 and 12 pick a date between
     * beginDate and endDate. With no type chosen, a toast asks for one.
     */
    @OnClick(2131231452)
    @SuppressLint("NonConstantResourceId")
    public void remindCheckBeginTimeClick() {
        clearAllFocus();

        int cycle = StringUtils.toInt(tv_remind_check_type.getTag());
        if (cycle == 1) {
            showOptionPicker(tv_remind_check_begintime, getString(R.string.contract_select_remind_time),
                    (op1, op2, op3, v) -> onRemindDaySelected(op1, op2, op3, v));
        } else if (cycle == 2 || cycle == 3 || cycle == 6 || cycle == 12) {
            showDatePicker(remindBeginDate, beginDate, endDate,
                    getString(R.string.contract_select_cycle_remind_time),
                    (d, v) -> onRemindDateSelected(d, v));
        } else {
            ToastUtils.show(getString(R.string.contract_select_remind_cycle));
        }
    }

    /**
     * The tag keeps the option index, which buildContract turns into a day number.
     */
    private void onRemindDaySelected(int op1, int op2, int op3, View v) {
        tv_remind_check_begintime.setText(monthDayOptions.get(op1));
        tv_remind_check_begintime.setTag(op1);
        updateRemindDay();
    }

    private void onRemindDateSelected(Date d, View v) {
        remindBeginDate = d;
        tv_remind_check_begintime.setText(DateUtils.format(d, "yyyy-MM-dd"));
        updateRemindDay();
    }
}

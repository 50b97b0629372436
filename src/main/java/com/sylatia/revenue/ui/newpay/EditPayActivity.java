/*
 * Screen that creates or edits one payable record (a Pact) in one of three modes, picked with the
 * rdo_custom, rdo_cycle and rdo_frame buttons and stored as contract type 0, 1 or 2. initViews
 * applies default dates and the intent extras; with a DATA_ID it asks the presenter for the
 * record, and the record that arrives in onPactLoaded is poured into the form through fillFromPact
 * and the fill method for its mode. initListeners wires the date pickers, the amount watchers, the
 * two-way sync between per-period and total fee, and the keyboard resizing, all of which share
 * startDate, endDate, cycleMonths and cycleCount. On submit the form is validated, turned into a
 * Pact by buildPact and passed to the presenter; onPactCreated and onPactAdded then attach local
 * files through uploadImagesAndSave before the screen reports success and either moves on or
 * finishes. The images list backs the attachment grid and keeps a trailing add-button entry while
 * there is room.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.ImageGridAdapter;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.entity.factory.PactFactory;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.DateUtils;
import app.util2.DatePickerHelper;
import app.util2.DocumentFileUtil;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.PermissionUtils;
import app.util2.ToastUtils;

import app.share.ActivityResolver;

import app.event.DataEvent;
import app.event.GlobalEventBus;
import app.event.KillEvent;
import app.event.MessageEvent;

import app.contract.PactContract;

import app.dagger.provider.EditPayModule;
import app.di.DaggerEditPayComponent;

import db.EditTextSyncHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di2.AppComponent;

import revenue.service.ExpendPlanManager;
import revenue.service.ExpendPlanService;
import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.ProjectService;

import com.sylatia.revenue.widget.FeePopupWindow;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

/**
 * 新增修改应付单
 */
public class EditPayActivity extends MvpAppBaseActivity<PactContract.PactPresenter> implements PactContract.PactView, ImageGridAdapter.OnRemoveListener {

    /**
     * Holds the frame-mode fields; hidden by initViews and the cycle handler, shown by the frame
     * handler and by fillFrameContract.
     */
    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;
    /**
     * The three mode buttons are kept exclusive by hand: every mode handler and fill method sets
     * all three checked states, and validation and building branch on whichever one is checked.
     */
    @BindView(R.id.rdo_custom)
    RadioButton rdo_custom;
    @BindView(R.id.rdo_cycle)
    RadioButton rdo_cycle;
    @BindView(R.id.rdo_frame)
    RadioButton rdo_frame;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_right)
    Button btn_right;
    // 客户+
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    /**
     * Text carries the chosen payee's name and the tag carries its guid; validateForm rejects the
     * form if either is blank, and buildPact copies both into a new Customer.
     */
    @BindView(R.id.et_customer_name)
    TextView et_customer_name;


    // 开始时间
    @BindView(R.id.tv_time)
    TextView tv_time;
    // 结束时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    // 类别标题
    @BindView(R.id.ll_not_period)
    LinearLayout ll_not_period;
    // 交易时间
    @BindView(R.id.ll_deal_time)
    LinearLayout ll_deal_time;
    /**
     * Shows the custom-mode effective date as yyyy-MM-dd; buildPact stores this text as the deal
     * time, while dealDate only seeds the picker.
     */
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    // 应付金额
    @BindView(R.id.et_money)
    SecretEditText et_money;
    @BindView(R.id.ll_pre_pay)
    LinearLayout llPrePay;
    /**
     * Frame-mode prepayment; a non-zero value makes the prepay-time row visible, and a zero value
     * hides it and clears prepayDate.
     */
    @BindView(R.id.et_prepay)
    SecretEditText et_prepay;

    //上方填写【周期】、【框架】信息
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;
    @BindView(R.id.tv_cycle_fee)
    TextView tv_cycle_fee;
    /**
     * Per-period amount in cycle mode; it and et_contract_total_fee rewrite each other through
     * focus-gated watchers in initListeners, with cycleCount as the ratio.
     */
    @BindView(R.id.et_cycle_fee)
    SecretEditText et_cycle_fee;
    @BindView(R.id.tv_cycle_fee_str)
    TextView tv_cycle_fee_str;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cycle_type)
    TextView tv_cycle_type;
    @BindView(R.id.tv_cycle_type_str)
    TextView tv_cycle_type_str;
    @BindView(R.id.tv_cycletype_str)
    TextView tv_cycletype_str;
    @BindView(R.id.tv_limit_str)
    TextView tv_limit_str;
    @BindView(R.id.tv_cycle_begintime)
    TextView tv_cycle_begintime;
    @BindView(R.id.tv_cycle_begintime_str)
    TextView tv_cycle_begintime_str;
    /**
     * Shows the period count through the pay_cycle_count_format string, refreshed each time
     * recalcCycleCount runs.
     */
    @BindView(R.id.tv_cycle_count)
    TextView tv_cycle_count;
    /**
     * Cycle-mode total, written by updateTotalFee as per-period amount × cycleCount to two
     * decimals.
     */
    @BindView(R.id.et_contract_total_fee)
    EditText et_contract_total_fee;
    @BindView(R.id.tv_contract_fee)
    TextView tv_contract_fee;
    /**
     * Made visible when the screen is opened with an action, a preset day or a preset customer.
     */
    @BindView(R.id.ivbtn_left)
    Button ivbtn_left;
    // 应付类别
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    // 应付类别编辑含菜单
    public OptionsPickerView categoryPicker;
    // 键盘弹出时调整高度的内容区域
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    /**
     * Keyboard height last reported to the cycle-fee keyboard listener; a report of zero or less
     * is replaced with 300.
     */
    public int keyboardHeight;
    /**
     * Natural height of rl_content minus 115dp, taken when the keyboard first opens; the enlarged
     * height is built on top of it.
     */
    public int contentBaseHeight;
    /**
     * Set once rl_content has been enlarged, so further height reports during the same opening do
     * not grow it again; the keyboard's confirm and cancel callbacks clear it.
     */
    public boolean keyboardShown;


    /**
     * iv_1 to iv_4 are required-field markers swapped to the disabled image when a loaded cycle
     * record has an over time.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.et_serial_num)
    EditText et_serial_num;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.ll_serial_num)
    LinearLayout llSerialNum;
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.ll_contract_name)
    LinearLayout llContractName;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    /**
     * Focus sink requested after loading and on grid taps, so no input keeps focus and its
     * keyboard.
     */
    @BindView(R.id.v_gone)
    View v_gone;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    //多图
    @BindView(R.id.mGridView)
    MGridView mGridView;
    /**
     * Scrolled by half the keyboard height after the content area grows, keeping the fee field in
     * view.
     */
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Created in setupImageGrid; every change to images is followed by setImages on it so the grid
     * redraws.
     */
    public ImageGridAdapter imageAdapter;

    // 编辑数据ID
    public String pactId;
    /**
     * Intent action: a non-blank value adds 60dp to the keyboard layout height and changes
     * post-save routing, and ACTION_EDIT turns on the duplicate, received-fee and plan checks
     * during submit.
     */
    public String action;

    /**
     * Set by most interactions; onBackClick asks before discarding only when it is true.
     */
    public boolean modified;


    /**
     * Created in initListeners, so showDatePicker and every date field that uses it work only
     * after that method has run.
     */
    public DatePickerHelper planHelper;
    /**
     * Filled in initViews with 31 labels: index i from 0 to 29 is day i+1 and index 30 is month
     * end; stored records encode that last entry as day 32, see buildCycle and buildPact.
     */
    public final ArrayList<String> dayOptions = new ArrayList<>();
    /**
     * Reminder period choices; the value of the chosen entry ends up in the tag of
     * tv_remind_check_type and drives the reminder pickers.
     */
    public final ArrayList<SingleItems> remindTypes = new ArrayList<>();
    /**
     * -1 when there is no end date, 1 when the range is shorter than one month, 2 otherwise; set
     * by refreshCycleOptions and checked by cycleTypeClick before offering cycle types.
     */
    public int cycleRangeState;
    /**
     * Seeds the effective-date picker; replaced by the DATE_DAY extra when that parses.
     */
    public Date dealDate = new Date();
    public Date startDate = new Date();
    /**
     * Start plus one year minus one day by default, recomputed from the start date until an end
     * date is picked directly.
     */
    public Date endDate = null;
    /**
     * Seeds the prepay-time picker; set to null when the prepay amount becomes zero.
     */
    public Date prepayDate;
    /**
     * First-payment date for quarter, half-year and year cycles; reset to null whenever a new
     * cycle type is picked.
     */
    public Date cycleBeginDate;
    /**
     * Start of dated reminders; updateRemindPeriod counts reminder periods from it to endDate.
     */
    public Date remindBeginDate;
    /**
     * Cycle type names allowed for the current start/end range, ordered from monthly to yearly and
     * rebuilt by refreshCycleOptions.
     */
    public String[] cycleTypeOptions;
    /**
     * Once true, changing the start date no longer moves the end date.
     */
    public boolean endDateEdited;
    /**
     * Number of payment periods, computed by recalcCycleCount or restored from a loaded cycle;
     * buildPact refuses a cycle record while it is 0.
     */
    public int cycleCount;
    /**
     * Record as loaded; its received fee, status and guid drive the edit-mode checks in
     * onSubmitClicked and buildPact.
     */
    public Pact originalPact;

    @BindView(R.id.tv_pre_pay)
    TextView tv_pre_pay;
    @BindView(R.id.tv_prepay_time)
    TextView tv_prepay_time;
    @BindView(R.id.ll_prepay_time)
    LinearLayout ll_prepay_time;

    @BindView(R.id.chk_switch_remind_check)
    CheckBox chk_switch_remind_check;
    @BindView(R.id.tv_remind_check_type)
    TextView tv_remind_check_type;
    @BindView(R.id.tv_remind_check_begintime)
    TextView tv_remind_check_begintime;
    @BindView(R.id.ll_remind_type)
    LinearLayout ll_remind_type;
    @BindView(R.id.ll_remind_time)
    LinearLayout ll_remind_time;
    @BindView(R.id.chk_switch)
    CheckBox chk_switch;

    //多图 BEGIN
    public final int MAX_IMAGE_COUNT = 9;
    /**
     * Attachment grid model: file entries have resource id 0, the add entry carries a drawable id
     * and is kept last while the grid has room.
     */
    public final List<GridImage> images = new ArrayList<>();
    /**
     * Reused by prepayTimeClick to compute its date bounds; no other method touches it.
     */
    public final Calendar calendar = Calendar.getInstance();
    //多图 END
    public int remindCount = 0;

    /**
     * Track which fee field has focus; each sync watcher rewrites the other field only while its
     * own field has focus, so a programmatic update does not bounce back.
     */
    public boolean cycleFeeFocused = false;
    public boolean totalFeeFocused = false;

    //多图更新
    public final ArrayList<String> removedUrls = new ArrayList<>();//需要删除的图片
    /**
     * Absolute paths already added from the camera, album or document picker; a path present here
     * is not added a second time.
     */
    public final ArrayList<String> localPaths = new ArrayList<>();//已添加的本地文件路径
    /**
     * Months per payment period derived from the cycle type: 1, 3, 6 or 12, or 0 when no known
     * type is shown.
     */
    public int cycleMonths = 0;
    /**
     * Categories from the last onCategoriesLoaded call; buildPact indexes it with the tag of
     * tv_pay_type.
     */
    public final List<PayableCategory> categories = new ArrayList<>();
    /**
     * Guid of the chosen category; when set it wins over the tag index in buildPact and picks the
     * matching row in the category picker.
     */
    public String categoryUuid;

    /**
     * Lays out the blank form with default dates, then applies the intent extras; with a DATA_ID
     * the fields are filled later from the loaded record.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_pay);
        ButterKnife.bind(this);

        setTitleAndLeftButton(R.string.title_record_to_pay);

        // 生成下拉框
        dayOptions.clear();
        // Thirty day labels plus a month-end label, so dayOptions ends with 31 entries whatever it
        // held before the clear.
        for (int i = 1; i <= 30; i++) {
            dayOptions.add("每月" + i + "号");
        }
        dayOptions.add("每月月底");
        // 提前提醒
        remindTypes.clear();
        remindTypes.addAll(SingleItems.generateRemindTypes());

        ll_fee.setVisibility(View.VISIBLE);
        ll_not_period.setVisibility(View.GONE);
        ll_frame.setVisibility(View.GONE);
        // 默认时间 当前时间向后一年的前一天

        Calendar cal = Calendar.getInstance();
        // The default range is one year minus a day: a start on the 10th of a month gives an end
        // on the 9th of the same month a year later.
        cal.add(Calendar.YEAR, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        endDate = cal.getTime();

        // Empty tags mean nothing is chosen yet: validateForm treats a blank customer tag as
        // missing, and the 0 on tv_pay_type points at the first category.
        et_customer_name.setTag("");
        tv_dealtime.setText(DateUtils.formatNow("yyyy-MM-dd"));

        tv_time.setText(DateUtils.formatNow("yyyy-MM-dd"));
        tv_end_time.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        tv_remind_check_type.setTag("");
        tv_remind_check_begintime.setTag("");
        tv_pay_type.setTag(0);

        // 处理传入参数
        if (getIntent() != null) {
            // Extras read: DATA_ID is the record to edit, DATA_TEXT a preset name, DATE_DAY a
            // preset date and DATA_CUSTOMER a preset payee.
            action = getIntent().getAction();
            pactId = getIntent().getStringExtra("DATA_ID");
            String name = getIntent().getStringExtra("DATA_TEXT");
            String day = getIntent().getStringExtra("DATE_DAY");
            Customer customer = (Customer) getIntent().getSerializableExtra("DATA_CUSTOMER");


            if (StringUtils.notBlank(action)) {
                ivbtn_left.setVisibility(View.VISIBLE);
            }

            // A preset day replaces both the effective and the start date and moves the default
            // end to one year minus a day after it.
            if (StringUtils.notBlank(day)) {
                tv_dealtime.setText(day);

                dealDate = DateUtils.parseDate(day);

                tv_time.setText(day);
                // If the day does not parse, the dates fall back to now while the labels still
                // show the raw text.
                if (dealDate == null) {
                    dealDate = new Date();
                }
                startDate = dealDate;
                cal.setTime(dealDate);
                cal.add(Calendar.YEAR, 1);
                cal.add(Calendar.DAY_OF_MONTH, -1);
                endDate = cal.getTime();
                tv_end_time.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                ivbtn_left.setVisibility(View.VISIBLE);
            }

            if (StringUtils.notBlank(name)) {
                tv_contract_name.setVisibility(View.GONE);
                et_contract_name.setText(name);
            }
            if (customer != null) {
                et_customer_name.setText(customer.getName());
                et_customer_name.setTag(customer.getGuid());

                ivbtn_left.setVisibility(View.VISIBLE);
            }

            // Edit mode: the form stays blank until the loaded record arrives in onPactLoaded.
            if (StringUtils.notBlank(pactId)) {
                //编辑应付单
                btn_submit.setText("保存");
                // The header's back action goes through onBackClick, so unsaved changes prompt
                // first.
                setHeaderWithLeft(R.string.title_edit_pact, this::onBackClick);
                if (presenter != null) {
                    presenter.loadPact(pactId);
                }

            } else {
                // New records start in custom mode.
                rdo_custom.setChecked(true);
                rdo_cycle.setChecked(false);
                rdo_frame.setChecked(false);

            }
        }
    }

    /**
     * Finishes at once when nothing was touched; otherwise finishes only after the user confirms
     * discarding.
     */
    public void onBackClick(View v) {
        if (modified) {
            DialogUtils.showConfirm(getActivity(), "是否放弃修改？", this::finish);
        } else {
            this.finish();
        }
    }

    /**
     * Seeds the grid with the add entry; loadImages later rebuilds the list for an edited record.
     */
    public void setupImageGrid() {
        images.add(new GridImage("", R.mipmap.btn_add));
        imageAdapter = new ImageGridAdapter(getActivity(), 3, 10, 5);
        imageAdapter.setMaxCount(MAX_IMAGE_COUNT);
        imageAdapter.setEditable(true);
        mGridView.setAdapter(imageAdapter);
        imageAdapter.setImages(images);
        imageAdapter.setListener(this);
    }


    /**
     * Wires every interactive control; refreshCycleOptions runs first and relies on startDate and
     * endDate already holding dates, as initViews leaves them.
     */
    @Override
    public void initListeners() {
        refreshCycleOptions();

        tv_cycle_count.setText(getString(R.string.pay_cycle_count_format, cycleCount));

        planHelper = new DatePickerHelper(getActivity());

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals and collapses a leading double zero: typing 12.345
                // leaves 12.34 because the tail .345 is longer than three characters, and 00
                // becomes 0, while 05 passes unchanged.
                String text = s.toString();
                if (text.contains(".")) {
                    int index = text.indexOf(".");
                    String temp = text.substring(index);
                    if (temp.length() > 3) {
                        String result = text.substring(0, index + 3);
                        et_money.setText(result);
                        // Setting the text re-enters this watcher with the trimmed value; the
                        // cursor goes back to where the edit began.
                        et_money.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0) {
                    if (text.length() > 1 && (("" + text.charAt(1)).equals("0"))) {
                        et_money.setText(text.substring(0, 1));
                    }

                }
                // Applied after trimming, so the separator formatting sees the final digits.
                StringUtils.applyThousandsSeparator(et_money);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Pairs each input with the label view at the same array position, so the two arrays must
        // stay in matching order.
        EditTextSyncHelper.bind(new EditText[]{et_contract_name, et_money, et_cycle_fee, et_serial_num},
                new TextView[]{tv_contract_name, tv_money, tv_cycle_fee, tv_serial_num});

        // 点击弹窗选择收款方
        llCustomerName.setOnClickListener(arg0 -> {
            // Focus moves to the payee field and the keyboard is hidden before the picker opens,
            // so no amount input keeps the keyboard up.
            et_contract_name.clearFocus();
            et_money.clearFocus();
            et_customer_name.requestFocus();
            et_customer_name.requestFocusFromTouch();
            //清除键盘
            hideKeyboard();
            Intent intent = new Intent(activity, CustomerActivity.class);
            // Passes the current payee guid and the supplier contact type; the picked contact
            // comes back through customerLauncher to onCustomerPicked.
            intent.putExtra("DATA_ID", StringUtils.toTrimmedString(et_customer_name.getTag()));
            intent.putExtra("DATA_TYPE", Customer.ContactType.Supplier.value);
            customerLauncher.launch(intent);
            modified = true;
        });

        // The start date can be picked up to one month after today, with no lower bound.
        tv_time.setOnClickListener(v -> {
            tv_time.requestFocusFromTouch();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, 1);
            modified = true;
            showDatePicker(startDate, null, cal.getTime(),
                    "请选择应付单开始日期",
                    (date, view) -> {
                        startDate = date;
                        tv_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        // While the end date has not been picked directly, it follows the start:
                        // one year later minus one day.
                        if (!endDateEdited) {
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTime(startDate);
                            cal1.add(Calendar.YEAR, 1);
                            cal1.add(Calendar.DAY_OF_MONTH, -1);
                            endDate = cal1.getTime();
                            tv_end_time.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                        }
                        // In cycle mode the period count is recomputed before the allowed cycle
                        // types, and both end by refreshing the total.
                        if (rdo_cycle.isChecked()) {
                            recalcCycleCount();
                            refreshCycleOptions();
                        }
                    });
        });

        // The effective date has no range limit and matters only in custom mode, where this row is
        // visible.
        ll_deal_time.setOnClickListener(v -> {
            tv_dealtime.requestFocusFromTouch();
            showDatePicker(dealDate, null, null, "请选择应付单生效日期",
                    (date, view) -> {
                        dealDate = date;
                        tv_dealtime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    });
        });

        tv_end_time.setOnClickListener(v -> {
            tv_end_time.requestFocusFromTouch();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The upper bound is ten years from today and the lower bound the current start date.
            cal.add(Calendar.YEAR, 10);
            Date maxDate = cal.getTime();

            showDatePicker(endDate, startDate, maxDate, "请选择应付单结束日期",
                    (date, view) -> {
                        // Marks the end date as chosen, so later start-date changes leave it
                        // alone.
                        endDateEdited = true;
                        endDate = date;
                        tv_end_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        if (rdo_cycle.isChecked()) {
                            recalcCycleCount();
                            refreshCycleOptions();
                        }
                    });
        });

        // Custom mode: single amount and effective date visible, the period block hidden.
        rdo_custom.setOnClickListener(arg0 -> {
            hideKeyboard();
            rdo_custom.setChecked(true);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(false);

            ll_not_period.setVisibility(View.GONE);
            ll_fee.setVisibility(View.VISIBLE);
            ll_deal_time.setVisibility(View.VISIBLE);
            // A new custom record goes on to the plan screen after saving, see navigateAfterSave,
            // hence the 'save, next' label.
            if (StringUtils.notBlank(pactId)) {
                //编辑数据
                btn_submit.setText("保存");
            } else {
                btn_submit.setText("保存，下一步");
            }

            // Jumps to the amount once a payee is already filled.
            if (StringUtils.notBlank(et_customer_name.getText().toString())) {
                et_money.requestFocus();
            }
        });

        // Cycle mode turns the expiry reminder on by default and hides the single amount and the
        // effective date.
        rdo_cycle.setOnClickListener(arg0 -> {
            hideKeyboard();
            rdo_custom.setChecked(false);
            rdo_cycle.setChecked(true);
            rdo_frame.setChecked(false);

            chk_switch.setChecked(true);
            btn_submit.setText("提交");
            ll_not_period.setVisibility(View.VISIBLE);
            ll_cycle.setVisibility(View.VISIBLE);
            ll_frame.setVisibility(View.GONE);
            ll_deal_time.setVisibility(View.GONE);
            ll_fee.setVisibility(View.GONE);

            // Refreshes the total from the current per-period amount and cycleCount.
            updateTotalFee();
        });

        // Frame mode shows the prepay block in place of the cycle block.
        rdo_frame.setOnClickListener(arg0 -> {
            hideKeyboard();
            rdo_custom.setChecked(false);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(true);

            btn_submit.setText("提交");
            ll_not_period.setVisibility(View.VISIBLE);
            ll_cycle.setVisibility(View.GONE);
            ll_frame.setVisibility(View.VISIBLE);
            ll_deal_time.setVisibility(View.GONE);
            ll_fee.setVisibility(View.GONE);

            // Clearing the prepay runs its watcher, which hides the prepay-time row and nulls
            // prepayDate; the row is hidden again here as well.
            et_prepay.setText("");

            ll_prepay_time.setVisibility(View.GONE);


        });

        et_prepay.setOnFocusChangeListener((arg0, arg1) -> {
            //光标到末尾
            if (arg1) {

                // Posted so the cursor move runs after the current focus handling has finished.
                et_prepay.post(this::moveCursorToEnd);
            }

        });

        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The hint label shows only while the field is empty.
                if (et_prepay.length() > 0) {
                    tv_pre_pay.setVisibility(View.GONE);
                } else {
                    tv_pre_pay.setVisibility(View.VISIBLE);
                }

                // A value read as zero hides the time row and drops prepayDate; any non-zero value
                // shows the row.
                double pre_money = StringUtils.readDouble(et_prepay);
                if (pre_money != 0.0) {

                    ll_prepay_time.setVisibility(View.VISIBLE);
                } else {
                    ll_prepay_time.setVisibility(View.GONE);
                    prepayDate = null;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same two-decimal and leading-zero trimming as the et_money watcher.
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                if (text.contains(".")) {
                    int index = text.indexOf(".");
                    String temp = text.substring(index);
                    if (temp.length() > 3) {
                        String result = text.substring(0, index + 3);
                        et_cycle_fee.setText(result);
                        et_cycle_fee.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0) {
                    if (text.length() > 1 && (("" + text.charAt(1)).equals("0"))) {
                        et_cycle_fee.setText(text.substring(0, 1));
                    }

                }

                StringUtils.applyThousandsSeparator(et_cycle_fee);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A second watcher on et_prepay; both run on each change, this one trimming and
        // formatting, the first one toggling the hint label and the time row.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                if (text.contains(".")) {
                    int index = text.indexOf(".");
                    String temp = text.substring(index);
                    if (temp.length() > 3) {
                        String result = text.substring(0, index + 3);
                        et_prepay.setText(result);
                        et_prepay.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0) {
                    if (text.length() > 1 && (("" + text.charAt(1)).equals("0"))) {
                        et_prepay.setText(text.substring(0, 1));
                    }

                }

                StringUtils.applyThousandsSeparator(et_prepay);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Confirming a non-empty prepay in a new record opens the prepay-time picker through the
        // click bound to tv_prepay_time; edits skip that step.
        et_prepay.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onHeightMeasured(int height) {

            }

            @Override
            public void onConfirm() {
                try {
                    if (et_prepay.length() > 0 && StringUtils.isBlank(pactId)) {
                        tv_prepay_time.performClick();
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        et_money.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onHeightMeasured(int height) {

            }

            @Override
            public void onConfirm() {
                try {
                    // Acts only for new records with an amount; errors are logged instead of being
                    // thrown back into the keyboard.
                    if (et_money.length() > 0 && StringUtils.isBlank(pactId)) {
                        tv_dealtime.performClick();
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                }

            }

            @Override
            public void onCancel() {

            }
        });

        // Shared keyboard listener for the cycle-fee field: enlarges rl_content so the field can
        // scroll above the keyboard, then restores a fixed height on cancel.
        final SecretEditText.SoftKeyboardListener softKeyboardListener = new SecretEditText.SoftKeyboardListener() {

            private void scrollByHeight(int height) {
                mScrollView.scrollBy(0, DensityUtils.dp2px(getActivity(), height / 2.0f));
            }

            @Override
            public void onHeightMeasured(int height) {
                // Locks on the listener itself; keyboardShown makes the resize happen once per
                // keyboard opening.
                synchronized (this) {
                    if (EditPayActivity.this.keyboardShown) {
                        return;
                    }
                    EditPayActivity.this.modified = true;
                    // Measuring with zero specs, which is UNSPECIFIED, gives the content's natural
                    // height before the keyboard space is added.
                    rl_content.measure(0, 0);
                    contentBaseHeight = rl_content.getMeasuredHeight();
                    // Worked case: a natural 500px minus 115dp at density 2 (230px) leaves 270; a
                    // reported height of 0 becomes 300, and with an action set 60dp (120px) is
                    // added, so the new height is 270 + 300 + 120 = 690px.
                    contentBaseHeight = contentBaseHeight - DensityUtils.dp2px(getActivity(), 115.0f);
                    keyboardHeight = height;
                    if (keyboardHeight <= 0) {
                        keyboardHeight = 300;
                    }
                    int extraHeight;
                    if (StringUtils.notBlank(action)) {
                        extraHeight = DensityUtils.dp2px(getActivity(), 60.0f);
                    } else {
                        extraHeight = 0;
                    }
                    int newHeight = contentBaseHeight + keyboardHeight + extraHeight;
                    // 调整输入框标签位置
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                    llp.height = newHeight;
                    rl_content.setLayoutParams(llp);
                    // 滚动到正确的位置
                    mScrollView.postDelayed(()->scrollByHeight(height), 90);
                    // Set only after the layout change, so a second report in the same opening
                    // returns early.
                    keyboardShown = true;
                }
            }

            @Override
            public void onConfirm() {
                keyboardShown = false;
            }

            // Confirm only clears the flag; cancel also replaces the layout params with a
            // full-width box 120dp tall instead of the pre-keyboard height.
            @Override
            public void onCancel() {
                keyboardShown = false;
                // 调整输入框标签位置
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 120.0f));
                rl_content.setLayoutParams(llp);
            }
        };


        et_cycle_fee.setOnSoftKeyboardListener(softKeyboardListener);
        // These flags gate the two sync watchers below; a field that loses focus stops driving the
        // other one.
        et_cycle_fee.setOnFocusChangeListener((v, hasFocus) -> cycleFeeFocused = hasFocus);
        et_contract_total_fee.setOnFocusChangeListener((v, hasFocus) -> totalFeeFocused = hasFocus);
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rewrites the total only when it differs from per-period × count and the user is
            // typing in the per-period field: 100 with 12 periods sets the total to 1200.00.
            @Override
            public void afterTextChanged(Editable s) {
                double totalGet = computeTotalFromCycleFee();
                if (getTotalFeeInput() != totalGet) {
                    // 自动更新
                    if (cycleFeeFocused) {
                        // Writing the total fires its own watcher, but totalFeeFocused is false
                        // then, so the value does not flow back.
                        updateTotalFee();
                    }
                }
            }
        });

        et_contract_total_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reverse direction: a total of 1200 typed over 12 periods rewrites the per-period
            // amount to 100.00; with 0 periods computeCycleFee returns 0.
            @Override
            public void afterTextChanged(Editable s) {
                double cycleGet = computeCycleFee();
                if (getCycleFeeInput() != cycleGet) {
                    // 自动更新
                    if (totalFeeFocused) {
                        updateCycleFee();
                    }

                }

            }
        });

        // 图片多选
        setupImageGrid();
        // A tap first pulls focus and the keyboard away; then a file entry opens a preview and the
        // add entry opens the picker.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            modified = true;
            hideKeyboard();
            et_money.clearFocus();
            et_cycle_fee.clearFocus();
            v_gone.requestFocus();
            v_gone.requestFocusFromTouch();

            GridImage gridImage = images.get(position);
            // Resource id 0 marks a real file; the add entry carries its drawable id.
            if (gridImage.getResourceId() == 0) {
                previewImage(position);
            } else {
                // Ten entries here means nine files plus the add entry, the MAX_IMAGE_COUNT limit.
                if (images.size() == MAX_IMAGE_COUNT + 1) {
                    ToastUtils.show("最多上传9张图片");
                } else {
                    // The chosen photo, capture or document comes back through onActivityResult.
                    ImageUtil.showPickerWithPdfOption(EditPayActivity.this.getActivity(), true);
                }
            }

        });
        // 周期提醒开关
        chk_switch_remind_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The reminder type and time rows follow the switch; their values stay as they were
            // while hidden.
            if (isChecked) {
                ll_remind_type.setVisibility(View.VISIBLE);
                ll_remind_time.setVisibility(View.VISIBLE);
            } else {
                ll_remind_type.setVisibility(View.GONE);
                ll_remind_time.setVisibility(View.GONE);
            }
        });
    }

    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 根据总额更新每次付款金额
     */
    public void updateCycleFee() {
        // Formats total ÷ cycleCount to two decimals; 0 periods gives 0.
        double cycleFee = computeCycleFee();
        et_cycle_fee.setText(StringUtils.formatNumberString("" + cycleFee, 2));
    }

    /**
     * 显示日期选择器
     *
     * @param date     默认选中的日期
     * @param month    可以选的最小日期
     * @param maxMonth 可选择的最大日期
     */
    public void showDatePicker(Date date, Date month, Date maxMonth, String title, TimePickerView.OnTimeSelectListener listener) {
        // Fee inputs lose focus and the keyboard closes so the picker is not covered; callers pass
        // null for a bound they do not set.
        et_cycle_fee.clearFocus();
        et_money.clearFocus();

        hideKeyboard();

        // The helper is preselected with date before it opens, and opening it counts as a
        // modification even if the user cancels.
        planHelper.setSelectedDate(date);
        planHelper.show(listener, month, maxMonth, title);
        modified = true;
    }


    /**
     * Places the cursor after the last character of the prepay field.
     */
    public void moveCursorToEnd() {
        et_prepay.setSelection(et_prepay.getText().length());
    }

    /**
     * 根据期限刷新可选的付款周期
     */
    public void refreshCycleOptions() {
        // Round-trips both dates through yyyy-MM-dd so time of day is dropped and the thresholds
        // below compare whole days.
        startDate = DateUtils.reformatDate(DateUtils.formatDate(startDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        endDate = DateUtils.reformatDate(DateUtils.formatDate(endDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        Calendar calBegin = Calendar.getInstance();
        calBegin.setTime(startDate);

        // Without an end date no cycle type can be offered, so the cycle fields are cleared and
        // the method returns before refreshing the total.
        if (endDate == null) {
            cycleRangeState = -1;
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
            et_cycle_fee.setText("");
            return;
        } else {
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(endDate);

            //按月
            calBegin.add(Calendar.MONTH, 1);
            // Each threshold is start plus the period minus one day: a range from the 1st of a
            // month to the last day of that same month covers exactly one month and passes.
            calBegin.add(Calendar.DAY_OF_MONTH, -1);
            if (calBegin.getTimeInMillis() > calEnd.getTimeInMillis()) {
                cycleRangeState = 1;
                tv_cycle_type.setText("");
                tv_cycle_begintime.setText("");
            } else {
                // At least one month; the longer thresholds below decide which cycle types are
                // offered.
                cycleRangeState = 2;

                //按季度
                calBegin.setTime(startDate);
                // Quarter threshold: from the 1st of a month, the range must reach the last day of
                // the second month after it.
                calBegin.add(Calendar.MONTH, 3);
                calBegin.add(Calendar.DAY_OF_MONTH, -1);

                if (calBegin.getTimeInMillis() > calEnd.getTimeInMillis()) {
                    //不足以按季度
                    cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName()};
                    tv_cycle_type.setText("");
                    tv_cycle_begintime.setText("");
                } else {
                    //按半年
                    calBegin.setTime(startDate);
                    // The half-year check compares start + 6 months against the end without
                    // subtracting a day.
                    calBegin.add(Calendar.MONTH, 6);
                    // From the 1st of a month, half-year is offered only when the end falls on or
                    // after the 1st of the sixth month after it.
                    if (calBegin.getTimeInMillis() > calEnd.getTimeInMillis()) {
                        //不足以按半年
                        cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName()};
                    } else {
                        //按年
                        calBegin.setTime(startDate);
                        calBegin.add(Calendar.YEAR, 1);
                        calBegin.add(Calendar.DAY_OF_MONTH, -1);

                        // A range of one year minus one day, the default, passes this check and
                        // offers all four types.
                        if (calBegin.getTimeInMillis() > calEnd.getTimeInMillis()) {
                            //可以选择月、季度、半年
                            cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName()};
                        } else {
                            //可以选择月、季度、半年、年
                            cycleTypeOptions = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName(), CycyeType.CYCLETYPE_YEAR.getName()};
                        }
                    }
                }
            }
        }

        //判断周期是否在支持的范围内
        int findCount = 0;
        // A previously chosen type that is no longer allowed gets cleared, forcing a new pick.
        for (String cycleType : cycleTypeOptions) {
            if (cycleType.equals(tv_cycle_type.getText().toString())) {
                findCount++;
            }
        }

        if (findCount == 0) {
            tv_cycle_type.setText("");
        }

        // Runs last so the total reflects any cleared fee or type.
        updateTotalFee();
    }

    /**
     * Counts periods as whole 30-day months divided by the period length, truncating at each step:
     * a 364-day range gives 364 / 30 = 12 months, so 12 monthly, 4 quarterly, 2 half-yearly or 1
     * yearly period.
     */
    public void recalcCycleCount() {
        // cycleMonths must match the current type before the division.
        updateCycleMonths();
        cycleCount = 0;
        //如果是应付时，计算应付单周期数目
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(startDate);

        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(endDate);

        long timeStart = calStart.getTimeInMillis();
        long timeEnd = calEnd.getTimeInMillis();
        long diff = timeEnd - timeStart;

        // With no known cycle type the count stays 0, which buildPact later rejects.
        if (cycleMonths != 0) {
            cycleCount = (int) (diff / 1000 / 60 / 60 / 24 / 30 / cycleMonths);
        }
        // The count label and the total are refreshed from the new count.
        tv_cycle_count.setText(getString(R.string.pay_cycle_count_format, cycleCount));
        updateTotalFee();
    }

    /**
     * 更新每个周期的月数
     */
    public void updateCycleMonths() {
        // Maps the displayed type name back to months; any other text leaves 0.
        cycleMonths = 0;
        String input = tv_cycle_type.getText().toString();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(input)) {
            cycleMonths = 1;
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(input)) {
            cycleMonths = 3;
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(input)) {
            cycleMonths = 6;
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(input)) {
            cycleMonths = 12;
        }
    }

    /**
     * 刷新应付单总额
     */
    public void updateTotalFee() {
        // Product of per-period amount and cycleCount, to two decimals; writing it fires the total
        // watcher, which does nothing unless the total field has focus.
        double total = computeTotalFromCycleFee();
        et_contract_total_fee.setText(StringUtils.formatNumberString("" + total, 2));
    }

    /**
     * 合同总金额 计算公式
     */
    public double computeTotalFromCycleFee() {
        //每次付款金额 × 周期数
        return getCycleFeeInput() * cycleCount;
    }

    /**
     * Refuses with a toast when the range is missing or under a month; otherwise offers
     * cycleTypeOptions with the current type preselected.
     */
    @OnClick({R.id.tv_cycle_type})
    public void cycleTypeClick() {
        et_money.clearFocus();
        et_cycle_fee.clearFocus();
        tv_cycle_type.requestFocus();
        tv_cycle_type.requestFocusFromTouch();

        hideKeyboard();

        if (cycleRangeState == -1) {
            ToastUtils.show("请完善应付单期限");
        } else if (cycleRangeState == 1) {
            ToastUtils.show("应付单期限不能少于一个月");
        } else {
            // Guards against options that were never built.
            if (cycleTypeOptions == null || cycleTypeOptions.length == 0) {
                ToastUtils.show("周期选项数据异常，请重新尝试");
                return;
            }

            ArrayList<String> options = new ArrayList<>();
            String input = tv_cycle_type.getText().toString();
            int index = 0;
            // Preselects the current type; when none matches, the first option, monthly, is
            // highlighted.
            for (int i = 0; i < cycleTypeOptions.length; i++) {
                if (cycleTypeOptions[i].equals(input)) {
                    index = i;
                }
                options.add(cycleTypeOptions[i]);
            }

            OptionsPickerView rangeTypePickerView = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
                tv_cycle_type.setText(options.get(option1));
                // A new type invalidates the first-payment date, so it is cleared here.
                tv_cycle_begintime.setText("");
                //更新必填、计算总额
                cycleBeginDate = null;
                cycleCount = 0;
                // Recomputes months and period count for the chosen type before the total is
                // refreshed.
                recalcCycleCount();
                updateTotalFee();
                // Chains straight into picking the first payment date.
                cycleBeginTimClick();

            }).setTitleText("请选择付款周期").build();
            rangeTypePickerView.setSelectOptions(index);
            rangeTypePickerView.setPicker(options);
            rangeTypePickerView.show();

            modified = true;
        }

    }

    /**
     * Monthly cycles pick a day-of-month label; quarter, half-year and year cycles pick a date
     * within one period either side of the start.
     */
    @OnClick({R.id.tv_cycle_begintime})
    public void cycleBeginTimClick() {
        // Needs both dates and a cycle type; otherwise a toast says what is missing.
        if (startDate == null || endDate == null) {
            ToastUtils.show("请先完善应付单期限");
            return;
        }
        if (StringUtils.isBlank(tv_cycle_type.getText().toString())) {
            ToastUtils.show("请先选择付款周期");
            return;
        }
        et_cycle_fee.clearFocus();
        et_money.clearFocus();

        tv_cycle_begintime.requestFocus();
        tv_cycle_begintime.requestFocusFromTouch();

        String stype = tv_cycle_type.getText().toString();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(stype)) {
            // Stores only the label; buildCycle later turns it back into a day number.
            showOptionPicker(tv_cycle_begintime, "请选择首次付款日期", (options1, option2, options3, v) -> {
                tv_cycle_begintime.setText(dayOptions.get(options1));
                et_cycle_fee.requestFocus();
            });
        } else {
            //监测年、季
            Date minDate, maxDate;

            // Lower bound: the start moved back one period and snapped to the 1st, so a quarterly
            // start on the 15th allows dates from the 1st of the month three months earlier.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            startCal.add(Calendar.MONTH, -cycleMonths);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            minDate = startCal.getTime();

            startCal.setTime(startDate);
            // Upper bound: the start moved forward one period on the same day, so the 15th three
            // months later in the quarterly case.
            startCal.add(Calendar.MONTH, cycleMonths);
            maxDate = startCal.getTime();
            startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            String input = tv_cycle_begintime.getText().toString();
            // The current label seeds the picker when it parses as a date.
            cycleBeginDate = DateUtils.parseDate(input);

            showDatePicker(cycleBeginDate, minDate, maxDate,
                    "请选择周期付款开始时间",
                    (date, view) -> {
                        cycleBeginDate = date;
                        tv_cycle_begintime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        et_cycle_fee.requestFocus();
                    });
        }

        // Reached only when a picker was shown.
        modified = true;
    }

    @OnClick({R.id.tv_remind_check_begintime})
    public void remindCheckBeginTimeClick() {
        // The type label's tag holds the reminder period value: 1 opens a day-of-month picker, 2,
        // 3, 6 and 12 open a date picker bounded by the record's range, and other values open
        // nothing.
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        switch (remindType) {
            case 1: {
                showOptionPicker(tv_remind_check_begintime, "请选择提醒开始时间", (options1, option2, options3, v) -> {
                    tv_remind_check_begintime.setText(dayOptions.get(options1));
                    // The tag keeps the option index, 0 to 30, which buildPact turns into a stored
                    // day number.
                    tv_remind_check_begintime.setTag(options1);
                    updateRemindPeriod();
                });
                break;
            }
            case 2:
            case 3:
            case 6:
            case 12: {

                // Dated reminders start on a day between startDate and endDate.
                showDatePicker(remindBeginDate, startDate, endDate, "请选择周期提醒开始时间",
                        (date, view) -> {
                            remindBeginDate = date;
                            tv_remind_check_begintime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                            updateRemindPeriod();
                        });
                break;
            }
        }
    }

    @OnClick({R.id.tv_remind_check_type})
    public void remindCheckTypeClick() {

        List<String> options = new ArrayList<>();
        for (SingleItems item : remindTypes) {
            options.add(item.getPickerViewText());
        }

        // Choosing a type stores its value in the tag, clears any earlier start, recounts
        // reminders and opens the start picker straight away.
        OptionsPickerView rangeTypePickerView = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
            tv_remind_check_type.setText(remindTypes.get(option1).getName());
            tv_remind_check_type.setTag(remindTypes.get(option1).getValue());
            tv_remind_check_begintime.setText("");
            tv_remind_check_begintime.setTag("");
            remindBeginDate = null;

            updateRemindPeriod();

            tv_remind_check_begintime.performClick();
        }).setTitleText("请选择提醒周期").build();
        rangeTypePickerView.setSelectOptions(StringUtils.toInt(tv_remind_check_type.getTag()) - 1);
        rangeTypePickerView.setPicker(options);
        rangeTypePickerView.show();

        modified = true;
    }

    /**
     * Counts reminder periods in whole 30-day months from the reminder start to endDate,
     * truncating at each division: 364 days with type 3 gives 364 / 30 = 12, then 12 / 3 = 4.
     */
    public void updateRemindPeriod() {
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        long diff = 0;
        Calendar beginCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // endDate must be set before this runs.
        endCal.setTime(endDate);
        switch (remindType) {
            // Monthly reminders count from the record start; dated ones from the chosen reminder
            // start, giving 0 while it is unset.
            case 1: {
                if (startDate == null) {
                    diff = 0;
                } else {
                    beginCal.setTime(startDate);
                    diff = endCal.getTimeInMillis() - beginCal.getTimeInMillis();
                }
                break;
            }
            default: {
                if (remindBeginDate == null) {
                    diff = 0;
                } else {
                    beginCal.setTime(remindBeginDate);
                    diff = endCal.getTimeInMillis() - beginCal.getTimeInMillis();
                }

                break;
            }
        }

        // When the span or the type is zero the previous remindCount is kept, not reset.
        if (diff != 0 && remindType != 0) {
            remindCount = (int) (diff / 1000 / 60 / 60 / 24 / 30 / remindType);
        }
    }

    /**
     * Validates, builds and confirms; buildPact can still return null after its own toast, and an
     * edit always asks before saving.
     */
    @OnClick({R.id.btn_submit})
    public void onSubmitClicked() {
        // Takes focus away from the inputs first.
        btn_submit.requestFocusFromTouch();

        if (validateForm()) {
            Pact pact = buildPact();

            hideKeyboard();
            if (pact == null) {
                return;
            }

            // Only ACTION_EDIT counts as an edit; the record then keeps its existing guid.
            boolean isEadt = "ACTION_EDIT".equals(action);
            if (isEadt) {
                pact.setGuid(pactId);
            }
            // The duplicate result only changes the wording or adds a confirmation; it never
            // blocks the save.
            boolean toPact = PactManager.getInstance(getActivity()).isDuplicate(pact, pactId);
            //编辑
            if (isEadt) {
                // In edit mode the duplicate warning takes precedence over the finished-status
                // warning; otherwise a plain confirmation is shown.
                String tips = "是否确定修改应付单？";
                if (toPact) {
                    tips = "已存在同样的应付单，是否仍要修改？";
                } else if (originalPact.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    tips = "该应付单已完成，是否需要进行修改？";
                }
                DialogUtils.showConfirm(getActivity(), tips, () -> confirmUpdate(pact));
            } else {
                if (toPact) {
                    DialogUtils.showConfirm(getActivity(), "已存在同样的应付单，是否仍要添加？", () -> confirmAdd(pact));
                } else {
                    presenter.deletePact(pact);
                }

            }
        }
    }

    public void confirmAdd(Pact pact) {
        presenter.deletePact(pact);
    }

    /**
     * Hands the edited record to presenter.savePact once the user has confirmed.
     */
    public void confirmUpdate(Pact pact) {
        presenter.savePact(pact);
    }

    /**
     * Checks name, payee and category in that order, then the rules for the checked mode; the
     * first failure shows a toast and stops. With no mode checked the form passes.
     */
    public boolean validateForm() {
        if (StringUtils.isBlank(et_contract_name.getText().toString())) {
            ToastUtils.show("请填写应付单名称");
            et_contract_name.requestFocus();
            return false;
        }

        if (StringUtils.isBlank(et_customer_name.getText().toString()) || StringUtils.isBlank(StringUtils.toTrimmedString(et_customer_name.getTag()))) {
            ToastUtils.show("请选择收款方");
            return false;
        }

        if (StringUtils.isBlank(tv_pay_type.getText().toString())) {
            ToastUtils.show("请选择应付类别");
            return false;
        }

        if (rdo_custom.isChecked()) {  //任意类别
            return validateCustom();
        } else if (rdo_cycle.isChecked()) { //周期
            return validateCycle();
        } else if (rdo_frame.isChecked()) { //框架

            return validateFrame();
        }
        return true;
    }

    public boolean validateCustom() {
        // Empty and zero amounts get separate messages; a zero amount also leaves the cursor at
        // the end of the field.
        if (et_money.length() == 0) {
            ToastUtils.show("请填写付款金额");
            et_money.requestFocus();
            return false;
        } else {
            String plainMoney = StringUtils.getPlainText(et_money);
            double money = StringUtils.toDouble(plainMoney);
            if (money == 0) {
                hideKeyboard();

                ToastUtils.show("付款金额不能为0");
                et_money.setSelection(et_money.getText().toString().length());
                return false;
            }
        }

        if (StringUtils.isBlank(tv_dealtime.getText().toString())) {
            ToastUtils.show("请选择应付单生效日期");
            return false;
        }
        return true;
    }

    /**
     * Presence checks only; a zero period count is caught later in buildPact.
     */
    public boolean validateCycle() {
        boolean errTag = StringUtils.isBlank(tv_time.getText().toString()) ||
                StringUtils.isBlank(tv_end_time.getText().toString());
        if (errTag) {
            ToastUtils.show("请完善应付单期限");
            return false;
        }

        if (StringUtils.isBlank(tv_cycle_type.getText().toString())) {
            ToastUtils.show("请选择付款周期");
            return false;
        }

        if (StringUtils.isBlank(tv_cycle_begintime.getText().toString())) {
            ToastUtils.show("请选择首次付款日期");
            return false;
        }

        String cycleFee = String.valueOf(et_cycle_fee.getText()).trim();

        if (StringUtils.isBlank(cycleFee)) {
            ToastUtils.show("请填写每次付款金额");
            et_cycle_fee.requestFocus();
            return false;
        }

        return true;
    }

    public boolean validateFrame() {
        // Two cross-checks: a positive prepay needs a prepay time, and a visible, filled prepay
        // time needs a prepay amount.
        double prepayFee = StringUtils.toDouble(String.valueOf(et_prepay.getText()));
        if (StringUtils.notBlank(et_prepay.getText().toString()) && prepayFee > 0) {
            if (StringUtils.isBlank(tv_prepay_time.getText().toString())) {
                ToastUtils.show("请选择预计付款时间");
                return false;
            }
        }
        if (ll_prepay_time.getVisibility() == View.VISIBLE && StringUtils.notBlank(tv_prepay_time.getText().toString())) {
            if (StringUtils.isBlank(et_prepay.getText().toString())) {
                ToastUtils.show("请输入预付款");
                et_prepay.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the record from the form; returns null after a toast when a cycle has no periods or
     * an edit would go below the received or planned amounts.
     */
    public Pact buildPact() {
        // Starts from PactFactory's entity for pactId and overwrites the shared fields from the
        // form.
        Pact pact = PactFactory.getInstance().getEntity(pactId);
        pact.setSerialNumber(et_serial_num.getText().toString().trim());
        pact.setName(et_contract_name.getText().toString().trim());
        Customer customer = new Customer();
        customer.setGuid(StringUtils.toTrimmedString(et_customer_name.getTag()));
        customer.setName(et_customer_name.getText().toString());

        pact.setCustomer(customer);
        pact.setRemark(et_remark.getText().toString().trim());
        // 是否提醒到期
        pact.setRemindExpire(chk_switch.isChecked() ? 1 : 0);
        // categoryUuid wins; otherwise the tag set by the category picker indexes categories, and
        // the guid found there is cached for the next build.
        if (StringUtils.notBlank(categoryUuid)) {
            pact.setCategoryUUID(categoryUuid);
        } else {
            int position = StringUtils.toInt(tv_pay_type.getTag().toString());
            PayableCategory type = categories.get(position);
            categoryUuid = type.getGuid();
            pact.setCategoryUUID(type.getGuid());
        }

        // Contract type 0 is custom: no cycle, the effective date as deal time and an empty end
        // time.
        if (rdo_custom.isChecked()) {
            pact.setContractType(0);
            pact.setContractCycle(null);
            pact.setDealTime(tv_dealtime.getText().toString());
            pact.setFee(StringUtils.toDouble(StringUtils.getPlainText(et_money)));
            pact.setEndTime(""); //传空值
        } else if (rdo_cycle.isChecked()) {
            // Type 1: fee = cycleCount × per-period amount, so 12 × 100 = 1200, with the start and
            // end labels as deal and end time.
            pact.setContractType(1);
            double planFee = StringUtils.readDouble(et_cycle_fee);
            if (cycleCount == 0) {
                ToastUtils.show("周期数不能小于1");
                return null;
            }
            pact.setFee(cycleCount * planFee);
            pact.setDealTime(tv_time.getText().toString());
            pact.setEndTime(tv_end_time.getText().toString());
            pact.setContractCycle(buildCycle());
        } else if (rdo_frame.isChecked()) {
            // Type 2 stores the prepay, the reminder settings and remindCount; the prepay time is
            // written only while its row is visible.
            pact.setContractType(2);
            pact.setDealTime(tv_time.getText().toString());
            pact.setEndTime(tv_end_time.getText().toString());
            pact.setPrepay(StringUtils.toDouble(StringUtils.getPlainText(et_prepay)));
            pact.setRemindCount(remindCount);
            pact.setPrepaytime(ll_prepay_time.getVisibility() == View.VISIBLE ? StringUtils.toTrimmedString(tv_prepay_time.getText().toString()) : "");
            pact.setRemindCheck(StringUtils.toInt(chk_switch_remind_check.isChecked() ? 1 : 0));
            pact.setRemindCheckType(StringUtils.toInt(tv_remind_check_type.getTag()));
            String beginTime = StringUtils.toTrimmedString(tv_remind_check_begintime.getText().toString());
            if (pact.getRemindCheckType() == 1) {
                // The tag holds the option index: index 4 is stored as day 5, and index 30, month
                // end, as 32.
                int position = StringUtils.toInt(tv_remind_check_begintime.getTag()) + 1;
                if (position == 31) {
                    position = 32;
                }
                pact.setRemindBeginTime("");
                pact.setRemindDate("" + position);
            } else if (pact.getRemindCheckType() == 2
                    || pact.getRemindCheckType() == 3
                    || pact.getRemindCheckType() == 6
                    || pact.getRemindCheckType() == 12) {
                // Dated reminder types keep the picked start text and no day number.
                pact.setRemindBeginTime(beginTime);
                pact.setRemindDate("");
            }
        }

        //判断已收款是否大于 现在设置的应付单总额
        if ("ACTION_EDIT".equals(action)) {
            // Custom-mode edit checks: the fee may not fall below the received amount, and, when
            // plans exist, not below their unpaid amount.
            if (rdo_custom.isChecked()) {
                // When editing, the new fee must not be below what has already been received.
                if (pact.getFee() < originalPact.getReceivedFee()) {
                    // Puts the stored fee back into the field before refusing.
                    et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(originalPact.getFee()).trim().replace(",", ""), et_money));
                    hideKeyboard();
                    ToastUtils.show("应付单总额不能小于已付款金额");
                    return null;
                }
                //判断是否大于计划的总额
                int count = ExpendPlanManager.getInstance(getActivity()).countExpendPlans(originalPact.getGuid());
                if (count > 0) {
                    double dt = ExpendPlanManager.getInstance(getActivity()).getUnpaidAmount(originalPact.getGuid());
                    if (pact.getFee() < dt) {
                        hideKeyboard();
                        ToastUtils.show("应付单总额不能小于付款计划总额");
                        return null;
                    }
                }

            } else if (rdo_frame.isChecked()) {
                //判断是否大于收款计划总额
                double dt = ExpendPlanService.getInstance(getActivity()).getTotalFee(originalPact.getGuid());
                // The frame edit check compares prepay plus the planned total against what has
                // already been received.
                double addfe = MathUtil.add2(pact.getPrepay(), dt);
                if (addfe < originalPact.getReceivedFee()) {
                    hideKeyboard();
                    ToastUtils.show("已付款金额必须大于应付单总额，请修改付款金额再保存!");
                    et_prepay.requestFocus();
                    return null;
                }
            }
            // The received amount is carried over from the loaded record for every edit that
            // passes.
            pact.setReceivedFee(originalPact.getReceivedFee());
        }
        return pact;
    }

    /**
     * Converts the cycle fields into a PactCycle, matching the type by its displayed name.
     */
    public PactCycle buildCycle() {
        PactCycle cycle = new PactCycle();

        String s = tv_cycle_type.getText().toString().trim();
        String s2 = tv_cycle_begintime.getText().toString().trim();

        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(s)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_MONTHLY.getValue());
            int index = 0;
            // Label position + 1 is the day number, 1 to 31; a label that is not found leaves 0,
            // and 31 (month end) is stored as 32.
            for (int i = 0; i < dayOptions.size(); i++) {
                if (dayOptions.get(i).equals(s2)) {
                    index = (i + 1);
                    break;
                }
            }
            if (index == 31) {
                index = 32;
            }
            cycle.setMonthReceiveDay(index + "");
            cycle.setBeginTime("");
            cycle.setEndTime("");

        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(s)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_QUARTER.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());

        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(s)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_HALFYEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(s)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_YEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        }

        // Per-period amount and period count are set for every cycle type.
        cycle.setToReceiveFee(StringUtils.toDouble(StringUtils.getPlainText(et_cycle_fee)));
        cycle.setCycleCount(cycleCount);

        return cycle;
    }

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int CROP_PHOTO = 69;
    private static final int CHOOSE_PHOTO = 1000;
    private static final int TAKE_PHOTO = 2000;
    private static final int PICK_DOCUMENT = 3000;
    /**
     * File handed back by the album or camera result handler; the CROP_PHOTO result adds it to the
     * grid.
     */
    public File cameraFile;

    // 每月日期选择器
    public void showOptionPicker(TextView tv, String title, OptionsPickerView.OnOptionsSelectListener listener) {
        // Offers the 31 day labels, preselecting the one equal to the view's current text, or the
        // first.
        hideKeyboard();

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), listener).setTitleText(title).build();
        pvOptions.setPicker(dayOptions);
        String s = tv.getText().toString().trim();
        int index = 0;
        if (dayOptions != null && !dayOptions.isEmpty()) {
            for (int i = 0; i < dayOptions.size(); i++) {
                if (dayOptions.get(i).equals(s)) {
                    index = i;
                    break;
                }
            }
        }
        pvOptions.setSelectOptions(index);
        pvOptions.show();
        modified = true;
    }

    /**
     * Help bubbles: this button shows tip type 2, the frame button type 3 and the period button
     * type 1.
     */
    @OnClick({R.id.ivbtn_left_1})
    public void doCycleQuestionDialog(ImageButton iv) {
        showQuestionTip(iv, 2);
    }

    @OnClick({R.id.ivbtn_left_4})
    public void doFrameQuestionDialog(ImageButton iv) {
        showQuestionTip(iv, 3);
    }

    @OnClick({R.id.ivbtn_left_5})
    public void doPeriodQuestionDialog(ImageButton iv) {
        showQuestionTip(iv, 1);
    }

    // 选择应付类别
    @OnClick({R.id.tv_types})
    public void doShowTypes() {
        // Only requests the category list; the picker itself is built and shown in
        // onCategoriesLoaded.
        hideKeyboard();
        et_contract_name.clearFocus();
        tv_pay_type.requestFocusFromTouch();
        presenter.loadFiles();


    }

    /**
     * Replaces categories, then preselects the row matching categoryUuid, falling back to the
     * index in the tag.
     */
    @Override
    public void onCategoriesLoaded(List<PayableCategory> items) {
        categories.clear();
        categories.addAll(items);
        final ArrayList<String> options = new ArrayList<>();
        int index = StringUtils.toInt(tv_pay_type.getTag());
        for (int i = 0; i < items.size(); i++) {
            //如果是按id加载的，index要跟着id变
            if (StringUtils.notBlank(categoryUuid) && items.get(i).getGuid().equals(categoryUuid)) {
                index = i;
            }
            options.add(items.get(i).getName());
        }

        categoryPicker = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
            tv_pay_type.setText(options.get(options1));
            tv_pay_type.setTag(options1);
            // Picking a row updates text, tag and guid together, so buildPact and later pickers
            // agree.
            categoryUuid=categories.get(options1).getGuid();
            if (rdo_custom.isChecked()) {
                et_money.requestFocusFromTouch();
            }

        }).setSubmitText("编辑类别").setSubmitListener(v -> {
            // This picker's submit button is relabelled to open category settings, closing the
            // picker first.
            hideCategoryPicker();
            NavigationUtil.openPayTypeSettings(EditPayActivity.this);

        }).setTitleText("请选择应付类别").build();
        // 默认选择最后点击的或列表第1个
        categoryPicker.setSelectOptions(index);
        categoryPicker.setPicker(options);
        categoryPicker.show();
    }

    // 隐藏含菜单的 分类编辑器
    public void hideCategoryPicker() {
        // Works only after onCategoriesLoaded has created the picker.
        categoryPicker.dismiss();
    }

    /**
     * Pops a help bubble by the tapped icon: types 1 and 2 open to the right, type 3 to the left,
     * and any other type returns before anything is shown.
     */
    public void showQuestionTip(ImageButton iv, int type) {

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_question, null);

        TextView tv = (TextView) contentView.findViewById(R.id.tv_info);
        PopupWindow mPopWnd = new FeePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] locations = new int[2];

        boolean onRight;
        switch (type) {
            case 1:
                onRight = true;
                tv.setText("按项目阶段进行付款的应付单\n，如装修应付单、项目外包等\n业务。");
                break;
            case 2:
                onRight = true;
                tv.setText("按固定周期进行付款的合\n同，适用于房租、物业、\n代理记账等业务。");
                break;
            case 3:
                onRight = false;
                tv.setText("初期不明确费用，后续进\n行结算的应付单，适用于人\n力外包、派遣等业务。");
                break;
            default:
                return;
        }

        contentView.setBackgroundResource(onRight ? R.drawable.left_dialog : R.drawable.right_dialog);
        // Measured first so its width and height are known for placement.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        iv.getLocationOnScreen(locations);

        // The bubble's bottom sits 14dp below the icon's top; a right bubble starts 3dp left of
        // the icon, a left bubble ends 15dp right of the icon's left edge.
        mPopWnd.showAtLocation(iv, Gravity.NO_GRAVITY, onRight ? locations[0] - DensityUtils.dp2px(getActivity(), 3.0f) : locations[0] - contentView.getMeasuredWidth() + DensityUtils.dp2px(getActivity(), 15.0f), locations[1] - contentView.getMeasuredHeight() + DensityUtils.dp2px(getActivity(), 14.0f));

    }

    /**
     * Shows a stored custom record: mode buttons locked with the disabled drawable, single amount
     * and effective date visible.
     */
    public void fillCustomContract(Pact pact) {
        tv_dealtime.setText(pact.getDealTime());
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

        // The stored fee is formatted as currency, stripped of commas and reformatted for the
        // field.
        et_money.setText(StringUtils.formatThousands(StringUtils.formatCurrency(pact.getFee()).trim().replace(",", ""), et_money));
        et_money.setSelection(et_money.getText().length());
    }

    /**
     * Shows a stored cycle record; when it has an over time, every cycle input is disabled and its
     * labels greyed.
     */
    public void fillCycleContract(Pact pact) {
        ll_deal_time.setVisibility(View.GONE);
        rdo_frame.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);

        rdo_cycle.setChecked(true);
        rdo_custom.setChecked(false);
        rdo_frame.setChecked(false);

        tv_cycle_fee.setVisibility(View.GONE);
        rdo_cycle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        tv_time.setText(pact.getDealTime());
        tv_end_time.setText(pact.getEndTime());
        // Start and end dates are restored so later picker bounds use the stored range.
        startDate = DateUtils.parseDate(pact.getDealTime());
        endDate = DateUtils.parseDate(pact.getEndTime());
        chk_switch.setChecked(pact.getRemindExpire() == 1);
        if (StringUtils.notBlank(pact.getOverTime())) {
            tv_time.setEnabled(false);
            tv_end_time.setEnabled(false);
            tv_cycle_begintime.setEnabled(false);
            tv_cycle_type.setEnabled(false);
            et_contract_total_fee.setEnabled(false);
            tv_cycle_count.setEnabled(false);
            tv_contract_fee.setEnabled(false);
            et_cycle_fee.setEnabled(false);
            et_cycle_fee.setTextColor(Color.parseColor("#999999"));
            iv_1.setImageResource(R.mipmap.must_disabled);
            iv_2.setImageResource(R.mipmap.must_disabled);
            iv_3.setImageResource(R.mipmap.must_disabled);
            iv_4.setImageResource(R.mipmap.must_disabled);
            int color = getColor(com.sylatia.haoxilib.R.color.hint_color);
            tv_cycletype_str.setTextColor(color);
            tv_limit_str.setTextColor(color);
            tv_cycle_type_str.setTextColor(color);
            tv_cycle_begintime_str.setTextColor(color);
            tv_cycle_fee_str.setTextColor(color);
        }

        if (pact.getContractCycle() != null) {
            //加载周期
            PactCycle cycle = pact.getContractCycle();
            cycleCount = cycle.getCycleCount();
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_MONTHLY.getName());
                // Stored day 32, month end, maps back to 31, the label at position 30; numbers
                // outside 1 to 31 leave the label unset.
                int index = StringUtils.toInt(cycle.getMonthReceiveDay());
                if (index == 32) {
                    index = 31;
                }
                if (index > 0 && dayOptions.size() >= index) {
                    tv_cycle_begintime.setText(dayOptions.get(index - 1));
                }
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_QUARTER.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_HALFYEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_YEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            }

            // These writes fire the sync watchers, which rewrite the other field only while a fee
            // field has focus.
            et_cycle_fee.setText(StringUtils.formatNumberString("" + cycle.getToReceiveFee(), 2));
            et_contract_total_fee.setText(StringUtils.formatNumberString("" + pact.getFee(), 2));
            tv_cycle_count.setText(getString(R.string.pay_cycle_count_format, cycle.getCycleCount()));

            // The contract fee label is recomputed as per-period amount × stored count instead of
            // being read from the record.
            double d = cycle.getToReceiveFee() * cycle.getCycleCount();
            tv_contract_fee.setText(getString(R.string.pay_contract_fee_format, StringUtils.formatNumberString("" + d, 2)));
        }

        ll_not_period.setVisibility(View.VISIBLE);
        ll_fee.setVisibility(View.GONE);

    }

    /**
     * Total divided by cycleCount; 0 periods returns 0 instead of dividing.
     */
    public double computeCycleFee() {
        //监测总额合同
        double totalGet = getTotalFeeInput();
        if (cycleCount == 0) {
            return 0;
        }
        return totalGet / cycleCount;
    }

    public double getTotalFeeInput() {
        return StringUtils.readDouble(et_contract_total_fee);
    }

    public double getCycleFeeInput() {
        return StringUtils.readDouble(et_cycle_fee);
    }

    /**
     * Shows a stored frame record, including the prepay, its time and the check-reminder settings.
     */
    public void fillFrameContract(Pact pact) {
        tv_time.setText(pact.getDealTime());
        tv_end_time.setText(pact.getEndTime());
        startDate = DateUtils.parseDate(pact.getDealTime());
        endDate = DateUtils.parseDate(pact.getEndTime());

        tv_prepay_time.setText(pact.getPrepaytime());
        prepayDate = DateUtils.parseDate(pact.getPrepaytime());

        //填充框架合同
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_frame.setEnabled(false);

        rdo_frame.setChecked(true);
        rdo_cycle.setChecked(false);
        rdo_custom.setChecked(false);

        rdo_frame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.GONE);
        ll_frame.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);
        chk_switch.setChecked(pact.getRemindExpire() == 1);
        chk_switch_remind_check.setChecked(pact.getRemindCheck() == 1);
        // Finds the reminder entry whose value matches the stored type and copies its name and
        // value into the label.
        for (SingleItems item : remindTypes) {
            if (pact.getRemindCheckType() == item.getValue()) {
                tv_remind_check_type.setText(item.getName());
                tv_remind_check_type.setTag(item.getValue());
                break;
            }
        }
        if (pact.getRemindCheckType() == 1) {
            // Stored day 32 maps back to 31, and the tag gets value − 1 so it matches the index
            // used by the picker and by buildPact.
            int value = StringUtils.toInt(pact.getRemindDate());
            if (value == 32) {
                value = 31;
            }
            tv_remind_check_begintime.setText("");
            tv_remind_check_begintime.setTag("");
            if (value > 0 && dayOptions.size() >= value) {
                tv_remind_check_begintime.setText(dayOptions.get(value - 1));
                // 与选择器一致，保存选项下标
                tv_remind_check_begintime.setTag(value - 1);
            }
        } else {
            // Dated reminder types show the stored start text; remindBeginDate is not parsed from
            // it.
            tv_remind_check_begintime.setText(pact.getRemindBeginTime());
        }
        if (pact.getPrepay() != 0) {
            ll_prepay_time.setVisibility(View.VISIBLE);
        } else {
            ll_prepay_time.setVisibility(View.GONE);
        }

        // Setting the prepay text also runs its watchers, which toggle the time row again from the
        // shown value.
        et_prepay.setText(StringUtils.formatThousands(StringUtils.formatCurrency(pact.getPrepay()).trim().replace(",", ""), et_prepay));
        et_prepay.setSelection(et_prepay.getText().length());
        // Recomputes remindCount from the restored type and dates.
        updateRemindPeriod();
    }

    /**
     * The prepay time may fall between one month before and three months after the start; with no
     * start date the picker gets no bounds.
     */
    @OnClick({R.id.tv_prepay_time})
    public void prepayTimeClick() {

        et_prepay.clearFocus();

        //清除键盘
        hideKeyboard();

        Date minDate, maxDate;
        if (startDate != null) {
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, -1);
            minDate = calendar.getTime();
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, 3);
            maxDate = calendar.getTime();
        } else {
            minDate = null;
            maxDate = null;
        }

        showDatePicker(prepayDate, minDate, maxDate,
                "请选择预计付款时间",
                (date, view) -> {
                    prepayDate = date;
                    tv_prepay_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                });

    }

    @OnClick({R.id.tv_cycle_money})
    public void prepayClick() {
        et_prepay.requestFocus();
        et_prepay.setSelection(et_prepay.getText().length());
    }

    /**
     * New-record path with firstMultipleAdd true; with nothing to upload it reports through
     * onPactSaved.
     */
    @Override
    public void onPactCreated(Pact pact) {
        uploadImagesAndSave(pact, true);
    }

    /**
     * With nothing to upload, false here leads to onSaveSuccess.
     */
    @Override
    public void onPactAdded(Pact pact) {
        uploadImagesAndSave(pact, false);
    }

    /**
     * Closes the progress dialog, enables local push, posts global events, shows the success toast
     * and finishes without navigating.
     */
    public void onSaveSuccess(Pact pact) {
        refreshView();
        AppContext.getInstance().enableLocalPush();
        GlobalEventBus.postEvents();
        ToastUtils.show(getResources().getString(R.string.tip_success));
        finish();
    }

    @Override
    public void onPactLoaded(Pact pact) {
        // Kept for the edit checks during submit; images are loaded before the form fields are
        // filled.
        originalPact = pact;
        loadImages(pact.getFileRelationshipses());
        fillFromPact(originalPact);
    }

    /**
     * Both result callbacks share one rule: go on through onPactSaved when asked to navigate,
     * otherwise finish through onSaveSuccess.
     */
    @Override
    public void onUpdateResult(Pact pact, boolean shouldNavigate) {
        if (shouldNavigate) {
            onPactSaved(pact);
        } else {
            onSaveSuccess(pact);
        }
    }

    @Override
    public void onSaveResult(Pact pact, boolean shouldNavigate) {
        if (shouldNavigate) {
            onPactSaved(pact);
        } else {
            onSaveSuccess(pact);
        }
    }

    /**
     * Focus returns to the serial number with the cursor at its end.
     */
    @Override
    public void onSerialNumberExists() {
        ToastUtils.show("应付单编号已存在，不能重复添加");
        et_serial_num.requestFocus();
        et_serial_num.setSelection(et_serial_num.getText().length());
    }

    @Override
    public void onCustomerDuplicate() {
        ToastUtils.show("已存在该客户的应付单，请重新填写其它应付单名");
        et_contract_name.requestFocus();
    }

    /**
     * Both amount errors point back to the single amount field.
     */
    @Override
    public void onTotalBelowSpent() {
        showToast("应付单总额不能小于已支出总额");
        et_money.requestFocus();
        et_money.setSelection(et_money.length());
    }

    @Override
    public void onTotalBelowPlan() {
        showToast("应付单总额不能小于付款计划总额");
        et_money.requestFocus();
        et_money.setSelection(et_money.length());
    }

    @Override
    public void onContractExists() {
        ToastUtils.showRes(R.string.tip_exists_contract);
        et_contract_name.requestFocus();
    }

    /**
     * Only RESULT_OK results are handled: album and camera results only store cameraFile, the crop
     * result then adds it, and document picks are added directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROP_PHOTO:
                    // A missing or empty file after cropping is reported as a failed edit.
                    if (cameraFile == null || cameraFile.length() == 0) {
                        ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                        return;
                    }

                    String path = cameraFile.getAbsolutePath();
                    if (!localPaths.contains(path)) {
                        localPaths.add(path);
                        GridImage addImage = new GridImage();
                        addImage.setLocalFile(path);
                        // Inserted before the last entry, which is the add entry while the grid
                        // has room; ensureAddButton then drops that entry once the limit is
                        // reached.
                        images.add(images.size() - 1, addImage);
                        ensureAddButton();
                        imageAdapter.setImages(images);
                    }
                    break;
                case CHOOSE_PHOTO:
                    cameraFile = ImageUtil.handleAlbumResult(getActivity(), data);
                    break;
                case TAKE_PHOTO:
                    cameraFile = ImageUtil.handleCameraResult(getActivity(), data);
                    break;
                case PICK_DOCUMENT:
                    // Reading an invoice or other attachment file directly
                    if (data != null && data.getData() != null) {
                        Uri fileUri = data.getData();
                        // The Uri is resolved to a file path; without one nothing is added.
                        String filePath = InvoiceEditHelper.resolveUriPath(getActivity(), fileUri);
                        if (StringUtils.notBlank(filePath)) {
                            // Skip adding if the path has already been processed
                            if (!localPaths.contains(filePath)) {
                                // Build the new document image for the current list
                                localPaths.add(filePath);
                                GridImage docImage = new GridImage();
                                docImage.setLocalFile(filePath);
                                // Picked documents are marked as pdf for the grid.
                                docImage.setFileType("pdf");
                                // Add the document image before the add button in the grid
                                images.add(images.size() - 1, docImage);
                                ensureAddButton();
                                imageAdapter.setImages(images);
                            }
                            // The success toast shows even when the path was already present.
                            hideKeyboard();
                            ToastUtils.show("文件已添加");
                        } else {
                            ToastUtils.show("无法获取文件路径");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component with this view in EditPayModule plus the app component, then
        // injects this activity.
        DaggerEditPayComponent.builder().editPayModule(new EditPayModule(this)).appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onDataLoaded(PactContract.PactPresenter presenter) {
    }

    @Override
    public void onRemove(int position) {
        // Removal is delegated with removedUrls and localPaths passed along; the add entry is then
        // restored if needed.
        DocumentFileUtil.removeGridImage(images, position, removedUrls, localPaths);
        ensureAddButton();
        imageAdapter.setImages(images);
    }

    public void previewImage(int position) {
        DocumentFileUtil.viewGridImage(getActivity(), images, position);
    }

    /**
     * Keeps the grid's add entry in line: a list with no add entry gets one appended, and a list
     * of ten items loses its last one.
     */
    public void ensureAddButton() {
        if (images == null) {
            return;
        }
        if (images.isEmpty()) {
            images.add(new GridImage("", R.mipmap.btn_add));
        } else {
            // Entries with a non-zero resource id are add entries.
            int count = 0;
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getResourceId() != 0) {
                    count++;
                }
            }
            if (count == 0) {
                images.add(new GridImage("", R.mipmap.btn_add));
            } else if (images.size() - 1 == MAX_IMAGE_COUNT) {
                images.remove(images.size() - 1);
            }
        }

    }

    /**
     * Fills the shared fields, then hands off by contract type, 0 custom, 1 cycle, 2 frame; any
     * other type leaves the mode fields as initViews set them.
     */
    public void fillFromPact(Pact pact) {
        tv_money.setVisibility(View.GONE);
        tv_contract_name.setVisibility(View.GONE);
        rdo_custom.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_frame.setEnabled(false);

        et_serial_num.setText(pact.getSerialNumber());
        et_contract_name.setText(pact.getName());
        et_customer_name.setTag(pact.getCustomerUuid());
        et_customer_name.setText(pact.getCustomerName(true));

        tv_pay_type.setText(pact.getCategoryName(true));
        categoryUuid = pact.getCategoryUUID();

        et_remark.setText(StringUtils.toTrimmedString(pact.getRemark()));
        startDate = DateUtils.parseDate(pact.getDealTime());
        // The expiry switch is cleared first; the cycle and frame fillers restore it from the
        // record.
        chk_switch.setChecked(false);
        switch (pact.getContractType()) {
            case 0:
                fillCustomContract(pact);
                break;
            case 1:
                fillCycleContract(pact);
                break;
            case 2:
                fillFrameContract(pact);
                break;
        }
        // Focus goes to the sink so no input opens the keyboard after loading.
        et_money.clearFocus();
        v_gone.setFocusable(true);
        v_gone.requestFocus();
        v_gone.requestFocusFromTouch();
        btn_right.setText("删除");
        btn_right.setVisibility(View.VISIBLE);
        // Delete is offered only for a loaded record.
        btn_right.setOnClickListener(arg0 -> onDeleteClick(pact, arg0));
        // Brings cycleMonths in line with the restored cycle type for later pickers.
        updateCycleMonths();
    }

    public void onDeleteClick(Pact pact, View v) {
        // Deletion is blocked with a warning while expense records point at this record.
        int countByContract = ExpendService.getInstance(getActivity()).getCountByContract(pact.getGuid());
        if (countByContract > 0) {
            DialogUtils.showWarning(getActivity(), "该应付单下已有付款记录，如需删除此应付单，请先删除该应付单下的付款记录。", () -> {

            });

        } else {
            DialogUtils.showConfirm(getActivity(), "是否确定删除应付单？", () -> deletePact(pact));
        }
    }

    public void deletePact(Pact pact) {
        // Removal goes through presenter.deleteFile with the record's guid.
        presenter.deleteFile(pact.getGuid());
    }

    /**
     * Rebuilds the grid from stored relations; a relation without a FileEntity falls back to its
     * file name as the URL.
     */
    public void loadImages(List<FileRelationships> relations) {
        images.clear();
        if (relations != null && !relations.isEmpty()) {
            for (FileRelationships relation : relations) {
                FileEntity entity = relation.getFileEntity();
                if (entity == null) {
                    entity = new FileEntity();
                    entity.setFileUrl(relation.getFileName());
                }

                GridImage image = new GridImage();
                image.setLocalFile(entity.getFilePath());
                image.setImgurl(entity.getFileUrl());
                // The file type comes from the file name, or from the URL when the name is blank.
                String fileName = entity.getFileName();
                if (StringUtils.notBlank(fileName)) {
                    image.setFileType(DocumentFileUtil.getFileCategory(fileName));
                } else {
                    String url = entity.getFileUrl();
                    if (StringUtils.notBlank(url)) {
                        image.setFileType(DocumentFileUtil.getFileCategory(url));
                    }
                }
                images.add(image);
            }
        }
        // Appends the add entry where needed and redraws.
        ensureAddButton();
        imageAdapter.setImages(images);
    }

    /**
     * Wraps a local file for upload, linking it to the record's guid as both foreign and contract
     * id with relation type 11, the same number passed to addRelation in onPactSaved; a null file
     * gives null.
     */
    public static FileEntity createFileEntity(Pact contract, File file) {
        if (file == null) {
            return null;
        }
        FileEntity entity = new FileEntity();
        entity.setFileName(file.getName());
        entity.setFilePath(file.getAbsolutePath());

        FileRelationships relationship = new FileRelationships();
        relationship.setForeignUUID(contract.getGuid());
        relationship.setContractUUID(contract.getGuid());
        relationship.setFileType(11);
        relationship.setFileName(file.getName());
        entity.setFileRelationships(relationship);
        return entity;
    }

    /**
     * create or update
     */
    public void onPactSaved(Pact pact) {
        // Success is reported first; a null pact then stops before any navigation.
        refreshView();
        AppContext.getInstance().enableLocalPush();
        GlobalEventBus.postEvents();
        ToastUtils.show(getResources().getString(R.string.tip_success));
        if (pact == null) {
            return;
        }

        // Without an action the screen navigates by mode; ACTION_PROJECT_ADD_PACT links the record
        // to PROJECT_ID, ACTION_ADD_FROM_SELECT just returns it, and any other action also
        // navigates.
        if (StringUtils.isBlank(action)) {
            navigateAfterSave(pact);
        } else {


            switch (action) {
                case "ACTION_PROJECT_ADD_PACT":
                    //如果是项目应付单添加
                    String project_id = getActivity().getIntent().getStringExtra("PROJECT_ID");
                    ProjectService.getInstance(getActivity()).addRelation(project_id, pact.getGuid(), 11);
                    break;
                case "ACTION_ADD_FROM_SELECT":
                    break;
                default:
                    navigateAfterSave(pact);
                    return;
            }

            Intent intent = new Intent();
            intent.putExtra("DATA_ENTITY", pact);
            // The saved record goes back to the caller under DATA_ENTITY.
            setResult(RESULT_OK, intent);
            //结束当前页面
            if (StringUtils.notBlank(action)) {
                // action is non-blank in this branch, so the screen always finishes here.
                finish();
            }

        }

    }

    /**
     * 保存后跳转
     *
     * @param pact
     */
    public void navigateAfterSave(Pact pact) {
        //这里根据选择功能添加对应的页面
        if (rdo_custom.isChecked()) {

            // Custom records go on to the plan screen with the record id and deal day; other modes
            // just finish.
            Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
            intent.putExtra("DATA_ID", pact.getGuid());
            intent.putExtra("DATE_DAY", pact.getDealTime());
            intent.setAction("ACTION_ADD");
            startActivity(intent);
            finish();
            // The screen then switches its own state to edit mode for the saved record and reloads
            // it.
            action = "ACTION_EDIT";
            pactId = pact.getGuid();
            btn_submit.setText("保存");
            if (presenter != null) {
                presenter.loadPact(pactId);
            }
        } else {
            finish();
        }
    }

    /**
     * With no entries the save completes directly; otherwise every entry with a local file becomes
     * a FileEntity, while remote images and the add entry are skipped.
     */
    public void uploadImagesAndSave(Pact pact, boolean firstMultipleAdd) {
        if (images == null || images.isEmpty()) {
            if (firstMultipleAdd) {
                onPactSaved(pact);
            } else {
                onSaveSuccess(pact);
            }
            return;
        }
        List<FileEntity> toAdd = new ArrayList<>();
        if (!images.isEmpty()) {
            for (GridImage image : images) {
                if (StringUtils.isBlank(image.getLocalFile())) {
                    continue;
                }
                String localFile = image.getLocalFile();
                toAdd.add(createFileEntity(pact, new File(localFile)));
            }
            // The list, possibly empty, goes to the presenter along with the routing flag.
            presenter.updateFileRelations(pact, toAdd, firstMultipleAdd);
        }
    }

    /**
     * Event code 1 with a PayableCategory updates only the category label; the tag and
     * categoryUuid keep their values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEven(DataEvent messageEvent) {

        if (messageEvent.getMessage() == null) {
            return;
        }

        switch (messageEvent.getMessage().what) {
            case 1:
                if (messageEvent.getMessage().obj != null) {
                    PayableCategory applies = (PayableCategory) messageEvent.getMessage().obj;
                    if (applies != null) {
                        tv_pay_type.setText(applies.getName());
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's loading state as the screen goes away.
        presenter.dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to PermissionUtils.
        PermissionUtils.handleResult(getActivity(), requestCode, grantResults);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs) {
        // Several messages open a progress dialog titled by the first one.
        onRequiredValues(msgs);
    }

    @Override
    public void onRequiredValues(String... name) {
        // No message shows the plain progress dialog.
        if (name != null && name.length > 0) {
            showProgressDialogWithMessage(name[0]);
        } else {
            showProgressDialog();
        }
    }

    @Override
    public void onKickedOut() {
        AppContext.getInstance().refreshOnForeground();
        // Sends the kill message type with KillEvent, then finishes this screen.
        sendMessage(MessageEvent.MessageType.MSG_KILL_YOURSELF, KillEvent.class);
        finish();
    }

    @Override
    public void onSaveError() {
        onFail();
    }

    @Override
    public void onPactDeleted() {
        onKickedOut();
    }

    @Override
    public void onAttachmentsSaveFailed(Pact pact, boolean flag) {
        // Attachment failures still finish through the same routing as a successful update.
        onUpdateResult(pact, flag);
    }

    @Override
    public void onFail() {
        ToastUtils.showRes(R.string.tip_fail);
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }

    /**
     * Registered as a field initializer, which keeps it registered before the activity starts, as
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> customerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCustomerPicked(result)
    );

    private void onCustomerPicked(ActivityResult result) {
        // Cancelled picks and missing data leave the payee unchanged.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data != null) {
            hideKeyboard();
            et_customer_name.requestFocusFromTouch();
            Customer contact = (Customer) data.getSerializableExtra("DATA_ENTITY");
            if (contact != null) {
                et_customer_name.setTag(contact.getGuid());
                et_customer_name.setText(contact.getName());
            }
        }
    }
}

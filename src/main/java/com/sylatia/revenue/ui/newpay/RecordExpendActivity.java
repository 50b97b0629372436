/*
 * Records a new expenditure, or edits or deletes an existing one, optionally paid against a pay
 * order (Pact). initViews reads the intent extras and restores the last pay method. It then asks
 * the presenter for categories and the pact, and in edit mode the record; the presenter answers
 * through the on... callbacks, which fill and lock the form. submitClick validates the form,
 * builds an Expend with any attachment and hands it to presenter.submitExpend, and onSaveSuccess
 * then picks how to close. A picked file is previewed and uploaded for bank slip OCR to prefill
 * date, amount and remark. The tv_type and tv_pay_method tags hold indexes into payableCategories
 * and receiveWays, so those lists must keep the order their pickers were built from.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.util.DialogUtils;
import app.util.StringUtils;
import app.di2.AppComponent;
import app.contract.ExpendDetailContract;
import app.dao.FileRelationshipsDbHelper;
import db.EditTextSyncHelper;
import app.di.DaggerRecordExpendComponent;
import app.image.AlertDialogBuilder;
import app.event.DataEvent;
import app.event.DetailCloseEvent;
import app.event.GlobalEventBus;
import app.event.ListRefreshEvent;
import app.event.MessageEvent;
import app.event.PayRefreshEvent;
import app.api.FileService;
import revenue.service.ExpendLocalStore;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import app.dagger.provider.RecordExpendModule;
import app.share.ActivityResolver;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.DocumentFileUtil;
import app.util2.EditTextUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.NetworkUtils;
import app.util2.PermissionUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ExpendDetailContract: setupComponent builds the Dagger component that injects this
 * activity, and the presenter reports back through the overridden callbacks below.
 */
public class RecordExpendActivity extends MvpAppBaseActivity<ExpendDetailContract.ExpendDetailPresenter> implements ExpendDetailContract.ExpendDetailView {
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_customername)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_topay)
    TextView tv_topay;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.et_fee)
    SecretEditText et_fee;

    @BindView(R.id.btn_choose_order)
    ImageButton btn_choose_order;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.tv_fee)
    TextView tv_fee;

    @BindView(R.id.ivbtn_remove_empty)
    ImageButton btnRemove;
    /**
     * Intent action; "ACTION_EDIT" selects edit mode, and any other value, including null, gives
     * create mode.
     */
    public String action;
    /**
     * Guid of the chosen category; when non-blank, buildExpend uses it instead of looking up the
     * tv_type tag index.
     */
    public String categoryUUID;
    /**
     * Date the date picker opens on; starts as now and is replaced by a loaded record's receive
     * time or by a picked date.
     */
    public Date dealDate = new Date();
    /**
     * From the KEY_DATE extra; shown only in create mode, over the today date initPayMethod wrote.
     */
    public String defaultDate;
    /**
     * The record being edited; set only by onExpendLoaded, so it stays null in create mode.
     */
    public Expend expend;
    /**
     * Rebuilt each time onCategoriesLoaded runs with showPicker; dismissCategoryPicker relies on
     * it already existing.
     */
    public com.bigkoo.pickerview.OptionsPickerView payCategoryDialog;
    /**
     * Guid of the current pay order; passed to the chooser as its selection and replaced whenever
     * a pact is filled in or a record loaded.
     */
    public String payOrderUUID;
    /**
     * Pact this payment counts against; set from the presenter or the chooser, and null when the
     * expend has no pay order.
     */
    public Pact payOrder;
    /**
     * Attachment saved with the expend; set by the camera, album or document branches of
     * onActivityResult and cleared by removePhoto.
     */
    public File photoFile;
    /**
     * From KEY_PACT_UUID; when non-blank in create mode the order chooser button is locked.
     */
    public String pactUUID;
    /**
     * Category list in the order the picker shows it; the tv_type tag is an index into it.
     */
    public final List<PayableCategory> payableCategories = new ArrayList<>();
    /**
     * Filled by initPayMethod; the tv_pay_method tag is an index into it, or -1 when nothing
     * matched.
     */
    public final List<ReceiveWays> receiveWays = new ArrayList<>();
    /**
     * From KEY_UUID; the record loaded in edit mode, and when blank fillFromPact prefills the fee.
     */
    public String recordUUID;
    /**
     * Amount still unpaid on the pay order; set by showContractFee or setupEditData and used as
     * the create-mode cap in submitClick.
     */
    public double toPayFee;
    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started; results go to onPactPicked and onCustomerPicked.
     */
    public final ActivityResultLauncher<Intent> choosePayLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onPactPicked(result));
    public final ActivityResultLauncher<Intent> customerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onCustomerPicked(result));


    /**
     * Opens the picker titled "choose PDF file"; the picked file comes back through
     * onActivityResult.
     */
    @OnClick(2131231718)
    public void doAddPhoto() {
        ImageUtil.showPickerWithTitle(getActivity(), true, "选择PDF文件");
    }

    /**
     * Focus moves to the pay method view first so the fee or remark field loses it before the
     * picker opens.
     */
    @OnClick(2131231431)
    public void doMethodSelect() {
        this.tv_pay_method.requestFocusFromTouch();
        showPayMethodPicker();
    }

    /**
     * The fee field loses focus and the keyboard is hidden first; the current customer guid kept
     * in the tag is passed as DATA_ID, and DATA_TYPE limits the list to suppliers.
     */
    @OnClick(2131231394)
    public void doSelectCustomer() {
        this.et_fee.clearFocus();
        this.tv_customername.requestFocus();
        this.tv_customername.requestFocusFromTouch();
        hideKeyboard();
        Intent intent = new Intent(this.activity, CustomerActivity.class);
        intent.putExtra("DATA_ID", StringUtils.toTrimmedString(this.tv_customername.getTag()));
        intent.putExtra("DATA_TYPE", Customer.ContactType.Supplier.value);
        this.customerLauncher.launch(intent);
    }

    /**
     * The current pay order guid is passed as selectedId; the chosen Pact returns to onPactPicked.
     */
    @OnClick(2131230893)
    public void doSelectPayOrder() {
        Intent intent = new Intent(this.activity, ChoosePayListActivity.class);
        intent.putExtra("selectedId", this.payOrderUUID);
        this.choosePayLauncher.launch(intent);
    }

    /**
     * loadCategories(true) asks the presenter to reload the list, and its answer in
     * onCategoriesLoaded opens the picker.
     */
    @OnClick(2131231468)
    public void doSelectPayType() {
        hideKeyboard();

        this.tv_type.requestFocusFromTouch();
        this.presenter.loadCategories(true);
    }

    @OnClick(2131231467)
    public void doTimeSelect() {
        this.tv_dealtime.requestFocusFromTouch();
        showDatePicker();
    }

    /**
     * Wired to the right header button in setupEditMode.
     */
    public final void onDeleteClicked(View view) {
        confirmDelete();
    }

    @Override
    public void onDataLoaded(ExpendDetailContract.ExpendDetailPresenter presenter) {
    }

    /**
     * Replaces the cached list and, when asked, shows a picker whose options line up one to one
     * with it. A blank name becomes "" rather than being skipped, which keeps indexes aligned. The
     * preselected row starts from the tv_type tag and is overridden by the row whose guid equals
     * categoryUUID; for example, if categoryUUID matches the third entry, row 2 is preselected.
     */
    @Override
    public void onCategoriesLoaded(final List<PayableCategory> response, final boolean showPicker) {
        this.payableCategories.clear();
        this.payableCategories.addAll(response);
        if (showPicker) {
            ArrayList<String> options = new ArrayList<>();
            int selectedOption = StringUtils.toInt(this.tv_type.getTag());
            for (int i = 0; i < response.size(); i++) {
                options.add(StringUtils.isBlank(response.get(i).getName()) ? "" : response.get(i).getName());
                if (StringUtils.notBlank(this.categoryUUID) && this.categoryUUID.equals(response.get(i).getGuid())) {
                    selectedOption = i;
                }
            }
            // A picked row goes to onCategoryPicked; the submit button is relabeled "edit
            // categories" and instead opens category settings through onCategoryPickerEdit.
            this.payCategoryDialog = new com.bigkoo.pickerview.OptionsPickerView.Builder(getActivity(),
                    (options1, option2, options3, v) -> onCategoryPicked(options, options1, option2, options3, v))
                    .setSubmitText("编辑类别").setSubmitListener(v -> onCategoryPickerEdit(v))
                    .setTitleText("请选择支出类别").build();
            this.payCategoryDialog.setSelectOptions(selectedOption);
            this.payCategoryDialog.setPicker(options);
            this.payCategoryDialog.show();
        }
    }

    /**
     * Only the shown name changes; the tag and categoryUUID are left as they were.
     */
    @Override
    public void onCategorySelected(PayableCategory category) {
        if (category != null) {
            this.tv_type.setText(category.getName());
        }
    }

    /**
     * A null record leaves the form untouched; otherwise setupEditData copies it into the fields.
     */
    @Override
    public void onExpendLoaded(Expend expend) {
        if (expend == null) {
            return;
        }
        this.expend = expend;
        setupEditData();
    }

    /**
     * fillFromPact copies the pact's amount, category and customer into the form and requests its
     * totals.
     */
    @Override
    public void onPactLoaded(Pact pact) {
        this.payOrder = pact;
        fillFromPact();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToasts(String... messages) {
    }

    @Override
    public void refreshView() {
    }

    /**
     * deleteExpend goes through presenter.saveExpendCategory, so its success callback lands here
     * and runs the delete-success path.
     */
    @Override
    public void onCategorySaved() {
        onDeleteSuccess();
    }

    /**
     * Failure of the same saveExpendCategory call shown as a failed delete.
     */
    @Override
    public void showSaveError() {
        onDeleteFailed();
    }

    /**
     * Shows "deleted", tells DetailCloseEvent subscribers to close with MSG_KILL_YOURSELF, then
     * closes this screen through finishWithResult.
     */
    @Override
    public void onDeleteSuccess() {
        AppContext.getInstance().refreshOnForeground();
        ToastUtils.show("删除成功");
        sendMessage(MessageEvent.MessageType.MSG_KILL_YOURSELF, DetailCloseEvent.class);
        finishWithResult();
    }

    @Override
    public void onDeleteFailed() {
        ToastUtils.showRes(R.string.tip_fail);
    }

    @Override
    public void onSaveSuccess() {
        // Global events are posted and the form is cleared before the closing path is chosen;
        // payOrder itself survives resetForm, which is why it can still be checked below.
        AppContext.getInstance().enableLocalPush();
        GlobalEventBus.postEvents();
        resetForm();
        // After saving against a pay order, the order is read back from the local store. If this
        // payment finished it, a dialog is shown whose dismiss handler performs the closing steps.
        // Otherwise the activity closes here.
        if (this.payOrder != null) {
            // Status is read from PactManager's local store rather than the in-memory payOrder,
            // since the save just made may have changed it.
            this.payOrderUUID = this.payOrder.getGuid();
            Pact pt = PactManager.getInstance(getActivity()).getPact(this.payOrderUUID);
            if (pt != null && pt.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getActivity());
                dialogBuilder.setCancelable(true);
                dialogBuilder.show();
                dialogBuilder.setType(0);
                dialogBuilder.setOnDismissListener(dialog -> onFinishedDialogConfirm(dialog));
            } else {
                ToastUtils.show(getResources().getString(R.string.tip_success));
                // Edit mode posts a PayRefreshEvent with what 1 and closes; create mode goes
                // through finishAfterSubmit(false), which does its own refreshing and closing.
                if ("ACTION_EDIT".equals(this.action)) {
                    GlobalEventBus.postEvent(1, PayRefreshEvent.class.getName());
                    finishWithResult();
                    return;
                }
                finishAfterSubmit(false);
                return;
            }
            return;
        }
        // No pay order: show success and close directly.
        ToastUtils.show(getResources().getString(R.string.tip_success));
        finishWithResult();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // The fee and remark edit texts are paired with the tv_fee and tv_remark views through
        // EditTextSyncHelper.
        EditTextSyncHelper.bind(new EditText[]{this.et_fee, this.et_remark}, new TextView[]{this.tv_fee, this.tv_remark});
        // Normalizes typed amounts. setText inside this watcher re-enters it, so each pass sees
        // the already trimmed text.
        this.et_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String temp = text.toString();
                // Keep at most two decimal places and no leading "00"
                if (temp.contains(".")) {
                    // Example: "12.345" has its point at index 2, the tail ".345" has length 4 >
                    // 3, so the text becomes "12.34" and the cursor goes back to the change start.
                    int indexPointPos = temp.indexOf(".");
                    String points = temp.substring(indexPointPos);
                    if (points.length() > 3) {
                        RecordExpendActivity.this.et_fee.setText(temp.substring(0, indexPointPos + 3));
                        RecordExpendActivity.this.et_fee.setSelection(start);
                    }
                } else if (temp.indexOf("0") == 0 && temp.length() > 1) {
                    String firstNumber = text.toString().charAt(1) + "";
                    if (firstNumber.equals("0")) {
                        RecordExpendActivity.this.et_fee.setText(temp.substring(0, 1));
                    }
                }
                // Thousands separators are applied on every change, which is why fee text is read
                // elsewhere through getPlainText or with commas stripped.
                StringUtils.applyThousandsSeparator(RecordExpendActivity.this.et_fee);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called with the pay order totals. When number > 0 the cycle format shows total, count and
     * changeTotal; otherwise only the total. topay is kept in toPayFee for the submit cap.
     */
    @Override
    public void showContractFee(double total, double topay, double changeTotal, int number) {
        this.toPayFee = topay;
        if (number > 0) {
            this.tv_total.setText(getString(R.string.expend_contract_fee_cycle_format, StringUtils.formatNumberString("" + total, 2), String.valueOf(number), StringUtils.formatTwoDecimals(Double.valueOf(changeTotal))));
        } else {
            this.tv_total.setText(getString(R.string.expend_contract_fee_format, StringUtils.formatTwoDecimals(Double.valueOf(total))));
        }
        this.tv_topay.setText(getString(R.string.expend_topay_fee_format, StringUtils.formatTwoDecimals(Double.valueOf(topay))));
    }

    /**
     * Only reached from the category picker's own button, so the dialog exists at that point.
     */
    private void dismissCategoryPicker() {
        this.payCategoryDialog.dismiss();
    }

    /**
     * Undoes the disabling done in submitClick; every failure path after disabling calls it.
     */
    public void enableSubmitButton() {
        this.btn_submit.setEnabled(true);
        this.btn_submit.setBackgroundColor(getColor(com.sylatia.haoxilib.R.color.header_color));
    }

    /**
     * Requires both shown text and a tag other than -1. The submit button is re-enabled on failure
     * because this check may run after a disable.
     */
    @NonNull
    public final Boolean checkCategorySelected() {
        if (!StringUtils.isBlankCharSequence(this.tv_type.getText()) && StringUtils.toInt(this.tv_type.getTag()) != -1) {
            return Boolean.TRUE;
        }
        ToastUtils.show("请选择支出类别");
        enableSubmitButton();
        return Boolean.FALSE;
    }

    /**
     * Same rule for pay method; the tag is -1 when initPayMethod found no match for the saved
     * preference.
     */
    @NonNull
    public final Boolean checkPayMethodSelected() {
        if (!StringUtils.isBlankCharSequence(this.tv_pay_method.getText()) && StringUtils.toInt(this.tv_pay_method.getTag()) != -1) {
            return Boolean.TRUE;
        }
        ToastUtils.show("请选择付款方式");
        enableSubmitButton();
        return Boolean.FALSE;
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    public void hideProgress() {
    }

    /**
     * Layout and ButterKnife binding come first so the bound views exist. Extras are read before
     * initPayMethod and the presenter loads, and payOrderUUID starts as pactUUID so the chooser
     * preselects the passed order.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_record_expend);
        ButterKnife.bind(this);
        setTitleAndLeftButton(R.string.btn_record_pay);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            this.recordUUID = data.getString("KEY_UUID");
            this.pactUUID = data.getString("KEY_PACT_UUID");
            this.defaultDate = data.getString("KEY_DATE");
            this.payOrderUUID = this.pactUUID;
        }
        // initPayMethod writes today's date; create mode may then overwrite it with defaultDate
        // and edit mode with the loaded record's date.
        initPayMethod();
        // Fills payableCategories without opening the picker, so buildExpend can resolve the tag
        // index later.
        this.presenter.loadCategories(false);

        this.btn_choose_order.setEnabled(true);
        this.btn_choose_order.getDrawable().clearColorFilter();
        // The remove button shows only when the preview already holds a drawable.
        if (this.iv_photo.getDrawable() == null) {
            this.btnRemove.setVisibility(View.GONE);
        } else {
            this.btnRemove.setVisibility(View.VISIBLE);
        }
        this.mProgressBar.setVisibility(View.GONE);

        if (getIntent() != null) {
            this.action = getIntent().getAction();
            this.rl_info.setVisibility(View.VISIBLE);
            if ("ACTION_EDIT".equals(this.action)) {
                setupEditMode();
            } else {
                setupCreateMode();
            }
            // Requested in both modes, even when pactUUID is null; the presenter answers through
            // onPactLoaded.
            this.presenter.loadPact(this.pactUUID);
        }
    }

    /**
     * Clears the visible fields after a save. The customer tag becomes "" and the category tag 0,
     * while photoFile, categoryUUID, payOrder and expend keep their values.
     */
    public final void resetForm() {
        this.rl_info.setVisibility(View.GONE);

        this.et_fee.setText("");

        this.tv_dealtime.setText("");

        this.tv_pay_method.setText("");

        this.et_remark.setText("");

        this.tv_total.setText("");

        this.tv_topay.setText("");

        this.tv_customername.setText("");
        this.tv_customername.setTag("");

        this.tv_type.setText("");
        this.tv_type.setTag(0);

        this.btnRemove.setVisibility(View.GONE);
    }

    /**
     * Edit mode: sets the edit title and save label, requests the record for onExpendLoaded, and
     * shows the delete button.
     */
    public final void setupEditMode() {
        this.titleView.setText("支出编辑");
        this.btn_submit.setText(getResources().getString(R.string.btn_save));
        this.presenter.loadExpend(this.recordUUID);
        this.btnRight.setVisibility(View.VISIBLE);
        this.btnRight.setText("删除");
        this.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordExpendActivity.this.onDeleteClicked(v);
            }
        });
    }

    /**
     * Create mode: hides delete, applies the caller's default date and keeps the totals panel
     * hidden until a pact is filled in.
     */
    public final void setupCreateMode() {
        this.btnRight.setVisibility(View.GONE);
        if (StringUtils.notBlank(this.defaultDate)) {
            this.tv_dealtime.setText(this.defaultDate);
        }
        this.rl_info.setVisibility(View.GONE);
        // A pay order passed in by the caller can't be changed
        if (StringUtils.notBlank(this.pactUUID)) {
            this.btn_choose_order.setEnabled(false);
            // The grey filter marks the button as locked; initViews clears any filter beforehand.
            this.btn_choose_order.getDrawable().setColorFilter(Color.parseColor("#a6a6a6"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Restores the pay method last stored by buildExpend under PAY_TYPE_METHOD. The tag gets the
     * index of the first receiveWays entry with that value; if none matches, the tag stays -1 and
     * only the name from getPayMethodName is shown, so checkPayMethodSelected will reject it.
     */
    public final void initPayMethod() {
        this.tv_pay_method.setTag(-1);
        this.receiveWays.clear();
        this.receiveWays.addAll(ReceiveWays.generateReceiveWays());
        this.rl_info.setVisibility(View.GONE);
        this.tv_dealtime.setText(DateUtils.getNowString("yyyy-MM-dd"));
        int selectedReceiveMethod = PrefsUtils.getInt("PAY_TYPE_METHOD");
        this.tv_pay_method.setText(ReceiveWays.getPayMethodName(selectedReceiveMethod));
        for (int i = 0; i < this.receiveWays.size(); i++) {
            if (this.receiveWays.get(i).getValue() == selectedReceiveMethod) {
                this.tv_pay_method.setTag(i);
                this.tv_pay_method.setText(this.receiveWays.get(i).getName());
                return;
            }
        }
    }

    /**
     * Only non-blank values overwrite, so a partial OCR result keeps the other fields; the amount
     * passes through formatAmount first.
     */
    public final void fillFields(String date, String amount, String summary) {
        if (StringUtils.notBlank(date)) {
            this.tv_dealtime.setText(date);
        }
        if (StringUtils.notBlank(amount)) {
            this.et_fee.setText(EditTextUtils.formatAmount(amount));
        }
        if (StringUtils.notBlank(summary)) {
            EditTextUtils.setText(this.et_remark, summary);
        }
    }

    public final void confirmDelete() {
        DialogUtils.showConfirm(getActivity(), "是否确定删除该支出？", () -> deleteExpend());
    }

    /**
     * Runs only in edit mode, where expend is set; the pay order guid is sent when there is one,
     * otherwise "". The result arrives in onCategorySaved or showSaveError.
     */
    public final void deleteExpend() {
        if (this.payOrder == null) {
            this.presenter.saveExpendCategory(this.expend.getGuid(), "");
        } else {
            this.presenter.saveExpendCategory(this.expend.getGuid(), this.payOrder.getGuid());
        }
    }

    /**
     * Blank paths and missing files are skipped silently, and offline the user is told to type the
     * values in. Otherwise a progress dialog is shown while the file goes to the
     * "expend/ocr_bank_slip" endpoint, and handleOcrResult closes that dialog.
     */
    public final void recognizeBankSlip(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show("当前网络无连接，无法自动解析，请手动输入");
            return;
        }
        showProgressDialog();
        DocumentFileUtil.uploadForOcr(this, filePath, "expend/ocr_bank_slip", result -> handleOcrResult(result));
    }

    /**
     * Reads transaction_date, amount and summary from the OCR result. Commas, whitespace and
     * currency signs are stripped from the amount, so "¥1,234.50" becomes "1234.50".
     */
    public final void parseOcrResult(HaoResult response) {
        if (response == null) {
            return;
        }
        Logger.debug("OCR识别结果: results=" + response.results);
        String date = StringUtils.toTrimmedString(response.find("transaction_date"));
        String amount = StringUtils.toTrimmedString(response.find("amount"));
        if (StringUtils.notBlank(amount)) {
            amount = amount.replaceAll("[,\\s￥¥$]", "");
        }
        String summary = StringUtils.toTrimmedString(response.find("summary"));
        Logger.debug("OCR解析: date=" + date + ", amount=" + amount + ", summary=" + summary);
        boolean hasDate = StringUtils.notBlank(date);
        boolean hasAmount = StringUtils.notBlank(amount);
        boolean hasSummary = StringUtils.notBlank(summary);
        // Nothing recognized: the form is left alone.
        if (!hasDate && !hasAmount && !hasSummary) {
            return;
        }
        // The fee is read through getPlainText because the field carries thousands separators.
        boolean hasExistingDate = StringUtils.notBlank(this.tv_dealtime.getText().toString().trim());
        boolean hasExistingFee = StringUtils.notBlank(StringUtils.getPlainText(this.et_fee));
        boolean hasExistingRemark = StringUtils.notBlank(this.et_remark.getText().toString().trim());
        // Ask before overwriting anything the user already filled in
        if ((hasDate && hasExistingDate) || ((hasAmount && hasExistingFee) || (hasSummary && hasExistingRemark))) {
            // A copy is needed because amount was reassigned above, and a lambda may only capture
            // effectively final locals.
            String finalAmount = amount;
            DialogUtils.showConfirm(getActivity(), "识别到新的信息，是否替换当前已填写的内容？",
                    () -> applyOcrFields(date, finalAmount, summary));
        } else {
            fillFields(date, amount, summary);
        }
    }

    public final void applyOcrFields(String date, String amount, String summary) {
        fillFields(date, amount, summary);
    }

    /**
     * Copies a loaded record into the form. The fee is formatted as currency, its commas removed
     * and separators reapplied, and the cursor is placed at the end.
     */
    public final void setupEditData() {
        if (this.expend == null) {
            return;
        }
        this.tv_fee.setVisibility(View.GONE);
        this.tv_remark.setVisibility(View.GONE);
        // The record's contract guid becomes the current pay order selection.
        this.payOrderUUID = this.expend.getContractUUID();
        String feeString = StringUtils.formatCurrency(Double.valueOf(this.expend.getFee())).trim().replace(",", "");
        this.et_fee.setText(StringUtils.formatThousands(feeString, this.et_fee));
        this.et_fee.setSelection(this.et_fee.getText() == null ? 0 : this.et_fee.getText().length());
        this.tv_customername.setText(this.expend.getCustomerName(true));
        this.tv_customername.setTag(this.expend.getCustomerUUID());
        this.tv_type.setText(this.expend.getCategoryName(true));
        this.categoryUUID = this.expend.getCategoryUUID();
        // Parsed so the date picker opens on the record's date.
        this.dealDate = DateUtils.parseDate(this.expend.getReceiveTime());
        this.tv_dealtime.setText(this.expend.getReceiveTime());
        this.tv_pay_method.setText(ReceiveWays.getPayMethodName(this.expend.getReceivedWay()));
        // Finds the receiveWays index with the record's pay method value; when none matches, the
        // tag keeps its earlier value.
        int i = 0;
        while (true) {
            if (i >= this.receiveWays.size()) {
                break;
            } else if (this.receiveWays.get(i).getValue() == this.expend.getReceivedWay()) {
                this.tv_pay_method.setTag(i);
                break;
            } else {
                i++;
            }
        }
        this.et_remark.setText(this.expend.getRemark());
        // A file entity's name is preferred over the record's own file name.
        if (this.expend.getFileEntity() != null) {
            showPhoto(this.expend.getFileEntity().getFileName());
        } else {
            showPhoto(this.expend.getFileName());
        }
        // A record tied to a contract gets its customer and category locked and the totals panel
        // shown. If the pact is already loaded, to-pay is fee minus received, for example 1000 −
        // 400 = 600; if it arrives later, fillFromPact fills the totals instead and leaves the
        // record's fee untouched.
        if (StringUtils.notBlank(this.expend.getContractUUID())) {
            this.tv_customername.setEnabled(false);
            this.tv_customername.setTextColor(getColor(com.sylatia.haoxilib.R.color.hint_color));
            this.tv_type.setEnabled(false);
            this.tv_type.setTextColor(getColor(com.sylatia.haoxilib.R.color.hint_color));
            this.rl_info.setVisibility(View.VISIBLE);
            if (this.payOrder != null) {
                this.tv_total.setText(getString(R.string.expend_total_fee_format, StringUtils.formatNumberString("" + this.payOrder.getFee(), 2)));
                this.toPayFee = MathUtil.subtract2(this.payOrder.getFee(), this.payOrder.getReceivedFee());
                this.tv_topay.setText(getString(R.string.expend_topay_fee_format, StringUtils.formatTwoDecimals(Double.valueOf(this.toPayFee))));
                return;
            }
            return;
        }
        this.rl_info.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order: pay method, category, login, non-blank fee, non-zero fee, amount
     * cap, date present, date parses, date not after today. The button is disabled after the first
     * two and re-enabled on every later failure.
     */
    @OnClick(2131230926)
    public void submitClick() {
        if (!checkPayMethodSelected().booleanValue()) {
            return;
        }
        if (!checkCategorySelected().booleanValue()) {
            return;
        }
        this.btn_submit.setEnabled(false);
        this.btn_submit.setBackgroundColor(getColor(R.color.text_gray));
        if (!AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().showShareDialog(getActivity(), null);
            enableSubmitButton();
        } else if (StringUtils.isBlankCharSequence(this.et_fee.getText())) {
            ToastUtils.show("请输入金额或选择应付单");
            enableSubmitButton();
        } else {
            double money = StringUtils.toDouble(StringUtils.getPlainText(this.et_fee));
            if (money == 0.0d) {
                ToastUtils.show("支出费用不能为0");
                this.et_fee.setSelection(this.et_fee.getText() != null ? this.et_fee.getText().length() : 0);
                enableSubmitButton();
                return;
            }
            // With no pay order a placeholder Pact carrying pactUUID (possibly null) and status
            // HASCHECKEDIN is used, so buildExpend always has a contract.
            Pact pact = this.payOrder;

            if (pact == null) {
                pact = new Pact();
                pact.setGuid(this.pactUUID);
                pact.setStatus(ContractStatus.HASCHECKEDIN.getValue());
            }
            // In edit mode the cap is the unpaid amount plus this record's old fee. Example: fee
            // 1000, received 700, old fee 200 gives 300 + 200 = 500, so 500 is allowed and marks
            // the order finished, while 501 is rejected.
            if ("ACTION_EDIT".equals(this.action)) {
                double num = this.expend.getFee();
                double canMoney = 0.0d;
                // Without a pay order canMoney stays 0, and money is non-zero here, so the
                // equality below fails and the placeholder stays HASCHECKEDIN.
                if (this.payOrder != null) {
                    // Amount still payable, plus this record's own fee being edited
                    canMoney = MathUtil.add2(MathUtil.subtract2(this.payOrder.getFee(), this.payOrder.getReceivedFee()), num);
                    if (StringUtils.notBlank(this.payOrder.getGuid()) && money > canMoney) {
                        ToastUtils.show("付款金额不能大于待付款金额");
                        this.et_fee.requestFocus();
                        enableSubmitButton();
                        return;
                    }
                }
                if (money == canMoney) {
                    // For contract type 2 a full payment finishes the order only once its end date
                    // has been reached; before that, or with no end date, it stays checked in.
                    if (this.payOrder == null || this.payOrder.getContractType() != 2) {
                        pact.setStatus(ContractStatus.HASFINISHED.getValue());
                    } else {
                        String endDate = this.payOrder.getEndTime();
                        if (StringUtils.notBlank(endDate)) {
                            Date at_date2 = DateUtils.parseDate(endDate);
                            Date now = DateUtils.parseDate(DateUtils.getNowString("yyyy-MM-dd"));
                            if (now.getTime() >= at_date2.getTime()) {
                                pact.setStatus(ContractStatus.HASFINISHED.getValue());
                            } else {
                                pact.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                            }
                        } else {
                            pact.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                        }
                    }
                }
            } else if (this.payOrder != null && money > this.toPayFee) {
                ToastUtils.show("付款金额不能大于待付款金额");
                this.et_fee.requestFocus();
                enableSubmitButton();
                return;
            }
            if (StringUtils.isBlankCharSequence(this.tv_dealtime.getText())) {
                ToastUtils.show("请选择付款时间");
                enableSubmitButton();
                return;
            }
            // A date that fails to parse gets its own message instead of reaching buildExpend.
            Date at_date = DateUtils.parseDate(this.tv_dealtime.getText().toString());
            if (at_date == null) {
                ToastUtils.show("付款时间格式不正确，请重新选择");
                enableSubmitButton();
                return;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(at_date);
            Calendar calNow = Calendar.getInstance();
            // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so the time of day is ignored. For
            // example, tomorrow in the same year is rejected and today is accepted.
            if (cal.get(1) > calNow.get(1) || (cal.get(1) == calNow.get(1) && cal.get(6) > calNow.get(6))) {
                ToastUtils.show("付款时间不能超过今天，请重新选择");
                enableSubmitButton();
                return;
            }
            // Edit mode keeps the record's guid and asks for confirmation first; create mode saves
            // straight away.
            final Expend expend = buildExpend(pact);
            if ("ACTION_EDIT".equals(this.action)) {
                expend.setGuid(this.expend.getGuid());
                DialogUtils.showConfirm(getActivity(), "是否确认修改该支出记录？", () -> updateExpend(expend));
                return;
            }
            saveWithPhoto(expend);
        }
    }

    /**
     * Stores the chosen pay method first so the next initPayMethod restores it.
     * getSelectedReceiveWay only returns INVALID for tag -1, which checkPayMethodSelected has
     * already rejected.
     */
    public final Expend buildExpend(Pact order) {
        PrefsUtils.putInt("PAY_TYPE_METHOD", getSelectedReceiveWay().getValue());
        if (this.payableCategories.isEmpty()) {
            List<PayableCategory> categories = PayableCategoryManager.getInstance(this.activity).getCategoryList();

            this.payableCategories.clear();
            this.payableCategories.addAll(categories);
        }
        Expend expend = new Expend();
        expend.setContract(order);
        if (order != null && StringUtils.notBlank(order.getGuid())) {
            expend.setContractUUID(order.getGuid());
        }
        expend.setStatus(1);
        expend.setReceiveWay(getSelectedReceiveWay());
        expend.setReceivedWay(getSelectedReceiveWay().getValue());
        // The tag is turned into a string by concatenation, so an unset tag becomes the text
        // "null".
        expend.setCustomerUUID(this.tv_customername.getTag() + "");
        expend.setCustomerName(this.tv_customername.getText().toString());
        expend.setAuthCode(AppContext.getInstance().getAuthCode());
        expend.setCategoryName(this.tv_type.getText().toString());
        // The category shown (a pact's, a record's or a picked one) is categoryUUID. Without one,
        // the tv_type tag is used as an index into payableCategories, so the list must keep the
        // order the picker was built from. The list is reloaded from the local manager only when
        // it is empty, for example when no categories were loaded before submit.
        expend.setCategoryUUID(StringUtils.notBlank(this.categoryUUID) ? this.categoryUUID : this.payableCategories.get(StringUtils.toInt(this.tv_type.getTag())).getGuid());
        expend.setSyncStatus(1);
        // Carries the loaded record's guid so the save updates that record.
        Expend expend2 = this.expend;
        if (expend2 != null) {
            expend.setGuid(expend2.getGuid());
        }
        return expend;
    }

    /**
     * Maps the tv_pay_method tag back to an entry, or INVALID for -1.
     */
    public final ReceiveWays getSelectedReceiveWay() {
        int index = StringUtils.toInt(this.tv_pay_method.getTag());
        if (index == -1) {
            return ReceiveWays.INVALID;
        }
        return this.receiveWays.get(index);
    }

    /**
     * Reached after the edit confirmation; it takes the same save path as create mode.
     */
    public final void updateExpend(Expend expend) {
        saveWithPhoto(expend);
    }

    /**
     * An attachment is added only when photoFile exists on disk; otherwise no file fields are set
     * here.
     */
    public final void saveWithPhoto(Expend expend) {
        File file = this.photoFile;
        if (file == null || !file.exists()) {
            saveExpend(expend);
            return;
        }
        expend.setFileName(this.photoFile.getName());
        expend.setPhotoPath(this.photoFile.getAbsolutePath());
        saveExpend(expend);
    }

    /**
     * Fee, date and remark are read at save time, with commas stripped from the fee.
     * requireNonNull throws if the fee text is null. Stored file links for the expend guid are
     * attached before presenter.submitExpend, whose outcome arrives in onSaveSuccess or
     * onFeeExceeded.
     */
    public final void saveExpend(Expend expend) {
        this.rl_info.setVisibility(View.VISIBLE);
        expend.setFee(StringUtils.toDouble(Objects.requireNonNull(this.et_fee.getText()).toString().trim().replace(",", "")));
        expend.setReceiveTime(this.tv_dealtime.getText().toString());
        expend.setRemark(this.et_remark.getText().toString());
        expend.setFileRelationships(new FileRelationshipsDbHelper(getApplicationContext()).getLatestByForeignUUID(expend.getGuid()));
        this.presenter.submitExpend(expend);
    }

    /**
     * KEY_INTENT_BACK picks which list to refresh: 1 sends ListRefreshEvent and 3 PayRefreshEvent.
     * A missing extra reads as 0 and sends nothing.
     */
    public final void finishWithResult() {
        hideKeyboard();
        Bundle extras = getIntent().getExtras();
        int back_second = 0;
        if (extras != null) {
            back_second = extras.getInt("KEY_INTENT_BACK");
        }
        if (back_second == 1) {
            sendMessage(MessageEvent.MessageType.MSG_REFRESH_DATA, ListRefreshEvent.class);
        } else if (back_second == 3) {
            sendMessage(MessageEvent.MessageType.MSG_REFRESH_DATA, PayRefreshEvent.class);
        }
        finish();
    }

    /**
     * The presenter's amount cap rejection; it shows the same message as the local check and
     * focuses the fee.
     */
    @Override
    public void onFeeExceeded() {
        ToastUtils.show("付款金额不能大于待付款金额");
        this.et_fee.requestFocus();
    }

    /**
     * Dismiss handler of the "order finished" dialog: edit mode posts a refresh and closes, and
     * create mode uses finishAfterSubmit(true).
     */
    public final void onFinishedDialogConfirm(DialogInterface dialog) {
        dialog.dismiss();
        if ("ACTION_EDIT".equals(this.action)) {
            GlobalEventBus.postEvent(1, PayRefreshEvent.class.getName());
            finishWithResult();
            if (StringUtils.notBlank(this.action)) {
                finish();
            }
            return;
        }
        finishAfterSubmit(true);
    }

    /**
     * Without a pay order guid it posts a plain refresh (what 1) and resets the form, closing when
     * finishImmediately is set or the action is non-blank. With a guid it dispatches a Message
     * with what 3 carrying that guid to PayRefreshEvent subscribers, then closes.
     */
    public final void finishAfterSubmit(boolean finishImmediately) {
        if (this.payOrder == null || !StringUtils.notBlank(this.payOrder.getGuid())) {
            GlobalEventBus.postEvent(1, PayRefreshEvent.class.getName());
            resetForm();
            if (finishImmediately) {
                finishWithResult();
            }
            if (StringUtils.notBlank(this.action)) {
                finish();
                return;
            }
            return;
        }
        Message message2 = new Message();
        message2.what = 3;
        message2.obj = this.payOrder.getGuid();
        GlobalEventBus.dispatchEvent(message2, PayRefreshEvent.class.getName());
        finishWithResult();
    }

    /**
     * OCR callback: always closes the progress dialog, then applies whatever was recognized.
     */
    public final void handleOcrResult(HaoResult response) {
        dismissProgressDialog();
        parseOcrResult(response);
    }

    /**
     * The picked row index is stored as the tag; it indexes receiveWays because the options were
     * built from it in the same order.
     */
    public final void onPayMethodPicked(ArrayList<String> options1Items, int options1, int option2, int options3, View v) {
        this.tv_pay_method.setText(options1Items.get(options1));
        this.tv_pay_method.setTag(options1);
    }

    /**
     * Options are the receiveWays entries' toString values, and the current tag index is
     * preselected.
     */
    public final void showPayMethodPicker() {
        hideKeyboard();
        final ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < this.receiveWays.size(); i++) {
            options1Items.add(this.receiveWays.get(i).toString());
        }
        com.bigkoo.pickerview.OptionsPickerView sex = new com.bigkoo.pickerview.OptionsPickerView.Builder(getActivity(),
                (options1, option2, options3, v) -> onPayMethodPicked(options1Items, options1, option2, options3, v))
                .setTitleText("请选择付款方式").build();
        sex.setSelectOptions(StringUtils.toInt(this.tv_pay_method.getTag()));
        sex.setPicker(options1Items);
        sex.show();
    }

    /**
     * Opens on dealDate and passes the current time to the helper along with null; submitClick
     * still rejects dates after today on its own.
     */
    public final void showDatePicker() {
        hideKeyboard();
        DatePickerHelper datePickerHelper = new DatePickerHelper(getActivity());
        datePickerHelper.setDate(this.dealDate);
        Date now = new Date();
        datePickerHelper.show((date, v) -> onDateSelected(date, v), null, now, "请选择付款时间");
    }

    /**
     * Formats with "yyyy-MM-dd", the same pattern initPayMethod writes and submitClick parses
     * back.
     */
    public final void onDateSelected(Date date, View v) {
        this.dealDate = date;
        this.tv_dealtime.setText(DateUtils.formatDate(this.dealDate, "yyyy-MM-dd"));
        if (StringUtils.isBlank(this.tv_dealtime.getText().toString())) {
            doMethodSelect();
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK; the customer guid kept in the tag is what buildExpend
     * saves.
     */
    private void onCustomerPicked(ActivityResult result) {
        Intent data;
        if (result.getResultCode() == -1 && (data = result.getData()) != null) {
            hideKeyboard();
            this.tv_customername.requestFocusFromTouch();
            Customer customer = (Customer) data.getSerializableExtra("DATA_ENTITY");
            if (customer != null) {
                this.tv_customername.setTag(customer.getGuid());
                this.tv_customername.setText(customer.getName());
            }
        }
    }

    /**
     * The chosen Pact replaces the current one, and fillFromPact rewrites the dependent fields.
     */
    private void onPactPicked(ActivityResult result) {
        Intent data;
        if (result.getResultCode() == -1 && (data = result.getData()) != null) {
            this.payOrder = (Pact) data.getSerializableExtra("DATA_ENTITY");
            fillFromPact();
        }
    }

    /**
     * Applies payOrder to the form. The fee is prefilled with the next unpaid amount only in
     * create mode, category and customer are locked to the pact's, and categoryUUID takes the
     * pact's so buildExpend uses it. The totals request returns through showContractFee.
     */
    public final void fillFromPact() {
        this.payOrderUUID = this.payOrder.getGuid();
        if (StringUtils.isBlank(this.recordUUID)) {
            this.et_fee.setText(StringUtils.formatTwoDecimals(Double.valueOf(this.payOrder.getNextToPayFee())));
        }
        this.tv_fee.setVisibility(View.GONE);
        this.tv_type.setText(this.payOrder.getCategoryName(true));
        DialogUtils.disableView(this.tv_type);
        DialogUtils.disableView(this.llType);
        int hintColor = getColor(com.sylatia.haoxilib.R.color.hint_color);
        this.categoryUUID = this.payOrder.getCategoryUUID();
        if (StringUtils.notBlank(this.categoryUUID)) {
            this.tv_type.setTextColor(hintColor);
        }
        CustomersTable cm = this.payOrder.getCustomerTb(true);
        if (cm != null) {
            this.tv_customername.setText(cm.getName());
            this.tv_customername.setTag(cm.getUuid());
            DialogUtils.disableView(this.tv_customername);
            DialogUtils.disableView(this.llCustomerName);
            this.tv_customername.setTextColor(hintColor);
        }
        this.rl_info.setVisibility(View.VISIBLE);
        if (StringUtils.notBlank(this.payOrderUUID)) {
            this.presenter.loadExpendTotals(this.payOrderUUID);
        }
    }

    /**
     * Clears the preview and photoFile; for a loaded record it also drops its file fields and
     * calls removeByContract with the record's guid.
     */
    public final void removePhoto() {
        this.iv_photo.setVisibility(View.GONE);
        this.iv_photo.setImageResource(0);
        this.btnRemove.setVisibility(View.GONE);
        this.photoFile = null;
        Expend expend = this.expend;
        if (expend != null) {
            expend.setPhotoPath(null);
            this.expend.setFileName(null);
            this.expend.setFileEntity(null);
            if (StringUtils.notBlank(this.expend.getGuid())) {
                ExpendLocalStore.getInstance().removeByContract(this.expend.getGuid());
            }
        }
    }

    /**
     * Uses the path itself when the file exists locally; otherwise a non-blank FileService path
     * replaces it, and failing that the given path is kept.
     */
    public final void showPhoto(String path) {
        if (StringUtils.isBlank(path)) {
            return;
        }
        boolean useLocalFile = new File(path).exists();
        if (!useLocalFile) {
            String cachedPath = FileService.getInstance().getFilePath(path);
            if (StringUtils.notBlank(cachedPath)) {
                path = cachedPath;
            }
        }
        DocumentFileUtil.showFilePreview(getActivity(), path, this.iv_photo, this.mProgressBar);
        this.btnRemove.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerRecordExpendComponent.builder().appComponent(appComponent).recordExpendModule(new RecordExpendModule(this)).build().inject(this);
    }

    /**
     * Closes the picker and opens category settings; the list is reloaded the next time the type
     * is tapped.
     */
    public final void onCategoryPickerEdit(View v) {
        this.tv_type.clearFocus();
        dismissCategoryPicker();
        Logger.debug("点击编辑");
        NavigationUtil.openPayTypeSettings(this.activity);
    }

    /**
     * Keeps the row index as the tag and its guid in categoryUUID; the index is valid because the
     * options were built from payableCategories in order.
     */
    public final void onCategoryPicked(ArrayList<String> options1Items, int options1, int option2, int options3, View v) {
        this.tv_type.setText(options1Items.get(options1));
        this.tv_type.setTag(options1);
        this.categoryUUID = this.payableCategories.get(options1).getGuid();
    }

    /**
     * Delivered on the main thread; a DataEvent with what 1 carrying a PayableCategory updates
     * only the shown name, not the tag or categoryUUID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEven(DataEvent dataEvent) {
        if (dataEvent.getMessage() != null && dataEvent.getMessage().what == 1 && dataEvent.getMessage().obj != null) {
            PayableCategory category = (PayableCategory) dataEvent.getMessage().obj;
            if (category != null) {
                this.tv_type.setText(category.getName());
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. For request code 69 the prepared photoFile must be
     * non-empty before it is previewed, cached and sent for OCR. Camera and album results only set
     * photoFile. For request code 3000 the document URI is resolved to a path that becomes the
     * attachment, is previewed and is sent for OCR; if no path resolves, the failure is logged and
     * shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 69) {
            if (this.photoFile == null || this.photoFile.length() == 0) {
                ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                return;
            }
            String path = this.photoFile.getAbsolutePath();
            showPhoto(path);
            hideKeyboard();
            ImageUtil.saveToCache(path);
            recognizeBankSlip(path);
        } else if (requestCode != ImageUtil.REQUEST_CAMERA) {
            if (requestCode != ImageUtil.REQUEST_ALBUM) {
                if (requestCode == 3000 && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String realPath = InvoiceEditHelper.resolveUriPath(getActivity(), uri);
                    if (StringUtils.notBlank(realPath)) {
                        this.photoFile = new File(realPath);
                        Expend expend = this.expend;
                        if (expend != null) {
                            expend.setFileName(realPath);
                        }
                        ImageUtil.saveToCache(realPath);
                        showPhoto(realPath);
                        recognizeBankSlip(realPath);
                    } else {
                        Logger.error("PDF 路径获取失败: " + uri.toString());
                        ToastUtils.show("获取 PDF 文件路径失败");
                    }
                }
            } else {
                this.photoFile = ImageUtil.handleAlbumResult(getActivity(), data);
            }
        } else {
            this.photoFile = ImageUtil.handleCameraResult(getActivity(), data);
        }
    }

    /**
     * Lets the presenter close any loading indicator it still shows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.dismissLoading();
    }

    /**
     * Forwards permission results to PermissionUtils, which handles the outcome for this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, grantResults);
    }

    /**
     * Asks for confirmation before removePhoto clears the attachment.
     */
    @OnClick(2131231317)
    public void onViewClicked() {
        DialogUtils.showConfirm(getActivity(), "是否确认删除？", () -> removePhoto());
    }

}

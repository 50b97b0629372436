/*
 * Adds or edits one receivable on a contract: its amount, expected receipt date, business date,
 * remark, an attached photo or document, and a linked invoice summary. The view is injected with a
 * presenter and loads data on every resume. It fills the form from onReceivableLoaded and the
 * contract date bounds from onContractLoaded. Submission and deletion are both checked first
 * against the contract's invoiced and received totals. The attachment arrives through
 * onActivityResult in two steps, so cameraPhotoFile and imagePath carry state between those calls.
 * dataId keys the receivable throughout, even when it is new.
 */
package com.sylatia.revenue.ui.contracts;

import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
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
import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.factory.ContractFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.share.ActivityResolver;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.DocumentFileUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PermissionUtils;
import app.util2.ToastUtils;
import app.contract.ReceivableDetailContract;
import app.di.DaggerEditToReceivedFeeDaggerComponent;
import app.dagger.provider.ToReceivedEditModule;
import app.di2.AppComponent;

import db.EditTextSyncHelper;

import revenue.service.ExpendLocalStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * @description: 编辑 合同 待收款
 */
public class EditToReceivedFeeActivity extends MvpAppBaseActivity<ReceivableDetailContract.ReceivableDetailPresenter2> implements ReceivableDetailContract.ReceivableDetailView {

    @BindView(R.id.et_fee)
    SecretEditText et_fee;

    @BindView(R.id.tv_fee)
    TextView tv_fee;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ib_remove)
    ImageButton ib_remove;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * 选择的到账时间
     */
    public Date toReceiveDate;

    /**
     * 选择的业务发生时间
     */
    public Date businessDate;

    /**
     * 合同的开始时间
     */
    public Date contractBeginDate;

    /**
     * 合同的结束时间
     */
    public Date contractEndDate;

    /**
     * Created in initViews and shared by both date fields. Each click resets its current date
     * before showing it.
     */
    public DatePickerHelper datePicker;

    /**
     * 编辑到账 时候的数据ID
     */
    public String dataId;
    /**
     * 合同ID
     */
    public String contractId;

    /**
     * Path of the attachment currently shown. An empty or blank value means no attachment, and
     * showPicture then does nothing.
     */
    public String imagePath;

    /**
     * Set by the camera or album result and read by the request-69 result and by doSubmit. It is
     * the only source for the file stored on submit.
     */
    public File cameraPhotoFile;

    @BindView(R.id.tv_happen_time)
    TextView tv_happen_time;

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;

    @BindView(R.id.tv_invoice_num)
    TextView tv_invoice_num;

    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;

    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;

    @BindView(R.id.tv_invoice_tax_rate)
    TextView tv_invoice_tax_rate;

    @BindView(R.id.tv_invoice_count)
    TextView tv_invoice_count;

    /**
     * GUID of the invoice last shown by onInvoiceLoaded. It is passed to deleteReceivable and
     * stays null if no invoice was loaded.
     */
    public String invoicesId;

    /**
     * Reused by both date-click handlers to compute the upper bound, so its time is overwritten on
     * each click.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity-result API requires.
     */
    public final ActivityResultLauncher<Intent> invoiceLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::handleInvoiceResult);

    private void handleInvoiceResult(ActivityResult result) {
        // A cancelled result, or one without an intent or extras, is ignored. Otherwise the
        // returned invoice UUID is handed to the presenter.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            BaseBundle extras = result.getData().getExtras();
            if (extras != null) {
                String invoiceUUID = extras.getString("KEY_INVOICE_UUID");
                presenter.loadReceivableInfo(invoiceUUID);
            }
        }
    }

    @Override
    public void onReceivableLoaded(Receivable receivable) {
        tv_happen_time.setText(receivable.getBusinessTime());
        // A zero or negative fee leaves the amount field unchanged. A positive one is
        // currency-formatted, stripped of commas and regrouped by formatThousands for this field.
        if (receivable.getFee() > 0) {
            et_fee.setText(StringUtils.formatThousands(StringUtils.formatCurrency(receivable.getFee()).trim().replace(",", ""), et_fee));
        }
        // Moves the cursor to the end of whatever text is now in the field, or to 0 if it has
        // none.
        et_fee.setSelection(et_fee.getText() == null ? 0 : et_fee.getText().toString().length());
        tv_time.setText(receivable.getToreceiveTime());
        et_remark.setText(receivable.getRemark());

        // The parsed dates become the pickers' starting values, so a later edit opens on the saved
        // dates.
        businessDate = DateUtils.parseDate(receivable.getBusinessTime());
        toReceiveDate = DateUtils.parseDate(receivable.getToreceiveTime());
        if (receivable.getFileTb() != null) {
            imagePath = receivable.getFileTb().getFilePath();
            showPicture();
        }
    }

    @Override
    public void showNoInvoice() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    /**
     * Checks whether the contract's receivable total after this change stays at least the invoiced
     * total and the received total. Example for a save: other receivables 3000, prepay 500 and fee
     * 1000 give 4500. With 5000 already invoiced, 4500 + 0.0001 < 5000, so the save is refused
     * with a toast. On delete, the result is the contract's receivable total minus
     * item.getFee(true).
     */
    public final boolean validateReceivable(Receivable item, boolean isDelete) {
        // The contract is read by contractId from the factory. The lookup result is not
        // null-checked before use.
        Contract contract = ContractFactory.getInstance().getEntity(contractId);


        double receivedTotal = contract.getInvoiceTotal(true);
        double receiveTotal = contract.getReceiverTotal(true);
        // Excludes the item's own GUID so that an edit replaces the old amount instead of counting
        // it twice.
        double receivableTotal = contract.getReceivableTotalExceptReceivableUuid(item.getGuid());
        double fee = item.getFee();
        double result = receivableTotal + contract.getPrepay() + fee;
        if (isDelete) {
            result = contract.getReceivableTotal() - item.getFee(true);
        }
        // A check only applies when its total is positive. The 0.0001 margin keeps floating-point
        // rounding from rejecting equal totals.
        if (receivedTotal > 0) {
            if (result + 0.0001 < receivedTotal) {
                ToastUtils.show("待收款总额不能小于已开发票总额");
                return false;
            }
        }
        if (receiveTotal > 0) {
            if (result + 0.0001 < receiveTotal) {
                ToastUtils.show("待收款总额不能小于已到账总额");
                return false;
            }
        }
        return true;
    }

    /**
     * 选择了业务发生时间
     */
    public final void onHappenTimeSelected(Date date, View customView) {
        businessDate = date;
        tv_happen_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    /**
     * 选择了预计收款时间
     */
    public final void onToReceivedTimeSelected(Date date, View customView) {
        toReceiveDate = date;
        tv_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));

    }

    public final void performDelete() {
        presenter.deleteReceivable(dataId, invoicesId, contractId);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
        AppContext.getInstance().enableLocalPush();
        finish();
    }

    /***************************************删除**************************************************/

    /**
     * 删除待收款 点击事件
     */
    public final void onDeleteClick(View v) {

        // Only the GUID is set, because the delete path of validateReceivable reads the contract
        // totals and item.getFee(true) instead of a fee typed into the form.
        Receivable receivable = new Receivable();
        receivable.setGuid(dataId);
        if (!validateReceivable(receivable, true)) {
            return;
        }
        // The presenter is asked to delete only after the user confirms.
        DialogUtils.showConfirmDialog(activity, "是否删除该合同待收款？", EditToReceivedFeeActivity.this::performDelete);
    }

    @Override
    public void initListeners() {
        // The edit fields and their text views are passed in matching order: fee with fee, remark
        // with remark.
        EditTextSyncHelper.bind(new EditText[]{et_fee, et_remark}, new TextView[]{tv_fee, tv_remark});
        et_fee.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {
            @Override
            public void onConfirm() {
                try {
                    // After the amount is confirmed on the keyboard, the expected-receipt date
                    // picker opens directly. Any exception thrown there is logged instead of
                    // crashing the screen.
                    if (et_fee.getText() != null && StringUtils.notBlank(et_fee.getText().toString()) && StringUtils.notBlank(dataId)) {
                        tv_time.performClick();
                    }
                } catch (Exception ex) {
                    Logger.error(ex.getMessage(), ex);
                }
            }

            @Override
            public void onHeightMeasured(int height) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void onDataLoaded(ReceivableDetailContract.ReceivableDetailPresenter2 presenter) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void reloadData() {
        // initViews gives a new record a random dataId, so after it has run this check passes for
        // both new and existing records.
        if (StringUtils.notBlank(dataId)) {
            presenter.loadReceivableDetail(dataId, contractId);
        }
    }

    public final void onPhotoClick(View v) {
        DocumentFileUtil.viewFileWithChooser(getActivity(), imagePath);
    }

    public final void showPicture() {
        if (StringUtils.isBlank(imagePath)) {
            return;
        }
        iv_add.setVisibility(View.GONE);

        // A non-zero icon means the file is treated as a document. A PDF gets a rendered thumbnail
        // and other documents get the icon. A zero icon means the file is loaded as an image.
        int fileIcon = DocumentFileUtil.getFileIcon(imagePath);
        if (fileIcon != 0) {
            // 对于 PDF 文件，尝试加载缩略图
            if (imagePath.toLowerCase().endsWith(".pdf")) {
                DocumentFileUtil.loadPdfThumbnail(iv_photo, imagePath);
            } else {
                iv_photo.setImageResource(fileIcon);
            }
        } else {
            ImageUtil.loadImage(getActivity(), imagePath, iv_photo);
        }

        // The preview, the remove button and the tap-to-open handler are shown together, so
        // whenever a preview is visible it can be opened and removed.
        pb_progress.setVisibility(View.GONE);
        iv_photo.setVisibility(View.VISIBLE);
        ib_remove.setVisibility(View.VISIBLE);
        iv_photo.setOnClickListener(this::onPhotoClick);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_to_received_fee);
        ButterKnife.bind(this);
        tv_tips.setText("可添加相应的票据、收据");

        // A missing DATA_ID extra means the screen is adding a new receivable.
        dataId = getIntent().getStringExtra("DATA_ID");
        contractId = getIntent().getStringExtra("CONTRACT_ID");

        //发生时间 到账时间 选择时间的控件
        datePicker = new DatePickerHelper(getActivity());

        // The header must be chosen before dataId is generated below. After that point every
        // record looks existing, and a new record would wrongly get a delete button.
        if (StringUtils.notBlank(dataId)) {
            setHeader(R.string.title_edit_toreceived, R.string.btn_delete, this::onDeleteClick);
        } else {
            setTitleAndLeftButton(R.string.title_add_toreceived);
        }
        if (StringUtils.isBlank(dataId)) {
            // A new record gets its GUID here, so saving, attaching a file and loading invoices
            // can all key on dataId before the first save.
            dataId = UUID.randomUUID().toString();
        }
    }

    @Override
    public void showToasts(String... msgs) {
        dismissProgressDialog();
    }

    @Override
    public void onDeleteSuccess() {

        ToastUtils.show("删除成功");
        AppContext.getInstance().refreshOnForeground();
        finish();
    }

    @OnClick(R.id.iv_add)
    public void doAddPhoto() {
        // The chosen file comes back through onActivityResult.
        ImageUtil.showPickerWithPdfOption(getActivity(), true);
    }

    /**
     * 选择业务发生时间
     */
    @OnClick(R.id.tv_happen_time)
    public void doHappenTimeClick() {
        // Clears the fee field's focus and hides the keyboard so that the picker is not covered.
        et_fee.clearFocus();
        hideKeyboard();
        tv_time.requestFocusFromTouch();
        // With no saved date, the picker starts on today.
        if (null == businessDate) {
            businessDate = new Date();
        }
        datePicker.setDate(businessDate);

        // maxDate and contractBeginDate are only logged here. The picker call below receives null
        // and toReceiveDate as its bounds instead.
        Date maxDate;
        if (contractEndDate != null) {
            calendar.setTime(contractEndDate);
            calendar.add(Calendar.YEAR, 1);
            maxDate = calendar.getTime();
        } else {
            maxDate = null;
        }
        Logger.info("业务发生时间maxDate--" + maxDate + "beginDate" + contractBeginDate);
        Logger.info("今天时间 --" + calendar.getTime());

        datePicker.show(this::onHappenTimeSelected, null, toReceiveDate, "请选择业务发生时间");
    }

    @OnClick(R.id.ib_remove)
    public void doRemovePicture() {
        // Clears both the shown path and the pending camera file, so a later submit stores no
        // attachment. Any file already stored under dataId is removed at once.
        imagePath = "";
        cameraPhotoFile = null;
        iv_add.setVisibility(View.VISIBLE);
        iv_photo.setVisibility(View.GONE);
        ib_remove.setVisibility(View.GONE);
        if (StringUtils.notBlank(dataId)) {
            ExpendLocalStore.getInstance().removeByContract(dataId);
        }
    }

    /**
     * 选择时间
     */
    @OnClick(R.id.tv_time)
    public void doSelectTime() {
        et_fee.clearFocus();
        hideKeyboard();
        tv_time.requestFocusFromTouch();

        if (null == toReceiveDate) {
            toReceiveDate = new Date();
        }
        // The picker's current date is reset each time, because the same helper also serves the
        // business-date field.
        datePicker.setDate(toReceiveDate);

        Date maxDate;
        // The latest selectable date is one year past the contract end date. With no end date
        // there is no upper bound. The earliest selectable date is the contract begin date, which
        // may also be null.
        if (contractEndDate != null) {
            calendar.setTime(contractEndDate);
            calendar.add(Calendar.YEAR, 1);
            maxDate = calendar.getTime();
        } else {
            maxDate = null;
        }
        Logger.info("时间maxDate--" + maxDate + "beginDate" + contractBeginDate);
        datePicker.show(this::onToReceivedTimeSelected, contractBeginDate, maxDate, "请选择预计收款时间");
    }

    @OnClick(R.id.btn_submit)
    public void doSubmit() {
        // The amount and the expected receipt date are required. The business date and the remark
        // may be empty.
        if (StringUtils.isBlank(et_fee.getText() == null ? "" : et_fee.getText().toString())) {
            ToastUtils.show("请填写收款金额");
            return;
        }
        if (StringUtils.isBlank(tv_time.getText().toString())) {
            ToastUtils.show("请选择预计收款时间");
            return;
        }

        Receivable receivable = new Receivable();
        receivable.setFee(StringUtils.readDouble(et_fee));
        receivable.setToreceiveTime(tv_time.getText().toString());
        receivable.setRemark(et_remark.getText().toString().trim());
        receivable.setContractUUID(contractId);
        receivable.setGuid(dataId);
        // The business date is taken from the label text instead of businessDate, so an unchanged
        // value saves exactly as it was loaded.
        receivable.setBusinessTime(tv_happen_time.getText().toString());

        if (!validateReceivable(receivable, false)) {
            return;
        }
        // Saving is requested before the attachment is stored. Success is reported back through
        // onSaveSuccess, which closes the screen.
        presenter.saveReceivable(receivable);
        // When a new camera or album file exists, any stored file for this receivable is replaced,
        // keyed by contractId and dataId with type 4.
        if (this.cameraPhotoFile != null && StringUtils.notBlank(this.cameraPhotoFile.getAbsolutePath())) {
            ExpendLocalStore.getInstance().removeByContract(dataId);
            ExpendLocalStore.getInstance().addFileByPath(this.cameraPhotoFile.getAbsolutePath(), contractId, dataId, 4);
        }
    }

    @Override
    public void onContractLoaded(Contract contract) {
        // A null contract ends the screen, since the date bounds and the total checks both depend
        // on it.
        if (contract != null) {
            String contractBeginDate = contract.getDealTime();
            String contractEndDate = contract.getEndTime();
            this.contractBeginDate = DateUtils.parseDate(contractBeginDate);
            this.contractEndDate = DateUtils.parseDate(contractEndDate);
        } else {
            ToastUtils.show("合同信息加载失败");
            finish();
        }
    }

    @Override
    public void hideInvoiceDetail() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so a cancelled camera or crop leaves the current
        // attachment in place.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 69:
                // Reads the file recorded by an earlier camera or album result. A missing or
                // zero-length file is reported as a failed edit and nothing is shown.
                if (this.cameraPhotoFile == null || this.cameraPhotoFile.length() == 0) {
                    ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                } else {
                    imagePath = this.cameraPhotoFile.getAbsolutePath();
                    showPicture();
                    ImageUtil.saveToCache(imagePath);
                    ib_remove.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }
                break;
            // Codes 2000 and 1000 only record the captured or chosen file; it is shown later when
            // the code 69 result arrives.
            case ImageUtil.REQUEST_CAMERA:
                this.cameraPhotoFile = ImageUtil.handleCameraResult(getActivity(), data);
                break;
            case ImageUtil.REQUEST_ALBUM:
                this.cameraPhotoFile = ImageUtil.handleAlbumResult(getActivity(), data);
                break;
            case 3000:
                // A document picked through request 3000 is shown through its resolved path. It
                // sets imagePath only, not cameraPhotoFile.
                if (data != null && data.getData() != null) {
                    Uri fileUri = data.getData();
                    String filePath = InvoiceEditHelper.resolveUriPath(getActivity(), fileUri);
                    if (StringUtils.notBlank(filePath)) {
                        imagePath = filePath;
                        showPicture();
                        ImageUtil.saveToCache(imagePath);
                        ib_remove.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        ToastUtils.show("文件已添加");
                    } else {
                        ToastUtils.show("无法获取文件路径");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to dismiss its loading state after the activity's own teardown has
        // run.
        presenter.dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onPermissionResult(getActivity(), requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The invoice card starts hidden on each resume, and only a later onInvoiceLoaded with an
        // invoice shows it again. This also covers returning from the invoice editor.
        hideInvoiceDetail();
        // presenter is checked for null before the receivable and its invoices are reloaded by
        // dataId.
        if (null != presenter) {
            presenter.loadReceivableDetail(dataId, contractId);
            presenter.loadInvoices(dataId);
        }

    }

    @OnClick(R.id.tv_invoice)
    public void toAddInvoices() {
        // Opens the invoice editor for this contract and receivable with an empty action and no
        // invoice GUID. The result arrives in handleInvoiceResult.
        Intent intent = NavigationUtil.buildEditInvoiceIntent(getActivity(), contractId, 2, "", dataId, "");
        invoiceLauncher.launch(intent);
    }

    @Override
    public void onInvoiceLoaded(Invoices invoice) {
        if (invoice != null) {
            // Kept so a later delete also passes this invoice's GUID to the presenter.
            invoicesId = invoice.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);
            btn_edit.setVisibility(View.VISIBLE);
            // The edit button opens the invoice in detail mode with startActivity, so no result
            // comes back. The data is refreshed by onResume instead.
            btn_edit.setOnClickListener(view -> onEditInvoiceClick(invoice, view));
            StringBuilder sb = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();
            int countSub = 0;
            double fee = 0.00;
            List<String> invoiceDateList = new ArrayList<>();
            // The summary combines all items. Invoice numbers are joined with "，", each distinct
            // date is appended once, fees are summed, and the count is the number of items.
            // Example: items A for 100 and B for 250 on the same date show "A，B", one date, a fee
            // of "350.0" and a count of 2.
            if (!(invoice.getInvoicesItemsList() == null) && !invoice.getInvoicesItemsList().isEmpty()) {
                countSub = invoice.getInvoicesItemsList().size();
                for (int j = 0; j < invoice.getInvoicesItemsList().size(); j++) {
                    sb.append(invoice.getInvoicesItemsList().get(j).getInvoiceNumber());
                    String invoiceDate = invoice.getInvoicesItemsList().get(j).getInvoiceDate();
                    if (!invoiceDateList.contains(invoiceDate)) {
                        sb1.append(invoiceDate);
                        invoiceDateList.add(invoiceDate);
                    }

                    // 累加各票据金额
                    fee += invoice.getInvoicesItemsList().get(j).getInvoiceFee();
                    if (j < (invoice.getInvoicesItemsList().size() - 1)) {
                        sb.append("，");
                        if (!invoiceDateList.contains(invoiceDate)) {
                            sb1.append("，");
                        }
                    }
                }
            }

            rl_item.setVisibility(View.VISIBLE);
            // With no items, the number and date texts are empty, the fee is "0.0" and the count
            // is 0.
            tv_invoice_num.setText(getString(R.string.toreceive_invoice_num_format, sb));
            tv_invoice_date.setText(getString(R.string.toreceive_invoice_date_format, sb1));
            tv_invoice_fee.setText(getString(R.string.toreceive_invoice_fee_format, String.valueOf(fee)));
            tv_invoice_tax_rate.setText(getString(R.string.toreceive_invoice_tax_rate_format, invoice.getInvoiceRate()));
            tv_invoice_count.setText(getString(R.string.toreceive_invoice_count_format, countSub));
        } else {
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.VISIBLE);
        }
    }

    public final void onEditInvoiceClick(Invoices invoice, View v) {
        startActivity(NavigationUtil.buildEditInvoiceIntent(getActivity(), contractId, 2, "ACTION_DETAIL", dataId, invoice.getGuid()));
    }

    @Override
    public void refreshView() {
        reloadData();
    }

    @Override
    public void onInvoiceDetailLoaded(Object invoice) {
        // The payload is cast to Invoices without a check. loadExtraInfo is called before the
        // sub-invoice number, date, total and count are read.
        Invoices invoices = (Invoices) invoice;
        invoices.loadExtraInfo();
        rl_item.setVisibility(View.VISIBLE);
        tv_invoice_num.setText(getString(R.string.toreceive_invoice_num_format, invoices.getSubInvoiceNo()));
        tv_invoice_date.setText(getString(R.string.toreceive_invoice_date_format, invoices.getInvoiceDate()));
        tv_invoice_fee.setText(getString(R.string.toreceive_invoice_fee_format, String.valueOf(invoices.getTotal())));
        tv_invoice_tax_rate.setText(getString(R.string.toreceive_invoice_tax_rate_format, invoices.getInvoiceRate()));
        tv_invoice_count.setText(getString(R.string.toreceive_invoice_count_format, invoices.getSubInvoiceCount()));
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module given this activity,
        // then injects this activity's members.
        DaggerEditToReceivedFeeDaggerComponent.builder()
                .appComponent(appComponent)
                .toReceivedEditModule(new ToReceivedEditModule(this))
                .build()
                .inject(this);
    }
}

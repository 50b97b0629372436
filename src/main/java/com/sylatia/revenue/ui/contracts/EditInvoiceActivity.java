/*
 * Edits or previews the invoice rows attached to one contract. Each InvoicesItems entry in
 * mDataList is drawn as an inflated row in ll_content, and most per-row input binding is handed to
 * InvoiceEditHelper. reloadData asks the presenter for the contract, the already-invoiced total
 * and, in detail modes, the stored invoice. The presenter answers through view callbacks such as
 * onContractLoaded, setInvoicedFee and onInvoiceLoaded, which fill contractFee, totalOF and
 * mDataList. Picked images and PDFs arrive in onActivityResult and are attached to the row at
 * index. Saving validates the rows against the contract amount, prepares each attachment, and
 * sends one Invoices body through presenter.addInvoice.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.share.ActivityResolver;
import app.contract.InvoiceContract;
import app.di.DaggerEditInvoiceComponent;
import app.dagger.provider.EditInvoiceModule;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.DocumentFileUtil;
import app.util2.ImageCompressor;
import app.util2.Logger;
import app.util2.PermissionUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import app.event.MessageWrapper;
import app.di2.AppComponent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own InvoiceView, so each presenter result lands in one of the overriding
 * callbacks below, which change the shared mDataList and then redraw.
 */
public class EditInvoiceActivity extends MvpAppBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {

    /**
     * Preference key under which the save listener records the chosen tax rate as an int before it
     * submits.
     */
    public static final String LATEST_TAX_RATE_KEY = "LATEST_TAX_RATE";

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.rl_tax)
    RelativeLayout rl_tax;

    @BindView(R.id.tv_tax)
    TextView tv_tax;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    public String contractId;

    public String invoicesId;

    public String toReceivedId;

    /**
     * Read from the "type" extra with a default of 0. On save, 1 attaches only the contract id, 2
     * also attaches the receivable id, and any other value attaches neither.
     */
    public int invoiceType;

    public String action;

    /**
     * Parsed from the contract's deal time in onContractLoaded and handed to each row's date
     * picker binding; it stays null until the contract arrives.
     */
    public Date deadline;

    /**
     * Unsaved-change marker handed to InvoiceEditHelper.onBackClicked. Removals, fee focus, tax
     * picks and expandEmptyView set it true, and here only collapseEmptyView clears it.
     */
    public boolean flag;

    /**
     * Holds the file returned by the 1000 or 2000 result branch; the 69 branch attaches it and
     * rejects it when it is null or empty.
     */
    public File file;

    //定义税率数组
    public final int[] TAX_RATES = {0, 1, 3, 5, 6, 9, 10, 11, 13, 16, 17};

    /**
     * Position in mDataList that onActivityResult and onInvoiceRecognized write into, so it must
     * point at an existing row when those results arrive.
     */
    public int index;

    /**
     * Amount already invoiced on the contract, as reported by setInvoicedFee; isWithinContractFee
     * adds only rows without a guid to it.
     */
    public double totalOF = 0.00;

    /**
     * False in preview mode until the header edit button is tapped; it is passed to each fee
     * binding when a row is drawn.
     */
    public boolean editable = true;

    /**
     * Backing list for the rows. A row's position here is the index that its bindings and
     * removeItem use, so rows are redrawn from scratch after a removal to keep positions in step.
     */
    public final List<InvoicesItems> mDataList = new ArrayList<>();

    @Override
    public AppCompatActivity getActivity(){
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void onDataLoaded(InvoiceContract.InvoicePresenter presenter) {
    }

    /*
     * 初始化View
     * */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_invoice);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setHeader(R.string.title_add_invoice, R.string.btn_save, saveClickListener);
        action = getIntent().getAction();
        // Preview mode makes the rows read-only and turns off the add link and tax picker. The
        // header edit button turns them back on, switches action to ACTION_DETAIL and reloads, so
        // the rows are rebuilt as editable.
        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            editable = false;
            tv_add.setVisibility(View.GONE);
            rl_tax.setEnabled(false);
            setHeader(R.string.title_add_invoice, R.string.btn_edit, view -> {
                rl_tax.setEnabled(true);
                editable = true;
                rightButton.setText("保存");
                rightButton.setOnClickListener(saveClickListener);
                action = "ACTION_DETAIL";
                this.reloadData();
            });
        }
        //获取合同id
        contractId = getIntent().getStringExtra("CONTRACT_ID");
        //获取发票id
        invoicesId = getIntent().getStringExtra("INVOICES_ID");
        //应收帐款Id
        toReceivedId = getIntent().getStringExtra("TO_RECEIVEDID");

        // Defaults to 0 when the extra is absent, and 0 matches neither branch of the save body.
        invoiceType = getIntent().getIntExtra("type", 0);
        InvoiceEditHelper.setDefaultTaxRate(tv_tax);
    }

    /**
     * Sums the fee of rows whose guid is blank and skips rows that have a guid. With fees 100
     * (guid set), 150 and 50 (no guid), the result is 200.
     */
    public final double totalItemFee(){
        double sum = 0;
        for(InvoicesItems items: mDataList){
            if(StringUtils.isBlank(items.getGuid())){  // 未保存
                sum += items.getInvoiceFee();
            }
        }
        return sum;
    }

    /**
     * Passes when the already-invoiced amount plus unsaved amounts do not exceed the contract fee,
     * with 0.0001 of slack for double rounding. With totalOF 800, unsaved 200 and contractFee
     * 1000, it checks 1000 <= 1000.0001 and passes; unsaved 200.01 fails. Until onContractLoaded
     * runs, contractFee is 0, so any positive unsaved amount fails.
     */
    public final boolean isWithinContractFee(){
        double sum = totalItemFee();
        return this.totalOF + sum <= this.contractFee + 0.0001;
    }

    public final void confirmExitIfChanged() {
        InvoiceEditHelper.onBackClicked(this, mDataList, flag, ll_content);
    }

    /**
     * The two callbacks let the amount binding grow or shrink rl_empty through this activity,
     * which also sets or clears flag.
     */
    public final void bindFeeInput(final SecretEditText et_fee, EditText et_taxNum, final int index, double fieldFee) {
        InvoiceEditHelper.bindAmountInput(et_fee, et_taxNum, mDataList, index, fieldFee,
                editable, this,
                () -> expandEmptyView(),
                () -> collapseEmptyView());
    }

    /**
     * focusFeeInput is handed over as the follow-up step, moving focus to the same row's fee field
     * and setting flag.
     */
    public final void bindDateInput(final SecretEditText et_fee, TextView tv_time, final int index, String date) {
        InvoiceEditHelper.bindDatePicker(tv_time, et_fee, mDataList, index, date, deadline,
                this, () -> focusFeeInput(et_fee));
    }

    @Override
    public void setInvoicedFee(double totalOF) {
        this.totalOF = totalOF;
    }

    /**
     * A message becomes a toast, while a call with no arguments shows the progress dialog instead.
     */
    @Override
    public void showToasts(String ...msg) {
        if(msg != null && msg.length > 0){
            showToast(msg[0]);
        } else{
            showProgressDialog();
        }
    }

    public final void hideKeyboard2() {
        InvoiceEditHelper.hideKeyboardAndClearFocus(this, ll_content);
    }

    @Override
    public void initData() {
        reloadData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /*
     * 加载数据
     * */
    @Override
    public void reloadData() {

        // Only the editable detail mode routes the header back button through the unsaved-change
        // check.
        if ("ACTION_DETAIL".equals(action)) {
            leftButton.setOnClickListener(this::onCloseClick);
        }

        // Both the views and the list are cleared first, so a reload never appends to old rows.
        ll_content.removeAllViews();
        mDataList.clear();

        // The contract and the invoiced total are requested on every reload, because
        // isWithinContractFee depends on both.
        presenter.loadContract(contractId);

        presenter.queryInvoiceTotal(contractId);
        // An existing invoice is fetched only when there is an id and a detail action; otherwise a
        // single blank new row with id -1 is shown.
        if (StringUtils.notBlank(invoicesId) && ("ACTION_DETAIL".equals(action) || "ACTION_DETAIL_PREVIEW".equals(action))) {
            presenter.queryInvoice(invoicesId);
        } else {
            InvoicesItems bean = new InvoicesItems();
            bean.setId(-1);
            mDataList.add(bean);
            renderItems();
        }
    }

    /*
     * 加载发票
     * */
    @Override
    public void onInvoiceLoaded(Invoices invoices) {
        // The raw rate goes into the tag because saving reads the rate from the tag, not from the
        // formatted text.
        tv_tax.setText(getString(R.string.tax_rate_format, invoices.getInvoiceRate()));
        tv_tax.setTag(invoices.getInvoiceRate());
        mDataList.clear();

        ll_content.removeAllViews();
        // With no stored items the content stays empty here, unlike renderItems, which would add a
        // blank row.
        if (invoices.getInvoicesItemsList() != null && !invoices.getInvoicesItemsList().isEmpty()) {
            mDataList.addAll(invoices.getInvoicesItemsList());

            renderItems();
        }

        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onLoadError(String msg) {

    }

    /**
     * Never leaves the screen empty: an empty list gets one blank row with id -1 before drawing,
     * and each row is bound with its list position as its index.
     */
    public final void renderItems() {
        ll_content.removeAllViews();
        if (mDataList.isEmpty()) {
            InvoicesItems bean = new InvoicesItems();
            bean.setId(-1);
            mDataList.add(bean);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            addItemView(mDataList.get(i), i);
        }
    }

    /**
     * Builds one row and binds its inputs to mDataList at position index. The lambdas capture that
     * index, so the row must be redrawn whenever its position changes.
     */
    public final void addItemView(InvoicesItems invoicesItems, final int index) {
        View itemView = getLayoutInflater().inflate(R.layout.item_invoice, ll_content, false);
        ImageView iv_tax = (ImageView) itemView.findViewById(R.id.iv_tax);
        ImageView iv_syncStatus = (ImageView) itemView.findViewById(R.id.iv_sync_status);
        ImageButton ivbtn_remove = (ImageButton) itemView.findViewById(R.id.ivbtn_remove);
        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        RelativeLayout rl_img = (RelativeLayout) itemView.findViewById(R.id.rl_img);
        RelativeLayout rl_add = (RelativeLayout) itemView.findViewById(R.id.rl_add);
        SecretEditText et_fee = (SecretEditText) itemView.findViewById(R.id.et_fee);
        EditText et_taxNum = (EditText) itemView.findViewById(R.id.et_tax_num);

        ImageButton ivbtn_remove_empty = (ImageButton) itemView.findViewById(R.id.ivbtn_remove_empty);
        TextView tv_upload_hint = (TextView) itemView.findViewById(R.id.tv_upload_hint);

        // Focus is moved off the fee field onto the date view before binding, and again after the
        // row is added.
        et_fee.clearFocus();
        tv_time.requestFocusFromTouch();

        ivbtn_remove_empty.setVisibility(View.GONE);
        ivbtn_remove.setVisibility(View.GONE);

        // Preview disables every input and shows the image area. Otherwise the helper sets the
        // remove buttons, add area and image area from the row itself.
        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            et_fee.setEnabled(false);
            et_taxNum.setEnabled(false);
            tv_time.setEnabled(false);
            rl_img.setVisibility(View.VISIBLE);
        } else {
            InvoiceEditHelper.updateInvoiceItemViews(invoicesItems, index,
                    ivbtn_remove_empty, ivbtn_remove, rl_add, rl_img, tv_upload_hint);
            et_fee.setEnabled(true);
            et_taxNum.setEnabled(true);
            tv_time.setEnabled(true);
        }

        InvoiceEditHelper.bindButtonClicks(ivbtn_remove_empty, ivbtn_remove, index, mDataList,
                this, () -> {
                    this.removeItem(index);
                });

        bindFeeInput(et_fee, et_taxNum, index, invoicesItems.getInvoiceFee());

        // The invoice number goes through toTrimmedString before binding, as the date does below.
        String orderNum = StringUtils.toTrimmedString(invoicesItems.getInvoiceNumber());
        InvoiceEditHelper.bindOrderNoInput(et_taxNum, mDataList, index, orderNum, this);

        bindDateInput(et_fee, tv_time, index, StringUtils.toTrimmedString(invoicesItems.getInvoiceDate()));

        InvoiceEditHelper.bindAttachmentView(et_fee, iv_tax, rl_img, invoicesItems.getFilePath(),
                rl_add, index, invoicesItems.getId(), mDataList, action, this);

        InvoiceEditHelper.setAttachmentImage(iv_syncStatus, invoicesItems);

        ll_content.addView(itemView);

        tv_time.requestFocus();
        tv_time.requestFocusFromTouch();
    }

    /**
     * Only a row with id -1 at a valid index is removed. For any other id or index the list is
     * unchanged, but the rows are still redrawn and flag is still set. Removing index 1 of three
     * new rows leaves two rows, redrawn at indices 0 and 1.
     */
    public final void removeItem(int index) {
        if (index >= 0 && index < mDataList.size() && mDataList.get(index).getId() == -1) {
            mDataList.remove(index);
        }
        ll_content.removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            addItemView(mDataList.get(i), i);
        }
        flag = true;
    }

    /**
     * Checks run in order and stop at the first failure: row inputs, then tax rate, then contract
     * amount. The keyboard is hidden and focus cleared before any check.
     */
    public final boolean hasInvalidInput(){
        hideKeyboard2();

        if(InvoiceEditHelper.isInvoiceInputInvalid(mDataList)) {
            return true;
        }

        if(InvoiceEditHelper.isTaxRateEmpty(tv_tax)) {
            return true;
        }

        if(false == isWithinContractFee()){
            ToastUtils.show("发票金额已超过合同金额，请重新填写");
            return true;
        }

        return false;
    }

    /**
     * Counts the rows whose attachment handling has finished during one save. It is reset before
     * the loop and compared with mDataList.size() to decide when to submit.
     */
    public int processedItemCount = 0;

    /**
     * Set by a failed compression during the current save; once it is set, no completion path
     * submits.
     */
    private boolean compressionFailed = false;

    /* 保存 */
    public final View.OnClickListener saveClickListener = v -> {

        // The tax rate is checked on the displayed text before anything else, even before deleted
        // rows are dropped.
        if (StringUtils.isBlank(tv_tax.getText().toString())) {
            ToastUtils.show("请选择税率");
            return;
        }

        hideKeyboard2();

        // If every row was dropped, an existing invoice is deleted and onDeleteSuccess then closes
        // the screen; an unsaved invoice simply closes.
        InvoiceEditHelper.removeDeletedInvoices(mDataList);

        if (mDataList.isEmpty()) {
            if (StringUtils.notBlank(invoicesId)) {
                showToasts("正在删除...");
                presenter.deleteInvoice(invoicesId);
            } else {
                finish();
            }
            return;
        }

        if(hasInvalidInput()){
            return;
        }

        //记住上次设置的税率
        PrefsUtils.putInt(LATEST_TAX_RATE_KEY, StringUtils.toInt(tv_tax.getTag()));
        showToasts("正在保存...");
        // The body is sent once, after the last row is ready, and the first row's date becomes the
        // invoice date.
        final Invoices body = new Invoices();
        body.setGuid(invoicesId);
        body.setAuthCode(AppContext.getInstance().getAuthCode());
        if (invoiceType == 1) {
            body.setContractUUID(contractId);
        } else if (invoiceType == 2) {
            body.setToReceivedUUID(toReceivedId);
            body.setContractUUID(contractId);
        }
        body.setInvoiceRate(StringUtils.toInt(tv_tax.getTag()));
        body.setInvoiceType(invoiceType);
        if (!mDataList.isEmpty()) {
            body.setInvoiceDate(mDataList.get(0).getInvoiceDate());
        }
        // A row finishes either at once (no file, or a document file kept as is) or in the
        // compressor callback. The path that brings the count up to the list size with no failure
        // submits. With three rows and one image, the two plain rows bring the count to 2 without
        // submitting, and the compressor success makes it 3 and submits.
        processedItemCount = 0;
        compressionFailed = false;
        for (final InvoicesItems item : mDataList) {
            item.setContractUUID(contractId);
            item.setAuthCode(AppContext.getInstance().getAuthCode());
            if (StringUtils.notBlank(item.getFilePath())) {

                String filePath = item.getFilePath();
                File sourceFile = new File(filePath);
                String name = sourceFile.getName().toLowerCase();
                // Document files are attached from their original path; anything else is
                // compressed to a temporary file first.
                if(DocumentFileUtil.isDocumentFile(name)){

                    processedItemCount++;
                    item.setFilePath(item.getFilePath());
                    FileEntity fileEntity = InvoiceEditHelper.buildFileEntity(item.getFilePath(), contractId, 2, null);
                    item.setFileEntity(fileEntity);

                    if(processedItemCount == mDataList.size() && !compressionFailed){
                        body.setInvoicesItemsList(mDataList);
                        presenter.addInvoice(body);
                    }

                } else {

                    new ImageCompressor().compressToTemp(item.getFilePath(), new ImageCompressor.Callback2() {
                        @Override
                        public void onSuccess(String tempPath) {
                            processedItemCount++;
                            // The row now points at the compressed copy, so its file entity is
                            // built from tempPath.
                            item.setFilePath(tempPath);
                            FileEntity fileEntity = InvoiceEditHelper.buildFileEntity(tempPath, contractId, 2, null);
                            item.setFileEntity(fileEntity);
                            if (processedItemCount == mDataList.size() && !compressionFailed) {
                                body.setInvoicesItemsList(mDataList);
                                presenter.addInvoice(body);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failed compression still increments the counter but blocks the
                            // submit for this save, so nothing is sent and only the loading
                            // indicator is dismissed.
                            processedItemCount++;
                            compressionFailed = true;
                            dismissProgressDialog();
                            ToastUtils.show(message);
                        }
                    });
                }

            } else {
                processedItemCount++;
                if (processedItemCount == mDataList.size() && !compressionFailed) {
                    body.setInvoicesItemsList(mDataList);
                    presenter.addInvoice(body);
                }
            }
        }

    };

    /*
     * 添加item
     * */
    @OnClick(R.id.tv_add)
    public void addItems(){
        // A new row is added only when the current rows, tax rate and amount all pass.
        if (hasInvalidInput()) {
            return;
        }
        // The new row copies the last row's invoice number and is appended without redrawing the
        // existing rows.
        String orderNo = "";
        if (!mDataList.isEmpty()) {
            orderNo = mDataList.get(mDataList.size() - 1).getInvoiceNumber();
        }
        InvoicesItems bean = new InvoicesItems();
        bean.setId(-1);  // 新增模式
        bean.setInvoiceNumber(orderNo);
        mDataList.add(bean);
        addItemView(bean, mDataList.size() - 1);
    }

    /**
     * Collapses the spacer under the rows to zero height and clears flag.
     */
    public final void collapseEmptyView() {
        flag = false;
        InvoiceEditHelper.setLayoutHeight(rl_empty, 0);
    }

    /**
     * Sets flag and gives the spacer a height of half of AppContext.releaseLevel.
     */
    public final void expandEmptyView() {
        flag = true;
        rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppContext.releaseLevel / 2));
    }

    public final void focusFeeInput(SecretEditText et_fee) {
        et_fee.requestFocusFromTouch();
        flag = true;
    }

    public final void onCloseClick(View view) {
        confirmExitIfChanged();
    }

    /*
     * 选择税率
     * */
    @OnClick(R.id.rl_tax)
    public void showTaxPicker(){
        // Picking a rate sets flag, so the screen counts as changed.
        InvoiceEditHelper.showTaxRatePicker(this, tv_tax, TAX_RATES, () -> flag = true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                // Attaches file to the row at index and asks the presenter to recognize the image.
                // Setting id to 0 means removeItem will no longer delete this row.
                case 69: {
                    if (file == null || file.length() == 0) {
                        ToastUtils.show(getString(R.string.FAIL_EDIT_PICTURE));
                        return;
                    }

                    String path = file.getAbsolutePath();
                    ImageUtil.saveToCache(path);

                    InvoicesItems item = mDataList.get(index);
                    item.setId(0);
                    item.setContractUUID(contractId);
                    item.setFilePath(path);
                    FileEntity fileEntity = InvoiceEditHelper.buildFileEntity(path, contractId, 2, null);
                    item.setFileEntity(fileEntity);
                    InvoiceEditHelper.recognizeInvoiceContent(presenter, path);

                    renderItems();
                    hideKeyboard();
                    break;
                }

                // Only stores the returned file; nothing is attached to a row in this branch.
                case 1000: {
                    file = ImageUtil.handleAlbumResult(getActivity(), data);
                    break;
                }

                case 2000: {
                    file = ImageUtil.handleCameraResult(getActivity(), data);
                    break;
                }

                case 3000: {
                    // A PDF path is resolved from the returned URI; if that fails, the row is left
                    // unchanged.
                    if (data == null || data.getData() == null) break;
                    Uri pdfUri = data.getData();
                    String filePath = InvoiceEditHelper.resolveUriPath(this, pdfUri);

                    if (!StringUtils.notBlank(filePath)) {
                        Logger.log("PDF 路径获取失败: " + pdfUri.toString());
                        ToastUtils.show("获取 PDF 文件路径失败");
                        break;
                    }

                    InvoicesItems item = mDataList.get(index);
                    item.setId(0);
                    item.setContractUUID(contractId);
                    item.setFilePath(filePath);
                    item.setFileEntity(InvoiceEditHelper.buildFileEntity(filePath, contractId, 2, null));

                    renderItems();
                    // Recognition is requested after the row has been redrawn with its new
                    // attachment.
                    InvoiceEditHelper.recognizePdfContent(presenter, filePath);
                    break;
                }
            }

        } catch (Exception e) {
            // Any exception, such as an index outside mDataList, is logged and the result dropped.
            Logger.log("EditInvoiceActivity", "onActivityResult error: " + e);
        }
    }

    @Override
    public void onBackPressed() {
        // The confirmation check decides whether the activity is closed.
        confirmExitIfChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading state the presenter still shows.
        presenter.dismissLoading();
    }

    /**
     * Runs on the main thread, so the helper can redraw rows through addItemView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadComplete(MessageWrapper messageWrapper) {
        InvoiceEditHelper.handleFileUpdateMessage(messageWrapper, mDataList, ll_content,
                (item, index) -> addItemView((InvoicesItems) item, index));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handleResult(getActivity(), requestCode, grantResults);
    }

    /**
     * For type 2, the uuid from the returned InvoicesTable is passed back under KEY_INVOICE_UUID;
     * other types return an empty bundle with RESULT_OK.
     */
    @Override
    public void onInvoiceSaved(Object object) {
        refreshView();
        String newId = "";
        try{
            InvoicesTable table = (InvoicesTable) object;
            newId = table.getUuid();
        }catch (Exception e){
            ToastUtils.show("保存失败");
        }
        ToastUtils.show("保存成功");
        AppContext.getInstance().enableLocalPush();
        Intent i = new Intent();
        Bundle b = new Bundle();
        if(invoiceType == 2) {
            b.putString("KEY_INVOICE_UUID", newId);
        }
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void refreshView() {
        this.dismissProgressDialog();
    }

    @Override
    public void onRequestFailed(String msg) {
        refreshView();
        ToastUtils.show(msg);
    }

    /**
     * Copies the recognized date, number and fee into the row at index, updates the tax rate
     * display from the result, then redraws.
     */
    @Override
    public void onInvoiceRecognized(InvoicesItems result) {
        refreshView();
        InvoicesItems item = mDataList.get(index);
        item.setInvoiceDate(result.getInvoiceDate());
        item.setInvoiceNumber(result.getInvoiceNumber());
        item.setInvoiceFee(result.getInvoiceFee());
        InvoiceEditHelper.updateTaxRateDisplay(tv_tax, result);
        renderItems();
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
        // Queries the invoice again so that onInvoiceLoaded redraws the rows from stored data.
        presenter.queryInvoice(invoicesId);
    }

    @Override
    public void onInvoiceItemDeleted() {
    }

    @Override
    public void showInvoiceNumber(String string) {
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("保存成功");
        AppContext.getInstance().refreshOnForeground();
        finish();
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerEditInvoiceComponent.builder()
                .appComponent(appComponent)
                .editInvoiceModule(new EditInvoiceModule(this))
                .build()
                .inject(this);
    }

    //合同金额
    public double contractFee = 0;
    /**
     * A null contract closes the screen. Otherwise deadline and contractFee are set, for date
     * binding and the amount check.
     */
    @Override
    public void onContractLoaded(Contract contract) {
        if(contract == null){
            ToastUtils.show("未加载到合同信息");
            this.finish();
            return;
        }
        deadline = DateUtils.parseDate(contract.getDealTime());
        contractFee = contract.getFee();
    }
}

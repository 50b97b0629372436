/*
 * Lets the user create, view or edit the set of invoice items attached to a contract, optionally
 * also tied to a receipt, and save it through the presenter. The intent action picks the mode:
 * "ACTION_DETAIL_PREVIEW" is read-only until the edit button switches it to "ACTION_DETAIL", and
 * any other action starts with one blank row. The invoiceItems list drives the rows in ll_content,
 * and each row is bound to its item's list index, so most edits change the list and then clear and
 * re-inflate every row. Items with id -1 are blank placeholder rows, and picking a photo result or
 * PDF sets the id to 0. Saving compresses local images through callbacks, counts finished files,
 * and submits the set once that count matches the number of items with a file path.
 */
package com.sylatia.revenue.ui.newpay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.share.ActivityResolver;
import app.share.ViewCallback;

import app.contract.PactInvoiceContract;

import app.di2.AppComponent;
import app.di.DaggerEditInvoicePaysComponent;
import app.dagger.provider.EditInvoicePaysModule;

import app.revenue.statistics.ContractManager;
import com.sylatia.revenue.widget.FeePopupWindow;
import app.event.MessageWrapper;
import app.image.ActionSheetDialog;

import app.util2.DateUtils;
import app.util2.DocumentFileUtil;
import app.util2.ImageCompressor;
import app.util2.PermissionUtils;
import app.util2.PrefsUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import revenue.service.InvoicePactManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the pact-invoice contract: the presenter injected in setupComponent
 * loads the contract and the invoice set, then calls back into the on... and show... methods,
 * which update fields and re-render rows.
 */
public class EditInvoicePaysActivity extends MvpAppBaseActivity<PactInvoiceContract.PactInvoicePresenter>
        implements PactInvoiceContract.PactInvoiceView {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_tax)
    RelativeLayout rl_tax;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Preference key under which each save stores the chosen tax rate, as an int read from
     * tv_tax's tag.
     */
    public static final String TAX_RATE_KEY = "LATEST_TAX_RATE";
    /** 图片上传完成计数 */
    public int uploadedCount = 0;
    /** 气泡弹窗 */
    public FeePopupWindow infoPopup;
    /** 当前编辑项的索引 */
    public int selectedIndex;
    public final boolean allowAdd = true;

    /**
     * Percent values offered by the tax-rate picker. Save reads the rate from tv_tax's tag, not
     * its text, so whatever sets a rate must also set the tag.
     */
    public final int[] taxRate = {0, 1, 3, 5, 6, 9, 10, 11, 13, 16, 17};//可选的税率
    /**
     * Backing list for the rows in ll_content. Row callbacks capture an index into it, so a
     * removal must be followed by re-inflating the rows.
     */
    public final List<InvoiceItemPact> invoiceItems = new ArrayList<>();
    /** 发票排序比较器 */
    public static final Comparator<InvoiceItemPact> INVOICE_ITEM_ORDER = InvoiceItemPact::compareTo;

    /** 创建发票：合同ID  查看/编辑：发票ID */
    public String contractId;
    /**
     * Blank for a new set. When it is still blank at save time, a fresh UUID becomes the set's
     * guid. showInvoicePact overwrites it with the loaded set's guid.
     */
    public String invoicesId;
    /**
     * Read from the intent extra "type" with a default of 0. fillInvoicePactFields links only
     * types 1 and 2, so 0 leaves both links unset.
     */
    public int invoiceType;//1 关联合同，2 同时关联收款单
    /**
     * Sent only when invoiceType is 2.
     */
    public String toReceivedId;
    /**
     * Compared with "ACTION_DETAIL" and "ACTION_DETAIL_PREVIEW" throughout to choose listeners and
     * enabled states. switchToEditMode rewrites it.
     */
    public String action;
    /**
     * Set by the 1000 and 2000 results and read by a later 69 result. If no earlier pick set it, a
     * 69 result finds null and shows the failure toast.
     */
    public File cameraFile;
    /** 内容是否被修改 */
    public boolean contentChanged;
    /** 软键盘是否已弹出 */
    public boolean keyboardShown;
    /** 合同的成交时间 */
    public Date dealDate;

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Must run before presenter is used: it builds the Dagger component with a module that
        // wraps this view, then injects the presenter.
        DaggerEditInvoicePaysComponent.builder().appComponent(appComponent).module(new EditInvoicePaysModule(this)).build().inject(this);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_edit_invoice);
        // Has to follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);

        // The guard keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册EventBus

        // The default header saves. Preview mode below replaces it with an edit button that calls
        // switchToEditMode.
        setHeader(R.string.title_add_invoice, R.string.btn_save, saveListener);
        hideKeyboard3();
        action = getIntent().getAction();
        // Preview mode hides the add-row link and disables the tax-rate row before any data loads.
        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            tv_add.setVisibility(View.GONE);
            rl_tax.setEnabled(false);
            setHeader(R.string.title_add_invoice, R.string.btn_edit, this::switchToEditMode);
        }
        contractId = getIntent().getStringExtra("CONTRACT_ID");
        invoicesId = getIntent().getStringExtra("INVOICES_ID");
        toReceivedId = getIntent().getStringExtra("TO_RECEIVEDID");
        invoiceType = getIntent().getIntExtra("type", 0);

        // Gives the tax row its first value; showInvoicePact overwrites it when an existing set
        // loads.
        InvoiceEditHelper.setDefaultTaxRate(tv_tax);
    }

    @Override
    public void initListeners() {
        //编辑税率
        rl_tax.setOnClickListener(this::showTaxRatePicker);
    }

    @Override
    public void initData() {
        loadInvoices();
    }

    @Override
    public void loadInvoices() {
        // Only in edit-detail mode does the header's back button go through the unsaved-changes
        // prompt. The hardware back key always does so, through onBackPressed.
        if ("ACTION_DETAIL".equals(action))
            leftButton.setOnClickListener(this::onConfirmExit);


        // Clearing both rows and list lets switchToEditMode call this again without duplicating
        // rows.
        ll_content.removeAllViews();
        invoiceItems.clear();
        //查询该合同信息
        presenter.loadPact(contractId);
        // An existing set is loaded only in the two detail modes, and its result arrives in
        // showInvoicePact. Otherwise one placeholder row with id -1 is shown. The isEmpty check
        // always passes here because the list was just cleared.
        if (StringUtils.notBlank(invoicesId) && ("ACTION_DETAIL".equals(action) || "ACTION_DETAIL_PREVIEW".equals(action))) {//已有发票集时查询这个发票集
            presenter.loadInvoice(invoicesId);

        }else {// 新增时放一个空白项
            if(invoiceItems.isEmpty()) {
                InvoiceItemPact baseEntity = new InvoiceItemPact();
                baseEntity.setId(-1);
                invoiceItems.add(baseEntity);
            }
            renderItems();
        }
    }

    @Override
    public void onDataLoaded(PactInvoiceContract.PactInvoicePresenter presenter) {

    }

    @Override
    public void onPactLoaded(Pact pact) {
        // Without the contract the screen cannot go on, so it closes.
        if (pact == null) {
            ToastUtils.show("未加载到合同信息");
            finish();
            return;
        }
        // bindDatePicker receives dealDate when each row is inflated, so a row gets whatever value
        // dealDate holds at that moment.
        dealDate = DateUtils.parseDate(pact.getDealTime());
    }

    @Override
    public void showInvoicePact(InvoicePact invoicePact) {
        // The text shows the formatted rate while the tag keeps the raw value that save reads back
        // with StringUtils.toInt.
        tv_tax.setText(getString(R.string.tax_rate_format, invoicePact.getInvoiceRate()));
        tv_tax.setTag(invoicePact.getInvoiceRate());

        invoiceItems.clear();
        ll_content.removeAllViews();
        // Taking over the loaded ids makes a later save update this set instead of creating a new
        // one.
        invoicesId = invoicePact.getGuid();
        contractId = invoicePact.getContractUUID();
        toReceivedId = invoicePact.getToReceivedUUID();
        // A loaded set with no items renders no rows at all, not even a placeholder.
        if (invoicePact.getInvoicesItemsList() != null && !invoicePact.getInvoicesItemsList().isEmpty()) {
            invoiceItems.addAll(invoicePact.getInvoicesItemsList());
            renderItems();
        }

        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
    }
    public void onError(String msg) {
    }
    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
        // Re-enables the save button disabled in saveListener and reloads the set, staying on this
        // screen.
        rightButton.setEnabled(true);
        //刷新界面数据
        presenter.loadInvoice(invoicesId);
    }
    @Override
    public void onUpdateSuccess() {
        ToastUtils.show("保存成功");
        // An update closes the screen after asking the app to refresh.
        AppContext.getInstance().refreshOnForeground();
        finish();
    }
    @Override
    public void onDeleteSuccess() {
        // Deleting an emptied set ends the same way as an update.
        onUpdateSuccess();
    }

    @Override
    public void showPactNumber(String string) {
    }

    @Override
    public void onItemsDeleted() {
    }

    @Override
    public void onSubmitSuccess() {
        // Dismisses the progress dialog through refreshView before closing.
        refreshView();
        ToastUtils.show("保存成功");
        AppContext.getInstance().enableLocalPush();
        finish();
    }
    @Override
    public void showToasts(String... messages) {
        // A message opens the progress dialog rather than a toast. A call with no messages
        // dismisses it.
        if (messages != null && messages.length > 0) {
            showProgressDialogWithMessage(messages[0]);
        } else {
            dismissProgressDialog();
        }
    }
    @Override
    public void showToast(String msg) {
        // Re-enables the save button and closes the progress dialog before showing msg, so the
        // user can save again after this callback.
        rightButton.setEnabled(true);
        refreshView();
        ToastUtils.show(msg);
    }

    /**
     * 识别结果回填到当前编辑项
     */
    @Override
    public void onInvoiceRecognized(InvoiceItemPact recognized) {
        refreshView();
        // selectedIndex links the picker to the recognition result, so the fields go into the row
        // chosen by the last showImageOptions or showAddImageOptions call. rebuildItemViews then
        // drops the first placeholder.
        InvoiceItemPact item = invoiceItems.get(selectedIndex);
        item.setInvoiceDate(recognized.getInvoiceDate());
        item.setInvoiceNumber(recognized.getInvoiceNumber());
        item.setInvoiceFee(recognized.getInvoiceFee());
        InvoiceEditHelper.updateTaxRateDisplay(tv_tax, recognized);
        rebuildItemViews();
    }

    /**
     * 图片添加弹框
     */
    public final void showImageOptions(int filePosition, View v) {
        hideKeyboard3();
        // Stored before the sheet opens because onActivityResult and onInvoiceRecognized later
        // read it.
        selectedIndex = filePosition;
        ActionSheetDialog.showSheetWithPreview(activity, invoiceItems.get(filePosition).getFilePath(), this::onImageSourceSelected, view -> previewItemPicture(filePosition, view)).show();
    }

    /**
     * 替换图片的弹框点击事件
     */
    public final void onImageSourceSelected(View v) {
        // Each choice starts another activity whose result arrives in onActivityResult. Unlike
        // onImageSourceSelectedAndDirty, this does not set contentChanged.
        if (v.getId() == R.id.layout_camera) {
            ImageUtil.openCamera(getActivity());
        } else if (v.getId() == R.id.layout_lib) {
            ImageUtil.openAlbum(activity);
        } else if (v.getId() == R.id.layout_pdf) {
            InvoiceEditHelper.openPdfChooser(this);
        }
    }

    /**
     * 图片放大预览
     */
    public final void previewItemPicture(int index, View v) {
        String filePath = invoiceItems.get(index).getFilePath();
        if (DocumentFileUtil.isDocumentFile(filePath)) {
            // 打开文件
            DocumentFileUtil.openFile(activity, filePath);
        } else {
            // 预览图片
            ArrayList<String> pics = new ArrayList<>();
            for (int i = 0; i < invoiceItems.size(); i++) {
                if (invoiceItems.get(i).getId() != -1) {
                    String path = invoiceItems.get(i).getFilePath();
                    if (StringUtils.notBlank(path) && !path.startsWith("http") && !DocumentFileUtil.isDocumentFile(path)) {
                        pics.add("file://" + path);
                    }
                }
            }
            if (!pics.isEmpty()) {
                ImageUtil.previewImages(getActivity(), pics, index);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    /**
     * 添加一行
     */
    @OnClick(R.id.tv_add)
    public void addItems() {
        // validateInputs returns true when a check fails, so a blank row is added only when the
        // existing rows pass. The row is appended without rebuilding the others, and its index is
        // the list size minus one, for example 2 when two items already exist.
        if (!validateInputs()) {
            InvoiceItemPact invoiceItem = new InvoiceItemPact();
            invoiceItem.setId(-1);
            invoiceItems.add(invoiceItem);
            inflateNewItemView(invoiceItem, invoiceItems.size() - 1);
        }
    }

    /**
     * 删除一行
     */
    public final void removeItem(int position) {
        //删除新增的空白项
        if (position >= 0 && position < invoiceItems.size()) {//数据源限制
            // Only a placeholder (id -1) leaves the list here. For any other item the list is
            // unchanged, yet all rows are still re-inflated and contentChanged is still set.
            if (invoiceItems.get(position).getId() == -1) {
                invoiceItems.remove(position);
            }
        }
        // Full re-inflation is needed because each row's callbacks captured its old index.
        ll_content.removeAllViews();  //先移除所有
        for (int i = 0; i < invoiceItems.size(); i++) {
            inflateItemView(invoiceItems.get(i), i);
        }
        contentChanged = true;
    }

    /**
     * 保存按钮
     */
    public final View.OnClickListener saveListener = v -> {
        hideKeyboardFor(this);

        // Items flagged as deleted leave the list first. If none remain, a set that has an id is
        // deleted through the presenter, and a set that was never saved just closes the screen.
        InvoiceEditHelper.removeDeletedInvoices(invoiceItems);
        if (invoiceItems.isEmpty()) {
            if (StringUtils.notBlank(getInvoicesId(EditInvoicePaysActivity.this))) {
                showToasts("正在删除...");
                presenter.deleteInvoice(getInvoicesId(EditInvoicePaysActivity.this));
            } else {
                finish();
            }
            return;
        }
        // validateInvoices returns true on failure, which stops the save.
        if (validateInvoices(EditInvoicePaysActivity.this)) {
            return;
        }
        // Stays disabled until onSaveSuccess, showToast or a failed compression re-enables it.
        getSaveButton(EditInvoicePaysActivity.this).setEnabled(false);//防止多次点击
        PrefsUtils.put(TAX_RATE_KEY, StringUtils.toInt(tv_tax.getTag()));
        showToasts("正在保存...");
        // Reset for each save. Every finished document or compressed image adds one, and the set
        // is submitted when the count reaches countFilledItems.
        uploadedCount = 0;

        InvoicePact invoicePact = new InvoicePact();
        fillInvoiceDefaults(EditInvoicePaysActivity.this, invoicePact);
        // The raw cast is needed because getInvoiceItems returns a raw List; items are handled in
        // list order.
        for (InvoiceItemPact item : (List<InvoiceItemPact>) getInvoiceItems(EditInvoicePaysActivity.this)) {
            item.setAuthCode(AppContext.getInstance().getAuthCode());
            // Items without a file only get ids and the user fields.
            if (StringUtils.isBlank(item.getFilePath()))// 没有本地文件，只填充基础字段
            {
                applyItemDefaults(EditInvoicePaysActivity.this, item, invoicePact.getGuid());
            } else if (DocumentFileUtil.isDocumentFile(new File(item.getFilePath()).getName().toLowerCase())) {// 文档文件直接上传
                uploadedCount++;
                applyFilePathToItem(EditInvoicePaysActivity.this, item, item.getFilePath(), invoicePact.getGuid());
                // If every file is a document, the last one reaches the target inside this loop
                // and submits there.
                if (uploadedCount == getUploadedCount(EditInvoicePaysActivity.this)) {
                    submitInvoice(EditInvoicePaysActivity.this, invoicePact);
                }
            } else {// 先将本地图片压缩再上传
                // Compression reports through a callback, so the count may reach the target after
                // the loop has ended. On success the item takes the compressed copy's path.
                ImageCompressor compressor = new ImageCompressor();
                compressor.compressToTemp(item.getFilePath(), new ImageCompressor.Callback2() {
                    @Override
                    public void onSuccess(String newFilePath) {
                        uploadedCount++;
                        applyFilePathToItem(EditInvoicePaysActivity.this, item, newFilePath, invoicePact.getGuid());
                        if (uploadedCount == getUploadedCount(EditInvoicePaysActivity.this)) {
                            submitInvoice(EditInvoicePaysActivity.this, invoicePact);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed compression is not counted, so the set is not submitted. Because
                        // the message is shown, the button is re-enabled and state is reset, the user can retry.
                        getFooterButton(EditInvoicePaysActivity.this).setEnabled(true);
                        dismissProgressDialog();
                        ToastUtils.show(msg);
                    }
                });
            }
        }
        // The target is 0 only when no item has a file path. Nothing else would submit then, so
        // submit here. When files exist, the count test in the loop or callback submits instead.
        if (getUploadedCount(EditInvoicePaysActivity.this) == 0) {// 没有需要上传的文件
            submitInvoice(EditInvoicePaysActivity.this, invoicePact);
        }

    };

    /**
     * 是否保存
     */
    public final void onConfirmExit(View v) {
        confirmExit();
    }

    private void confirmExit() {
        // The helper gets the list, the changed flag and the row container to decide whether to
        // prompt before leaving.
        InvoiceEditHelper.onBackClicked(this, invoiceItems, contentChanged, ll_content);
    }

    /**
     * 校验添加的发票项
     */
    private boolean validateInputs() {
        // Returns true as soon as one check fails: the tax rate first, then each row's inputs,
        // then the total.
        hideKeyboard3();//隐藏键盘
        //校验税率
        if (InvoiceEditHelper.isTaxRateEmpty(tv_tax)) return true;
        //校验每一行
        if (InvoiceEditHelper.isInvoiceInputInvalid(invoiceItems)) return true;
        //发票总金额不能大于合同总金额
        double totalFee = 0;
        // Every item's fee in the list is summed and compared with the contract fee from
        // ContractManager.
        for (InvoiceItemPact item : invoiceItems) {
            totalFee += item.getInvoiceFee();
        }
        // The 0.0001 tolerance ignores floating rounding. Items of 600 and 500 against a 1000
        // contract exceed it by 100 and are rejected, while a surplus of 0.00001 passes.
        if (totalFee - ContractManager.getInstance().getPact(contractId).getFee() > 0.0001) {
            ToastUtils.show("发票总金额不能大于合同总金额，请修改");
            return true;
        }
        return false;
    }

    /**
     * 权限监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissionUtils, which receives the activity and the request
        // code.
        PermissionUtils.onResult(getActivity(), requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and cameraFile keeps its previous value.
        if (resultCode != AppCompatActivity.RESULT_OK) return;
        switch (requestCode) {
            // Codes 1000 and 2000 only record the returned file. The item is updated when the 69
            // result arrives.
            case 1000:
                cameraFile = ImageUtil.handleAlbumResult(getActivity(), data);
                break;
            case 2000:
                cameraFile = ImageUtil.handleCameraResult(getActivity(), data);
                break;
            case 69:
                // A missing or empty file leaves the item unchanged.
                if (cameraFile == null || cameraFile.length() == 0) {
                    ToastUtils.show(this.getString(R.string.FAIL_EDIT_PICTURE));
                    return;
                }
                String newFilePath1 = cameraFile.getAbsolutePath();
                // 1. 更新当前项数据
                InvoiceItemPact item1 = invoiceItems.get(selectedIndex);
                // A non-placeholder id also keeps rebuildItemViews from discarding this row.
                item1.setId(0); // 标记为非新建
                item1.setContractUUID(contractId);
                item1.setFilePath(newFilePath1);
                // Passes 2 and a null guid here. setItemFileAndDefaults passes 12 and the item's
                // guid when the file entity is rebuilt at save time.
                item1.setFileEntity(InvoiceEditHelper.buildFileEntity(newFilePath1, contractId, 2, null));
                // 2. 识别发票内容并刷新 UI
                InvoiceEditHelper.recognizeInvoiceContent(presenter, newFilePath1);

                // Recognition reports later through onInvoiceRecognized, which rebuilds the rows
                // again with the recognized fields.
                rebuildItemViews();
                break;
            case 3000:
                // The chooser returns a content Uri. It must resolve to a file path because items
                // store paths, not Uris.
                if (data != null && data.getData() != null) {
                    Uri pdfUri = data.getData();
                    String realPath = InvoiceEditHelper.resolveUriPath(this, pdfUri);
                    // When the path cannot be resolved, the failure is logged and shown, and the
                    // item is left unchanged.
                    if (!StringUtils.notBlank(realPath)) {
                        Logger.error("PDF 路径获取失败: " + pdfUri.toString());
                        ToastUtils.show("获取 PDF 文件路径失败");
                        return;
                    }
                    InvoiceItemPact item = invoiceItems.get(selectedIndex);
                    item.setId(0);//已经有选过再点就不是新增项了
                    item.setContractUUID(contractId);
                    item.setFilePath(realPath);
                    item.setFileEntity(InvoiceEditHelper.buildFileEntity(realPath, contractId, 2, null));
                    // 刷新 UI
                    rebuildItemViews();
                    // Here the rows refresh before recognition starts, the reverse of the 69 case.
                    InvoiceEditHelper.recognizePdfContent(presenter, realPath);
                } else {
                    Logger.error("PDF data is null");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 税率选择弹框
     */
    private void showTaxRatePicker(View v) {
        // The helper gets the allowed rates and markContentChangedAgain as its callback to flag a
        // change.
        InvoiceEditHelper.showTaxRatePicker(this, tv_tax, taxRate, this::markContentChangedAgain);
    }

    /**
     * 回退键监听
     */
    @Override
    public void onBackPressed() {
        // The hardware back key always goes through the same exit check.
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to end any loading it still shows.
        presenter.dismissLoading();
    }

    //为发票号码输入框弹出号码建议气泡
    public final void showSuggestedNumber(EditText v) {
        // Any hint already open is closed before a new one may appear.
        if (infoPopup != null)
            infoPopup.dismiss();
        // A hint is offered only for an empty number field.
        if (StringUtils.notBlank(v.getText().toString())) {//有数值
            return;
        }
        // The manager's number is the fallback when no non-placeholder item exists. A blank value
        // means no hint at all.
        String maxSrc = InvoicePactManager.getInstance(getActivity()).generatePactNumber();
        if (StringUtils.isBlank(maxSrc))//没有可用的号码
            return;
        //数据集比较
        List<InvoiceItemPact> list = new ArrayList<>();
        // With real items present, the hint is the number of the first item after sorting with
        // INVOICE_ITEM_ORDER, plus one: a first number of "1024" gives "1025". If that item's
        // number is blank, no hint is shown even though the manager offered one.
        if (!invoiceItems.isEmpty()) {
            for (int i = 0; i < invoiceItems.size(); i++) {
                if (invoiceItems.get(i).getId() != -1) {
                    list.add(invoiceItems.get(i));
                }
            }
            if (!list.isEmpty()) {
                // 对列表进行排序
                Collections.sort(list, INVOICE_ITEM_ORDER);
                // 取排序后第一项的发票号码
                String maxNumber = StringUtils.toTrimmedString(list.get(0).getInvoiceNumber());
                if (!StringUtils.isBlank(maxNumber)) {
                    maxSrc = "" + (StringUtils.toLong(maxNumber) + 1);
                } else {
                    return;
                }
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        String finalMaxNumber = maxSrc;
        // Tapping the hint writes this number into the field.
        showInputHint(v, maxSrc, view -> fillTextOnClick(v, finalMaxNumber, view));
    }
    @SuppressLint("InflateParams")
    public final void showInputHint(View v, String content, View.OnClickListener listener) {
        if (infoPopup != null)
            infoPopup.dismiss(); // 隐藏当前的气泡
        // Blank content opens no popup.
        if (StringUtils.isBlank(content)) return;
        //加载自定义view，设置点击、消失动画
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View infoPopLayout = inflater.inflate(R.layout.layout_input_inform, null);//气泡样式
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the layout's natural
        // size, which the window's width and height below use.
        infoPopLayout.measure(0, 0); //popup window 显示之前,需要手动measure，获取popup高度等参数
        TextView tv_inform = infoPopLayout.findViewById(R.id.tv_inform);
        TextView tv_str = infoPopLayout.findViewById(R.id.tv_str);
        tv_str.setVisibility(View.GONE);
        //赋值、设置view
        tv_inform.setText(content);
        //实例化气泡窗口
        infoPopup = new FeePopupWindow(infoPopLayout, infoPopLayout.getMeasuredWidth(), infoPopLayout.getMeasuredHeight(), false);
        infoPopup.setAnimationStyle(R.style.anim_popup_info);
        infoPopup.setOnDismissListener(this::onPopupDismissed);
        int offsetX = DensityUtils.dpToPx(getActivity(), 8);
        // The negative y offset lifts the popup above the anchor. With a 60 px popup and 40 dp
        // equal to 120 px at density 3, it sits 180 px up, and it shifts 8 dp to the right.
        int offsetY = infoPopLayout.getMeasuredHeight() + DensityUtils.dpToPx(getActivity(), 40);
        infoPopup.showAsDropDown(v, offsetX, -offsetY);
        //点击气泡
        infoPopLayout.setOnClickListener(view -> onPopupConfirmClick(listener, view));
    }
    /**
     * 气泡消失
     */
    public final void onPopupDismissed() {
        // Runs whenever the hint popup is dismissed.
        DialogUtils.showTip(getActivity());
    }
    /**
     * onClick
     */
    public final void onPopupConfirmClick(View.OnClickListener listener, View view) {
        // Closes the popup before running the fill action it carries.
        infoPopup.dismiss();
        listener.onClick(view);
    }
    /**
     * 生成发票集
     */
    public final void saveInvoicePact(InvoicePact invoicePact) {
        // The whole list is attached only at submit time, after every item has its defaults and
        // file path.
        invoicePact.setInvoicesItemsList(invoiceItems);
        presenter.saveInvoice(invoicePact);
    }
    /**
     * 填充发票单基础字段
     */
    public final void fillInvoicePactFields(InvoicePact invoicePact) {
        // A blank invoicesId means a new set, so a random UUID becomes its guid and each item's
        // invoicesUUID.
        if (StringUtils.isBlank(invoicesId)) {
            invoicePact.setGuid(UUID.randomUUID().toString());
        } else {
            invoicePact.setGuid(invoicesId);
        }
        // Type 1 links only the contract, and type 2 links the receipt as well as the contract.
        if (invoiceType == 1) {// 关联合同
            invoicePact.setContractUUID(contractId);
        } else if (invoiceType == 2) {// 关联收款单
            invoicePact.setToReceivedUUID(toReceivedId);
            invoicePact.setContractUUID(contractId);//同时关联合同
        }
        invoicePact.setAuthCode(AppContext.getInstance().getAuthCode());
        // The rate comes from tv_tax's tag, not its displayed text.
        invoicePact.setInvoiceRate(StringUtils.toInt(tv_tax.getTag()));
        invoicePact.setInvoiceType(invoiceType);
        // The current user's id, as a string, fills both user fields.
        String user = "" + AppContext.getInstance().getCurrentUser().getId();
        invoicePact.setUserId(user);
        invoicePact.setOpUserID(user);
    }
    /**
     * 填充单个发票项基础字段
     */
    public final void setItemDefaults(InvoiceItemPact item, String guid1) {
        String user = "" + AppContext.getInstance().getCurrentUser().getId();
        // Every save gives each item a new random guid. The set's guid that is passed in links the
        // item to its set.
        item.setGuid(UUID.randomUUID().toString());
        item.setUserId(user);
        item.setOpUserID(user);
        item.setInvoicesUUID(guid1);
        item.setContractUUID(contractId);
    }
    /**
     * 设置文件路径及文件实体
     */
    public final void setItemFileAndDefaults(InvoiceItemPact item, String filePath, String guid1) {
        // The item keeps the local path, the compressed copy for images, which the file entity is
        // then built from.
        item.setFilePath(filePath);//文件本地存储
        item.setFileEntity(InvoiceEditHelper.buildFileEntity(filePath, contractId, 12, item.getGuid()));
        setItemDefaults(item, guid1);
    }

    /**
     * 每一行item
     */
    @SuppressLint("InflateParams")
    public final void inflateItemView(InvoiceItemPact invoiceItem, int index) {
        View view = getLayoutInflater().inflate(R.layout.item_invoice, null);
        ImageView iv_tax = view.findViewById(R.id.iv_tax);
        ImageView iv_sync_status = view.findViewById(R.id.iv_sync_status);//附件状态
        ImageButton ivbtn_remove = view.findViewById(R.id.ivbtn_remove);
        TextView tv_time = view.findViewById(R.id.tv_time);
        RelativeLayout rl_img = view.findViewById(R.id.rl_img);
        RelativeLayout rl_add = view.findViewById(R.id.rl_add);
        SecretEditText et_fee = view.findViewById(R.id.et_fee);
        EditText et_tax_num = view.findViewById(R.id.et_tax_num);

        ImageButton ivbtn_remove_empty = view.findViewById(R.id.ivbtn_remove_empty);
        TextView tv_upload_hint = view.findViewById(R.id.tv_upload_hint);

        // Focus moves to the date view so the fee field does not take focus and open the keyboard
        // as the row appears.
        et_fee.clearFocus();
        tv_time.requestFocusFromTouch();


        // Both remove buttons start hidden. In the editable modes the helper decides which one, if
        // any, to show.
        ivbtn_remove_empty.setVisibility(View.GONE);
        ivbtn_remove.setVisibility(View.GONE);
        // Preview mode disables the inputs, shows the image area and hides the add area. Both
        // file-path branches set the same visibility.
        if ("ACTION_DETAIL_PREVIEW".equals(action)) {
            et_fee.setEnabled(false);
            et_tax_num.setEnabled(false);
            tv_time.setEnabled(false);
            if (StringUtils.isBlank(invoiceItem.getFilePath())) {
                rl_img.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
            } else {
                rl_img.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
            }
        } else {
            InvoiceEditHelper.updateInvoiceItemViews(invoiceItem, index, ivbtn_remove_empty, ivbtn_remove, rl_add, rl_img, tv_upload_hint);
            et_fee.setEnabled(true);
            et_tax_num.setEnabled(true);
            tv_time.setEnabled(true);
        }
        // The remove callbacks capture index, which is why rows are rebuilt after every removal.
        InvoiceEditHelper.bindButtonClicks(ivbtn_remove_empty, ivbtn_remove, index, invoiceItems, this, () -> removeItem(index));

        double fee = invoiceItem.getInvoiceFee();
        // Gaining focus on the fee field reserves space and scrolls. Losing it moves focus to the
        // number field and may offer a suggested number.
        InvoiceEditHelper.bindAmountInput(et_fee, et_tax_num, invoiceItems, index, fee, true, this, () -> onFeeFocused(et_fee), () -> onFeeFocusLost(et_fee, et_tax_num));


        String taxNumber = invoiceItem.getInvoiceNumber();
        InvoiceEditHelper.bindOrderNoInput(et_tax_num, invoiceItems, index, taxNumber, this);
        String taxTime = invoiceItem.getInvoiceDate();
        // dealDate is passed as it stands right now. A date change marks the content changed.
        InvoiceEditHelper.bindDatePicker(tv_time, et_fee, invoiceItems, index, taxTime, dealDate, this, this::markContentChanged);

        // The add area opens the source sheet for this row's index.
        rl_add.setOnClickListener(v -> showImageOptions(index, v));
        // Documents are detected by the lower-case file name. A PDF gets a thumbnail, other
        // documents get an icon, and anything else loads as an image.
        if (StringUtils.notBlank(invoiceItem.getFilePath())) {
            if (DocumentFileUtil.isDocumentFile(new File(invoiceItem.getFilePath()).getName().toLowerCase())) {
                if (invoiceItem.getFilePath().toLowerCase().endsWith(".pdf")) {// 加载PDF封面
                    DocumentFileUtil.loadPdfThumbnail(iv_tax, invoiceItem.getFilePath());
                } else {// 加载其他文档图标
                    iv_tax.setImageResource(DocumentFileUtil.getFileIcon(invoiceItem.getFilePath()));
                }
            } else {// 图片
                ImageUtil.loadImage(activity, invoiceItem.getFilePath(), iv_tax);
            }
        }

        //预览或详情模式
        if ("ACTION_DETAIL_PREVIEW".equals(action) || "ACTION_DETAIL".equals(action)) {
            iv_tax.setClickable(true);
            rl_img.setOnClickListener(view1 -> triggerImageClick(iv_tax, view1));
            rl_img.setClickable(true);
            iv_tax.setOnClickListener(view1 -> previewPicture(invoiceItem,index, view1));
        } else {
            iv_tax.setOnClickListener(view1 -> triggerLayoutClick(rl_add, view1));
        }

        // Rows are appended, so the view order matches the list order.
        ll_content.addView(view);
        et_fee.clearFocus();
        et_tax_num.clearFocus();
        // The hide runs 100 ms later, after the row has been added and the focus calls below have
        // run.
        et_fee.postDelayed(() -> hideKeyboard3(), 100);
        tv_time.requestFocus();
        tv_time.requestFocusFromTouch();
        //附件同步状态
        InvoiceEditHelper.setAttachmentImage(iv_sync_status, invoiceItem);
    }
    /**
     * Lets a tap on the image area run the thumbnail's own listener.
     */
    public static void triggerImageClick(ImageView iv_tax, View view1) {
        iv_tax.performClick();
    }
    public static void triggerLayoutClick(RelativeLayout rl_add, View view1) {
        rl_add.performClick();
    }
    /**
     * 切换到编辑模式
     */
    private void switchToEditMode(View v) {
        // Enables the tax row and turns the header button into a save button.
        rl_tax.setEnabled(true);
        rightButton.setText("保存");
        rightButton.setOnClickListener(saveListener);
        action = "ACTION_DETAIL";

        // Reloading re-inflates every row under the new action, so the inputs become enabled.
        // tv_add becomes visible again only once showInvoicePact runs.
        loadInvoices();

    }

    /**
     * 图片放大预览
     */
    public final void previewPicture(InvoiceItemPact item,int position, View v) {
        if (DocumentFileUtil.isDocumentFile(item.getFilePath())) {
            // 打开文件
            DocumentFileUtil.openFile(getActivity(), item.getFilePath());
        } else {
            // 预览图片
            ArrayList<String> pics = new ArrayList<>();
            for (InvoiceItemPact i : invoiceItems) {
                if (i.getId() == -1) continue;
                String path = i.getFilePath();
                if (StringUtils.isBlank(path) || DocumentFileUtil.isDocumentFile(path)) continue;
                pics.add(path);
            }
            if (!pics.isEmpty()) {
                ImageUtil.previewImages(getActivity(), pics, position);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    /**
     * 图片放大预览
     */
    public final void previewPictureAlt(InvoiceItemPact item, int position, View v) {
        // Same as previewPicture. Rows built by inflateNewItemView use it.
        if (DocumentFileUtil.isDocumentFile(item.getFilePath())) {
            // 打开文件
            DocumentFileUtil.openFile(getActivity(), item.getFilePath());
        } else {
            // 预览图片
            ArrayList<String> pics = new ArrayList<>();
            for (InvoiceItemPact i : invoiceItems) {
                if (i.getId() == -1) continue;
                String path = i.getFilePath();
                if (StringUtils.isBlank(path) || DocumentFileUtil.isDocumentFile(path)) continue;
                pics.add(path);
            }
            if (!pics.isEmpty()) {
                ImageUtil.previewImages(getActivity(), pics, position);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    /**
     * 图片放大预览
     */
    public final void previewFileItem(int index, View v) {
        // Same as previewItemPicture. The sheet from showAddImageOptions uses it.
        String filePath = invoiceItems.get(index).getFilePath();
        if (DocumentFileUtil.isDocumentFile(filePath)) {
            DocumentFileUtil.openFile(activity, filePath);
        } else {
            ArrayList<String> pics = new ArrayList<>();
            for (int i = 0; i < invoiceItems.size(); i++) {
                if (invoiceItems.get(i).getId() != -1) {
                    String path = invoiceItems.get(i).getFilePath();
                    if (StringUtils.notBlank(path) && !path.startsWith("http") && !DocumentFileUtil.isDocumentFile(path)) {
                        pics.add("file://" + path);
                    }
                }
            }
            if (!pics.isEmpty()) {
                ImageUtil.previewImages(getActivity(), pics, index);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    public final int countFilledItems() {
        // Counts items with a non-blank file path, and this is the target the save's upload count
        // must reach. Example: three items, one without a file, give 2.
        int count = 0;
        for (InvoiceItemPact item : invoiceItems) {
            if (StringUtils.notBlank(item.getFilePath())) {
                count++;
            }
        }
        return count;
    }

    public final void hideKeyboard3() {
        // The helper hides the keyboard and clears focus from within ll_content.
        InvoiceEditHelper.hideKeyboardAndClearFocus(this, ll_content);
    }


    /**
     * 新增行的视图
     */
    @SuppressLint("InflateParams")
    public final void inflateNewItemView(InvoiceItemPact invoiceItem, int index){
        // Used by addItems for appended rows. Unlike inflateItemView, visibility follows the id,
        // removal rebuilds through refreshItemList, losing focus offers no number hint, and
        // picking a source marks the content changed.
        View view = getLayoutInflater().inflate(R.layout.item_invoice,null);
        ImageView iv_tax = view.findViewById(R.id.iv_tax);
        ImageButton ivbtn_remove = view.findViewById(R.id.ivbtn_remove);
        TextView tv_time = view.findViewById(R.id.tv_time);
        RelativeLayout rl_img = view.findViewById(R.id.rl_img);
        RelativeLayout rl_add = view.findViewById(R.id.rl_add);
        SecretEditText et_fee =  view.findViewById(R.id.et_fee);
        EditText et_tax_num = view.findViewById(R.id.et_tax_num);
        et_fee.clearFocus();
        tv_time.requestFocusFromTouch();

        ImageButton ivbtn_remove_empty = view.findViewById(R.id.ivbtn_remove_empty);
        TextView tv_upload_hint = view.findViewById(R.id.tv_upload_hint);


        ivbtn_remove_empty.setVisibility(View.GONE);
        ivbtn_remove.setVisibility(View.GONE);
        InvoiceEditHelper.updateInvoiceItemViews(invoiceItem, index, ivbtn_remove_empty, ivbtn_remove, rl_add, rl_img, tv_upload_hint);
        InvoiceEditHelper.bindButtonClicks(ivbtn_remove_empty, ivbtn_remove, index, invoiceItems, this, this::refreshItemList);

        double fee = invoiceItem.getInvoiceFee();
        InvoiceEditHelper.bindAmountInput(et_fee, et_tax_num, invoiceItems, index, fee, true, this, () -> onFeeFocusedAlt(et_fee), () -> onFeeFocusLostAlt(et_fee, et_tax_num));

        String taxNumber = invoiceItem.getInvoiceNumber();
        InvoiceEditHelper.bindOrderNoInput(et_tax_num, invoiceItems, index, taxNumber, this);
        String taxTime = invoiceItem.getInvoiceDate();
        InvoiceEditHelper.bindDatePicker(tv_time, et_fee, invoiceItems, index, taxTime, dealDate, this, this::markContentChangedAlt);

        //添加/替换图片
        rl_add.setOnClickListener(v -> showAddImageOptions(index, v));

        // A placeholder shows only the add area. Any other item shows its thumbnail and hides the
        // add area.
        if (invoiceItem.getId() == -1) {
            rl_img.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
        } else {
            rl_img.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);

            if (StringUtils.notBlank(invoiceItem.getFilePath())) {
                if (DocumentFileUtil.isDocumentFile(new File(invoiceItem.getFilePath()).getName().toLowerCase())) {
                    if (invoiceItem.getFilePath().toLowerCase().endsWith(".pdf")) {// 加载PDF封面
                        DocumentFileUtil.loadPdfThumbnail(iv_tax, invoiceItem.getFilePath());
                    } else {// 加载其他文档图标
                        iv_tax.setImageResource(DocumentFileUtil.getFileIcon(invoiceItem.getFilePath()));
                    }
                } else {// 图片
                    ImageUtil.loadImage(activity, invoiceItem.getFilePath(), iv_tax);
                }
            }
            //预览或详情模式
            if ("ACTION_DETAIL_PREVIEW".equals(action) || "ACTION_DETAIL".equals(action)) {
                iv_tax.setClickable(true);
                rl_img.setOnClickListener(view1 -> triggerPreviewClick(iv_tax, view1));
                rl_img.setClickable(true);
                iv_tax.setOnClickListener(view1 -> previewPictureAlt(invoiceItem, index, view1));
            } else {
                iv_tax.setOnClickListener(view1 -> triggerAddClick(rl_add, view1));
            }
        }


        et_fee.clearFocus();
        et_tax_num.clearFocus();
        tv_time.requestFocus();
        tv_time.requestFocusFromTouch();
        // Clears the fee field's focus once more after the work already queued on the view has
        // run.
        et_fee.post(() -> et_fee.clearFocus());

        ll_content.addView(view);
    }

    /**
     * 重置状态
     */
    @Override
    public void refreshView() {
        // Only dismisses the progress dialog. Rows and fields are left as they are.
        dismissProgressDialog();
    }

    public static void triggerPreviewClick(ImageView iv_tax, View view1) {
        iv_tax.performClick();
    }

    public static void triggerAddClick(RelativeLayout rl_add, View view) {
        rl_add.performClick();
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////  EventBus //////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadComplete(MessageWrapper msg) {
        // Delivered on the main thread because the handler can re-inflate rows.
        // bindItemFromCallback is how the helper inflates a row at a given index.
        InvoiceEditHelper.handleFileUpdateMessage(msg, invoiceItems, ll_content, this::bindItemFromCallback);
    }

    public final void refreshItemList() {
        // Rebuilds every row from the list as it stands and marks the content changed. The list
        // itself is not touched.
        ll_content.removeAllViews();
        for (int i = 0; i < invoiceItems.size(); i++) {
            inflateItemView(invoiceItems.get(i), i);
        }
        contentChanged = true;
    }

    public final void bindItemFromCallback(Object di, int index) {
        // The helper hands the item over as Object, so it is cast before inflating.
        InvoiceItemPact item = (InvoiceItemPact) di;
        inflateItemView(item, index);
    }

    public final void rebuildItemViews() {
        // Drops only the first placeholder found, then re-inflates all remaining items. Example:
        // ids 0, -1, -1 become 0, -1.
        ll_content.removeAllViews();

        for (int i = 0; i < invoiceItems.size(); i++) {
            InvoiceItemPact item = invoiceItems.get(i);
            if (item.getId() == -1) {
                invoiceItems.remove(i);
                break;
            }
        }

        for (int i = 0; i < invoiceItems.size(); i++) {
            InvoiceItemPact item = invoiceItems.get(i);
            inflateItemView(item, i);
        }
    }

    /**
     * 渲染集合
     */
    public final void renderItems() {
        // Keeps at least one row on screen by adding a placeholder to an empty list.
        if (invoiceItems.isEmpty()) {
            InvoiceItemPact baseEntity = new InvoiceItemPact();
            baseEntity.setId(-1);
            invoiceItems.add(baseEntity);
        }
        for (int i = 0; i < invoiceItems.size(); i++) {
            inflateItemView(invoiceItems.get(i), i);
        }
    }
    public static void fillTextOnClick(EditText editText, String n, View vw) {
        // Places the caret after the filled number.
        editText.setText(n);
        editText.setSelection(editText.getText().length());
    }
    /**
     * These static forwarders let the save lambda reach instance members through the activity
     * reference. Each one calls exactly one member.
     */
    public static boolean validateInvoices(EditInvoicePaysActivity a) {
        return a.validateInputs();
    }

    public static void submitInvoice(EditInvoicePaysActivity a, InvoicePact invoicePact) {
        a.saveInvoicePact(invoicePact);
    }

    public static void applyItemDefaults(EditInvoicePaysActivity a, InvoiceItemPact item, String guid) {
        a.setItemDefaults(item, guid);
    }

    public static void applyFilePathToItem(EditInvoicePaysActivity a, InvoiceItemPact item, String newPath, String uuid) {
        a.setItemFileAndDefaults(item, newPath, uuid);
    }

    public static void fillInvoiceDefaults(EditInvoicePaysActivity a, InvoicePact invoicePact) {
        a.fillInvoicePactFields(invoicePact);
    }

    /**
     * getSaveButton and getFooterButton both return the same header right button.
     */
    public static Button getSaveButton(EditInvoicePaysActivity a) {
        return a.rightButton;
    }

    public static Button getFooterButton(EditInvoicePaysActivity a) {
        return a.rightButton;
    }

    /**
     * Returns the target from countFilledItems, not the running uploadedCount.
     */
    public static int getUploadedCount(EditInvoicePaysActivity a) {
        return a.countFilledItems();
    }

    public static void hideKeyboardFor(EditInvoicePaysActivity a) {
        a.hideKeyboard3();
    }
    public static List getInvoiceItems(EditInvoicePaysActivity a) {return a.invoiceItems; }
    public static ViewCallback getInvoicePresenter(EditInvoicePaysActivity a) {return a.presenter; }
    public static String getInvoicesId(EditInvoicePaysActivity a) {return a.invoicesId;}


    /**
     * markContentChanged, markContentChangedAlt and markContentChangedAgain all only set
     * contentChanged. They are passed as separate callbacks.
     */
    public final void markContentChanged() {
        contentChanged = true;
    }
    public final void markContentChangedAlt() {
        contentChanged = true;
    }
    public final void markContentChangedAgain() {
        contentChanged = true;
    }
    public final void scrollToRow(int y) {
        // scrollTo takes an absolute position, so y is the scroll view's new top, not a step.
        mScrollView.scrollTo(0, y);
    }
    public final void scrollToRowAlt(int y) {
        mScrollView.scrollTo(0, y);
    }
    public final void onFeeFocused(SecretEditText et_fee) {
        // Synchronized on the activity with keyboardShown as a guard, so the space and the scroll
        // are applied once per focus, until onFeeFocusLost clears the flag.
        synchronized (EditInvoicePaysActivity.this) {
            if (!keyboardShown) {
                contentChanged = true;
                // Grows rl_empty to full width and 300 dp high, giving the scroll view room to
                // move the field up.
                rl_empty.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300)));
                keyboardShown = true;
                int[] locations = new int[2];
                et_fee.getLocationOnScreen(locations);
                // If the field's top lies within 300 dp of AppContext.releaseLevel, scroll to
                // releaseLevel minus 300 dp. Example: releaseLevel 1920, field at 1700, and 300 dp
                // = 900 px at density 3. Since 220 < 900, the view scrolls to 1020, posted so it
                // runs after the new height takes effect.
                if (AppContext.releaseLevel - locations[1] < DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300)) {
                    int y = AppContext.releaseLevel - DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300);
                    mScrollView.post(() -> scrollToRow(y));
                }
            }
        }
    }
    public final void onFeeFocusLost(SecretEditText et_fee, EditText et_tax_num) {
        // Clears the guard so the next focus on the fee field reserves space again.
        keyboardShown = false;
        try {
            et_fee.clearFocus();
            et_tax_num.requestFocusFromTouch();
            // Offers a suggested number only when the number field is empty.
            showSuggestedNumber(et_tax_num);
        } catch (Exception e) {
            // Errors from the focus change or the hint are logged so that losing focus cannot
            // crash the screen.
            Logger.error("EditInvoicePays异常: " + e.getMessage());
        }
    }
    /**
     * Same as onFeeFocused, but scrolls through scrollToRowAlt.
     */
    public final void onFeeFocusedAlt(SecretEditText et_fee) {
        synchronized (EditInvoicePaysActivity.this) {
            if (!keyboardShown) {
                contentChanged = true;
                rl_empty.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300)));
                keyboardShown = true;
                int[] locations = new int[2];
                et_fee.getLocationOnScreen(locations);
                if (AppContext.releaseLevel - locations[1] < DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300)) {
                    int y = AppContext.releaseLevel - DensityUtils.dpToPx(EditInvoicePaysActivity.this, 300);
                    mScrollView.post(() -> scrollToRowAlt(y));
                }
            }
        }
    }
    /**
     * Same as onFeeFocusLost, but offers no number hint.
     */
    public final void onFeeFocusLostAlt(SecretEditText et_fee, EditText et_tax_num) {
        keyboardShown = false;
        try {
            et_fee.clearFocus();
            et_tax_num.requestFocusFromTouch();

        } catch (Exception e) {
            Logger.error("EditInvoicePays异常: " + e.getMessage());
        }
    }

    public final void showAddImageOptions(int position, View v) {
        // Unlike showImageOptions, it does not hide the keyboard first.
        selectedIndex = position;
        ActionSheetDialog.showSheetWithPreview(activity, invoiceItems.get(position).getFilePath(), this::onImageSourceSelectedAndDirty, view -> previewFileItem(position, view)).show();
    }


    /**
     * 选择图片来源，并标记内容已修改
     */
    public final void onImageSourceSelectedAndDirty(View v) {
        // contentChanged is set whichever option was tapped, even when none of the three ids
        // matched.
        if (v.getId() == R.id.layout_camera) {
            ImageUtil.openCamera(getActivity());
        } else if (v.getId() == R.id.layout_lib) {
            ImageUtil.openAlbum(activity);
        } else if (v.getId() == R.id.layout_pdf) {
            InvoiceEditHelper.openPdfChooser(this);
        }
        contentChanged = true;
    }



}

/*
 * Supports an Android invoice-editing screen. It binds the date, amount, number, tax-rate and
 * attachment widgets of each invoice item and keeps the item's fields in step with user input. It
 * also checks the item list before saving and copies picked documents into the app cache. Items
 * arrive as untyped objects in a List, and their fields are read and written through reflection on
 * getters and setters such as getId, setInvoiceDate and getFilePath, with most reflection failures
 * caught and logged or ignored. An item's id also holds its state: EMPTY_ID marks an empty slot
 * and DELETED_ID a removed one, and deleted items stay in the list until removeDeletedInvoices
 * runs. OCR work is started by reflection on a target object, whose mView field supplies the
 * progress indicator that is started and stopped here.
 */
package com.sylatia.revenue.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.FileService;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import app.event.MessageWrapper;
import app.image.ActionSheetDialog;
import app.util.ActivityStack;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.DocumentFileUtil;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import revenue.service.InvoiceManager;

import androidx.documentfile.provider.DocumentFile;

import com.sylatia.revenue.widget.FeePopupWindow;

import com.bigkoo.pickerview.OptionsPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 发票编辑页面辅助工具类。
 * <p>
 * 该类集中存放发票编辑 Activity 中的可复用工具逻辑，包括发票数据校验、
 * 发票项状态维护、文件路径处理、OCR 结果写入、发票列表过滤以及文件同步状态展示等能力。
 * 发票列表数据以 Object 形式传入，本工具类内部通过反射读取或写入对应字段。
 * </p>
 */
public class InvoiceEditHelper {

    /**
     * 发票数据或文件缺失时使用的默认占位 ID。
     */
    public static final int EMPTY_ID = -1;

    /**
     * 发票已被用户删除后的标记 ID。
     */
    public static final int DELETED_ID = -999;

    public static final int HUNDRED = 100;

    /**
     * 文件复制时使用的缓冲区大小。
     */
    public static final int BUFFER_SIZE = 8192;

    /**
     * 发票项重新绑定的回调入口。
     * <p>
     * 需要重新绘制发票编辑项列表时，由工具类通知宿主页面执行实际的视图绑定。
     * </p>
     */
    public interface ItemBindListener {

        /**
         * 绑定单个发票项视图。
         *
         * <p>
         * 宿主页面收到该回调后，应根据传入的发票项和索引，重新绑定页面中对应的发票编辑项。
         * </p>
         */
        void bindItem(Object invoiceItem, int index);
    }

    /**
     * 处理文件更新消息。
     *
     * <p>
     * 找到文件路径与消息内容一致的发票项，补全其下载地址后移除旧视图，并按列表顺序重新绑定全部发票项。
     * </p>
     *
     * @param msg          文件地址变更消息。
     * @param invoiceArr   最新的发票项集合。
     * @param invoice_rl   承载发票编辑项的容器。
     * @param bindListener 发票项绑定回调，由 Activity 执行实际视图绑定。
     */
    public static void handleFileUpdateMessage(MessageWrapper msg, List<?> invoiceArr, LinearLayout invoice_rl,
            ItemBindListener bindListener) {
        // Returns without redrawing when the wrapper or its inner Message is missing, so a bare
        // event causes no work.
        if (msg == null || msg.getMessage() == null) {
            return;
        }

        Message message = msg.getMessage();
        // Only messages whose what equals 3 are handled here; any other what value is ignored, so
        // the same event stream can carry other kinds of messages.
        if (message.what != 3) {
            return;
        }

        // obj must be a String, otherwise the cast throws; it is matched against each item's
        // FileEntity path, not against the item's own getFilePath value.
        String uuid = (String) message.obj;
        if (StringUtils.isBlank(uuid)) {
            return;
        }

        // The scan stops at the first item whose FileEntity path equals the message string; later
        // items with the same path get no URL update, though they are still redrawn by the rebind
        // below.
        for (int i = 0; i < invoiceArr.size(); i++) {
            Object object = invoiceArr.get(i);
            if (object == null) {
                continue;
            }

            // Items without a getFileEntity method, or whose entity is null, are skipped because
            // readFileEntity returns null for both.
            FileEntity fileEntity = readFileEntity(object);
            if (fileEntity == null) {
                continue;
            }

            String filePath = fileEntity.getFilePath();
            if (StringUtils.notBlank(filePath) && filePath.equals(uuid)) {
                try {
                    // Looks up the stored record for this path; only a non-blank URL replaces the
                    // item's URL, so a missing record or blank URL keeps the old value.
                    FileEntity fileEntityInner = FileService.getInstance().getFileEntity(filePath);
                    if (fileEntityInner != null && StringUtils.notBlank(fileEntityInner.getFileUrl())) {
                        fileEntity.setFileUrl(fileEntityInner.getFileUrl());
                    }
                } catch (Exception e) {
                    // 读取下载地址失败时忽略，不影响页面刷新。
                }
                // Every row is removed and then all items are bound again in list order with their
                // indices, so the redraw covers the whole list and not just the matched item; with
                // no container or listener, only the URL is updated.
                if (invoice_rl != null && bindListener != null) {
                    invoice_rl.removeAllViews();
                    for (int j = 0; j < invoiceArr.size(); j++) {
                        bindListener.bindItem(invoiceArr.get(j), j);
                    }
                }
                // Returning after the first match limits a message to one refresh even when
                // several items share the path.
                return;
            }
        }
    }

    /**
     * 为发票日期控件绑定日期选择器。
     *
     * <p>
     * 点击日期文本后会收起当前输入焦点，使用已有日期作为选择器默认值，并把用户选择后的结果同步回发票项和页面显示。
     * 该方法不要求调用方重复处理键盘收起、日期解析和选择器配置。
     * </p>
     */
    public static void bindDatePicker(final TextView et_date, final SecretEditText et_fee,
            final List<?> invoiceArr, final int index,
            final String currentDate, final Date maxDate,
            final Activity activity, final Runnable itemBindCallback) {
        // The handler reads the date from the text view when it is clicked, not from currentDate,
        // so a date picked earlier is preselected the next time the picker opens.
        et_date.setOnClickListener(v -> {
            // Focus leaves the fee field and moves to the date view before the soft keyboard is
            // hidden; the null container means only the keyboard is hidden and no other fields are
            // touched.
            et_fee.clearFocus();
            et_date.requestFocusFromTouch();
            hideKeyboardAndClearFocus(activity, null);

            Date selDate = null;
            // Blank text leaves selDate null, which is what setSelectedDate receives when the item
            // has no date yet.
            if (StringUtils.notBlank(et_date.getText().toString())) {
                selDate = DateUtils.parse(et_date.getText().toString());
            }
            DatePickerHelper datePicker = new DatePickerHelper(activity);
            datePicker.setSelectedDate(selDate);
            // maxDate and the current time are passed with the listener and the title, so the
            // picker's range comes from the caller's maxDate plus the moment the dialog opens.
            datePicker.show(new DatePickerHelper.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date, View view) {
                    // Dates are stored as zero-padded yyyy-MM-dd text, the same form
                    // DateUtils.parse reads back on the next click.
                    String dateStr = DateUtils.format(date, "yyyy-MM-dd");
                    // The item is updated before the view and before the callback, so
                    // itemBindCallback already sees the new date.
                    setInvoiceDate(invoiceArr, index, dateStr);
                    et_date.setText(dateStr);
                    if (itemBindCallback != null) {
                        itemBindCallback.run();
                    }
                }
            }, maxDate, new Date(), "请选择开票日期");
        });
        // The starting text is set after the listener is attached; setText does not fire a click,
        // so no picker opens during binding.
        et_date.setText(currentDate);
    }

    /**
     * 为发票金额控件绑定金额输入行为。
     *
     * <p>
     * 输入金额时会同步格式化千分位、校验小数精度并回写发票金额；软键盘完成、取消或测量高度变化时，也由该方法统一处理页面焦点和回调。
     * </p>
     */
    public static void bindAmountInput(final SecretEditText et_fee, final EditText et_fee_only, final List<?> invoiceArr,
            final int index,
            double invoiceFee, boolean bindTextWatcher, final Activity activity,
            final Runnable onHeightMeasaured, final Runnable onKeyboardCancel) {
        // A new watcher is created on each call and closes over invoiceArr and index, so it writes
        // into whatever object sits at that index when the text changes.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // afterDot includes the dot itself, so a length over 3 means more than two
                // decimals: "12.345" has dotIndex 2 and afterDot ".345" (length 4), and is cut to
                // substring(0, 5) = "12.34".
                if (text.contains(".")) {
                    int dotIndex = text.indexOf(".");
                    String afterDot = text.substring(dotIndex);
                    if (afterDot.length() > 3) {
                        // Calling setText inside onTextChanged runs this watcher again with the
                        // shortened text, which then passes the checks and goes on to formatting
                        // and write-back.
                        et_fee.setText(text.substring(0, dotIndex + 3));
                        et_fee.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0 && text.length() > 1) {
                    String second = "" + text.charAt(1);
                    if (second.equals("0")) {
                        et_fee.setText(text.substring(0, 1));
                    }
                }
                // Separators are applied first and the fee is written afterwards, so applyFeeInput
                // parses the formatted text through StringUtils.readDouble into
                // setInvoiceFee(double).
                StringUtils.applyThousandsSeparator(et_fee);
                applyFeeInput(invoiceArr, index, et_fee);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is attached only when bindTextWatcher is true; when it is false, typing
        // changes the field but never updates the item's fee.
        if (bindTextWatcher) {
            et_fee.removeTextChangedListener(textWatcher);
            et_fee.addTextChangedListener(textWatcher);
        }
        // SecretEditText reports its own keyboard events: the measured height and cancel go to the
        // optional runnables, and confirm moves focus away from the fee field.
        et_fee.setOnSoftKeyboardListener(new SecretEditText.SoftKeyboardListener() {

            @Override
            public void onHeightMeasured(int height) {
                if (onHeightMeasaured != null) {
                    onHeightMeasaured.run();
                }
            }

            @Override
            public void onCancel() {
                if (onKeyboardCancel != null) {
                    onKeyboardCancel.run();
                }
            }

            @Override
            public void onConfirm() {
                // On confirm, focus goes to et_fee_only when it is given; any exception while
                // moving focus is logged and not rethrown.
                try {
                    et_fee.clearFocus();
                    if (et_fee_only != null) {
                        et_fee_only.requestFocus();
                        et_fee_only.requestFocusFromTouch();
                    }
                } catch (Exception e) {
                    Logger.error("InvoiceEditHelper", "onFinish error: " + e.getMessage());
                }
            }
        });
        // A positive fee is shown by formatting it as currency, stripping commas and then adding
        // separators again; zero or a negative fee shows empty text. With the watcher attached,
        // this setText also writes the parsed value back into the item.
        if (invoiceFee > 0) {
            et_fee.setText(StringUtils.formatThousands(
                    StringUtils.formatCurrency(invoiceFee).trim().replace(",", ""), et_fee
            ));
            // The caret is moved to the end so further typing appends digits.
            et_fee.setSelection(et_fee.length());
        } else {
            et_fee.setText("");
        }

        et_fee.clearFocus();
        // Focus is cleared at once and again 100 ms later through the view's queue, after this
        // binding returns; the delayed pass also hides the soft keyboard.
        et_fee.postDelayed(() -> dismissInputFocus(et_fee, activity), 100);
    }

    /**
     * 为发票附件区域绑定展示和交互。
     *
     * <p>
     * 该方法统一处理无附件态、已有图片附件态、PDF 附件态、文档附件态和详情页只读态，并在有附件时绑定预览和来源选择入口。
     * 调用方只需要传入文件路径和对应页面控件。
     * </p>
     */
    public static void bindAttachmentView(SecretEditText et_fee, ImageView imgv_attachment, RelativeLayout layoutAttachment,
            String invoiceAttachment, RelativeLayout layoutAddAttachment,
            int index, int invoiceId, List<?> invoiceArr, String action, Activity activity) {
        // One listener serves both the add-attachment layout and, in edit mode, the image; both
        // open the source menu with the attachment path captured at bind time.
        View.OnClickListener openMenu = v -> showAttachmentMenu(activity, et_fee, invoiceAttachment, invoiceArr, index, v);
        layoutAddAttachment.setOnClickListener(openMenu);
        // Empty or deleted items show only the add-attachment layout, and no thumbnail is loaded
        // for them.
        if (invoiceId == EMPTY_ID || invoiceId == DELETED_ID) {
            layoutAttachment.setVisibility(View.GONE);
            layoutAddAttachment.setVisibility(View.VISIBLE);
        } else {
            layoutAttachment.setVisibility(View.VISIBLE);
            layoutAddAttachment.setVisibility(View.GONE);
            if (StringUtils.notBlank(invoiceAttachment)) {
                // The type is chosen from the lowercased file name: ".pdf" gets a rendered
                // thumbnail, ".doc" and ".docx" an icon (resource id 0 leaves the image
                // unchanged), and anything else is loaded as a picture.
                String lowerPath = new File(invoiceAttachment).getName().toLowerCase();
                if (lowerPath.endsWith(".pdf")) {
                    DocumentFileUtil.loadPdfThumbnail(imgv_attachment, invoiceAttachment);
                } else if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx")) {
                    int iconRes = DocumentFileUtil.getFileIcon(invoiceAttachment);
                    if (iconRes != 0) {
                        imgv_attachment.setImageResource(iconRes);
                    }
                } else {
                    ImageUtil.loadImage(activity, invoiceAttachment, imgv_attachment);
                }
            }
            // In the two detail actions, taps on the outer layout are forwarded to the image, and
            // the image previews instead of opening the menu; any other action makes the image
            // open the source menu.
            if ("ACTION_DETAIL_PREVIEW".equals(action) || "ACTION_DETAIL".equals(action)) {
                imgv_attachment.setClickable(true);
                layoutAttachment.setOnClickListener(ivImageClick -> performImageClick(imgv_attachment, ivImageClick));
                layoutAttachment.setClickable(true);
                imgv_attachment.setOnClickListener(
                        v -> previewAttachment(invoiceAttachment, activity, invoiceArr, index, v));
            } else {
                imgv_attachment.setOnClickListener(openMenu);
            }
        }
    }

    /**
     * 为发票号输入框绑定编号辅助和输入回写。
     *
     * <p>
     * 点击且输入框为空时展示建议编号，手动输入时把最新内容同步到发票项。
     * </p>
     */
    public static void bindOrderNoInput(final EditText et_order_no, final List<?> invoiceArr,
            final int index, String invoiceNo, final Activity activity) {
        // The suggestion popup only appears when the field is empty; showOrderNoInformWindow
        // checks this, not the click listener.
        et_order_no.setOnClickListener(v -> showOrderNoInformWindow(et_order_no, invoiceArr, activity));
        et_order_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the view rather than from s and stored on the item at
                // index on every change.
                applyInvoiceNumberInput(invoiceArr, index, et_order_no.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is attached, so the starting invoiceNo is also written back into
        // the item.
        et_order_no.setText(invoiceNo);
        et_order_no.clearFocus();
    }

    /**
     * Copies through copyUriToCache with the prefix "temp_doc_"; the prefix names the per-copy
     * cache folder and the fallback file name, and that fallback name always ends in ".pdf".
     */
    public static String copyDocToCache(Activity activity, Uri uri) {
        try {
            DocumentFile helper = DocumentFile.fromSingleUri(activity, uri);
            // Only URIs whose document exists are copied. Any failure returns null.
            if (helper == null || !helper.exists()) {
                return null;
            }
            return copyUriToCache(activity, uri, "temp_doc_");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true when any non-deleted item holds content: a local file path, a date, a positive
     * fee or an invoice number. A null or empty list, or one with only deleted or blank items,
     * gives false.
     */
    public static boolean hasInvoiceData(List<?> invoiceArr) {
        if (invoiceArr == null || invoiceArr.isEmpty()) {
            return false;
        }
        for (Object object : invoiceArr) {
            if (object == null) {
                continue;
            }
            try {
                // The id is read the same way toIntId reads it: Integer directly, Long truncated
                // with intValue, numeric String parsed, anything else -1.
                Method getIdMethod = object.getClass().getMethod("getId");
                Object idValue = getIdMethod.invoke(object);
                int invoiceId = -1;
                if (idValue instanceof Integer) {
                    invoiceId = (Integer) idValue;
                } else if (idValue instanceof Long) {
                    invoiceId = ((Long) idValue).intValue();
                } else if (idValue instanceof String) {
                    try {
                        invoiceId = Integer.parseInt((String) idValue);
                    } catch (NumberFormatException ignored) {
                        invoiceId = -1;
                    }
                }
                if (invoiceId == DELETED_ID) {
                    continue;
                }

                Method getFilePathMethod = object.getClass().getMethod("getFilePath");
                String filePath = (String) getFilePathMethod.invoke(object);
                // Paths starting with "http" point to remote files and do not count as entered
                // data, so an item holding only a downloaded attachment is treated as empty.
                if (StringUtils.notBlank(filePath) && !filePath.startsWith("http")) {
                    return true;
                }

                Method getInvoiceDateMethod = object.getClass().getMethod("getInvoiceDate");
                String invoiceDate = (String) getInvoiceDateMethod.invoke(object);
                if (StringUtils.notBlank(invoiceDate)) {
                    return true;
                }

                Method getInvoiceFeeMethod = object.getClass().getMethod("getInvoiceFee");
                Object invoiceFeeValue = getInvoiceFeeMethod.invoke(object);
                // A fee getter that returns something other than a Number counts as 0 and so as no
                // fee.
                double invoiceFee = invoiceFeeValue instanceof Number
                        ? ((Number) invoiceFeeValue).doubleValue() : 0;
                if (invoiceFee > 0) {
                    return true;
                }

                Method getInvoiceNumberMethod = object.getClass().getMethod("getInvoiceNumber");
                String invoiceNumber = (String) getInvoiceNumberMethod.invoke(object);
                if (StringUtils.notBlank(invoiceNumber)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        // Items whose reflection fails are skipped without logging, so a malformed item can never
        // make this return true.
        return false;
    }

    /**
     * 统一隐藏软键盘并清除发票编辑项的输入焦点。
     *
     * <p>
     * 页面点击保存、返回、删除发票等操作前，需要先收起键盘并释放输入焦点，避免流程触发后仍停留在输入状态。
     * </p>
     *
     * @param container 发票编辑项容器。
     */
    public static void hideKeyboardAndClearFocus(Activity activity, LinearLayout container) {
        // The keyboard is hidden through the focused view's window token; when nothing has focus,
        // the keyboard is left as it is.
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
        // A null container means only the keyboard is handled, which is how most callers in this
        // class use it.
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            // findViewById searches the container's subtree and returns the first view with the
            // id; the fee and tax-number fields found are the ones that lose focus.
            EditText et_fee_only = container.findViewById(R.id.et_fee);
            if (et_fee_only != null) {
                et_fee_only.clearFocus();
            }
            EditText et_taxnum = container.findViewById(R.id.et_tax_num);
            if (et_taxnum != null) {
                et_taxnum.clearFocus();
            }
        }
    }

    /**
     * 设置默认税率显示。
     *
     * <p>
     * 读取用户最近使用的税率，并同时更新控件 Tag 和展示文本；没有默认值时显示提示文案。
     * </p>
     */
    public static void setDefaultTaxRate(TextView tv_tax_rate) {
        // A stored rate of 0 is treated as "no default": the prompt text is shown and the tag is
        // left untouched, so isTaxRateEmpty will still report the field as empty.
        int defaultTaxRate = PrefsUtils.getInt("LATEST_TAX_RATE");
        if (defaultTaxRate == 0) {
            tv_tax_rate.setText("请选择");
        } else {
            // The tag holds the integer rate that showTaxRatePicker compares against to preselect
            // an option.
            tv_tax_rate.setTag(defaultTaxRate);
            tv_tax_rate.setText(tv_tax_rate.getContext().getString(R.string.tax_rate_format, defaultTaxRate));
        }
    }

    /**
     * Returns the raw getId value, whatever its type; toIntId turns it into an int. Null comes
     * back for a null item or a failed call.
     */
    public static Object readId(Object invoiceItem) {
        if (invoiceItem == null) {
            return null;
        }
        try {
            Method method = invoiceItem.getClass().getMethod("getId");
            return method.invoke(invoiceItem);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getMethod needs the exact declared parameter type, such as double.class for a primitive
     * setter; Method.invoke then unboxes a Double value. Any failure is ignored, so a wrong name
     * simply changes nothing.
     */
    public static void invokeSetter(Object target, String methodName, Object value, Class<?> parameterType) {
        if (target == null || methodName == null) {
            return;
        }
        try {
            Method method = target.getClass().getMethod(methodName, parameterType);
            method.invoke(target, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty or null list is invalid. Each non-deleted item is checked for date, then positive
     * fee, then number; the first gap shows a toast and stops the check. A list that holds only
     * deleted items passes.
     */
    public static boolean isInvoiceInputInvalid(List<?> invoiceArr) {
        if (invoiceArr == null || invoiceArr.isEmpty()) {
            return true;
        }
        for (Object object : invoiceArr) {
            if (object == null) {
                continue;
            }
            try {
                int invoiceId = toIntId(object);
                if (invoiceId == DELETED_ID) {
                    continue;
                }
                Method getInvoiceDateMethod = object.getClass().getMethod("getInvoiceDate");
                String invoiceDate = (String) getInvoiceDateMethod.invoke(object);
                if (StringUtils.isBlank(invoiceDate)) {
                    ToastUtils.show("请选择发票日期");
                    return true;
                }
                Method getInvoiceFeeMethod = object.getClass().getMethod("getInvoiceFee");
                Object invoiceFeeValue = getInvoiceFeeMethod.invoke(object);
                double invoiceFee = invoiceFeeValue instanceof Number
                        ? ((Number) invoiceFeeValue).doubleValue() : 0;
                if (invoiceFee <= 0) {
                    ToastUtils.show("请完善发票金额");
                    return true;
                }
                Method getInvoiceNumberMethod = object.getClass().getMethod("getInvoiceNumber");
                String invoiceNumber = (String) getInvoiceNumberMethod.invoke(object);
                if (StringUtils.isBlank(invoiceNumber)) {
                    ToastUtils.show("请完善发票号码");
                    return true;
                }
            } catch (Exception e) {
                Logger.error("InvoiceEditHelper", "isInvoiceInputInvalid error: " + e.getMessage());
                return true;
            }
        }
        return false;
    }

    /**
     * 校验税率是否仍为空。
     *
     * <p>
     * 税率为空时提示用户并返回校验失败，由调用方阻止保存流程。
     * </p>
     *
     * @return true 表示税率为空（或控件为空）；false 表示通过校验。
     */
    public static boolean isTaxRateEmpty(TextView tv_tax_rate) {
        // A null view counts as empty but shows no toast.
        if (tv_tax_rate == null) {
            return true;
        }
        // Blank text and the prompt text "请选择" set by setDefaultTaxRate both count as empty.
        if (StringUtils.isBlank(tv_tax_rate.getText().toString())
                || "请选择".equals(tv_tax_rate.getText().toString())) {
            ToastUtils.show("请选择税率");
            return true;
        }
        return false;
    }

    /**
     * 处理发票日期选择结果。
     *
     * <p>
     * 把用户选择的日期格式化为页面保存所需字符串，同步更新发票项和日期控件，并在回调不为空时执行回调。
     * </p>
     */
    public static void onDateSelected(List invoiceArr, int index, TextView et_date, Runnable itemBindCallback,
            Date date, View v) {
        // Takes the same steps as the listener in bindDatePicker: the item is updated first, then
        // the view, then the optional callback.
        String dateStr = DateUtils.format(date, "yyyy-MM-dd");
        setInvoiceDate(invoiceArr, index, dateStr);
        et_date.setText(dateStr);
        if (itemBindCallback != null) {
            itemBindCallback.run();
        }
    }

    /**
     * 展示发票日期选择器。
     *
     * <p>
     * 打开日期选择前会收起当前输入焦点，并使用已填写日期作为默认选中值。
     * </p>
     */
    public static void showDatePicker(SecretEditText et_fee, TextView et_date, Activity activity,
            List invoiceArr, int index, Runnable itemBindCallback,
            Date maxDate, View v) {
        // Takes the same steps as the click handler in bindDatePicker, but is called with an
        // existing View and sends the result through onDateSelected.
        et_fee.clearFocus();
        et_date.requestFocusFromTouch();
        hideKeyboardAndClearFocus(activity, null);

        Date selDate = null;
        if (StringUtils.notBlank(et_date.getText().toString())) {
            selDate = DateUtils.parse(et_date.getText().toString());
        }
        DatePickerHelper datePicker = new DatePickerHelper(activity);

        datePicker.setSelectedDate(selDate);
        datePicker.show(new DatePickerHelper.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, View view) {
                InvoiceEditHelper.onDateSelected(invoiceArr, index, et_date, itemBindCallback, date, view);
            }
        }, maxDate, new Date(), "请选择开票日期");
    }

    /**
     * 收起发票金额输入框焦点。
     *
     * <p>
     * 金额控件失焦后需要主动清除控件焦点并同步收起系统软键盘，避免页面保持在输入状态。
     * </p>
     */
    public static void dismissInputFocus(SecretEditText et_fee, Activity activity) {
        // Clears the fee field first; hideKeyboardAndClearFocus with a null container then only
        // hides the soft keyboard.
        et_fee.clearFocus();
        hideKeyboardAndClearFocus(activity, null);
    }

    /**
     * 弹出发票附件选择菜单。
     *
     * <p>
     * 选择前先收起键盘和金额输入焦点，再展示拍照、相册、PDF 等来源选项及附件预览入口。
     * </p>
     */
    public static void showAttachmentMenu(Activity activity, SecretEditText et_fee, String invoiceAttachment,
            List invoiceArr, int index, View v) {
        // The keyboard is hidden before the fee field loses focus; the sheet then gets two
        // handlers, one for the chosen source and one for previewing the current attachment.
        hideKeyboardAndClearFocus(activity, null);
        et_fee.clearFocus();
        ActionSheetDialog.showSheetWithPreview(activity, invoiceAttachment,
                        v1 -> onAttachmentSourceClick(activity, v1),
                        v12 -> openAttachmentPreview(invoiceAttachment, activity, invoiceArr, index, v12))
                .show();
    }

    /**
     * 处理图片区域的间接点击。
     *
     * <p>
     * 点击容器区域时把事件转发给真实图片控件，使外层布局和图片控件都能触达同一套预览或选择逻辑。
     * </p>
     */
    public static void performImageClick(ImageView item_image, View prevdfivImageClick) {
        // The container's click is turned into a click on the image, so the image's own listener
        // decides between preview and menu.
        item_image.performClick();
    }

    /**
     * 预览单个发票附件。
     *
     * <p>
     * 图片附件按发票列表中的图片集合预览，文档附件则打开文件，确保预览入口兼容不同附件类型。
     * </p>
     */
    public static void previewAttachment(String invoiceAttachment, Activity activity, List invoiceArr, int index,
            View v) {
        // Documents are opened through DocumentFileUtil; anything else is shown in a gallery of
        // every local image attachment in the list.
        if (DocumentFileUtil.isDocumentFile(invoiceAttachment)) {
            DocumentFileUtil.openFile(activity, invoiceAttachment);
        } else {
            ArrayList<String> images = collectImageFiles(invoiceArr);
            if (!images.isEmpty()) {
                // Empty, remote and document items have been removed, so the start position is
                // looked up by path in the filtered list instead of using the list index.
                int position = images.indexOf(invoiceAttachment);
                // If the attachment is not in the filtered list, for example because it is a
                // remote path, indexOf returns -1 and the gallery opens at the first image.
                ImageUtil.previewImages(activity, images, position < 0 ? 0 : position);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    /**
     * 选择附件来源后执行对应动作。
     *
     * <p>
     * 根据点击的菜单项打开拍照、相册或 PDF 选择，对没有识别到的入口直接忽略。
     * </p>
     */
    public static void onAttachmentSourceClick(Activity activity, View v1) {
        // The action is chosen by the id of the clicked sheet row; the PDF row goes through
        // openPdfChooser, whose result comes back to the activity.
        if (v1.getId() == R.id.layout_camera) {
            ImageUtil.openCamera(activity);
        } else if (v1.getId() == R.id.layout_lib) {
            ImageUtil.openAlbum(activity);
        } else if (v1.getId() == R.id.layout_pdf) {
            openPdfChooser(activity);
        }
    }

    /**
     * 按附件类型打开发票预览。
     *
     * <p>
     * 文档文件直接打开，图片文件进入内置预览；没有可预览的图片时提示用户。
     * </p>
     */
    public static void openAttachmentPreview(String invoiceAttachment, Activity activity, List invoiceArr, int index,
            View v) {
        // Applies the same rules as previewAttachment; when there are no local images, only a
        // toast is shown.
        if (DocumentFileUtil.isDocumentFile(invoiceAttachment)) {
            DocumentFileUtil.openFile(activity, invoiceAttachment);
        } else {
            ArrayList<String> images = collectImageFiles(invoiceArr);
            if (!images.isEmpty()) {
                int position = images.indexOf(invoiceAttachment);
                ImageUtil.previewImages(activity, images, position < 0 ? 0 : position);
            } else {
                ToastUtils.show("没有可显示的图片");
            }
        }
    }

    /**
     * 处理发票号码输入区域点击。
     *
     * <p>
     * 点击输入框时展示建议编号提示浮层。
     * </p>
     *
     * @param et_order_no 发票号码输入框。
     */
    public static void onOrderNoClick(EditText et_order_no, List invoiceArr, Activity activity, View v) {
        // Whether the popup appears depends on showOrderNoInformWindow: the field must be empty
        // and a suggestion must exist.
        showOrderNoInformWindow(et_order_no, invoiceArr, activity);
    }

    /**
     * 执行回调，回调为空时忽略。
     */
    public static void runCallback(Runnable itemSaveCallback, View v) {
        // A null callback makes the click do nothing.
        if (itemSaveCallback != null) {
            itemSaveCallback.run();
        }
    }

    /**
     * 删除指定位置的发票项。
     *
     * <p>
     * 根据当前集合大小校验索引，清空该发票项的附件、日期、金额和号码，并把其状态置为已删除。
     * </p>
     */
    public static void deleteInvoiceAt(int index, List invoiceArr, Runnable itemDeleteCallback) {
        // An index outside the list does nothing and the callback does not run. The object stays
        // in the list, with its fields cleared and its id set to DELETED_ID, until
        // removeDeletedInvoices runs.
        if (index >= 0 && index < invoiceArr.size()) {
            Object invoiceItem = invoiceArr.get(index);
            clearFilePath(invoiceItem);
            markInvoiceDeleted(invoiceItem);
            if (itemDeleteCallback != null) {
                itemDeleteCallback.run();
            }
        }
    }

    /**
     * 确认删除单张发票。
     *
     * <p>
     * 删除前先收起输入焦点，并弹出确认框，避免用户误触后直接删除已录入的发票信息。
     * </p>
     */
    public static void confirmDeleteInvoice(Activity activity, int index, List invoiceArr, Runnable itemDeleteCallback,
            View view) {
        hideKeyboardAndClearFocus(activity, null);
        // Deletion runs only from the confirm action of the dialog; dismissing the dialog keeps
        // the item unchanged.
        DialogUtils.showConfirm(activity, "是否确定删除该发票？", () -> deleteInvoiceAt(index, invoiceArr, itemDeleteCallback));
    }

    /**
     * Passes a null container, so only the soft keyboard is hidden.
     */
    public static void hideKeyboardOnly(Activity activity) {
        hideKeyboardAndClearFocus(activity, null);
    }

    /**
     * Used as the notice popup's dismiss listener, so any dialog DialogUtils holds for the
     * activity is closed along with the popup.
     */
    public static void dismissPopupNotice(Activity activity) {
        DialogUtils.dismissDialog(activity);
    }

    /**
     * The popup is closed before the click is forwarded, for example to fillOrderNo.
     */
    public static void onNoticeClicked(FeePopupWindow popupWindow, View.OnClickListener onClickListener, View v) {
        popupWindow.dismiss();
        onClickListener.onClick(v);
    }

    /**
     * The caret is moved to the end of the filled number.
     */
    public static void fillOrderNo(EditText et_order_no, String finalNextOrderNo, View v) {
        et_order_no.setText(finalNextOrderNo);
        et_order_no.setSelection(et_order_no.length());
    }

    /**
     * options1 indexes both lists, which showTaxRatePicker builds side by side: with taxRates {5,
     * 10}, picking 1 shows "10%" and sets the tag to 10.
     */
    public static void onTaxRateSelected(TextView et_tax_rate, ArrayList<String> options, int[] taxRates,
            Runnable itemBindCallback, int options1, int option2, int options3, View v) {
        et_tax_rate.setText(options.get(options1));
        et_tax_rate.setTag(taxRates[options1]);
        if (itemBindCallback != null) {
            itemBindCallback.run();
        }
    }

    /**
     * Only a setId(int) method matches; an item whose setter takes another type is not marked, and
     * only an error is logged.
     */
    public static void markInvoiceDeleted(Object invoiceItem) {
        if (invoiceItem == null) {
            return;
        }
        try {
            Method method = invoiceItem.getClass().getMethod("setId", int.class);
            method.invoke(invoiceItem, DELETED_ID);
        } catch (Exception e) {
            Logger.error("InvoiceEditHelper", "markAsDeleted error: " + e.getMessage());
        }
    }

    /**
     * All four fields are cleared in one try, so if one setter is missing, the setters after it
     * are skipped.
     */
    public static void clearFilePath(Object invoiceItem) {
        if (invoiceItem == null) {
            return;
        }
        try {
            // The null is wrapped in an Object array so that invoke passes one null argument; a
            // bare null would be read as an empty argument list.
            invoiceItem.getClass().getMethod("setFilePath", String.class).invoke(invoiceItem, new Object[]{null});
            invoiceItem.getClass().getMethod("setInvoiceDate", String.class).invoke(invoiceItem, new Object[]{null});
            invoiceItem.getClass().getMethod("setInvoiceFee", double.class).invoke(invoiceItem, 0.0);
            invoiceItem.getClass().getMethod("setInvoiceNumber", String.class).invoke(invoiceItem, new Object[]{null});
        } catch (Exception e) {
            Logger.error("InvoiceEditHelper", "clearFilePath error: " + e.getMessage());
        }
    }

    /**
     * Deleted items are collected first and removed afterwards, because removing from the list
     * while iterating over it would throw ConcurrentModificationException.
     */
    public static void removeDeletedInvoices(List<?> invoiceArr) {
        if (invoiceArr == null || invoiceArr.isEmpty()) {
            return;
        }
        List<Object> result = new ArrayList<>();
        for (Object o : invoiceArr) {
            int id = toIntId(o);
            if (id == DELETED_ID) {
                result.add(o);
            }
        }
        if (!result.isEmpty()) {
            for (Object o : result) {
                // remove(Object) removes the first element equal to each collected item, so the
                // items must be distinct under equals for every one of them to leave the list.
                invoiceArr.remove(o);
            }
        }
    }

    /**
     * 统一绑定发票项上的操作按钮。
     *
     * <p>
     * 第一个按钮直接执行回调，第二个按钮为删除入口，会先经过确认流程。
     * </p>
     */
    public static void bindButtonClicks(ImageButton mBtnRefresh, ImageButton mBtnDone, int index, List<?> invoiceArr,
            Activity activity, Runnable itemSaveCallback) {
        // The first button runs the callback directly; the second asks for confirmation and passes
        // the same callback on as the delete callback.
        mBtnRefresh.setOnClickListener(v -> runCallback(itemSaveCallback, v));
        mBtnDone.setOnClickListener(v -> confirmDeleteInvoice(activity, index, invoiceArr, itemSaveCallback, v));
    }

    public static void recognizeInvoiceContent(Object target, String filePath) {
        // Progress is shown before the OCR method is called. Here it is stopped only if the
        // reflective call fails; on success, hiding it is left to the code that handles the OCR
        // result.
        startOcrProgress(target, "发票内容识别中...请稍等");
        try {
            Method method = target.getClass().getMethod("doOCRInvoicePicture", String.class);
            method.invoke(target, filePath);
        } catch (Exception e) {
            Logger.error("InvoiceEditHelper", "recognizeInvoiceContent error: " + e.getMessage());
            stopOcrProgress(target);
        }
    }

    public static void recognizePdfContent(Object target, String filePath) {
        // Follows the same start-then-invoke order as image recognition, but calls doOCRInvoicePdf
        // and shows a PDF-specific progress message.
        startOcrProgress(target, "PDF 发票识别中...请稍等");
        try {
            Method method = target.getClass().getMethod("doOCRInvoicePdf", String.class);
            method.invoke(target, filePath);
        } catch (Exception e) {
            Logger.error("InvoiceEditHelper", "recognizePdfContent error: " + e.getMessage());
            stopOcrProgress(target);
        }
    }


    /**
     * Writes the number straight through setInvoiceNumber; the same bounds check applies.
     */
    public static void applyInvoiceNumberInput(List invoiceArr, int index, String str) {
        setInvoiceNumber(invoiceArr, index, str);
    }


    /**
     * 处理页面返回事件。
     * <p>
     * 需要确认时先弹出放弃确认框，随后结束页面栈中的页面。
     *
     * @param canAdd 是否弹出未保存确认框。
     */
    public static void handleBackPressed(Activity activity, boolean canAdd) {
        // When canAdd is true the user must confirm before anything closes; confirming hides the
        // keyboard and then finishes every activity held by ActivityStack.
        if (canAdd
                ) {
            // 存在需要确认放弃的数据，先提示用户，避免误返回丢失已录入内容。
            DialogUtils.showConfirm(activity, "您还未保存发票信息，是否确定返回？", () -> {
                hideKeyboardOnly(activity);
                ActivityStack.getInstance().finishAll();
            });
            return;
        }
        // Without confirmation the pages are finished right away.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 返回入口：收起键盘后，有未保存的发票数据时走返回确认流程，否则直接关闭页面。
     */
    public static void onBackClicked(Activity activity, List<?> invoiceArr, boolean canAdd, LinearLayout container) {
        // The keyboard is hidden and the container fields lose focus first. With no entered data,
        // only this activity finishes, unlike handleBackPressed, which finishes the whole
        // ActivityStack.
        hideKeyboardAndClearFocus(activity, container);
        if (hasInvoiceData(invoiceArr)) {
            handleBackPressed(activity, canAdd);
        } else {
            activity.finish();
        }
    }

    /**
     * 把 OCR 识别结果写回发票项。
     *
     * <p>
     * OCR 可能只识别出部分字段，写回时必须对每个字段做空值判断，避免用识别空结果覆盖用户原有输入。
     * </p>
     *
     * @param ocrData 由 OCR 识别结果解析出来的数据集合
     */
    public static void setOCRResultToInvoiceItem(Object target, Map<String, Object> ocrData) {
        // Keys read are "date", "number", "fee" and "taxRate", and each one is written only when
        // it is non-blank or positive. A fee of 0.0 keeps the current fee, and a value of the
        // wrong type throws inside the try, which skips the fields after it.
        if (target == null || ocrData == null) {
            return;
        }
        try {
            String date = (String) ocrData.get("date");
            if (StringUtils.notBlank(date)) {
                target.getClass().getMethod("setInvoiceDate", String.class).invoke(target, date);
            }
            String number = (String) ocrData.get("number");
            if (StringUtils.notBlank(number)) {
                target.getClass().getMethod("setInvoiceNumber", String.class).invoke(target, number);
            }
            // The fee must be a Double and the tax rate an Integer; a value of another Number type
            // fails the cast.
            Double fee = (Double) ocrData.get("fee");
            if (fee != null && fee > 0) {
                target.getClass().getMethod("setInvoiceFee", double.class).invoke(target, fee);
            }
            Integer taxRate = (Integer) ocrData.get("taxRate");
            if (taxRate != null && taxRate > 0) {
                target.getClass().getMethod("setOcrTaxRate", int.class).invoke(target, taxRate);
            }
        } catch (Exception ignored) {
        }
    }


    @SuppressLint("InflateParams")
    public static void showInformPopup(View anchorView, String strInformMobile, View.OnClickListener onClickListener, Activity activity) {
        // A blank suggestion shows no popup.
        if (StringUtils.isBlank(strInformMobile)) {
            return;
        }
        View popupView = activity.getLayoutInflater().inflate(R.layout.layout_input_inform, null);
        // Measuring with zero (unspecified) specs gives the content's natural size, which is then
        // used as the popup's width and height.
        popupView.measure(0, 0);
        TextView _tv = popupView.findViewById(R.id.tv_inform);
        TextView tvStatic = popupView.findViewById(R.id.tv_str);
        tvStatic.setVisibility(View.GONE);
        _tv.setText(strInformMobile);
        FeePopupWindow popupWindow = new FeePopupWindow(popupView,
                popupView.getMeasuredWidth(),
                popupView.getMeasuredHeight(),
                false);
        popupWindow.setAnimationStyle(R.style.anim_popup_info);
        popupWindow.setOnDismissListener(() -> dismissPopupNotice(activity));
        // The negative y offset lifts the popup above the anchor's bottom by its own height plus
        // 40dp: with a 100px popup and 40dp equal to 120px, the offset is -220. The x offset
        // shifts it 8dp to the right.
        int ypos = popupView.getMeasuredHeight() + DensityUtils.dpToPx(activity, 40.0F);
        popupWindow.showAsDropDown(anchorView, DensityUtils.dpToPx(activity, 8.0F), -ypos);
        popupView.setOnClickListener(v -> onNoticeClicked(popupWindow, onClickListener, v));
    }

    /**
     * Returns local image paths in list order. Entries are skipped when the id is not a Number or
     * equals EMPTY_ID, or when the path is blank, remote or a document; deleted items fall out
     * because deletion clears their path.
     */
    public static ArrayList<String> collectImageFiles(List<?> invoiceArr) {
        ArrayList<String> images = new ArrayList<>();
        if (invoiceArr == null) {
            return images;
        }
        for (int i = 0; i < invoiceArr.size(); i++) {
            Object object = invoiceArr.get(i);
            try {
                Method getIdMethod = object.getClass().getMethod("getId");
                Object idValue = getIdMethod.invoke(object);
                if (!(idValue instanceof Number) || ((Number) idValue).intValue() == EMPTY_ID) {
                    continue;
                }
                Method getFilePathMethod = object.getClass().getMethod("getFilePath");
                String filePath = (String) getFilePathMethod.invoke(object);
                if (StringUtils.isBlank(filePath)
                        || filePath.startsWith("http")
                        || DocumentFileUtil.isDocumentFile(filePath)) {
                    continue;
                }
                images.add(filePath);
            } catch (Exception e) {
                Logger.error("InvoiceEditHelper", "collectImageFiles error: " + e.getMessage());
            }
        }
        return images;
    }

    /**
     * Returns "" for an empty list or a failed call, but may return null when the first item's
     * getter returns null.
     */
    public static String firstInvoiceNumber(List<Object> invoices) {
        if (invoices == null || invoices.isEmpty()) {
            return "";
        }
        try {
            Method getInvoiceNumberMethod = invoices.get(0).getClass().getMethod("getInvoiceNumber");
            return (String) getInvoiceNumberMethod.invoke(invoices.get(0));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The suggestion is the number from InvoiceManager when no item exists yet. Otherwise it is
     * the first existing item's number plus one, so "1005" becomes "1006", and a blank first
     * number means no popup.
     */
    public static void showOrderNoInformWindow(EditText et_order_no, List<?> invoiceArr, Activity activity) {
        if (StringUtils.notBlank(et_order_no.getText().toString())) {
            return;
        }
        InvoiceManager invManager = InvoiceManager.getInstance(activity);
        String mStrInformOrderNO = invManager.generateInvoiceNumber();
        if (StringUtils.isBlank(mStrInformOrderNO)) {
            return;
        }
        List<Object> existInvs = new ArrayList<>();
        // Items whose id is a Number other than EMPTY_ID count as existing, and this includes
        // DELETED_ID items.
        if (invoiceArr != null && !invoiceArr.isEmpty()) {
            for (Object invoiceItem : invoiceArr) {
                try {
                    Method getIdMethod = invoiceItem.getClass().getMethod("getId");
                    Object idValue = getIdMethod.invoke(invoiceItem);
                    if (idValue instanceof Number && ((Number) idValue).intValue() != EMPTY_ID) {
                        existInvs.add(invoiceItem);
                    }
                } catch (Exception e) {
                    Logger.error("InvoiceEditHelper", "showOrderNOInformWindow error: " + e.getMessage());
                }
            }
        }
        if (!existInvs.isEmpty()) {
            String value = firstInvoiceNumber(existInvs);
            if (StringUtils.isBlank(value)) {
                return;
            }
            mStrInformOrderNO = "" + (StringUtils.toLong(value) + 1L);
        }
        // Copied into a final local so the click lambda can capture it.
        String finalNextOrderNo = mStrInformOrderNO;
        showInformPopup(et_order_no, finalNextOrderNo, v -> fillOrderNo(et_order_no, finalNextOrderNo, v), activity);
    }

    /**
     * Unlike copyDocToCache, this does not first check that the document exists; failures still
     * come back as null from copyUriToCache.
     */
    public static String copyPdfToCache(Activity activity, Uri uri) {
        return copyUriToCache(activity, uri, "temp_pdf_");
    }

    /**
     * Only the upper bound is checked, so idx must not be negative; get would throw for a negative
     * index.
     */
    public static void setInvoiceDate(List<?> invoiceArr, int idx, String date) {
        if (invoiceArr == null || idx >= invoiceArr.size()) {
            return;
        }
        invokeSetter(invoiceArr.get(idx), "setInvoiceDate", date, String.class);
    }

    public static void setInvoiceFeeFromText(List<?> invoiceArr, int idx, EditText et_fee) {
        if (invoiceArr == null || idx >= invoiceArr.size()) {
            return;
        }
        // The fee is parsed from the field's text by StringUtils.readDouble and passed to
        // setInvoiceFee(double).
        invokeSetter(invoiceArr.get(idx), "setInvoiceFee", StringUtils.readDouble(et_fee), double.class);
    }

    public static void setInvoiceNumber(List<?> invoiceArr, int idx, String number) {
        if (invoiceArr == null || idx >= invoiceArr.size()) {
            return;
        }
        invokeSetter(invoiceArr.get(idx), "setInvoiceNumber", number, String.class);
    }

    public static void applyFeeInput(List invoiceArr, int idx, EditText et_fee) {
        setInvoiceFeeFromText(invoiceArr, idx, et_fee);
    }

    /**
     * The new params come from LinearLayout, so the parent must be a LinearLayout; any earlier
     * margins or weight are replaced along with the height.
     */
    public static void setLayoutHeight(RelativeLayout attachLayout, int height) {
        if (attachLayout == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        attachLayout.setLayoutParams(layoutParams);
    }

    public static void showTaxRatePicker(Activity activity, TextView et_tax_rate, int[] message, Runnable itemBindCallback) {
        hideKeyboardAndClearFocus(activity, null);
        ArrayList<String> options1Items = new ArrayList<>();
        int selectedTaxIdx = 0;
        // Options are labelled as the rate followed by "%". The preselected index is the one whose
        // rate equals the view's tag; with no match it stays 0, and with repeated rates the last
        // match wins.
        for (int i = 0; i < message.length; i++) {
            options1Items.add(message[i] + "%");
            if (message[i] == StringUtils.toInt(et_tax_rate.getTag())) {
                selectedTaxIdx = i;
            }
        }
        OptionsPickerView opTaxRatePicker =
                new OptionsPickerView.Builder(activity, (options1, option2, options3, v) -> onTaxRateSelected(et_tax_rate, options1Items, message, itemBindCallback, options1, option2, options3, v))
                        .setTitleText("请选择税率").build();
        opTaxRatePicker.setSelectOptions(selectedTaxIdx);
        opTaxRatePicker.setPicker(options1Items);
        opTaxRatePicker.show();
    }

    /**
     * Null items, missing getters and unparsable ids all give -1, the same value as EMPTY_ID, so
     * such items read as empty slots.
     */
    public static int toIntId(Object invoiceItem) {
        if (invoiceItem == null) {
            return -1;
        }
        Object idValue = readId(invoiceItem);
        if (idValue instanceof Integer) {
            return (Integer) idValue;
        }
        if (idValue instanceof Long) {
            return ((Long) idValue).intValue();
        }
        if (idValue instanceof String) {
            try {
                return Integer.parseInt((String) idValue);
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        return -1;
    }

    public static void startOcrProgress(Object target, String message) {
        try {
            Object progressHud = getViewField(target);
            if (progressHud == null) {
                return;
            }
            // The message array is wrapped in an Object array so it reaches the String-varargs
            // method as its single argument instead of being spread.
            Method method = progressHud.getClass().getMethod("startProgress", String[].class);
            method.invoke(progressHud, new Object[]{new String[]{message}});
        } catch (Exception ignored) {
        }
    }


    /**
     * Does nothing when the target has no mView field or it is null; other failures are ignored as
     * well.
     */
    public static void stopOcrProgress(Object target) {
        try {
            Object progressHud = getViewField(target);
            if (progressHud == null) {
                return;
            }
            Method method = progressHud.getClass().getMethod("stopProgress");
            method.invoke(progressHud);
        } catch (Exception ignored) {
        }
    }

    /**
     * Searches for a field named mView from the runtime class up through its superclasses.
     * setAccessible allows private fields, and null is returned when no class declares it or
     * reading it fails.
     */
    public static Object getViewField(Object target) {
        if (target == null) {
            return null;
        }
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField("mView");
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Only a positive OCR rate changes the text and tag; otherwise the rate already shown, such as
     * the default from setDefaultTaxRate, stays.
     */
    public static void updateTaxRateDisplay(TextView et_tax_rate, Object invoiceItem) {
        if (et_tax_rate == null || invoiceItem == null) {
            return;
        }
        try {
            Method method = invoiceItem.getClass().getMethod("getOcrTaxRate");
            Object value = method.invoke(invoiceItem);
            int ocrTaxRate = value instanceof Number ? ((Number) value).intValue() : 0;
            if (ocrTaxRate > 0) {
                et_tax_rate.setText(et_tax_rate.getContext().getString(R.string.tax_rate_format, ocrTaxRate));
                et_tax_rate.setTag(ocrTaxRate);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the item is null, the getter is missing, or its return value is not a
     * String.
     */
    public static String readFilePath(Object invoiceItem) {
        if (invoiceItem == null) {
            return null;
        }
        try {
            Method method = invoiceItem.getClass().getMethod("getFilePath");
            return (String) method.invoke(invoiceItem);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A return value that is not a FileEntity fails the cast inside the try and comes back as
     * null.
     */
    public static FileEntity readFileEntity(Object invoiceItem) {
        if (invoiceItem == null) {
            return null;
        }
        try {
            Method method = invoiceItem.getClass().getMethod("getFileEntity");
            return (FileEntity) method.invoke(invoiceItem);
        } catch (Exception e) {
            return null;
        }
    }

    public static void updateInvoiceItemViews(Object o, int index, ImageButton put_up_rl, ImageButton btn_done,
            RelativeLayout layout_add_attachment, RelativeLayout layout_attachment, TextView tvRecommend
    ) {
        // The control hidden on the first item is shown on every item after it.
        if (index == 0) {
            put_up_rl.setVisibility(View.GONE);
        } else {
            put_up_rl.setVisibility(View.VISIBLE);
        }
        String filePath = readFilePath(o);
        // Deleted items and items without a path show the add-attachment state and hide the done
        // button and recommendation; any other item shows its attachment.
        if (toIntId(o) == DELETED_ID || StringUtils.isBlank(filePath)) {
            // 发票无附件
            layout_attachment.setVisibility(View.GONE);
            layout_add_attachment.setVisibility(View.VISIBLE);
            btn_done.setVisibility(View.GONE);
            if (tvRecommend != null) {
                tvRecommend.setVisibility(View.GONE);
            }
        } else {
            //发票带附件
            layout_attachment.setVisibility(View.VISIBLE);
            layout_add_attachment.setVisibility(View.GONE);
            btn_done.setVisibility(View.VISIBLE);
            if (tvRecommend != null) {
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A blank uuid gives null. The uuid becomes the entity's path, with its last segment as the
     * file name. userId goes only into the contract UUID, while the user fields come from the
     * current app user, and filePath becomes the foreign UUID only when it is non-blank.
     */
    public static FileEntity buildFileEntity(String uuid, String userId, int fileType, String filePath) {
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        String userIdLocal = "" + AppContext.getInstance().getCurrentUser().getId();
        String fileName = new File(uuid).getName();
        FileEntity fileEntity = new FileEntity();
        fileEntity.setFilePath(uuid);
        fileEntity.setUserId(userIdLocal);
        fileEntity.setOpUserID(userIdLocal);
        fileEntity.setFileName(fileName);

        FileRelationships fileRelationships = new FileRelationships();
        if (StringUtils.notBlank(filePath)) {
            fileRelationships.setForeignUUID(filePath);
        }
        fileRelationships.setContractUUID(userId);
        fileRelationships.setFileType(fileType);
        fileRelationships.setFileName(fileName);
        fileRelationships.setUserId(userIdLocal);
        fileRelationships.setOpUserID(userIdLocal);
        fileEntity.setFileRelationships(fileRelationships);
        return fileEntity;
    }

    /**
     * The entity may be null; the sync icon state is left to DocumentFileUtil.updateSyncIcon.
     */
    public static void setAttachmentImage(ImageView item_image, Object invoice) {
        if (item_image == null || invoice == null) {
            return;
        }
        FileEntity fileEntity = readFileEntity(invoice);
        DocumentFileUtil.updateSyncIcon(item_image, fileEntity);
    }

    /**
     * Tried in order: a file Uri returns its path without copying, a content Uri is copied through
     * copyPdfToCache, then copyDocToCache, and last the Uri's raw path. Null comes back only when
     * every step fails.
     */
    public static String resolveUriPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String filePath = copyPdfToCache(activity, uri);
            if (filePath != null) {
                return filePath;
            }
        }
        String docPath = copyDocToCache(activity, uri);
        if (docPath != null) {
            return docPath;
        }

        String uuid = uri.getPath();
        if (StringUtils.notBlank(uuid)) {
            return uuid;
        }
        return null;

    }


    /**
     * fileName is used as a prefix: the copy goes to cache/<prefix><random UUID>/<display name>,
     * for example "temp_pdf_" plus a UUID folder holding "a.pdf". With no display name, the file
     * is named prefix + current milliseconds + ".pdf".
     */
    public static String copyUriToCache(Activity activity, Uri uri, String fileName) {
        String displayName = queryDisplayName(activity, uri);
        if (StringUtils.isBlank(displayName)) {
            displayName = fileName + System.currentTimeMillis() + ".pdf";
        } else {
            // 只保留名称中的文件名部分，防止写出缓存目录
            displayName = new File(displayName).getName();
        }
        File cacheDir = new File(activity.getCacheDir(), fileName + UUID.randomUUID());
        cacheDir.mkdirs();
        File tempFile = new File(cacheDir, displayName);
        // Each copy goes into its own directory, so earlier copies with the same display name are
        // kept. An existing file is deleted first; if the delete fails, it is only logged and
        // the copy still goes ahead.
        if (tempFile.exists()) {
            if (!tempFile.delete()) {
                Logger.error("InvoiceEditHelper", "delete old cache file failed: " + tempFile.getAbsolutePath());
            }
        }

        // Both streams are closed by try-with-resources even on the early null return; the output
        // file is created before the input stream is checked.
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            if (inputStream == null) {
                return null;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead;
            // Copies in BUFFER_SIZE chunks until read returns -1, writing only the bytes actually
            // read.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            return tempFile.getAbsolutePath();
        } catch (SecurityException | IOException ignored) {
            return null;
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row; a null cursor, an empty result or any error leaves it
     * null, and callers then use a generated name.
     */
    public static String queryDisplayName(Activity activity, Uri uri) {
        String displayName = null;
        String[] projection = {OpenableColumns.DISPLAY_NAME};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception ignored) {
        }
        return displayName;
    }

    /**
     * GET_CONTENT with the PDF type and the openable category asks for a Uri that can be opened as
     * a stream. The result goes to the activity with request code 3000, and a toast is shown when
     * no app can handle the request.
     */
    public static void openPdfChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择 PDF 发票文件"), 3000);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.show("请安装文件管理器");
        }
    }

}

/*
 * Sorts attachments into documents and pictures by extension and routes each one: documents get an
 * icon or a rendered first pdf page and open through an ACTION_VIEW intent, while pictures go to
 * ImageUtil for loading and the in-app viewer. The grid helpers resolve each item's path,
 * preferring the local file over the uploaded url. The OCR part encodes a picture or a pdf as
 * Base64 under "ImageBase64", posts it through RequestSenderImpl and turns the reply into the
 * callback's onSuccess or onFailure; extractInvoiceFields then pulls the invoice values out of a
 * result.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.utils.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.util.FileSizeUtil;
import app.util.StringUtils;

/**
 * Attachments that are documents (pdf, office, text) rather than pictures: icons, thumbnails,
 * opening them in another app, and the OCR uploads of receipts and invoices.
 */
public class DocumentFileUtil {

    /**
     * Lower-case extensions compared against FileSizeUtil.getFileType; anything outside this list
     * is treated as a picture.
     */
    public static final List<String> DOCUMENT_TYPES = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    /** Receives a recognition result; onFailure by default only drops the callback. */
    public interface OcrCallback extends ScanResultHelper.OcrCallback {
    }

    // ---- kinds of files ----

    /** Whether the file name or path has a document extension. */
    public static boolean isDocumentFile(String path) {
        return DOCUMENT_TYPES.contains(FileSizeUtil.getFileType(path));
    }

    /** The file kind kept on a grid image: its lower-case extension, e.g. "pdf" or "jpg". */
    public static String getFileCategory(String fileName) {
        return FileSizeUtil.getFileType(fileName);
    }

    /** The icon shown for a document that has no thumbnail; 0 for a picture, which is shown itself. */
    public static int getFileIcon(String path) {
        if (!isDocumentFile(path)) return 0;
        // Every document other than a pdf shares one icon.
        return "pdf".equals(FileSizeUtil.getFileType(path)) ? R.mipmap.ic_pdf_file : R.mipmap.ic_doc_file;
    }

    /** Whether the path names a file on this phone. */
    public static boolean isLocalFile(String path) {
        // Blank paths are rejected before the file system is touched; a url fails the exists
        // check.
        return StringUtils.notBlank(path) && new File(path).exists();
    }

    // ---- showing ----

    /** Shows the first page of the pdf; the pdf icon when it cannot be read. */
    public static void loadPdfThumbnail(ImageView imageView, String path) {
        // try-with-resources closes the page, the renderer and the descriptor in reverse order
        // even when rendering fails; PdfRenderer allows only one open page at a time.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // The bitmap takes the page's own size, in the points PdfRenderer reports, and is
            // painted white first so that transparent page areas do not show through.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            imageView.setImageBitmap(bitmap);
        } catch (Exception | NoSuchMethodError e) { // the host's java.io.FileDescriptor has no Android owner id
            Logger.warn("DocumentFileUtil", "pdf thumbnail failed: " + e.getMessage());
            imageView.setImageResource(R.mipmap.ic_pdf_file);
        }
    }

    /** A picture is loaded into the view; a document shows its thumbnail or icon. */
    public static void showFilePreview(Context context, String path, ImageView imageView, View progressView) {
        if (isDocumentFile(path)) {
            // Documents are not loaded asynchronously, so the progress view is hidden at once.
            progressView.setVisibility(View.GONE);
            // Only a pdf stored on the phone can be rendered, since loadPdfThumbnail opens a File;
            // remote pdfs and other documents get the icon.
            if ("pdf".equals(FileSizeUtil.getFileType(path)) && isLocalFile(path)) {
                loadPdfThumbnail(imageView, path);
            } else {
                imageView.setImageResource(getFileIcon(path));
            }
        } else {
            ImageUtil.loadImageWithPlaceholder(context, path, imageView, progressView);
        }
    }

    /** Marks whether the attachment is uploaded (has a url), waiting (local only) or lost. */
    public static void updateSyncIcon(ImageView icon, FileEntity entity) {
        if (entity == null) {
            icon.setImageResource(R.drawable.ic_sync_none);
        } else if (StringUtils.notBlank(entity.getFileUrl())) {
            icon.setImageResource(R.drawable.ic_sync_success);
        } else if (isLocalFile(entity.getFilePath())) {
            icon.setImageResource(R.drawable.ic_sync_pending);
        } else {
            icon.setImageResource(R.drawable.ic_sync_failed);
        }
    }

    // ---- opening ----

    public static Intent viewIntent(Context context, String path) {
        // A path starting with "http" is used directly as a remote uri; any other path is resolved
        // by ImageUtil.resolveUri.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : ImageUtil.resolveUri(context, path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileSizeUtil.getFileType(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // Lets the receiving app read a content uri that it could not otherwise access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a context that is not an Activity needs a new task, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the file in an app that shows its kind. */
    public static void openFile(Context context, String path) {
        if (StringUtils.isBlank(path)) return;
        try {
            context.startActivity(viewIntent(context, path));
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.show("没有可打开此文件的应用");
        }
    }

    /** A document opens in another app; a picture in the app's viewer. */
    public static void viewFile(Context context, String path) {
        if (isDocumentFile(path)) {
            openFile(context, path);
        } else {
            ImageUtil.preview(context, path);
        }
    }

    /** Like viewFile, but documents let the user choose the app. */
    public static void viewFileWithChooser(Context context, String path) {
        if (StringUtils.isBlank(path)) return;
        if (isDocumentFile(path)) {
            context.startActivity(Intent.createChooser(viewIntent(context, path), "打开方式"));
        } else {
            ImageUtil.preview(context, path);
        }
    }

    /** Shows the grid's pictures in the viewer, starting at position. */
    public static void viewGridImage(Context context, List<GridImage> images, int position) {
        GridImage image = images.get(position);
        // The local file is preferred over the uploaded url, so a picture that has not been
        // uploaded yet can still be viewed.
        String path = StringUtils.notBlank(image.getLocalFile()) ? image.getLocalFile() : image.getImgurl();
        if (isDocumentFile(path)) {
            openFile(context, path);
            return;
        }
        // Every item with a non-blank path is listed in grid order, and the viewer starts at the
        // first entry equal to the tapped path.
        ArrayList<String> paths = new ArrayList<>();
        for (GridImage gi : images) {
            String p = StringUtils.notBlank(gi.getLocalFile()) ? gi.getLocalFile() : gi.getImgurl();
            if (StringUtils.notBlank(p)) paths.add(p);
        }
        ImageUtil.previewImages(context, paths, paths.indexOf(path));
    }

    /**
     * Takes the picture off the grid. Its url is kept in removedUrls so the upload can be deleted;
     * its local path leaves localPaths so the same file may be added again.
     */
    public static void removeGridImage(List<GridImage> images, int position, List<String> removedUrls, List<String> localPaths) {
        // Removes by index, so position must be in range; the removed item then feeds both lists.
        GridImage image = images.remove(position);
        if (StringUtils.notBlank(image.getImgurl())) removedUrls.add(image.getImgurl());
        // remove(Object) drops only the first equal entry, leaving any duplicate path in place.
        if (StringUtils.notBlank(image.getLocalFile())) localPaths.remove(image.getLocalFile());
    }

    // ---- OCR ----

    /** Sends the picture (as Base64) to the OCR route; the result goes to the callback. */
    public static void uploadForOcr(Context context, String filePath, String route, ScanResultHelper.OcrCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ImageBase64", ImageUtil.ImageToBase64(filePath));
        post(context, route, params, callback);
    }

    public static void recognizeImage(Context context, String filePath, String route, ScanResultHelper.OcrCallback callback) {
        uploadForOcr(context, filePath, route, callback);
    }

    /** Sends the pdf invoice (as Base64) to the invoice OCR. */
    public static void recognizeInvoicePdf(Context context, String filePath, ScanResultHelper.OcrCallback callback) {
        Map<String, Object> params = new HashMap<>();
        try (InputStream in = new FileInputStream(filePath)) {
            // The buffer is sized from the file's length and filled in a loop, since one read may
            // return fewer bytes; an early end of stream stops the loop, and only the bytes read
            // are encoded.
            byte[] bytes = new byte[(int) new File(filePath).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            params.put("ImageBase64", Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP));
        } catch (IOException e) {
            Logger.error("DocumentFileUtil", "read pdf failed: " + e.getMessage());
            callback.onFailure();
            return;
        }
        params.put("IsPdf", true);
        post(context, "invoices/ocr_invoice", params, callback);
    }

    public static void post(Context context, String route, Map<String, Object> params, ScanResultHelper.OcrCallback callback) {
        // Only the success and failure outcomes reach the OCR callback; the completion signal is
        // dropped.
        new RequestSenderImpl().post(context, route, params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                callback.onSuccess(haoResult);
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
                callback.onFailure();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The invoice fields of an OCR result, as InvoiceEditHelper.setOCRResultToInvoiceItem takes
     * them: "date" and "number" (text), "fee" (Double) and "taxRate" (Integer, percent).
     */
    public static Map<String, Object> extractInvoiceFields(HaoResult result) {
        Map<String, Object> fields = new HashMap<>();
        // A null result gives an empty map; otherwise all four keys are always put, whatever find
        // returns.
        if (result == null) return fields;
        fields.put("date", StringUtils.toTrimmedString(result.find("invoice_date")));
        fields.put("number", StringUtils.toTrimmedString(result.find("invoice_number")));
        // Whitespace and the ￥, ¥ and $ signs are stripped before conversion, so " ¥ 100.50"
        // becomes "100.50"; the tax rate has its % signs removed the same way, so "13%" becomes
        // "13" and then 13.
        fields.put("fee", StringUtils.toDouble(StringUtils.toTrimmedString(result.find("amount")).replaceAll("[\\s￥¥$]", "")));
        fields.put("taxRate", StringUtils.toInt(StringUtils.toTrimmedString(result.find("tax_rate")).replace("%", "")));
        return fields;
    }
}

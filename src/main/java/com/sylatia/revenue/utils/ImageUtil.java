/*
 * Image helpers for an Android app. Display calls turn a string into a URI: first as an existing
 * file path, then as an id that FileService maps to a cached file; if neither exists, the file is
 * downloaded and then shown through Glide. Picking runs from an action sheet to the album or
 * camera, then to the caller's result handling, which passes the Intent to handleAlbumResult or
 * handleCameraResult. Those start uCrop into a new file under the app files directory. Other
 * helpers preview images in ImagePagerActivity, encode images as Base64 JPEG data URLs, and
 * watermark a bitmap before saving it to the shared Pictures collection.
 */
package com.sylatia.revenue.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.api.FileService;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.ui.album.HuAlbumActivity;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.album.ImagePagerActivity;
import com.yalantis.ucrop.UCrop;

import app.util.StringUtils;
import app.util.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.util2.PermissionUtils;
import app.util2.Logger;
import app.util2.ToastUtils;
import app.util2.DocumentFileUtil;
import app.api2.RequestManager;
import app.share.ViewCallback;
import app.event.AppConstants;

import app.image.ActionSheetDialog;

import com.bumptech.glide.Glide;

public class ImageUtil {

    /**
     * MAX_FILE_SIZE is 1 MiB (1,048,576 bytes), the byte budget ImageToBase64 tries to compress
     * under; MAX_IMAGE_SIZE is the width and height target for its downsampling.
     */
    public final static int MAX_FILE_SIZE = 1024 * 1024;
    public final static int MAX_IMAGE_SIZE = 1024;
    /**
     * openAlbum starts HuAlbumActivity with REQUEST_ALBUM and openCamera starts the capture with
     * REQUEST_CAMERA, so the host activity matches these codes before handing the result Intent to
     * handleAlbumResult or handleCameraResult.
     */
    public final static int REQUEST_ALBUM = 1000, REQUEST_CAMERA = 2000, REQUEST_CROP = 69, REQUEST_OTHER = 3000;
    /**
     * 显示失败图片
     */
    public static void showFailedImage(ImageView img, View processView) {
        // The progress view is hidden before the null check on img, so a spinner is cleared even
        // when there is no target to draw on.
        if (processView != null) {
            processView.setVisibility(View.GONE);
        }
        if (img == null) {
            return;
        }
        img.setImageResource(R.mipmap.fail_img);
    }
    /**
     * 通用图片加载方法（默认带占位图）
     * 本地文件不存在时自动下载私有文件
     * 
     * @param context 上下文
     * @param fileName 文件名或本地文件路径
     * @param img 目标ImageView
     */
    public static void loadImage(Context context, String fileName, ImageView img) {
        loadImageWithPlaceholder(context, fileName, img, null);
    }

    /**
     * 通用图片加载方法（带占位图）
     * 本地文件不存在时自动下载私有文件
     * 
     * @param context 上下文
     * @param fileName 文件名或本地文件路径
     * @param img 目标ImageView
     * @param processView 进度视图（加载时显示，完成后隐藏）
     */
    public static void loadImageWithPlaceholder(Context context, String fileName, ImageView img, View processView) {
        // Without a target nothing is shown, and the progress view is left as it was.
        if (img == null) {
            return;
        }
        img.setVisibility(View.VISIBLE);
        if (processView != null) {
            processView.setVisibility(View.VISIBLE);
        }
        
        // A blank name only hides the spinner; the ImageView keeps whatever it showed before, and
        // no placeholder or failure image is set.
        if (StringUtils.isBlank(fileName)) {
            if (processView != null) {
                processView.setVisibility(View.GONE);
            }
            return;
        }
        
        // 先尝试直接转换为URI（本地文件）
        Uri uri = resolveUri(context, fileName);
        // resolveUri is non-null only when a file exists on disk, either at the literal path or at
        // the path FileService stores for that name, so null here means the file must be fetched.
        if (uri != null) {
            // 本地文件存在，直接显示
            displayPictureAndHide(uri, img, processView);
        } else {
            // 本地文件不存在，下载私有文件
            FileService.getInstance().downloadPrivateFile(fileName, new FileService.DownloadCallback() {
                @Override
                public void onDownloaded(String localPath, String fileName) {
                    // A blank local path counts as a miss: only the spinner is hidden, and unlike
                    // onError the failure image is not set.
                    if (StringUtils.isBlank(localPath)) {
                        if (processView != null) {
                            processView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // 转换为URI后显示
                    Uri downloadedUri = toUri(context, localPath);
                    displayPictureAndHide(downloadedUri, img, processView);
                }
                @Override
                public void onError(String error) {
                    showFailedImage(img, processView);
                }
            });
        }
    }

    /**
     * 显示图片（不隐藏processView）
     * @param url 图片URI
     * @param img 目标ImageView
     */
    public static void displayPicture(Uri url, ImageView img) {
        displayPictureAndHide(url, img, null);
    }

    /**
     * 显示图片并隐藏指定的processView
     * @param url 图片URI
     * @param img 目标ImageView
     * @param processView 需要隐藏的进度视图（可为null）
     */
    public static void displayPictureAndHide(Uri url, ImageView img, View processView) {
        // Both guards return before processView is touched, so callers that pass a null URI keep
        // their spinner state.
        if (url == null) {
            return;
        }
        if (img == null) return;

        Logger.debug("showPicture: loading image with URI: " + url);
        // Glide loads asynchronously: the loading image shows until the request completes, and
        // error() swaps in the failure image if loading fails later. The catch only covers
        // exceptions thrown while building the request.
        try {
            Glide.with(img.getContext()).load(url)
                    .placeholder(R.mipmap.loading).error(R.mipmap.fail_img)
                    .into(img);
            Logger.debug("showPicture: Glide loaded successfully");
        } catch (Exception e) {
            Logger.exception(e.getMessage(), e);
            Logger.error("showPicture: Glide failed: " + e.getMessage());
            img.setImageResource(R.mipmap.fail_img);
        }
        // The spinner is hidden as soon as the request is queued, not when the image has finished
        // loading.
        if (processView != null) {
            processView.setVisibility(View.GONE);
        }
    }
    /**
     * 缓存文件路径
     */
    public static void saveToCache(String path) {
        // Only the last path segment is used as the key, so two paths ending in the same file name
        // update the same FileService entry.
        String fname = StringUtils.lastPathSegment(path);
        // The update runs inside getData, and both result callbacks are empty, so nothing reacts
        // to success or failure of the stored path.
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public Object getData() {
                FileService.getInstance().updateFilePath(fname, path);
                return null;
            }
        });

    }

    // 添加公共方法供外部调用
    public static Uri toUri(Context context, String path) {
        return resolveUri(context, path);
    }
    
    /**
     * 将图片转换为Base64格式
     * @param fileUrl 图片文件路径
     * @return Base64编码的字符串，失败时返回空字符串
     */
    public static String ImageToBase64(String fileUrl) {
        // Every failure path returns the empty string, never null, so callers test for emptiness.
        if (fileUrl == null || fileUrl.isEmpty()) {
            Logger.warn("图片地址为空");
            return "";
        }

        // 检查文件是否存在
        java.io.File file = new java.io.File(fileUrl);
        if (!file.exists() || !file.canRead()) {
            Logger.warn("图片文件不存在或无法读取: " + fileUrl);
            return "";
        }

        java.io.FileInputStream fis = null;
        try {
            // 使用BitmapFactory.Options来优化解码
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // stream is then closed and reopened because that first decode consumes it.
            options.inJustDecodeBounds = true; // 先只解码边界
            
            fis = new java.io.FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            
            // 计算采样率
            int inSampleSize = calculateInSampleSize(options, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
            
            // 重新打开流并解码
            fis = new java.io.FileInputStream(file);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            
            android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
            
            if (bitmap == null) {
                Logger.warn("图片解码失败");
                return "";
            }
            
            // 压缩图片
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            int quality = 80;
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, baos);
            
            // 如果仍然太大，继续压缩
            while (baos.toByteArray().length > MAX_FILE_SIZE && quality > 10) {
                baos.reset();
                quality -= 10;
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, baos);
            }
            
            byte[] imageBytes = baos.toByteArray();
            // NO_WRAP keeps the encoding on a single line, so it can be placed straight into the
            // data URL below.
            String base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            
            baos.close();
            bitmap.recycle();
            
            // 添加data URL前缀
            return "data:image/jpeg;base64," + base64;
            
        } catch (IOException e) {
            Logger.exception("图片转Base64失败", e);
            return "";
        } finally {
            // Closes the second stream on every path; the first one was already closed after the
            // bounds decode.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.error("关闭输入流失败");
                }
            }
        }
    }
    
    /**
     * Keeps doubling while half of each original dimension, divided by the current factor, is
     * still at least the requested size, so the decoded image stays at or above the request on
     * both sides. Example: 4000x3000 with 1024x1024 gives halves 2000 and 1500; 1500/1 ≥ 1024
     * gives 2, then 1500/2 = 750 < 1024 stops, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 获取原始大小
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within bounds on both sides keeps a factor of 1, meaning full size.
        if (height > reqHeight || width > reqWidth) {
            // 计算最大的sample size值，以确保最终的大小是2的幂次方
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算最大的sample size值
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }




    /**
     * The name is the current time in milliseconds, so two calls within the same millisecond get
     * the same file; the exists check lets that existing file be returned instead of throwing.
     */
    public static File createImageFile() throws IOException {
        // create a file to write bitmap data
        String fileName = AppContext.getInstance().getFilesPath() + "/" + System.currentTimeMillis() + ".png";
        File file = new File(fileName);
        if (!file.exists()) {
            if (!file.createNewFile()) {
                throw new IOException("Unable to create file: " + fileName);
            }
        }
        return file;
    }

    public static void showImagePicker(Activity context) {
        // Opens the sheet with no preview text and without the PDF option.
        showPickerWithOptions(context, "", false);
    }
    public static void showPickerWithOptions(Activity activity, String pdf, boolean showPdf) {
        // The pdf string is passed to the sheet builder as preview text, and taps go to
        // onPickerItemClick with the same showPdf flag, so the PDF row does nothing when it is
        // false.
        ActionSheetDialog dlg = ActionSheetDialog.buildSheetWithPreview(activity, pdf, view -> {
            onPickerItemClick(activity, showPdf, view);
        }, null, showPdf);
        dlg.show();
    }

    public static void showPickerWithPdfOption(Activity activity, boolean showPdf) {
        showPickerWithOptions(activity, "", showPdf);
    }

    public static void showPickerWithTitle(Activity activity, boolean showPdf, String pdf) {
        ActionSheetDialog dlg = ActionSheetDialog.buildSheetWithPreview(activity, "", view -> {
            onPickerItemClickWithOptions(activity, showPdf, view);
        }, null, showPdf);
        // Here the builder gets empty text, and the PDF label is set afterwards only when showPdf
        // is true and the text is non-empty.
        if (showPdf && pdf != null && !pdf.isEmpty()) {
            dlg.setPdfText(pdf);
        }
        dlg.show();
    }

    /**
     * 获取本地文件引用
     * @param context 上下文
     * @param fileId 文件ID
     * @return File对象，文件不存在或路径为空时返回null
     */
    public static File getLocalFile(Context context, String fileId) {
        // FileService maps a file id to a stored local path; a stale entry whose file was deleted
        // yields null, the same as an unknown id.
        String filePath = FileService.getInstance().getFilePath(fileId);
        if (StringUtils.notBlank(filePath)) {
            File f = new File(filePath);
            if (f.exists()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Helper method to get URI for a file, handling FileProvider for Android N+
     * 只在本地文件存在时返回URI，不从远程URL下载
     */
    public static Uri getUriForFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(
                        context,
                        AppContext.getAppPackageName() + ".provider",
                        file)
                : Uri.fromFile(file);
    }
    
    /**
     * 将字符串路径或文件ID转换为URI
     * @param context 上下文
     * @param path 本地文件路径或文件ID
     * @return Uri对象，失败时返回null
     */
    public static Uri resolveUri(Context context, String path) {
        // 先尝试直接解析路径
        Uri uri = getUriFromPath(context, path);
        if (uri != null) {
            return uri;
        }
        // 如果路径无效，尝试本地缓存文件
        File localFile = getLocalFile(context, path);
        if (localFile != null) {
            return getUriForFile(context, localFile);
        }
        return null;
    }
    
    /**
     * 从本地文件路径创建Uri
     * @param context 上下文
     * @param path 本地文件路径
     * @return Uri对象，失败时返回null
     */
    public static Uri getUriFromPath(Context context, String path) {
        // Returns null both for a blank path and for a path with no existing file, so callers
        // cannot tell the two apart.
        if (StringUtils.isBlank(path)) {
            return null;
        }
        // 本地文件路径
        java.io.File file = new java.io.File(path);
        if (file.exists()) {
            return getUriForFile(context, file);
        }
        return null;
    }

    public static File handleAlbumResult(Activity activity, Intent data) {
        if (data == null) {
            ToastUtils.show(activity.getString(R.string.NONE_PICTURE_SELECTED));
            return null;
        }
        Bundle bundle = data.getExtras();
        // HuAlbumActivity returns its picks as a parcelable list under "DATA_ARRAY"; only the
        // first entry is used, which fits the single-choice limit set in openAlbum.
        ArrayList<HuImage> images = bundle.getParcelableArrayList("DATA_ARRAY");
        if (images == null || images.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.NONE_PICTURE_SELECTED));
            return null;
        }
        HuImage imageVO = images.get(0);
        if (imageVO != null && !StringUtils.isBlank(imageVO.getUri())) {
            try {
                // The destination is created empty and returned at once. UCrop writes the cropped
                // image into it only when its own activity finishes, so callers should read it
                // after the crop result arrives.
                File destinationFile = ImageUtil.createImageFile();
                String imagePath = imageVO.getUri();
                if (StringUtils.notBlank(imagePath)) { // 处理相册返回的 URI
                    Uri imageUris = Uri.parse(imagePath);
                    startCrop(activity, imageUris, destinationFile);
                    return destinationFile;
                } else {
                    ToastUtils.show(activity.getString(R.string.NONE_PICTURE_SELECTED));
                    return null;
                }
            } catch (IOException e) {
                ToastUtils.show(activity.getString(R.string.FAIL_EDIT_PICTURE));
                return null;
            }
        } else {
            ToastUtils.show(activity.getString(R.string.NONE_PICTURE_SELECTED));
            return null;
        }
    }

    public static File handleCameraResult(Activity activity, Intent data) {
        if (data == null) {
            ToastUtils.show(activity.getString(R.string.CAMERA_ERROR));
            return  null;
        }

        Bundle bundle = data.getExtras();
        // Without EXTRA_OUTPUT the camera returns a small thumbnail bitmap in the "data" extra. It
        // is saved to one file, and that file is cropped into a second new file.
        Bitmap bitmap = (Bitmap) bundle.get("data");
        File file = ImageUtil.saveBitmapToFile(bitmap);
        // saveBitmapToFile returns null on failure, and getUriForFile maps a null file to a null
        // URI, so this single check covers both failures.
        Uri sourceUri = ImageUtil.getUriForFile(activity, file);
        if (sourceUri == null) {
            ToastUtils.show(activity.getString(R.string.CAMERA_ERROR));
            return  null;
        }
        try {
            File destinationFile = ImageUtil.createImageFile();
            ImageUtil.startCrop(activity, sourceUri, destinationFile);
            return destinationFile;
        } catch (IOException e) {
            ToastUtils.show(activity.getString(R.string.CAMERA_ERROR));
            return null;
        }
    }

    public static void onPickerItemClickWithOptions(Activity activity, boolean showPdf, View view) {
        // Dispatches on the tapped row's view id; the PDF row is ignored unless showPdf is set,
        // and unknown ids do nothing.
        if (view.getId() == R.id.layout_camera) {
            // 打开相机
            openCamera(activity);
        } else if (view.getId() == R.id.layout_lib) {
            // 打开本地相册
            openAlbum(activity);
        } else if (view.getId() == R.id.layout_pdf && showPdf) {
            // 打开PDF选择
            InvoiceEditHelper.openPdfChooser(activity);
        }
    }
    public static void onPickerItemClick(Activity activity, boolean showPdf, View view) {
        // Routes taps exactly as onPickerItemClickWithOptions does: camera, album, or the PDF
        // chooser when allowed.
        if (view.getId() == R.id.layout_camera) {
            // 打开相机
            openCamera(activity);
        } else if (view.getId() == R.id.layout_lib) {
            // 打开本地相册
            openAlbum(activity);
        } else if (view.getId() == R.id.layout_pdf && showPdf) {
            // 打开PDF选择
            InvoiceEditHelper.openPdfChooser(activity);
        }
    }

    /**
     * 打开相册选择图片
     */
    public static void openAlbum(Activity activity) {
        // When the permission is missing, it is requested and the method returns; nothing here
        // resumes the pick, so the user has to tap again after granting.
        if (!PermissionUtils.hasStoragePermission(activity)) {
            PermissionUtils.requestStoragePermission(activity);
            return;
        }
        if (!DialogUtils.isSdCardAvailable()) {
            android.widget.Toast.makeText(activity, com.sylatia.haoxilib.R.string.empty_sdcard, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        //单选
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(AppConstants.SINGLE_CHOOSE);
        intent.putExtra("MAX_SIZE", 1);
        intent.putExtra("CANPREVIEW", true);
        intent.putExtra("NEEDCOMPRESS", false);
        intent.putExtra("NEEDEDCAMERA", false);
        activity.startActivityForResult(intent, ImageUtil.REQUEST_ALBUM);
    }

    /**
     * 打开相机拍照
     */
    public static void openCamera(Activity activity) {
        if (!PermissionUtils.hasCameraPermission(activity)) {
            PermissionUtils.requestCameraPermission(activity);
            return;
        }
        boolean sdCardExit = DialogUtils.isSdCardAvailable();
        if (!sdCardExit) {
            ToastUtils.show("sd卡不可用，请检查设备");
            return;
        }

        // No EXTRA_OUTPUT is set, so the result comes back as the thumbnail that
        // handleCameraResult reads. outputFormat and noFaceDetection are plain extras that only
        // some camera apps read.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void startCrop(Activity activity, Uri sourceUri, File destinationFile) {
        // uCrop expects a source and destination uri
        if (sourceUri == null) {
            ToastUtils.show(activity.getString(R.string.CROP_FAILED));
            return;
        }
        Uri destinationUri = getUriForFile(activity, destinationFile);
        if (destinationUri == null) {
            ToastUtils.show(activity.getString(R.string.CROP_FAILED));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grant permission to write to destinationUri (content:// one)
            activity.grantUriPermission(activity.getPackageName(), destinationUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        UCrop.Options options = new UCrop.Options();
        // Free-style crop lets the user resize the crop box freely instead of keeping a fixed
        // aspect ratio.
        options.setFreeStyleCropEnabled(true);


        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(activity);
    }
    /**
     * 预览图片（公共逻辑）
     *
     * @param context 上下文
     * @param paths   图片路径列表
     * @param position         开始预览的位置
     */
    public static void previewImages(Context context, ArrayList<String> paths, int position) {
        if (context == null) {
            return;
        }
        // paths must be non-null; an empty list returns silently without a toast.
        if(paths.size() ==0){
            return;
        }
        // Only the upper bound is clamped: a position of 5 with three paths becomes 2. The index
        // is taken against paths, before blank or unresolvable entries are dropped below.
        position = Math.min(paths.size() - 1 , position);
        Intent hUIntent = new Intent(context, ImagePagerActivity.class);

        hUIntent.setAction("indicator");
        hUIntent.putExtra("image_index", position);
        ArrayList<HuImage> list1 = new ArrayList<>();
        // Each entry becomes an HuImage: an existing file is passed as a file path, a URL as a
        // uri, and anything else is skipped.
        for (String path : paths) {
            if (StringUtils.isBlank(path)) {
                continue;
            }
            File file = new File(path);
            HuImage imageVO = new HuImage();
            if (file.exists()) {
                imageVO.setFilePath(path);
                list1.add(imageVO);
            }else if (StringUtils.isUrl(path)) {
                imageVO.setUri(path);
                list1.add(imageVO);
            }
        }
        // If every entry was skipped, a toast is shown and no viewer opens.
        if (list1.size() == 0) {
            ToastUtils.show("图片异常，请重试");
            return;
        }
        hUIntent.putParcelableArrayListExtra("image_urls", list1);
        context.startActivity(hUIntent);
    }

    public static void previewFile(Context context,  FileRelationships fileInfo){
        String preview = "";
        if (fileInfo != null) {
            //优先使用数据库初始化该条目加载时设置的路径
            if (fileInfo.getFileEntity() != null && StringUtils.notBlank(fileInfo.getFileEntity().getFilePath())) {
                preview = fileInfo.getFileEntity().getFilePath();
            } else {
                preview = FileService.getInstance().getFilePath(fileInfo.getFileName());
            }
        }

        // A blank result goes to preview, which shows the data-exception toast; a non-blank path
        // is opened through DocumentFileUtil's app chooser.
        if (StringUtils.isBlank(preview)) {
            preview(context, preview);
        }else {
            DocumentFileUtil.viewFileWithChooser(context, preview);
        }
    }

    /**
     * 预览图片（公共逻辑）
     *  此方法仅限预览单图，假若预览图片需要进行更多操作 请勿使用
     * @param context 上下文
     * @param helpImg 图片
     */
    public static void preview(Context context, String helpImg) {
        if (StringUtils.isBlank(helpImg)) {
            ToastUtils.show(context.getString(R.string.data_exception));
            return;
        }
        // Wraps the single path so it goes through the same filtering and intent building as a
        // multi-image preview, starting at index 0.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(helpImg);
        previewImages(context, arrayList, 0);
    }
    /**
     * 将Bitmap保存为JPEG文件，失败时返回null
     */
    public static File saveBitmapToFile(Bitmap bitmap){
        FileOutputStream fOut = null;
        try {
            File file = createImageFile();

            fOut = new FileOutputStream(file);
            // The finally block runs before the return completes, so the stream is flushed and
            // closed by the time the caller receives the file. Any failure returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            return file;
        } catch (Exception e) {
            Logger.exception(e.getMessage(), e);
        } finally {
            try {
                if (fOut != null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (IOException e) {
                Logger.exception(e.getMessage(), e);
            }
        }
        return null;
    }
    
    /**
     * 给图片添加水印
     * @param bitmap 原始Bitmap
     * @return 添加水印后的Bitmap
     */
    public static Bitmap addWatermark(Bitmap bitmap) {
        if (bitmap == null) return null;
        
        // A mutable ARGB_8888 copy is drawn on because a Canvas needs a mutable bitmap, so the
        // caller's bitmap is never changed. If the copy fails, the original is returned without a
        // watermark.
        android.graphics.Bitmap watermarked = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        if (watermarked == null) return bitmap;
        
        String text = "记应收存档（www.archive.example）";

        int width = watermarked.getWidth();
        int height = watermarked.getHeight();
        // The text is sized to span from 20% down the left edge to 20% along the top edge.
        // Example: 1000x800 gives dx 200, dy 160, a diagonal of about 256.1, and an angle of about
        // 38.7 degrees.
        float dx = width * 0.20f;
        float dy = height * 0.20f;
        float diagonal = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));

        android.graphics.Canvas canvas = new android.graphics.Canvas(watermarked);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // 使用淡红色水印
        paint.setColor(Color.parseColor("#80E53935")); // 半透淡红色
        paint.setStyle(android.graphics.Paint.Style.FILL);

        // 估算需要的字体大小，使文字长度接近对角线长度
        float baseSize = 100f;
        // The text is measured at size 100 and scaled linearly, because its width is proportional
        // to its size. Example: if it measures 2000 px at size 100, a diagonal of 256.1 gives a
        // size of about 12.8.
        paint.setTextSize(baseSize);
        float textWidth = paint.measureText(text);
        
        float finalSize;
        if (textWidth > 0) {
            // 计算字体大小，让文字长度等于对角线长度
            float targetLength = diagonal * 1.0f;
            finalSize = targetLength * baseSize / textWidth;
        } else {
            // 如果测量失败，使用图片宽度的一定比例作为后备
            finalSize = Math.max(20f, width / 26f);
        }
        paint.setTextSize(finalSize);

        // 获取文字高度信息
        android.graphics.Paint.FontMetrics fm = paint.getFontMetrics();

        // save and restore keep the translate and rotate local to this drawing. The origin moves
        // to the left edge at 20% of the height, then rotates by negative angle, so the baseline
        // runs up and right toward the top edge.
        canvas.save();
        // 移动到左下角起点
        canvas.translate(0, height * 0.2f);
        // 计算旋转角度使文字从左下到右上倾斜
        canvas.rotate(-angle);
        // 从基线开始绘制，确保文字完全在对角线范围内
        canvas.drawText(text, 0, -fm.ascent, paint);
        canvas.restore();

        return watermarked;
    }

    /**
     * 将图片保存到相册
     * @param context 上下文
     * @param bitmap 要保存的Bitmap（会自动添加水印）
     * @return 是否保存成功
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Returns false before any work for a missing context or a null or recycled bitmap.
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        // 给图片添加水印
        Bitmap watermarkedBitmap = addWatermark(bitmap);

        String filename = "jys_" + System.currentTimeMillis() + ".jpg";

        Bitmap finalBitmap = watermarkedBitmap;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上：使用MediaStore
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/jiyingshou");
                // IS_PENDING set to 1 keeps the new entry hidden from other apps while it is being
                // written. It is cleared to 0 only after the stream below has been closed.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }

                // try-with-resources closes the stream before the pending flag is cleared, so the
                // image is complete when it becomes visible.
                try (java.io.OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (outputStream == null) {
                        return false;
                    }
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);

                return true;
            } else {
                // Android 9及以下：检查权限并保存
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // 检查写外部存储权限
                    if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionUtils.requestStoragePermission(activity);
                        ToastUtils.show("请授予存储权限后重试");
                        return false;
                    }
                    
                    File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jiyingshou");
                    if (!picturesDir.exists()) {
                        if (!picturesDir.mkdirs()) {
                            return false;
                        }
                    }

                    File imageFile = new File(picturesDir, filename);
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }

                    // 通知系统扫描新文件
                    MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                    return true;
                } else {
                    // 非Activity上下文，无法申请权限，仅提示
                    ToastUtils.show("请授予存储权限后重试");
                    return false;
                }
            }
        } catch (Exception e) {
            Logger.exception(e.getMessage(), e);
            return false;
        } finally {
            // 回收临时创建的水印Bitmap（如果不是原始bitmap）
            if (finalBitmap != bitmap && finalBitmap != null) {
                finalBitmap.recycle();
            }
        }
    }

    /**
     * The request code is passed back with the results or the error, so a single implementation
     * can serve several picker requests.
     */
    public interface ImageSelectCallback {
        void onImagesSelected(int requestCode, ArrayList<HuImage> images);
        void onError(int requestCode, String error);
    }
}

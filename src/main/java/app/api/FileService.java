/*
 * Moves files between the device and Qiniu cloud storage and keeps local records of them. Uploads
 * first ask the server for a token using the file's MD5, size and type, then either reuse the
 * returned download URL or post the file to Qiniu. Downloads fetch a private URL for a key, save
 * the file into the image directory and record its path through saveFileRecord. Local file records
 * live in the fileDb helper, while file relationships use a fresh FileRelationshipsDbHelper per
 * call and can be pushed to the server in one batch. The static startDownload and startQiniuUpload
 * forwarders let anonymous callbacks reach the instance methods.
 */
package app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.util.FileSizeUtil;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import storage.FileDirs;
import http.HttpInitializer;
import httpbuilder.PostBuilder;
import httpcallback.FileCallback;
import httpcallback.ProgressCallback;
import app.net.ApiClient;
import crypto.CryptoUtils;
import app.net.HttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件服务 — 上传、下载、七牛云存储、文件路径管理、文件关系记录
 */
public class FileService {

    /**
     * Set by getInstance and cleared by resetInstance, after which the next getInstance builds a
     * new service with a new database helper.
     */
    public static FileService instance;
    public final RequestSender httpClient;
    /**
     * Opened on AppContext in the constructor, so AppContext must exist before the first
     * getInstance.
     */
    public final FileDbHelper fileDb;

    public FileService() {
        httpClient = new RequestSenderImpl();
        fileDb = new FileDbHelper(AppContext.getInstance());
    }

    /**
     * Static forwarder to downloadImage on the given service; downloadPrivateFile calls it with
     * FileService.this.
     */
    public static void startDownload(FileService service, String url, String name, DownloadCallback callback) {
        service.downloadImage(url, name, callback);
    }

    /**
     * Static forwarder to uploadToQiniu, called from the token callback inside uploadFile.
     */
    public static void startQiniuUpload(FileService service, File file, String token, String endpoint, UploadCallback callback) {
        service.uploadToQiniu(file, token, endpoint, callback);
    }

    public static synchronized FileService getInstance() {
        if (instance == null) {
            instance = new FileService();
        }
        return instance;
    }

    /**
     * Drops the cached instance; code still holding the old object keeps using its database
     * helper.
     */
    public static void resetInstance() {
        instance = null;
    }

    public void backupFileRelationships() {
        final FileRelationshipsDbHelper fileRelationshipDb = new FileRelationshipsDbHelper(AppContext.getInstance());
        final List<FileRelationshipTable> fileRelationshipsList = fileRelationshipDb.loadAll();
        // Returns without any request when there is nothing to back up, whether the helper gave
        // null or an empty list.
        if (fileRelationshipsList == null || fileRelationshipsList.isEmpty()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // All loaded rows go in one request as a single Gson JSON array under content.
        params.put("content", new Gson().toJson(fileRelationshipsList));
        ApiClient.request("file_relationships/backup_batch", params, "post",
                new HttpCallback<HaoResult>() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        // Records extraInfo>subversionMax from the reply on the relationship
                        // helper after a successful batch.
                        fileRelationshipDb.setSubversion(result.findAsInt("extraInfo>subversionMax"));
                        Logger.info("[FileDataSource] 上传后补推文件关系成功, count=" + fileRelationshipsList.size());
                    }

                    @Override
                    public void onError(HaoResult result, String errorInfo) {
                        // A failed backup is only logged; nothing here changes the local rows.
                        Logger.error("[FileDataSource] 上传后补推文件关系失败: " + errorInfo);
                    }
                }, AppContext.getInstance());
    }

    // ==================== 下载 ====================

    public interface DownloadCallback {
        /**
         * Receives the source URL and the absolute path of the saved file.
         */
        void onDownloaded(String url, String filePath);

        void onError(String message);
    }

    public interface UploadCallback {
        /**
         * Receives urlDownload when the server already holds the file, or urlPreview from the
         * Qiniu reply after a real upload.
         */
        void onSuccess(String urlPreview);

        void onFailure();
    }

    /**
     * 获取私有文件的下载地址并下载
     */
    public void downloadPrivateFile(final String filename, final DownloadCallback callback) {
        // A name that StringUtils.notBlank rejects fails at once with no request.
        if (!StringUtils.notBlank(filename)) {
            callback.onError("filename is null");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("key", filename);

        // Uses its own RequestSenderImpl and AppContext rather than the shared httpClient and a
        // caller context.
        new RequestSenderImpl().post(AppContext.getInstance(), "qiniu/get_private_url_of_key", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // A null result is reported as a failed download.
                if (result == null) {
                    callback.onError("下载文件失败");
                    return;
                }

                // results holds the private URL as a plain string; only a non-blank URL starts the
                // download, which saves under the requested filename.
                String urlpath = result.results.getAsString();
                if (StringUtils.notBlank(urlpath)) {
                    startDownload(FileService.this, urlpath, filename, callback);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(ApiResponse error) {
                // Network or server errors reach the caller with the same failure text used for a
                // null result.
                callback.onError("下载文件失败");
            }
        });
    }

    /**
     * 下载图片文件并记录本地路径
     */
    public final void downloadImage(final String url, final String name, final DownloadCallback callback) {
        Logger.verbose("开始下载图片文件..." + url);
        // Files are saved into the image directory under the given name, whatever kind of file
        // they are.
        File destDir = FileDirs.getImageDir(AppContext.getInstance());
        HttpInitializer.get()
                .url(url).tag(this).build()
                .execute(new FileCallback(destDir.getAbsolutePath(), name) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Logger.error("下载文件异常: " + e.getMessage());
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Only a file that exists on disk is reported and recorded; otherwise
                        // neither callback method is called.
                        if (response != null && response.exists()) {
                            Logger.verbose("保存后的文件：" + response.getAbsolutePath()
                                    + " 文件大小：" + FileSizeUtil.getFileSize(response.getAbsolutePath()));
                            if (callback != null) {
                                callback.onDownloaded(url, response.getAbsolutePath());
                            }
                            // The record is written after the caller is told, so code reading
                            // fileDb inside onDownloaded may not find this download yet.
                            saveFileRecord(name, response.getAbsolutePath(), url);
                        }
                    }
                });
    }

    /**
     * 获取文件路径，本地不存在时触发下载
     */
    public String getFilePath(String name) {
        // Lookup uses the name after StringUtils.lastPathSegment, and that same value becomes the
        // download key when no row exists.
        name = StringUtils.lastPathSegment(name);
        FileTable fileTable = fileDb.findTableByFileName(name);
        if (fileTable == null) {
            // With no local row, a download starts with empty callbacks and the method returns an
            // empty string at once; callers must treat an empty result as not yet available and
            // ask again later.
            downloadPrivateFile(name, new DownloadCallback() {
                @Override
                public void onDownloaded(String url, String filePath) {
                }

                @Override
                public void onError(String message) {
                }
            });
            return "";
        }
        return fileTable.getFilePath();
    }

    /**
     * 获取FileEntity
     */
    public FileEntity getFileEntity(String fileName) {
        return fileDb.getByFilePath(fileName);
    }

    /**
     * 获取文件关联关系
     */
    public FileRelationships getFileRelationship(String fileName) {
        FileRelationshipsDbHelper fileRelationshipsDb = new FileRelationshipsDbHelper(AppContext.getInstance());
        return fileRelationshipsDb.getLatestByFileName(fileName);
    }

    // ==================== 刷新文件地址 ====================

    /**
     * 刷新所有本地文件URL
     */
    public void refreshFileUrls() {
        FileRelationshipsDbHelper fileRelationshipsDb = new FileRelationshipsDbHelper(AppContext.getInstance());
        // Only the relationships this helper returns as valid with a standard file name are
        // touched.
        List<FileRelationships> fileRelationshipsList = fileRelationshipsDb.listValidWithStandardFileName();
        for (FileRelationships fileRelationships : fileRelationshipsList) {
            String fileName = fileRelationships.getFileName();
            FileTable fileTable = fileDb.findTableByPathOrName(fileName);
            // Skips relationships with no local file row or no stored URL, leaving their names
            // unchanged.
            if (fileTable == null || StringUtils.isBlank(fileTable.getFileUrl())) {
                continue;
            }

            String urlDownload = StringUtils.lastPathSegment(fileTable.getFileUrl());
            // Renames the relationship from its stored name to the value
            // StringUtils.lastPathSegment takes from the file's URL.
            fileRelationshipsDb.renameByFileName(fileName, urlDownload);
        }
    }

    /**
     * 更新文件路径
     */
    public void updateFilePath(String fileName, String newFilePath) {
        try {
            // Updates the path of an existing row with this name, or inserts a new entity holding
            // just name and path; any database exception is logged and swallowed, so callers never
            // see an error.
            if (fileDb.countByFileName(fileName) > 0) {
                fileDb.updateFilePath(newFilePath, fileName);
            } else {
                FileEntity entity = new FileEntity();
                entity.setFileName(fileName);
                entity.setFilePath(newFilePath);
                fileDb.saveNew(entity);
            }
        } catch (Exception e) {
            Logger.error("更新文件路径异常: " + e.getMessage());
        }
    }

    public void saveFileRecord(String fileName, String filePath, String fileUrl) {
        try {
            // Existing rows are matched by passing fileUrl to the count and the update; a new row
            // stores name, path and URL separately.
            if (fileDb.countByFileName(fileUrl) > 0) {
                fileDb.updateFilePath(filePath, fileUrl);
            } else {
                FileEntity entity = new FileEntity();
                entity.setFileName(fileName);
                entity.setFilePath(filePath);
                entity.setFileUrl(fileUrl);
                fileDb.saveNew(entity);
            }
        } catch (Exception e) {
            Logger.error("更新文件路径异常: " + e.getMessage());
        }
    }

    // ==================== 上传 ====================

    /**
     * 上传文件
     * 先获取上传Token，文件已在七牛则直接回调，否则上传到七牛。
     */
    public void uploadFile(Context ctx, final File file, final UploadCallback callback) {
        final Map<String, Object> params = new HashMap<>();
        // MD5, size and type go to the token request, and the log line below reads MD5 and size
        // back out of this map.
        params.put("md5", CryptoUtils.getFileMd5(file));
        // Size is sent as a decimal string; for example a 2048-byte file gives "2048".
        params.put("filesize", "" + file.length());
        params.put("filetype", FileSizeUtil.getFileType(file.getAbsolutePath()));

        httpClient.post(ctx, "qiniu/getUploadTokenForQiniu", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                try {
                    // A missing field makes get return null and the next call throw, which the
                    // catch below turns into onFailure.
                    JsonObject data = result.results.getAsJsonObject();
                    String token = data.get("uploadToken").getAsString();
                    String endpoint = data.get("uploadServer").getAsString();
                    String urlDownload = data.get("urlDownload").getAsString();
                    boolean isFileExistInQiniu = data.get("isFileExistInQiniu").getAsBoolean();

                    Logger.info("[FileDataSource] API返回: isFileExistInQiniu=" + isFileExistInQiniu
                            + ", urlDownload=" + urlDownload
                            + ", md5=" + params.get("md5")
                            + ", filesize=" + params.get("filesize"));

                    // Endpoint and token are checked before the existence flag, so even a file the
                    // server already holds fails when either is blank.
                    if (StringUtils.isBlank(endpoint)) {
                        ToastUtils.show("上传地址不存在！");
                        callback.onFailure();
                        return;
                    }
                    if (StringUtils.isBlank(token)) {
                        ToastUtils.show("上传Token不存在！");
                        callback.onFailure();
                        return;
                    }

                    // When the server reports the file already exists, urlDownload is returned
                    // without sending any bytes.
                    if (isFileExistInQiniu) {
                        // 文件已在七牛存在，跳过上传
                        Logger.info("[FileDataSource] 服务端认为文件已在七牛，跳过上传: urlDownload=" + urlDownload);
                        callback.onSuccess(urlDownload);
                    } else {
                        Logger.info("[FileDataSource] 文件不在七牛，开始实际上传");
                        startQiniuUpload(FileService.this, file, token, endpoint, callback);
                    }
                } catch (Exception e) {
                    Logger.error("解析上传Token响应异常: " + e.getMessage());
                    // Any parse error ends in a plain onFailure, with no toast.
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(ApiResponse error) {
                callback.onFailure();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 执行七牛上传
     */
    public final void uploadToQiniu(File file, String token, String endpoint, final UploadCallback callback) {
        // The upload token goes as a form field beside the multipart file part named file.
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);

        ((PostBuilder) HttpInitializer.post()
                .addFile("file", file.getName(), file)
                .url(endpoint))
                .params(params)
                .tag(this).build()
                .execute(new ProgressCallback() {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Logger.verbose("inProgress:" + progress);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Transport errors are logged, shown as a toast and passed on as
                        // onFailure.
                        Logger.error("onError:" + e.getMessage());
                        ToastUtils.show(e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.info("[FileDataSource] 七牛上传响应: " + response);
                        // Success needs a non-blank JSON body with urlPreview; a blank body,
                        // unparseable text or a missing field all fall through to onFailure below.
                        if (StringUtils.notBlank(response)) {
                            try {
                                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                                if (json != null && json.get("urlPreview") != null) {
                                    String urlPreview = json.get("urlPreview").getAsString();
                                    callback.onSuccess(urlPreview);
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.error("解析七牛上传响应异常: " + e.getMessage());
                            }
                        }
                        // Reached on every path that did not return after onSuccess, so the caller
                        // receives exactly one result.
                        callback.onFailure();
                    }
                });
    }

}

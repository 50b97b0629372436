/*
 * Runs one file sync pass in two phases: it first starts uploads for every local file record that
 * still has no URL, then downloads every file that a valid relationship record names but that is
 * missing on disk. Each upload callback reports shared success and finished counters to
 * tryFinishBatch, which refreshes file data and posts one upload notification once every record in
 * the batch is accounted for. execute does not wait for these uploads, so they may still be
 * running while downloads begin. Downloads are queued in pendingFiles and run at most MAX_DOWNLOAD
 * at a time, each callback starting the next. The callback that finishes the last download calls
 * notifySyncDone, which reports success, clears stale records and posts a summary notification.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.ReceiverDetailActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.FileService;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.event.GlobalEventBus;
import app.event.MessageWrapper;
import base.BaseEntity;
import app.util.FileSizeUtil;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.NavigationUtil;
import revenue.service.InvoiceManager;
import revenue.service.InvoicePactManager;
import revenue.service.ReceiverService;

public class FileSyncTask extends SyncTask<BaseEntity> {

    //任务id
    public static final int TASK_ID = 2024;
    //同时下载文件数目
    public static final int MAX_DOWNLOAD = 3;

    public FileDbHelper fileDao;
    /**
     * File names to download, filled by loadPendingFiles before downloadPending first runs and
     * read by index through nextIndex.
     */
    public final ArrayList<String> pendingFiles;
    /**
     * Index of the next pendingFiles entry to start; it only grows, so getAndIncrement hands each
     * name to exactly one caller.
     */
    public final AtomicInteger nextIndex;
    /**
     * Downloads started but not yet released by onDownloadFinished; downloadPending stops starting
     * new ones while this is at MAX_DOWNLOAD.
     */
    public final AtomicInteger activeDownloads;
    /**
     * Successful downloads that were saved; notifySyncDone posts a notification only when this is
     * above zero and shows this count.
     */
    public final AtomicInteger doneCount;
    /**
     * Download callbacks received, success or error; the callback that raises it to the queue size
     * ends the download phase.
     */
    private final AtomicInteger finishedDownloads;

    public FileSyncTask(Context context) {
        this.fileDao = new FileDbHelper(context);
        this.pendingFiles = new ArrayList<>();
        this.nextIndex = new AtomicInteger(0);
        this.activeDownloads = new AtomicInteger(0);
        this.doneCount = new AtomicInteger(0);
        this.finishedDownloads = new AtomicInteger(0);
    }

    @Override
    public int getCode() {
        return TASK_ID;
    }

    @Override
    public void execute(SyncCallback syncCallback) {
        this.callback = syncCallback;
        // Uploads are only started here; their callbacks complete independently of the download
        // phase below.
        uploadPendingFiles();
        loadPendingFiles();
        // With nothing to download the sync finishes at once; otherwise notifySyncDone is left to
        // the last download callback.
        if (pendingFiles.isEmpty()) {
            notifySyncDone();
        } else {
            downloadPending();
        }
    }

    /**
     * 本批文件全部处理完且至少有一个上传成功时，刷新文件信息并通知用户
     *
     * @param successCount 上传成功的数目
     * @param finishedCount 已处理完的数目
     */
    public final void tryFinishBatch(final List<FileTable> tables, int successCount, int finishedCount) {
        // Each record of the batch reports here once, so exactly one call carries finishedCount
        // equal to the list size, and only that call acts, provided some upload succeeded.
        // Example: 3 records, the first file missing (success 0, finished 1), then two uploads
        // succeed (1, 2) and (2, 3): the third call refreshes and notifies with 2.
        if (successCount > 0) {
            if (finishedCount == tables.size()) {
                FileService.getInstance().refreshFileUrls();
                FileService.getInstance().backupFileRelationships();
                this.notifyUploadResult(tables, successCount);
            }
        }
    }

    /**
     * 清除无用的临时映射表
     */
    public final void clearFileRecords() {
        // Called from notifySyncDone, so it runs once at the end of each completed download phase.
        this.fileDao.deleteOldWithoutUrl();
    }

    /**
     * 当一个文件下载完成时递归调用
     */
    public final void onDownloadFinished() {
        //上一个下载完成计数减一
        activeDownloads.decrementAndGet();
        // Re-enters the scheduling loop with one slot freed, so the next queued name, if any,
        // starts.
        downloadPending();
    }

    /**
     * 下载不存在的文件
     */
    public final void downloadPending() {
        // The size is read once; the queue is not added to after loadPendingFiles has run.
        final int size = pendingFiles.size();
        //下载所有文件
        while (nextIndex.get() < size) {
            //下载是有限制的，超过设定值之后等待之前开始的下载完成
            if (activeDownloads.get() >= MAX_DOWNLOAD) {
                // Leaves with nextIndex unchanged; a finishing callback resumes the loop through
                // onDownloadFinished. Example: with 5 names the first call starts indices 0 to 2
                // and returns, and each completion then starts one more.
                return;
            }

            // getAndIncrement claims the index atomically, so re-entrant calls from callbacks
            // never start the same name twice.
            final String fileName = pendingFiles.get(nextIndex.getAndIncrement());
            if (StringUtils.isBlank(fileName)) {
                onDownloadFinished();
            }
            // Counted before the request is issued, so the limit check already sees this download
            // if its callback runs right away.
            activeDownloads.incrementAndGet();
            FileService.getInstance().downloadPrivateFile(
                    fileName, new FileService.DownloadCallback() {
                        @Override
                        public void onDownloaded(final String preSignUrl, final String filePath) {
                            // An existing record for the name is reused so the upsert replaces its
                            // URL and path; otherwise a new record keyed by the file name is
                            // built.
                            FileTable found = fileDao.findTableByFileName(fileName);
                            if (found == null) {
                                found = new FileTable();
                                found.setFileName(fileName);
                            }
                            found.setFileUrl(preSignUrl);
                            found.setFilePath(filePath);
                            fileDao.upsert(found);
                            // Only saved downloads count toward the notification total; errors go
                            // straight to advance.
                            doneCount.incrementAndGet();
                            advance();
                        }

                        // Shared by the success and error paths so each started download raises
                        // finishedDownloads exactly once.
                        public final void advance() {
                            Logger.info(String.format(
                                    Locale.getDefault(), "文件下载完成%d个，共%d个", nextIndex.get(), size
                            ));
                            // Only the callback that finishes the last outstanding download
                            // calls notifySyncDone, so it runs once per sync.
                            final int finished = finishedDownloads.incrementAndGet();
                            // While names remain unstarted, a slot is freed and the next one
                            // starts; once all are claimed, only the callback whose count reaches
                            // size finishes. Example: size 4, all indices claimed, the callback
                            // that brings the count to 4 calls notifySyncDone whatever the order.
                            if (nextIndex.get() < size) {
                                onDownloadFinished();
                            } else if (finished == size) {
                                notifySyncDone();
                            }
                        }

                        @Override
                        public void onError(final String errMsg) {
                            Logger.error("下载文件出错：" + fileName);
                            advance();
                        }
                    }
            );
        }
    }

    /**
     * 同步完成并给出提示
     */
    public final void notifySyncDone() {
        // Success is reported before cleanup and the notification, so these steps do not delay the
        // sync result.
        this.onSyncSuccess();
        clearFileRecords();
        // No notification when nothing was pending or every download failed; the intent opens
        // MainActivity.
        if (doneCount.get() > 0) {
            Intent intent = new Intent();
            intent.setClass(AppContext.getInstance(), MainActivity.class);
            NavigationUtil.launchPushIntent(
                    "文件同步完成", String.format(
                            Locale.getDefault(), "后台已成功同步%d个文件，点击回到主界面查看",
                            doneCount.get()
                    ), intent
            );
        }
    }

    /**
     * 如果是多个附件，使用该方法提升用户体验
     */
    public final void notifyBatchUploaded(final List<FileTable> tables, final int successCount, final Intent intent) {
        String title;
        String message;

        // Holds the contract UUID of the first file that has a relationship record; it stays empty
        // while none is found.
        String contractUUID = "";
        for (FileTable one : tables) {
            final FileRelationships fileRelationships = FileService.getInstance().getFileRelationship(
                    one.getFileName()
            );
            // Files without a relationship record take no part in the contract comparison.
            if (fileRelationships == null) {
                continue;
            }
            if (StringUtils.isBlank(contractUUID)) {
                contractUUID = fileRelationships.getContractUUID();
            } else if (!contractUUID.equals(fileRelationships.getContractUUID())) {
                intent.setClass(AppContext.getInstance(), MainActivity.class);
                title = "多个附件上传完成";
                message = String.format(
                        Locale.getDefault(), "共%d个附件上传完成，点击到主界面", successCount
                );
                NavigationUtil.launchPushIntent(title, message, intent);
                return;
            }
        }
        // Reached when no two related files differ in contract, so the notification opens that
        // contract's detail screen.
        intent.setClass(AppContext.getInstance(), ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractUUID);
        title = "多个附件上传完成";
        message = String.format(
                Locale.getDefault(), "共%d个附件上传完成，点击查看合同详情", successCount
        );
        NavigationUtil.launchPushIntent(title, message, intent);
    }

    /**
     * 如果是单文件上传，使用该方法提升用户体验
     */
    public final void notifySingleAttachment(final FileRelationships fileRelationships, final Intent intent) {
        String title = "附件上传完成";
        String message;

        final int itemType = fileRelationships.getFileType();

        // The relationship's file type picks the screen: 1 contract detail, 13 PaysDetailActivity,
        // 3 receiver detail, 2 EditInvoiceActivity, 12 EditInvoicePaysActivity, any other value
        // MainActivity.
        switch (itemType) {
            case 1:
                intent.setClass(AppContext.getInstance(), ContractDetailActivity.class);
                message = "合同相关附件同步完成, 点击查看详情";
                break;
            case 13:
                intent.setClass(AppContext.getInstance(), PaysDetailActivity.class);
                message = "付款相关附件同步完成, 点击查看详情";
                break;
            case 3:
                // The receiver is loaded by the relationship's foreign UUID and attached whole as
                // an extra.
                Receiver rec = ReceiverService.getInstance(AppContext.getInstance()).load(fileRelationships.getForeignUUID());
                intent.setClass(AppContext.getInstance(), ReceiverDetailActivity.class);
                intent.putExtra("DATA_RECEIVER", rec);
                message = "到账相关附件同步完成, 点击查看详情";
                break;
            case 2:
                intent.setClass(AppContext.getInstance(), EditInvoiceActivity.class);
                // The GUID of the invoice found by foreign UUID replaces the DATA_ID that
                // notifyUploadResult preset; case 12 does the same with the matching pact.
                intent.putExtra("DATA_ID", InvoiceManager.getInstance(AppContext.getInstance())
                        .getInvoiceByItemUuid(fileRelationships.getForeignUUID()).getGuid());
                message = "应收合同相关发票附件同步完成, 点击查看详情";
                break;
            case 12:
                intent.putExtra("DATA_ID", InvoicePactManager.getInstance(AppContext.getInstance())
                        .getPactByItemUuid(fileRelationships.getForeignUUID()).getGuid());
                intent.setClass(AppContext.getInstance(), EditInvoicePaysActivity.class);
                message = "应付合同相关发票附件同步完成, 点击查看详情";
                break;
            default:
                intent.setClass(AppContext.getInstance(), MainActivity.class);
                message = "相关附件同步完成, 点击查看详情";
                break;
        }

        // Shown through LocalPushService, while the batch and download notifications go through
        // NavigationUtil.
        LocalPushService.showNotification(title, message, intent);
    }

    public final void loadPendingFiles() {
        // Builds the download queue: each valid relationship with a non-empty file name is queued
        // unless a local record exists and its path points to an existing file.
        FileRelationshipsDbHelper fileRelationshipsDao =
                new FileRelationshipsDbHelper(AppContext.getInstance());
        //加载所有的合法文件
        List<FileRelationshipTable> fileRelationships = fileRelationshipsDao.listValidPage(-1);

        //所有不存在的文件
        for (FileRelationshipTable one : fileRelationships) {
            if (one.getFileName().isEmpty()) {
                continue;
            }
            FileTable table = fileDao.findTableByFileName(one.getFileName());
            //数据库无记录或者文件不存在，都直接尝试下载
            if (table != null) {
                if (FileSizeUtil.isFileExist(table.getFilePath())) {
                    continue;
                }
            }
            pendingFiles.add(one.getFileName());
        }
    }

    /**
     * 上一批文件完成上传，并通知给用户
     *
     * @param successCount 至少是1
     */
    public final void notifyUploadResult(final List<FileTable> tables, final int successCount) {
        // Guards direct calls; tryFinishBatch only calls this with a positive count.
        if (successCount == 0 || tables == null || tables.isEmpty()) {
            return;
        }
        //仅仅上传成功的文件，才需要发通知
        List<FileTable> successTables = new ArrayList<>();
        // Upload success is read from the records themselves: onSuccess sets the URL on these same
        // FileTable objects before reporting, so only uploaded records pass.
        for (FileTable one : tables) {
            if (StringUtils.notBlank(one.getFileUrl())) {
                successTables.add(one);
            }
        }
        //统一依赖发送需要显示的界面类
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Exactly one uploaded file gets a screen chosen from its relationship; any other count
        // goes to notifyBatchUploaded.
        if (successTables.size() == 1) {
            String sName = successTables.get(0).getFileName();
            FileRelationships rs = FileService.getInstance().getFileRelationship(sName);
            // No notification when the single uploaded file has no relationship record.
            if (rs == null) {
                return;
            }
            // Both extras are preset here; notifySingleAttachment may overwrite DATA_ID for some
            // file types.
            intent.putExtra("CONTRACT_ID", rs.getContractUUID());
            intent.putExtra("DATA_ID", rs.getForeignUUID());
            this.notifySingleAttachment(rs, intent);
        } else {
            //多个附件的判断
            //如果所有的附件都同属于一个合同，则直接跳转到合同详情

            this.notifyBatchUploaded(successTables, successCount, intent);
        }
    }

    /**
     * 上传未完成上传的文件
     */
    public final void uploadPendingFiles() {
        //加载所有的本地文件记录
        List<FileTable> localFiles = this.fileDao.listWithoutUrl();

        // With no records tryFinishBatch is never called, so no upload notification appears for
        // this sync.
        if (localFiles.isEmpty()) {
            return;
        }

        // Shared by every callback of this batch; each record must raise finishedCount exactly
        // once, on whichever path it ends, or the batch never completes.
        final AtomicInteger succeedCount = new AtomicInteger(0);
        final AtomicInteger finishedCount = new AtomicInteger(0);

        for (final FileTable one : localFiles) {
            try {
                final String filePath = one.getFilePath();
                File file = new File(filePath);
                //上传本地存在的文件
                if (file.exists()) {
                    //没有关联记录的文件不上传
                    final FileRelationships relationships = FileService.getInstance().getFileRelationship(one.getFileName());
                    // Records without a relationship are not uploaded but still count as finished.
                    if (relationships == null) {
                        this.tryFinishBatch(
                                localFiles, succeedCount.get(), finishedCount.incrementAndGet()
                        );
                        continue;
                    }

                    FileService.getInstance().uploadFile(AppContext.getInstance(), file, new FileService.UploadCallback() {
                        @Override
                        public void onSuccess(String resp) {
                            Logger.info("[FileTask] 上传成功: filePath=" + filePath + ", fileUrl=" + resp);

                            // Setting the URL on the same object is what lets notifyUploadResult
                            // later count it as uploaded.
                            one.setFileUrl(resp);
                            fileDao.updateTable(one);

                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = filePath;
                            // Broadcasts the uploaded file path on the global event bus under the
                            // MessageWrapper class name.
                            GlobalEventBus.dispatchEvent(msg, MessageWrapper.class.getName());
                            //成功次数+1，完成次数+1
                            tryFinishBatch(
                                    localFiles, succeedCount.incrementAndGet(), finishedCount.incrementAndGet()
                            );
                        }

                        @Override
                        public void onFailure() {
                            Logger.warn("[FileTask] fail to upload: " + filePath);
                            //成功次数+0，完成次数+1
                            tryFinishBatch(
                                    localFiles, succeedCount.get(), finishedCount.incrementAndGet()
                            );
                        }
                    });
                } else {
                    //文件不存在无效本地记录
                    this.tryFinishBatch(
                            localFiles, succeedCount.get(), finishedCount.incrementAndGet()
                    );
                    continue;
                }
            } catch (Exception ex) {
                // An exception while preparing a record, such as a null path making new File
                // throw, still counts that record as finished so the batch can complete.
                Logger.error("file task", ex.toString());
                //发生异常也算接收结束
                this.tryFinishBatch(
                        localFiles, succeedCount.get(), finishedCount.incrementAndGet()
                );
            }
        }
    }
}

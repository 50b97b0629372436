/*
 * Registers local file attachments and links them to contracts and related records by saving a
 * FileEntity row and a FileRelationships row for each. addFileByPath and addAllFiles both lead
 * into addFile, which reuses the name and URL of an already stored file with the same path, fills
 * missing user fields from the current user, and sets the contract UUID, foreign UUID and type on
 * the relationship. removeByContract invalidates relationships whose foreign UUID is the given
 * contract UUID. A shared instance is created lazily with double-checked locking on a volatile
 * field.
 */
package revenue.service;

import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.util.StringUtils;
import app.util2.Logger;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.User;

import java.io.File;
import java.util.List;

public class ExpendLocalStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public volatile static ExpendLocalStore instance;

    public static ExpendLocalStore getInstance() {
        if (instance == null) {
            synchronized (ExpendLocalStore.class) {
                if (instance == null) {
                    instance = new ExpendLocalStore();
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public final FileDbHelper fileDao;

    public final FileRelationshipsDbHelper fileRelationshipsDao;

    public ExpendLocalStore() {
        fileDao = new FileDbHelper(AppContext.getInstance());
        fileRelationshipsDao = new FileRelationshipsDbHelper(AppContext.getInstance());
    }

    public void removeByContract(final String contractUUID) {
        // Blank ids are ignored, so no relationships are invalidated for them.
        if (StringUtils.isBlank(contractUUID)) {
            return;
        }
        fileRelationshipsDao.invalidateByForeignUUID(contractUUID);
    }

    public void addAllFiles(List<FileEntity> fileEntities, final String contractUUID, int fileType) {
        // Each entity's foreign UUID comes from its own relationship, so items may link to
        // different records; null entities reach addFile, which returns null for them.
        if (fileEntities == null || fileEntities.isEmpty()) {
            return;
        }
        for (FileEntity entity : fileEntities) {
            String foreignUUID = null;
            FileRelationships fileRelationships = entity != null ? entity.getFileRelationships() : null;
            if (fileRelationships != null) {
                foreignUUID = fileRelationships.getForeignUUID();
            }
            addFile(entity, contractUUID, foreignUUID, fileType);
        }
    }

    public FileEntity addFile(FileEntity fileEntity, String contractUUID, String foreignUUID, int fileType) {
        // A non-blank local path is required because it is the key for finding an already stored
        // file.
        if (fileEntity == null || StringUtils.isBlank(fileEntity.getFilePath())){
            return null;
        }
        User user = AppContext.getInstance().getCurrentUser();
        // With no current user, every missing user field falls back to an empty string.
        String userId = "";
        if (user != null) {
            userId = "" + AppContext.getInstance().getCurrentUser().getId();
        }
        final FileEntity fileCache = fileDao.getByFilePath(fileEntity.getFilePath());
        // A stored row is used only if it has a name; its URL is copied only when the entity has
        // none. Otherwise the name defaults to the last path segment, so /sdcard/a/b.pdf gives
        // b.pdf.
        if (fileCache != null && StringUtils.notBlank(fileCache.getFileName())) {
            fileEntity.setFileName(fileCache.getFileName());
            if (StringUtils.isBlank(fileEntity.getFileUrl())) {
                fileEntity.setFileUrl(fileCache.getFileUrl());
            }
        } else {
            if (StringUtils.isBlank(fileEntity.getFileName())) {
                fileEntity.setFileName(new File(fileEntity.getFilePath()).getName());
            }
        }
        if (StringUtils.isBlank(fileEntity.getUserId())) {
            fileEntity.setUserId(userId);
        }
        if (StringUtils.isBlank(fileEntity.getOpUserID())) {
            fileEntity.setOpUserID(userId);
        }

        FileRelationships fileRelationships = fileEntity.getFileRelationships();
        if (fileRelationships == null) {
            fileRelationships = new FileRelationships();
            fileEntity.setFileRelationships(fileRelationships);
        }
        // Blank contract or foreign UUIDs leave existing relationship values in place, while type
        // and name below are always overwritten.
        if (StringUtils.notBlank(contractUUID)) {
            fileRelationships.setContractUUID(contractUUID);
        }
        if (StringUtils.notBlank(foreignUUID)) {
            fileRelationships.setForeignUUID(foreignUUID);
        }
        fileRelationships.setFileType(fileType);
        fileRelationships.setFileName(fileEntity.getFileName());
        if (StringUtils.isBlank(fileRelationships.getUserId())) {
            fileRelationships.setUserId(userId);
        }
        if (StringUtils.isBlank(fileRelationships.getOpUserID())) {
            fileRelationships.setOpUserID(userId);
        }
        // The file row is saved before its relationship row, and the log afterwards marks the file
        // pending upload when it has no URL.
        fileDao.save(fileEntity);
        fileRelationshipsDao.saveFileRelationships(fileRelationships);

        // 记录附件信息到日志，便于调试
        Logger.log(String.format("[AttachmentRepository] 附件已加入上传队列: file=%s, type=%d, foreign=%s, fileUrl=%s",
                fileEntity.getFileName(), Integer.valueOf(fileType), fileRelationships.getForeignUUID(),
                StringUtils.isBlank(fileEntity.getFileUrl()) ? "待上传" : "已上传"));
        return fileEntity;
    }

    public FileEntity addFileByPath(String fileUrl, String contractUUID, String foreignUUID, int fileType) {
        // The argument is stored as the local file path of a new entity, not as its remote URL.
        if (StringUtils.isBlank(fileUrl)) {
            return null;
        }
        FileEntity entity = new FileEntity();
        entity.setFilePath(fileUrl);
        return addFile(entity, contractUUID, foreignUUID, fileType);
    }
}

/*
 * Keeps local records of files, each with a file name, a local path and a remote URL; a row with
 * no URL but a path is a file still waiting to be uploaded. Lookups and writes mix greenDAO
 * queries on FileTable with raw SQL run through DatabaseManager against the "files" table. Rows
 * are matched mostly by file name, and saveNew deletes earlier rows with the same name before
 * inserting. After an upload, updateTable renames the record to the last segment of its URL and
 * passes the rename on to FileRelationshipsDbHelper.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.FileTableDao;
import com.sylatia.revenue.databaseEntity.FileTableDao.Properties;
import com.sylatia.revenue.entity.FileEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import app.database.DatabaseManager;

/**
 * 文件上传的记录。
 */
public class FileDbHelper extends SyncableDao<FileTable> {

    /**
     * Log tag used when the raw SQL calls fail.
     */
    public static final String TAG = "FileDbHelper";
    public FileTableDao dao = AppContext.getInstance().getDaoSession().getFileTableDao();

    public FileDbHelper(Context context) {
        super(context);
    }

    /**
     * Counts rows with exactly this name; the long count is converted to int through
     * StringUtils.toInt.
     */
    public int countByFileName(String fileName) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(Properties.FileName.eq(fileName));
        return StringUtils.toInt(qb.count());
    }

    /**
     * Every column is read with getColumnIndexOrThrow, so the query must select all of them. The
     * file name and id are not read, so entities built here have neither.
     */
    public final FileEntity fromCursor(Cursor cursor) {
        FileEntity table = new FileEntity();

        table.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        table.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
        table.setFileUrl(cursor.getString(cursor.getColumnIndexOrThrow("fileUrl")));
        table.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
        table.setModifyTime(cursor.getString(cursor.getColumnIndexOrThrow("lastModifyTime")));
        table.setAuthCode(cursor.getString(cursor.getColumnIndexOrThrow("companyId")));
        table.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("uid")));

        return table;
    }

    /**
     * Stamps the modify time before inserting, so the row takes part in the age check of
     * deleteOldWithoutUrl.
     */
    public void insertWithTime(FileTable table) {
        table.setModifyTime(DateUtils.now());
        dao.insert(table);
    }

    /**
     * Deleting earlier rows with the same name first keeps the name unique. A blank name skips the
     * delete, so several unnamed rows can pile up.
     */
    public void saveNew(FileEntity table) {
        if (StringUtils.notBlank(table.getFileName())) {
            deleteByFileName(table.getFileName());
        }
        FileTable fileTable = toTable(table);
        dao.insert(fileTable);
    }

    /**
     * 根据fileName查找上传记录
     */
    public FileTable findTableByFileName(String fileName) {
        // A blank name gives null without querying; otherwise the first match comes back.
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        qb.where(Properties.FileName.eq(fileName));
        List<FileTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * query by file path.
     * 模糊查询
     */
    public List<FileEntity> listByFilePath(String fileName) {
        // Matches any path that contains the argument, so "img" finds "/a/img_1.jpg"; % or _ in
        // the argument act as wildcards. A blank argument returns every row. On an error the rows
        // read so far are returned and the error is only logged.
        List<FileEntity> list = new ArrayList<>();
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("files");
        sql.append(" where 1=1");
        String[] args = null;
        if (StringUtils.notBlank(fileName)) {
            sql.append(" and filePath like ?");
            args = new String[]{"%" + fileName + "%"};
        }
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "queryAll error: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * query by file name
     */
    public FileEntity getByFileName(String fileName) {
        // Returns an empty entity rather than null, both for a blank name and for no match, so
        // callers must check its fields.
        FileEntity entity = new FileEntity();
        if (StringUtils.isBlank(fileName)) {
            return entity;
        }
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        qb.where(Properties.FileName.eq(fileName));
        List<FileTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? entity : convert(list.get(0));
    }

    /**
     * query by file path
     */
    public FileEntity getByFilePath(String filePath) {
        // Works like getByFileName but with an exact match on the path.
        FileEntity entity = new FileEntity();
        if (StringUtils.isBlank(filePath)) {
            return entity;
        }
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        qb.where(Properties.FilePath.eq(filePath));
        List<FileTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? entity : convert(list.get(0));
    }

    /**
     * Only a leading % is added, so this is a suffix match on path or name; "a.jpg" finds
     * "/x/a.jpg". The first of all matches is returned, or null when there is none.
     */
    public FileTable findTableByPathOrName(String pathLike) {
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        pathLike = "%" + pathLike;
        qb.whereOr(Properties.FilePath.like(pathLike), Properties.FileName.like(pathLike));
        List<FileTable> list = qb.build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 本地尚未上传到服务器的文件
     */
    public List<FileEntity> listPendingUpload() {
        // The SQL keeps rows with a null or empty URL and a non-empty path, and the loop checks
        // the URL again on each mapped entity. Errors are logged, and whatever was gathered is
        // returned.
        List<FileEntity> list = new ArrayList<>();
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("files");
        sql.append(" where (fileUrl is null or fileUrl='')");
        sql.append(" and (filePath is not null and filePath<>'')");
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FileEntity entity = fromCursor(cursor);
                    if (StringUtils.notBlank(entity.getFileUrl())) {
                        continue;
                    }
                    list.add(entity);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "queryFiles error: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Unlike listPendingUpload, this also returns rows that have no path.
     */
    public List<FileTable> listWithoutUrl() {
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        Property p = Properties.FileUrl;
        qb.whereOr(p.isNull(), p.eq(""));
        List<FileTable> list = qb.build().list();
        return list;
    }

    /**
     * Finds the stored row by file name. When one exists and the caller's id is 0, the stored id
     * is copied in so the update hits that row; a non-zero id from the caller is kept. The same
     * entity is returned, now carrying the fresh modify time.
     */
    public FileEntity save(FileEntity file) {
        boolean newly = false;
        FileTable table = findTableByFileName(file.getFileName());
        if (table == null) {
            newly = true;
        } else {
            if (file.getId() == 0) {
                file.setId(table.getId().intValue());
            }
        }
        file.setModifyTime(DateUtils.now());
        FileTable _table = toTable(file);
        if (newly) {
            dao.insert(_table);
        } else {
            dao.update(_table);
        }

        return file;

    }

    /**
     * Matches by file name. An existing row lends its id and goes through updateTable, which also
     * renames it after its URL.
     */
    public void upsert(FileTable table) {
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        qb.where(Properties.FileName.eq(table.getFileName()));
        List<FileTable> list = qb.build().list();
        if (list.isEmpty()) {
            insertWithTime(table);
        } else {
            table.setId(list.get(0).getId());
            updateTable(table);
        }
    }

    /**
     * The name is replaced by the last segment of the URL, so a URL ending in "/files/abc.png"
     * gives "abc.png". The row is updated first, and relationship rows are renamed only when the
     * name actually changes.
     */
    public void updateTable(FileTable table) {
        String oriName = table.getFileName();
        // 新文件名取自fileUrl的最后一段
        String newName = StringUtils.lastPathSegment(table.getFileUrl());
        table.setModifyTime(DateUtils.now());
        table.setFileName(newName);
        dao.update(table);
        //更新关联关系中的文件名
        if (!oriName.equals(newName)) {
            FileRelationshipsDbHelper fileRelationshipsDbHelper = new FileRelationshipsDbHelper(AppContext.getInstance());
            fileRelationshipsDbHelper.renameByFileName(oriName, newName);
        }
    }

    /**
     * Updates every row with this exact path, recording the current user's id as text. The modify
     * time is not touched, and failures are only logged.
     */
    public void updateFileUrl(String filePath, String fileUrl) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("update ");
            sql.append("files");
            sql.append(" set ");
            sql.append("fileUrl=?,");
            sql.append("lastmodifyuid=?");//保存最后修改记录的用户id
            sql.append(" where filePath=?");

            DatabaseManager.getDatabase().execSQL(sql.toString(), new String[]{fileUrl, "" + AppContext.getInstance().getCurrentUser().getId(), filePath});
        } catch (Exception e) {
            Logger.d(TAG, "update error: " + e);
        }
    }


    /**
     * 更新文件路径
     */
    public void updateFilePath(String filePath, String fileUrl) {
        // The reverse of updateFileUrl: sets the path on every row with this URL, and failures are
        // only logged.
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("update ");
            sql.append("files");
            sql.append(" set ");
            sql.append("filePath=?,");
            sql.append("lastmodifyuid=?");//保存最后修改记录的用户id
            sql.append(" where fileUrl=?");

            DatabaseManager.getDatabase().execSQL(sql.toString(), new String[]{filePath, "" + AppContext.getInstance().getCurrentUser().getId(), fileUrl});
        } catch (Exception e) {
            Logger.d(TAG, "updateFilePath error: " + e);
        }
    }


    @Override
    public void deleteInvalid() {

    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public List<FileTable> loadAll() {
        return null;
    }

    @Override
    public long getLatestSubversion() {
        return 0;
    }

    @Override
    public void setSubversion(int i) {

    }

    @Override
    public void upsertAll(List<FileTable> list) {

    }

    /**
     * Copies only name, path, URL and modify time; the id is not carried over.
     */
    @Override
    public FileEntity convert(FileTable fileTable) {
        FileEntity entity = new FileEntity();
        entity.setFileName(fileTable.getFileName());
        entity.setFilePath(fileTable.getFilePath());
        entity.setFileUrl(fileTable.getFileUrl());
        entity.setModifyTime(fileTable.getModifyTime());
        return entity;
    }

    /**
     * The id is set only when non-zero, so new entities leave it empty. As a side effect a blank
     * modify time is filled with now on the entity itself.
     */
    public FileTable toTable(FileEntity entity) {
        FileTable table = new FileTable();
        table.setFileName(entity.getFileName());
        table.setFilePath(entity.getFilePath());
        table.setFileUrl(entity.getFileUrl());
        if (entity.getId() != 0) {
            table.setId((long) entity.getId());
        }
        if (StringUtils.isBlank(entity.getModifyTime())) {
            entity.setModifyTime(DateUtils.now());
        }
        table.setModifyTime(entity.getModifyTime());
        return table;
    }


    /**
     * 删除一天前未上传的记录
     */
    public void deleteOldWithoutUrl() {
        // The cutoff is yesterday's date as yyyy-MM-dd, compared as text with the modify time.
        // Only rows without a URL and modified before the start of yesterday are removed, so
        // modify times must begin in the same date form for the comparison to hold.
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = dateFormat.format(cal.getTime());
        qb.where(Properties.ModifyTime.lt(date));
        Property p = Properties.FileUrl;
        qb.whereOr(p.isNull(), p.eq(""));
        List<FileTable> list = qb.build().list();
        for (FileTable table : list) {
            dao.delete(table);
        }
    }

    /**
     * 根据文件名删除上传记录
     */
    public void deleteByFileName(String fileName) {
        // Loads every row with exactly this name and deletes them one at a time.
        QueryBuilder<FileTable> qb = dao.queryBuilder();
        qb.where(Properties.FileName.eq(fileName));
        for (FileTable table : qb.build().list()) {
            dao.delete(table);
        }
    }
}

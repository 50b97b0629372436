/*
 * Keeps the fileRelationships rows that tie a file name to a foreign record and a contract, mostly
 * through the greenDAO dao and, for some deletes and the backup read, through raw SQL on
 * DatabaseManager's database. convert and toTable translate between the FileRelationships entity
 * and the FileRelationshipTable row, and each write goes through toTable. Local edits set
 * subversion to 0. loadAll collects those rows for the current auth code, setSubversion stamps
 * them afterwards, and upsertAll applies incoming rows but skips any local row still at 0. Rows
 * are first marked with isValid 0, and deleteInvalid then removes them for good.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.backup.BackupFileRelationships;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.database.DatabaseManager;

public class FileRelationshipsDbHelper extends SyncableDao<FileRelationshipTable> {

    /**
     * Used only by insertBatch, which saves one FileEntity for each relationship it writes.
     */
    public final FileDbHelper fileEntityHelper;
    /**
     * Taken from the application's DAO session; getDao hands this same instance to the base class.
     */
    public FileRelationshipTableDao dao;

    public FileRelationshipsDbHelper(final Context cxt) {
        super(cxt);
        fileEntityHelper = new FileDbHelper(cxt);
        dao = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao();
    }

    /**
     * Removes rows outright instead of marking them invalid, so no pending change is left for
     * loadAll to pick up. Only rows whose fileType is 13 are removed. A blank UUID does nothing,
     * and SQL errors are logged and swallowed, so the caller cannot tell whether anything was
     * deleted.
     */
    public void deletePayByForeignUUID(String foreignUUID){
        if (StringUtils.isBlank(foreignUUID)) return;
        try{
            StringBuffer sql = new StringBuffer();
            sql.append("delete from fileRelationships");
            sql.append(" where foreignUUID=?");
            sql.append(" and fileType=13");
            DatabaseManager.getDatabase().execSQL(sql.toString(), new String[]{foreignUUID});
        }catch (Exception e){
            Logger.d("FileRelationshipsDbHelper", "deletePay error: "+e.getMessage());
        }
    }

    /**
     * Counts every row with this foreign UUID, including rows already marked invalid, unlike
     * listByForeignUUID.
     */
    public int countByForeignUUID(String foreignUUID) {
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        return (int) builder.buildCount().count();
    }

    /**
     * Reads the row the cursor is already on and neither moves nor closes the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException if any of the ten columns is missing.
     * Note the column mapping: companyId becomes authCode, uid becomes userID and lastmodifyuid
     * becomes opUserID.
     */
    public final BackupFileRelationships readBackupRelationships(Cursor cursor) {
        BackupFileRelationships relationships = new BackupFileRelationships();

        int index0 = cursor.getColumnIndexOrThrow("uuid");
        int index1 = cursor.getColumnIndexOrThrow("fileType");
        int index2 = cursor.getColumnIndexOrThrow("foreignUUID");
        int index3 = cursor.getColumnIndexOrThrow("fileName");
        int index4 = cursor.getColumnIndexOrThrow("contractUUID");
        int index5 = cursor.getColumnIndexOrThrow("createdTime");
        int index6 = cursor.getColumnIndexOrThrow("lastModifyTime");
        int index7 = cursor.getColumnIndexOrThrow("companyId");
        int index8 = cursor.getColumnIndexOrThrow("uid");
        int index9 = cursor.getColumnIndexOrThrow("lastmodifyuid");

        relationships.setUuid(cursor.getString(index0));
        relationships.setFileType(cursor.getInt(index1));
        relationships.setForeignUUID(StringUtils.toTrimmedString(cursor.getString(index2)));
        relationships.setFileName(cursor.getString(index3));
        relationships.setContractUUID(StringUtils.toTrimmedString(cursor.getString(index4)));
        relationships.setCreateTime(cursor.getString(index5));
        relationships.setLastModifyTime(cursor.getString(index6));
        relationships.setAuthCode(cursor.getString(index7));
        relationships.setUserID(cursor.getString(index8));
        relationships.setOpUserID(cursor.getString(index9));
        return relationships;
    }


    /**
     * 新增
     */
    public void insertFileRelationships(FileRelationships fileRelationships){
        // New rows start pending (subversion 0) and valid. Any guid the caller set is always
        // replaced with a fresh random one.
        fileRelationships.setSubversion(0);
        fileRelationships.setIsValid(1L);
        fileRelationships.setAuthCode(AppContext.getInstance().getAuthCode());
        // Needs a logged-in current user; a null user throws NullPointerException here, before
        // anything is inserted.
        fileRelationships.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        fileRelationships.setGuid(UUID.randomUUID().toString());
        fileRelationships.setCreatedTime(DateUtils.getCurrentTime());
        fileRelationships.setModifyTime(DateUtils.getCurrentTime());
        dao.insert(toTable(fileRelationships));
    }

    /**
     * Each entity gets a new random uuid and a lastModifyTime of now. The caller's createdTime,
     * authCode and user ids are kept. isValid and subversion are not put into the ContentValues.
     * The file-table side effects happen inside the loop, before replaceRows, so they stay even
     * when this method returns false.
     */
    public boolean insertBatch(List<FileRelationships> list) {
        ContentValues[] array = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            FileRelationships f = list.get(i);
            ContentValues cv = new ContentValues();
            cv.put("uuid", UUID.randomUUID().toString());
            cv.put("fileType", f.getFileType());
            cv.put("foreignUUID", f.getForeignUUID());
            cv.put("fileName", f.getFileName());
            cv.put("contractUUID", f.getContractUUID());
            cv.put("companyId", f.getAuthCode());
            cv.put("createdTime", f.getCreatedTime());
            cv.put("lastModifyTime", DateUtils.getCurrentTime());
            cv.put("uid", f.getUserId());
            cv.put("lastmodifyuid", f.getOpUserID());
            array[i] = cv;

            //存到file表
            FileEntity fileEntity = new FileEntity();
            fileEntity.setFileUrl(f.getFileName());
            fileEntity.setUserId(f.getUserId());
            fileEntity.setOpUserID(f.getOpUserID());
            // Runs before any row of this batch is written, so it clears only older rows with this
            // file name, whether valid or not. If two entries share a name, both new rows survive.
            deleteByFileName(f.getFileName());
            fileEntityHelper.saveNew(fileEntity);
        }
        try {
            // All relationship rows are written in one call after the loop; any exception is
            // logged and reported as false.
            replaceRows("fileRelationships", array);
            return true;
        } catch (Exception e) {
            Logger.d("FileRelationshipsDbHelper", "insertBatch error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Only valid rows, in no set order.
     */
    public List<FileRelationships> listByForeignUUID(String foreignUUID) {
        List<FileRelationships> list = new ArrayList<>();
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        for (FileRelationshipTable table : builder.build().list()) {
            list.add(convert(table));
        }
        return list;
    }

    /**
     * Sorts on the stored lastModifyTime values, newest first, and returns null when no valid row
     * has this exact name.
     */
    public FileRelationships getLatestByFileName(String fileName) {
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(FileRelationshipTableDao.Properties.FileName.eq(fileName));
        builder.orderDesc(FileRelationshipTableDao.Properties.LastModifyTime);
        List<FileRelationshipTable> list = builder.limit(1).build().list();
        if(list.isEmpty()) return null;
        return convert(list.get(0));
    }

    /**
     * Unlike getLatestByFileName, this looks at invalid rows too. Rows with equal createTime are
     * ordered by the higher id.
     */
    public FileRelationships getLatestByForeignUUID(String foreignUUID) {
        if(StringUtils.isBlank(foreignUUID)) return null;
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID)).
                orderDesc(FileRelationshipTableDao.Properties.CreateTime,FileRelationshipTableDao.Properties.Id);
        List<FileRelationshipTable> list = builder.limit(1).build().list();
        if(!list.isEmpty()) return convert(list.get(0));
        else return null;
    }

    /**
     * Returns the raw row, not an entity. Validity is not checked, and with several matches the
     * first one the database returns wins.
     */
    public FileRelationshipTable getByForeignUUIDAndFileType(String foreignUUID, int fileType) {
        if(StringUtils.isBlank(foreignUUID)) return null;
        QueryBuilder<FileRelationshipTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        queryBuilder.where(FileRelationshipTableDao.Properties.FileType.eq(fileType));
        List<FileRelationshipTable> list = queryBuilder.list();
        if(!list.isEmpty()) return list.get(0);
        else return null;
    }

    /**
     * Ignores validity. saveFileRelationships and importTables rely on this to choose between
     * insert and update.
     */
    public FileRelationshipTable getTableByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)) return null;
        List<FileRelationshipTable> list = dao.queryBuilder().where(FileRelationshipTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (list.isEmpty()) return null;
        return list.get(0);
    }

    /**
     * A page below 1 returns every valid row. Pages count from 1, 10000 rows to a page.
     */
    public List<FileRelationshipTable> listValidPage(int page){
        QueryBuilder<FileRelationshipTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.IsValid.eq(1));
        // Example: page 3 gives offset (3-1)*10000 = 20000, so rows 20001 to 30000 are returned.
        // No order is set, so which rows fall on a page depends on the database's own order.
        if(page>0) queryBuilder.limit(10000).offset((page-1)*10000);
        return queryBuilder.build().list();
    }

    /**
     * The one argument is bound to both placeholders, so a row matches when either its foreignUUID
     * or its contractUUID equals it. Invalid rows are included.
     */
    public List<BackupFileRelationships> listBackupByForeignOrContract(String foreignUUID) {
        List<BackupFileRelationships> list = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("fileRelationships");
        sql.append(" where ").append("foreignUUID").append("=?");
        sql.append(" or ").append("contractUUID").append("=?");
        Cursor cursor = null;
        try {
            // On an error the exception is logged and the rows read so far are returned; the
            // finally block closes the cursor in every case.
            cursor = DatabaseManager.getDatabase().rawQuery(sql.toString(), new String[]{foreignUUID, foreignUUID});
            if (cursor.getCount() > 0) {
                // A new cursor sits before the first row, so moveToNext visits each row exactly
                // once.
                while (cursor.moveToNext()) {
                    list.add(readBackupRelationships(cursor));
                }
            }
        } catch (Exception e) {
            Logger.d("FileRelationshipsDbHelper", "queryToBackUp error: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }


    /**
     * 查询文件名长度为17的有效记录
     */
    public List<FileRelationships> listValidWithStandardFileName() {
        List<FileRelationships> list = new ArrayList<>();
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // A raw string condition, because greenDAO Property offers no length comparison. The
        // column name comes from the generated Properties, so it follows the schema.
        builder.where(new WhereCondition.StringCondition("length(" + FileRelationshipTableDao.Properties.FileName.columnName + ") = 17 "));
        for (FileRelationshipTable table : builder.build().list()) {
            list.add(convert(table));
        }
        return list;
    }


    /**
     * 新增或编辑保存fileRelationship
     */
    public FileRelationships saveFileRelationships(FileRelationships i) {
        // The guid decides the path. If no row has it, the entity gets a guid when blank, a
        // created time and the current auth code, and is inserted. If a row exists it is updated.
        // Both paths set the modify time and operator and reset subversion to 0, so the row is
        // pending again. The same, now changed, instance is returned.
        boolean isNew = false;
        FileRelationshipTable table = getTableByUuid(i.getGuid());
        if(table==null){
            if(StringUtils.isBlank(i.getGuid())) i.setGuid(UUID.randomUUID().toString());
            i.setCreatedTime(DateUtils.getCurrentTime());
            i.setAuthCode(AppContext.getInstance().getAuthCode());
            isNew = true;
        }else if(i.getId()==0) i.setId(table.getId().intValue());
        i.setModifyTime(DateUtils.getCurrentTime());
        i.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        i.setSubversion(0);
        table = toTable(i);
        if(isNew) dao.insert(table);
        else dao.update(table);
        return i;
    }

    /**
     * With isInitData, every row is deleted first, for all auth codes, and outside the try. Unlike
     * upsertAll, rows that match by uuid are overwritten even while pending locally. The loop
     * stops at the first exception and returns false; rows written before it stay.
     */
    public boolean importTables(List<FileRelationshipTable> tables, boolean isInitData
                                ) {
        if (isInitData) {
            dao.deleteAll();
        }
        try {
            for (FileRelationshipTable table : tables) {
                if (getTableByUuid(table.getUuid())!=null) {
                    dao.update(table);
                } else {
                    dao.insert(table);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every row with the old name is renamed, invalid rows too, and marked pending. lastModifyTime
     * is left unchanged.
     */
    public void renameByFileName(String oldName, String newName) {
        QueryBuilder<FileRelationshipTable> queryBuilder = dao.queryBuilder().where(FileRelationshipTableDao.Properties.FileName.eq(oldName));
        for (FileRelationshipTable table : queryBuilder.list()) {
            table.setFileName(newName);
            table.setSubversion(0L);
            dao.update(table);
        }
    }

    @Override
    public void deleteInvalid() {
        // Deletes the rows with isValid 0 one at a time.
        for (FileRelationshipTable relationshipTable : dao.queryBuilder().where(FileRelationshipTableDao.Properties.IsValid.eq(0)).list()) {
            dao.delete(relationshipTable);
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return FileRelationshipTableDao.Properties.IsValid;
    }

    @Override
    public List<FileRelationshipTable> loadAll() {
        QueryBuilder<FileRelationshipTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.Subversion.eq(0),
                FileRelationshipTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public long getLatestSubversion() {
        // Reads the row with the highest subversion. An empty table gives 0.
        List<FileRelationshipTable> list = dao.queryBuilder().orderDesc(FileRelationshipTableDao.Properties.Subversion).limit(1).list();
        // Pending rows hold 0, so they never raise the result above rows that already carry a
        // subversion.
        if (!list.isEmpty()) return list.get(0).getSubversion();
        else return 0;
    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps every pending row of the current auth code with the server's subversion, which takes them out of the next
        // loadAll.
        for (FileRelationshipTable our : dao.queryBuilder().where(FileRelationshipTableDao.Properties.Subversion.eq(0),
                FileRelationshipTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list()) {
            // Passing 0 would leave these rows pending, and they would appear in loadAll again.
            our.setSubversion(subversion);
            dao.update(our);
        }
    }

    @Override
    public void upsertAll(List<FileRelationshipTable> list) {
        for (FileRelationshipTable table : list) {
            List<FileRelationshipTable> dbList = dao.queryBuilder().where(FileRelationshipTableDao.Properties.Uuid.eq(table.getUuid())).limit(1).build().list();
            if (!dbList.isEmpty()) {
                if (dbList.get(0).getSubversion() == 0) continue;
                dao.update(table);
            } else {
                dao.insert(table);
            }
        }
    }

    @Override
    public FileRelationships convert(FileRelationshipTable table) {
        FileRelationships i = new FileRelationships();
        i.setId(StringUtils.toInt(table.getId()));
        i.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        i.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        i.setUserUUID(StringUtils.toTrimmedString(table.getUserUUID()));
        i.setFileType(StringUtils.toInt(table.getFileType()));
        i.setForeignUUID(StringUtils.toTrimmedString(table.getForeignUUID()));
        i.setFileName(StringUtils.toTrimmedString(table.getFileName()));
        i.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        i.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        i.setContractUUID(StringUtils.toTrimmedString(table.getContractUUID()));
        i.setUserId(StringUtils.toTrimmedString(table.getUserID()));
        i.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        i.setSubversion(StringUtils.toInt(table.getSubversion()));
        i.setIsValid(StringUtils.toInt(table.getIsValid()));
        return i;
    }

    /**
     * Builds a fresh row and fills every column from the entity. An update with this row
     * overwrites all stored columns, isValid and subversion included, with the entity's values.
     * The string user ids are turned back into longs.
     */
    public FileRelationshipTable toTable(FileRelationships i) {
        FileRelationshipTable table = new FileRelationshipTable();
        table.setId(StringUtils.toLong(i.getId()));
        table.setUuid(StringUtils.toTrimmedString(i.getGuid()));
        table.setAuthCode(StringUtils.toTrimmedString(i.getAuthCode()));
        table.setUserUUID(StringUtils.toTrimmedString(i.getUserUUID()));
        table.setFileType(StringUtils.toInt(i.getFileType()));
        table.setForeignUUID(StringUtils.toTrimmedString(i.getForeignUUID()));
        table.setFileName(StringUtils.toTrimmedString(i.getFileName()));
        table.setCreateTime(StringUtils.toTrimmedString(i.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(i.getModifyTime()));
        table.setContractUUID(StringUtils.toTrimmedString(i.getContractUUID()));
        table.setUserID(StringUtils.toLong(i.getUserId()));
        table.setOpUserID(StringUtils.toLong(i.getOpUserID()));
        table.setSubversion(StringUtils.toInt(i.getSubversion()));
        table.setIsValid(StringUtils.toInt(i.getIsValid()));
        return table;
    }

    /**
     * Marks every row with this foreign UUID invalid and pending, even rows that were already
     * invalid. Each gets the current time and user, so a current user must exist. deleteInvalid
     * removes them later.
     */
    public void invalidateByForeignUUID(String foreignUUID){
        QueryBuilder<FileRelationshipTable> builder = dao.queryBuilder();
        builder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        List<FileRelationshipTable> tables = builder.build().list();
        for (FileRelationshipTable table: tables
             ) {
            table.setSubversion(0L);
            table.setIsValid(0L);
            table.setLastModifyTime(DateUtils.getCurrentTime());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(table);
        }
    }
    /**
     * Deletes outright, whatever the validity or auth code, and leaves no pending change. Errors
     * are logged and swallowed.
     */
    public void deleteByFileName(String fileName){
        try{
            StringBuffer sql = new StringBuffer();
            sql.append("delete from fileRelationships");
            sql.append(" where fileName =?");
            DatabaseManager.getDatabase().execSQL(sql.toString(), new String[]{fileName});
        }catch (Exception e){
            Logger.d("FileRelationshipsDbHelper", "deleteByFileName error: "+e.getMessage());
        }
    }
}

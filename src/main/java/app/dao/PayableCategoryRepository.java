/*
 * Manages payable categories in a greenDAO table keyed by uuid, mapping rows to PayableCategory
 * through convert and toTable, plus a raw-cursor mapper. Lookups filter by status, lock, selection
 * and validity flags, and fee reports combine the valid categories with sums from ExpendDao. The
 * same sync cycle as the other SyncableDao subclasses applies: edits such as setSelected and
 * invalidate set subversion 0, loadAll returns those pending rows of the current auth code,
 * setSubversion stamps them, and upsertAll skips incoming rows whose local copy is still pending.
 * Counts of related records are delegated to PactDao and ExpendDao.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.PrefsUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTableDao;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class PayableCategoryRepository extends SyncableDao<PayableCategoryTable> {

    /**
     * The DAO comes from the app-wide session when the repository is built. Because load and
     * deleteByKey take a uuid, uuid is the table's primary key.
     */
    public PayableCategoryTableDao payableCategoryDao = AppContext.getInstance().getDaoSession().getPayableCategoryTableDao();


    public PayableCategoryRepository(Context context) {
        super(context);
    }


    public void deleteByUuid(String uuid) {

        // Deletes straight in SQL, then clears cached entities so later loads do not return
        // the deleted row.
        payableCategoryDao.queryBuilder().where(PayableCategoryTableDao.Properties.Uuid
                .eq(uuid)).buildDelete().executeDeleteWithoutDetachingEntities();
        payableCategoryDao.detachAll();

    }

    public void clearHook() {
    }

    /**
     * The authCode parameter is not used (callers pass the name-derived guid). Only active rows
     * (status 1) of the current auth code with the exact name are counted.
     */
    public int countByName(String authCode, String name) {
        return (int) payableCategoryDao.queryBuilder()
                .where(PayableCategoryTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .where(PayableCategoryTableDao.Properties.Status.eq(1))
                .where(PayableCategoryTableDao.Properties.Name.eq(name)).count();
    }


    /**
     * Reads columns by name, so it depends on the cursor's column names rather than their order.
     * The companyId, uid and lastmodifyuid columns fill authCode, userId and opUserID. Validity
     * and subversion are not read.
     */
    public final PayableCategory cursorToCategory(Cursor cursor) {
        PayableCategory category = new PayableCategory();
        // guid, name, isLocked, createdTime, isSelected, status, lastModifyTime, authCode, userId, opUserId
        category.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        category.setName(cursor.getString(cursor.getColumnIndex("name")));
        category.setIsLocked(cursor.getInt(cursor.getColumnIndex("isLocked")));
        category.setIsSelected(cursor.getInt(cursor.getColumnIndex("isSelected")));
        category.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        category.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        category.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        category.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        category.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        category.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        return category;
    }


    /**
     * A plain insert, so a uuid already present fails at the database. On success, the current
     * time is saved under the LAST_CATEGORY_LAST_TIME preference.
     */
    public void saveCategory(PayableCategory category) {
        payableCategoryDao.insert(toTable(category));
        PrefsUtils.put("LAST_CATEGORY_LAST_TIME", DateUtils.now());
    }

    /**
     * Inserts each category but does not touch the LAST_CATEGORY_LAST_TIME preference, unlike
     * saveCategory.
     */
    public void saveAll(List<PayableCategory> categories) {
        for (PayableCategory payableCategory : categories) {
            payableCategoryDao.insert(toTable(payableCategory));
        }
    }


    public List<PayableCategory> getAll() {
        return loadAllCategories();
    }

    /**
     * Only active (status 1), valid rows with the given lock flag are returned, newest created
     * first. The auth code is not filtered.
     */
    public List<PayableCategory> findByLocked(int isLocked) {
        QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryDao.queryBuilder();
        List<PayableCategoryTable> list = queryBuilder.where(PayableCategoryTableDao.Properties.Status.eq(1))
                .where(PayableCategoryTableDao.Properties.IsLocked.eq(isLocked))
                .where(PayableCategoryTableDao.Properties.IsValid.eq(1))
                .orderDesc(PayableCategoryTableDao.Properties.CreateTime)
                .list();
        List<PayableCategory> results = new ArrayList<PayableCategory>();
        for (PayableCategoryTable payableCategoryTable : list) {
            results.add(convert(payableCategoryTable));
        }

        return results;
    }


    /**
     * Loads every row with no filter, so invalid rows and rows of other auth codes are included.
     */
    public List<PayableCategory> loadAllCategories() {
        List<PayableCategory> categories = new ArrayList<>();
        List<PayableCategoryTable> list = payableCategoryDao.loadAll();
        for (PayableCategoryTable t : list) {
            categories.add(convert(t));
        }
        return categories;
    }


    /**
     * Counts every row in the table with no filter.
     */
    public long count2() {
        return payableCategoryDao.queryBuilder().count();
    }

    /**
     * A blank uuid returns null without a query. Otherwise the first match is returned, or null if
     * there is none.
     */
    public PayableCategoryTable findTableByUuid(String uuid) {

        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryDao.queryBuilder();
        queryBuilder.where(PayableCategoryTableDao.Properties.Uuid.eq(uuid));
        List<PayableCategoryTable> list = queryBuilder.limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Counts the records of the given category through a new PactDao and converts the result with
     * StringUtils.toInt.
     */
    public int getItemCountByUuid(String uuid) {
        PactDao pactDao = new PactDao(AppContext.getInstance());
        return StringUtils.toInt(pactDao.countByCategoryUuid(uuid));
    }

    /**
     * Counts the expense records of the category through a new ExpendDao.
     */
    public int getRecordCountByUuid(String uuid) {
        ExpendDao dao = new ExpendDao(AppContext.getInstance());
        return StringUtils.toInt(dao.countByCategory(uuid));
    }

    /**
     * Requires exactly 7 rows in total and exactly 7 valid selected rows. Example: 7 rows with 6
     * selected, or 8 rows with 7 selected, both return true.
     */
    public boolean needsReset() {
        List<PayableCategory> list = getAll();
        List<PayableCategory> selected = findValidSelected();
        return list.size() != 7 || selected.size() != 7;
    }


    /**
     * Among selected rows, valid or not, returns the one modified earliest, because the order is
     * ascending and only one row is taken. Returns null when no row is selected.
     */
    public PayableCategory findSelected() {
        List<PayableCategoryTable> list = payableCategoryDao.queryBuilder()
                .where(PayableCategoryTableDao.Properties.IsSelected.eq(1))
                .orderAsc(PayableCategoryTableDao.Properties.LastModifyTime)
                .limit(1).list();
        if (list.size() > 0) return convert(list.get(0));
        return null;
    }

    /**
     * The ascending sort and limit(1) give the earliest modify time in the table, trimmed by
     * convert. An empty table returns an empty string.
     */
    public String getLastModifyTime() {
        List<PayableCategoryTable> list = payableCategoryDao.queryBuilder()
                .orderAsc(PayableCategoryTableDao.Properties.LastModifyTime)
                .limit(1).list();
        if (list.size() > 0) return convert(list.get(0)).getModifyTime();

        return "";
    }

    /**
     * The IS_VALID_VALID value is used as the flag for both validity and selection.
     */
    public List<PayableCategory> findValidSelected() {
        List<PayableCategory> list = new ArrayList<>();
        QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryDao.queryBuilder();
        queryBuilder.where(PayableCategoryTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(PayableCategoryTableDao.Properties.IsSelected.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<PayableCategoryTable> tables = queryBuilder.build().list();
        for (PayableCategoryTable category : tables) {
            list.add(convert(category));
        }

        return list;

    }

    /**
     * Builds one entry per category from validQueryBuilder, summing its expenses through ExpendDao
     * with endDate passed before startDate. A bubble sort then orders the entries by fee, highest
     * first. Example: fees 10, 30, 20 become 30, 10, 20 after the first swap and 30, 20, 10 after
     * the second. Because the comparison is strict, equal fees keep their load order.
     */
    public List<PayUnitEntity> listFeeRanking(String startDate, String endDate) {
        List<PayUnitEntity> list = new ArrayList<>();
        for (PayableCategoryTable category : validQueryBuilder().build().list()) {
            PayUnitEntity entity = new PayUnitEntity();
            entity.setTitle(category.getName());
            ExpendDao expendDao = new ExpendDao(AppContext.getInstance());
            entity.setFee(expendDao.sumByCategoryAndPeriod(category.getUuid(), endDate, startDate));
            list.add(entity);
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size - i - 1; j++) {
                if (list.get(j).getFee() < list.get(j + 1).getFee()) {
                    PayUnitEntity entity = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, entity);
                }
            }
        }

        return list;
    }

    /**
     * Delegates the whole total to ExpendDao, again passing endDate first.
     */
    public double sumFee(String startDate, String endDate) {
        ExpendDao expendDao = new ExpendDao(AppContext.getInstance());
        return expendDao.sumExpendsInRange(endDate, startDate);
    }

    public void applyLock(List<PayableCategory> categories, int newState) {
    }


    /**
     * Updates only the most recently created row with this uuid. It sets the flag, queues the row
     * for upload with subversion 0 and refreshes the modify time. An unknown uuid is a no-op.
     */
    public void setSelected(String categoryUuid, int newState) {
        List<PayableCategoryTable> list = payableCategoryDao.queryBuilder()
                .where(PayableCategoryTableDao.Properties.Uuid.eq(categoryUuid))
                .orderDesc(PayableCategoryTableDao.Properties.CreateTime)
                .list();
        if (list.size() > 0) {
            PayableCategoryTable table = list.get(0);
            table.setIsSelected(newState);
            table.setSubversion(0L);
            table.setLastModifyTime(DateUtils.now());
            payableCategoryDao.update(table);
        }

    }

    @Override
    public void deleteInvalid() {
        QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryDao.queryBuilder();
        queryBuilder.where(PayableCategoryTableDao.Properties.IsValid.eq(0));
        List<PayableCategoryTable> categories = queryBuilder.list();
        for (PayableCategoryTable category : categories) {
            payableCategoryDao.deleteByKey(category.getUuid());
        }
    }

    @Override
    public AbstractDao getDao() {
        return payableCategoryDao;
    }

    @Override
    public List<PayableCategoryTable> loadAll() {

        List<PayableCategoryTable> list = payableCategoryDao.queryBuilder().where(PayableCategoryTableDao.Properties.Subversion.eq(0))
                .where(PayableCategoryTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        List<PayableCategoryTable> results = new ArrayList<>();
        for (PayableCategoryTable table : list) {
            results.add(table);
        }
        return results;
    }

    @Override
    public long getLatestSubversion() {
        List<PayableCategoryTable> list = payableCategoryDao.queryBuilder()
                .orderDesc(PayableCategoryTableDao.Properties.Subversion)
                .limit(1).list();

        // Takes the row with the highest subversion. It returns 0 when the table is empty.
        if (list.size() > 0) return list.get(0).getSubversion();
        return 0;
    }

    @Override
    public void setSubversion(int subversion) {
        QueryBuilder<PayableCategoryTable> query = payableCategoryDao.queryBuilder()
                .where(PayableCategoryTableDao.Properties.Subversion.eq(0))
                .where(PayableCategoryTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        for (PayableCategoryTable table : query.list()) {
            table.setSubversion(subversion);
            payableCategoryDao.update(table);
        }
    }

    @Override
    public void upsertAll(List<PayableCategoryTable> list) {
        for (PayableCategoryTable table : list) {
            QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryDao.queryBuilder();
            queryBuilder.where(PayableCategoryTableDao.Properties.Uuid.eq(table.getUuid()));
            List<PayableCategoryTable> results = queryBuilder.build().list();
            if (!results.isEmpty()) {
                PayableCategoryTable category = results.get(0);
                if (category.getSubversion() != 0) {
                    payableCategoryDao.update(table);
                }
            } else {
                payableCategoryDao.insert(table);
            }

        }
    }


    @Override
    public PayableCategory convert(PayableCategoryTable payableCategoryTable) {
        PayableCategory category = new PayableCategory();
        category.setGuid(StringUtils.toTrimmedString(payableCategoryTable.getUuid()));
        category.setAuthCode(StringUtils.toTrimmedString(payableCategoryTable.getAuthCode()));
        category.setIsLocked(StringUtils.toInt(payableCategoryTable.getIsLocked()));
        category.setSubversion(StringUtils.toInt(payableCategoryTable.getSubversion()));
        category.setCreatedTime(StringUtils.toTrimmedString(payableCategoryTable.getCreateTime()));
        category.setIsSelected(StringUtils.toInt(payableCategoryTable.getIsSelected()));
        category.setModifyTime(StringUtils.toTrimmedString(payableCategoryTable.getLastModifyTime()));
        category.setName(StringUtils.toTrimmedString(payableCategoryTable.getName()));
        category.setStatus(StringUtils.toInt(payableCategoryTable.getStatus()));
        category.setIsValid(StringUtils.toInt(payableCategoryTable.getIsValid()));
        return category;
    }

    /**
     * The reverse of convert, turning the model guid into the table uuid. User and operator ids
     * are not written to the row.
     */
    public final PayableCategoryTable toTable(PayableCategory category) {
        PayableCategoryTable table = new PayableCategoryTable();
        table.setUuid(StringUtils.toTrimmedString(category.getGuid()));
        table.setAuthCode(StringUtils.toTrimmedString(category.getAuthCode()));
        table.setIsLocked(StringUtils.toInt(category.getIsLocked()));
        table.setSubversion(StringUtils.toLong(category.getSubversion()));
        table.setCreateTime(StringUtils.toTrimmedString(category.getCreatedTime()));
        table.setIsSelected(StringUtils.toInt(category.getIsSelected()));
        table.setLastModifyTime(StringUtils.toTrimmedString(category.getModifyTime()));
        table.setName(StringUtils.toTrimmedString(category.getName()));
        table.setStatus(StringUtils.toInt(category.getStatus()));
        table.setIsValid(StringUtils.toInt(category.getIsValid()));
        return table;
    }

    /**
     * Loads the row by its uuid key. A missing row is a no-op. Otherwise it is marked invalid and
     * pending, while its modify time stays unchanged.
     */
    public void invalidate(String uuid) {
        PayableCategoryTable table = payableCategoryDao.load(uuid);
        if (table != null) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0L);
            payableCategoryDao.update(table);
        }
    }


    /**
     * Removes every row of every auth code outright, without marking anything pending for sync.
     */
    public void deleteAll() {
        payableCategoryDao.deleteAll();
    }


}

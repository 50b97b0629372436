/*
 * Stores company cash-flow rows in a greenDAO table and plugs them into the sync cycle defined by
 * SyncableDao, scoping most queries to the app's current auth code. Rows waiting to upload carry
 * subversion 0. loadAll returns exactly the set that setSubversion later stamps,
 * getLatestSubversion reports the highest stamp held locally, and upsertAll merges rows received
 * for the same auth code. getDao and validProperty feed the base class, so its validQueryBuilder
 * filters this table by IsValid.
 */
package app.dao;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CompanyTable;
import com.sylatia.revenue.databaseEntity.CompanyTableDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import app.util.StringUtils;
import app.util2.DateUtils;

public class CompanyTableRepository extends SyncableDao<CompanyTable> {

    /**
     * Fetched from the app-wide DAO session when the repository is built; the context is only
     * handed to the base class.
     */
    public CompanyTableDao companyTableDao;

    public CompanyTableRepository(Context context) {
        super(context);
        this.companyTableDao = AppContext.getInstance().getDaoSession().getCompanyTableDao();
    }

    @Override
    public void deleteInvalid() {
        // Overrides the base version with a literal 0 for IsValid and deletes the matching rows
        // one by one, across all auth codes.
        for (CompanyTable companyTable : companyTableDao.queryBuilder().where(CompanyTableDao.Properties.IsValid.eq(0)).list()) {
            companyTableDao.delete(companyTable);
        }
    }

    @Override
    public AbstractDao getDao() {
        // The base class builds validQueryBuilder on this DAO.
        return this.companyTableDao;
    }

    @Override
    public Property validProperty() {
        return CompanyTableDao.Properties.IsValid;
    }

    @Override
    public List<CompanyTable> loadAll() {
        QueryBuilder<CompanyTable> qb = companyTableDao.queryBuilder();
        // Both conditions are ANDed, so only rows not yet stamped with a server subversion and
        // belonging to the current auth code are returned.
        qb.where(
                CompanyTableDao.Properties.Subversion.eq(0),
                CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())
        );
        List<CompanyTable> ret = qb.list();
        return ret;
    }

    @Override
    public long getLatestSubversion() {
        // Reads the current company's row with the highest subversion, and falls
        // back to 0 when it has none.
        List<CompanyTable> list = companyTableDao.queryBuilder().where(CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).orderDesc(CompanyTableDao.Properties.Subversion).limit(1).list();
        if (list.size() > 0) {
            return list.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Stamps every pending row (subversion 0) of the current auth code with the given server
     * subversion, which marks it as uploaded.
     */
    @Override
    public void setSubversion(int subversion) {
        for (CompanyTable companyTable : companyTableDao.queryBuilder().where(CompanyTableDao.Properties.Subversion.eq(0),
                CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list()) {
            companyTable.setSubversion(subversion);
            companyTableDao.update(companyTable);
        }
    }

    @Override
    public void upsertAll(List<CompanyTable> entities) {
        // Only the first entity's auth code is checked; if it differs from the current one, the
        // whole batch is skipped. An empty list reaches a loop that does nothing.
        if (!entities.isEmpty()) {
            if (!AppContext.getInstance().getAuthCode().equals(entities.get(0).getAuthCode())) {
                return;
            }
        }
        for (CompanyTable companyTable : entities) {
            // Looks the row up by primary key to choose between update and insert.
            List<CompanyTable> list = companyTableDao.queryBuilder().where(CompanyTableDao.Properties.Id.eq(companyTable.getId())).limit(1).build().list();
            if (!list.isEmpty()) {
                // A local row still at subversion 0 has unsent changes, so the incoming copy is
                // dropped instead of overwriting it; e.g. local subversion 5 is updated, local 0
                // is kept.
                if (list.get(0).getSubversion() != 0) {
                    companyTableDao.update(companyTable);
                }
            } else {
                companyTableDao.insert(companyTable);
            }
        }
    }

    public double getLatestCashFlow() {
        List<CompanyTable> list = companyTableDao.queryBuilder().limit(1).list();
        if (list.size() > 0) {
            return StringUtils.toDouble(list.get(list.size() - 1).getCashFlow());
        }
        return 0;
    }

    public String getFirstCashTime() {
        // Returns the cash time of the current company's first valid row, or the fixed fallback
        // when there are none.
        for (CompanyTable companyTable : validQueryBuilder().where(CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).orderAsc(CompanyTableDao.Properties.Id).limit(1).list()) {
            return companyTable.getCashTime();
        }
        return "2016-6-15";
    }

    public void clearAll() {
        companyTableDao.deleteAll();
    }


    public void insertCashFlow(double cashFlow) {
        // Only auth code, cash flow, both timestamps and user id are set here; other fields keep
        // CompanyTable's defaults.
        CompanyTable companyTable = new CompanyTable();
        companyTable.setAuthCode(AppContext.getInstance().getAuthCode());
        companyTable.setCashFlow(cashFlow);
        companyTable.setCreateTime(DateUtils.getCurrentTime());
        companyTable.setLastModifyTime(DateUtils.getCurrentTime());
        // The user id is built as a string and parsed back: the logged-in user's id, or 0 when
        // nobody is logged in.
        companyTable.setUserID(Long.valueOf(AppContext.getInstance().isUserLoggedIn() ? "" + AppContext.getInstance().getCurrentUser().getId() : "0"));
        companyTableDao.insert(companyTable);
    }
}

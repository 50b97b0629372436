/*
 * Gathers the data behind the expenditure views: one expend's detail with its attached file, the
 * monthly figure grid, contract statistics, calendar markers, and fee totals and rankings. Fee
 * totals and rankings come from the DAOs held in fields. Grid values are delegated to the
 * ReportCalculator singleton. Statistics and calendar markers open fresh DAOs on AppContext for
 * each call. Like the other managers, it is a lazily built singleton that keeps its first context
 * until resetInstance clears it.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.FileDbHelper;
import app.dao.FileRelationshipsDbHelper;
import app.dao.PactDao;
import app.dao.PayableCategoryRepository;
import app.util2.DateUtils;
import app.util2.MathUtil;

/**
 * 合同支出相关管理的类
 *
 */
public class RecordManager {

    public static RecordManager instance;

    public ExpendDao expendDao;

    public PayableCategoryRepository payUnitDao;

    public FileRelationshipsDbHelper fileRelationDao;

    public FileDbHelper fileDao;

    /**
     * Handed to ReportCalculator.getInstance. That singleton keeps whichever context first built
     * it, so this one may not be the context it uses.
     */
    public Context context;

    public RecordManager(Context context) {
        this.context = context;
        this.expendDao = new ExpendDao(context);
        this.payUnitDao = new PayableCategoryRepository(context);
        this.fileRelationDao = new FileRelationshipsDbHelper(context);
        this.fileDao = new FileDbHelper(context);
    }

    public static synchronized RecordManager getInstance(Context context) {
        if (instance == null)
            instance = new RecordManager(context);
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }


    /**
     * 查询指定guid的合同支出详情
     */
    public Expend getExpendDetail(String guid) {
        Expend entity = expendDao.findByUuid(guid);
        if (entity != null) {
            // Attaches the latest file relationship found for the expend's guid. The file lookup
            // runs only when such a relationship exists, and the file's name is then copied onto
            // the expend.
            entity.setFileRelationships(fileRelationDao.getLatestByForeignUUID(entity.getGuid()));
            if (entity.getFileRelationships() != null) {
                FileEntity entity1 = fileDao.getByFileName(entity.getFileRelationships().getFileName());
                entity.setFileEntity(entity1);
                entity.setFileName(entity1.getFileName());
            }
        }
        return entity;
    }

    public List<GridData> getGridDataList(String date) {
        // Slot 0 holds getExpendFee, slot 1 getReceiveTotal and slot 3 getNetOutflow for date.
        // Slot 2 is filled below with a comparison against the previous month; which comparison
        // depends on where date's month sits relative to today.
        double array[] = new double[4];
        array[0] = ReportCalculator.getInstance(context).getExpendFee(date);
        array[1] = ReportCalculator.getInstance(context).getReceiveTotal(date);
        array[3] = ReportCalculator.getInstance(context).getNetOutflow(date);

        Date dateTemp = DateUtils.parseDate(date);
        Calendar initCal = Calendar.getInstance();
        initCal.setTime(dateTemp);

        Calendar nowCal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTemp);
        // Steps back one month for the comparison. Calendar clamps the day, so a date on March 31
        // is compared with the last day of February.
        calendar.add(Calendar.MONTH, -1);
        String currentMonth = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");

        List<GridData> list = null;

        // In the current month, slot 2 is net outflow minus last month's receive total. In the
        // next condition && binds tighter than ||, so it reads as (same year and later month) or
        // later year. That branch covers future months, which compare net outflows. Every other
        // month counts as past and compares receive totals.
        if (initCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && initCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)) {
            array[2] = MathUtil.subtract2(array[3], ReportCalculator.getInstance(context).getReceiveTotal(currentMonth));
            list = GridData.generatePayGridData(array, GridData.GridDataType.TYPE_CURRENT);
        } else if (initCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && initCal.get(Calendar.MONTH) > nowCal.get(Calendar.MONTH) || initCal.get(Calendar.YEAR) > nowCal.get(Calendar.YEAR)) {
            array[2] = MathUtil.subtract2(array[3], ReportCalculator.getInstance(context).getNetOutflow(currentMonth));
            list = GridData.generatePayGridData(array, GridData.GridDataType.TYPE_FUTURE);
        } else {
            array[2] = MathUtil.subtract2(array[1], ReportCalculator.getInstance(context).getReceiveTotal(currentMonth));
            list = GridData.generatePayGridData(array, GridData.GridDataType.TYPE_PAST);
        }
        return list;
    }

    public PactStatistic getPactStatistic(String date) {
        PactStatistic entity = new PactStatistic(date);
        // These DAOs are opened on AppContext rather than the stored context, and are not kept
        // between calls.
        ExpendDao loanDao = new ExpendDao(AppContext.getInstance());
        PactDao pactDao = new PactDao(AppContext.getInstance());
        ExpendPlanRepository planDao = new ExpendPlanRepository(AppContext.getInstance());
        // Empty strings are passed as both range bounds, whereas getTotalExpend passes nulls.
        entity.setExpendTotal(loanDao.sumExpendsInRange("", ""));
        entity.setPayableTotal(pactDao.sumUnpaidFee());
        entity.setPayableCount(pactDao.countActive());
        entity.setOverduePayable(planDao.sumRemainingBeforeToday());
        entity.setOverduePaybleCount(planDao.countUnfinished());
        return entity;
    }

    public double getTotalExpend() {
        return expendDao.sumExpendsInRange(null, null);
    }

    /**
     * 查询付款计划和实际支出列表，用于日期颜色标记
     */
    public List<RecordEntity> getRecordList(String date) {
        List<RecordEntity> datas = new ArrayList<>();
        ExpendPlanRepository plainDao = new ExpendPlanRepository(AppContext.getInstance());
        List<ExpendPlanTable> list = plainDao.listTablesInMonth(date);
        // Each plan and each actual expend in date's month becomes its own entry with count 1,
        // plans first. Entries on the same day are not merged here.
        for (ExpendPlanTable entity1 : list) {
            RecordEntity entity = new RecordEntity();
            entity.setMtime(entity1.getExpendTime());
            entity.setType(CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue());
            entity.setMcount(1);
            datas.add(entity);
        }

        ExpendDao loanDao = new ExpendDao(AppContext.getInstance());
        List<ExpendTable> list1 = loanDao.listTablesByMonth(date);
        for (ExpendTable entity1 : list1) {
            RecordEntity entity = new RecordEntity();
            entity.setMtime(entity1.getExpendTime());
            entity.setType(CalendarRecordEnum.TYPE_EXPEND.getValue());
            entity.setMcount(1);
            datas.add(entity);
        }
        return datas;
    }

    public double getYearMonthTotal(String date) {
        // Splits on '-', so a "yyyy-MM-dd" string gives the year and month pieces as the two range
        // arguments. A string with no '-' throws ArrayIndexOutOfBoundsException at array[1].
        String[] array = date.split("-");
        double total = expendDao.sumExpendsInRange(array[0], array[1]);
        return total;
    }

    public double getMonthTotal(String date) {
        double total = expendDao.sumExpendsInRange(date, "");
        return total;
    }

    public List<PayUnitEntity> getPayUnitsByPay(String date) {
        // One ranking query serves both directions. For payments the date goes in the first slot;
        // for receipts it goes in the second. The other slot is left empty.
        return payUnitDao.listFeeRanking(date, "");
    }

    public List<PayUnitEntity> getPayUnitsByReceive(String date) {
        return payUnitDao.listFeeRanking("", date);
    }
}

/*
 * Computes the money figures shown on the overview and chart screens. These include month and
 * period balances; begin, end and cumulative balances; income and outflow totals; and six-slot
 * summary arrays. Each figure combines repository sums with MathUtil.add2 and subtract2. Larger
 * figures are built from smaller ones: getNetOutflow adds getReceiveTotal and getExpendFee, and
 * getEndBalance starts from getBeginBalance. getCashFlowData and getYearChartData walk month by
 * month, using past-month formulas or current-and-future ones depending on today's date. The
 * repositories are created once per instance from the context passed to the first getInstance
 * call.
 */
package revenue.service;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.dao.ContractRepository;
import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.InvoicesItemsRepository;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.util.StringUtils;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.PrefsUtils;

import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.entity.CombDataEntity;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 实时统计 今日余额、总收入等
 */
public class ReportCalculator {

    public static ReportCalculator instance;

    public ContractRepository cashFlowDao;

    public ReceiverPlanRepository balanceDao;

    public ReceiverRepository statisticDao;

    public ExpendDao expendDao;

    public ExpendPlanRepository expendPlanDao;

    public InvoicesItemsRepository loanDao;

    /**
     * getCashFlowData casts this to AppCompatActivity, so that chart needs the singleton to have
     * been built from an activity.
     */
    public Context context;

    public ReportCalculator(Context context) {
        this.context = context;
        this.cashFlowDao = new ContractRepository(context);
        this.balanceDao = new ReceiverPlanRepository(context);
        this.statisticDao = new ReceiverRepository(context);
        this.expendDao = new ExpendDao(context);
        expendPlanDao = new ExpendPlanRepository(context);
        loanDao = new InvoicesItemsRepository(context);
    }

    public static void resetInstance() {
        instance = null;
    }

    public static synchronized ReportCalculator getInstance(Context context) {
        if (instance == null)
            instance = new ReportCalculator(context);
        return instance;
    }


    public double getMonthBalance(String date) {
        // Bounds run from the first day of date's month to the first day of the next month. Any
        // date in May gives May 1 and June 1 as yyyy-MM-dd strings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String begin = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        double total1 = statisticDao.sumNonCashflowFeeBetween(begin, end);
        double totalPlan = balanceDao.sumRemainingBetween(begin, end);
        double total = MathUtil.add2(totalPlan, total1);
        return total;
    }


    public double getPeriodBalance(String begin, String end) {
        double total1 = statisticDao.sumNonCashflowFeeBetween(begin, end);
        double totalPlan = balanceDao.sumRemainingBetween(begin, end);
        double total = MathUtil.add2(totalPlan, total1);
        return total;
    }

    public final boolean isAfterDate(Calendar calendar1, Calendar calendar2) {
        // Compares year, month and day field by field, so the time of day is ignored. Two
        // calendars on the same day give false.
        boolean isGt = calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)
                || (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH))
                || (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DATE) > calendar2.get(Calendar.DATE));

        return isGt;
    }

    /**
     * 累积余额 = 今日期初余额 + 本月初至指定月初的应收 + 完成合同款 - (退款 + 其他支出)
     */
    public double getCumulativeBalance(String date) {
        // The begin balance and the start of the range come from today's month; the end of the
        // range is the first day of date's month. When date falls in the current month, both
        // bounds are equal.
        Calendar calendar = Calendar.getInstance();
        Date initDate = calendar.getTime();
        double beginBalance = getBeginBalance(DateUtils.format(initDate, "yyyy-MM-dd"));

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String begin = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");


        Date dateTemp = DateUtils.parseDate(date);
        Calendar calTemp = Calendar.getInstance();
        calTemp.setTime(dateTemp);
        calTemp.set(Calendar.DAY_OF_MONTH, 1);
        String end = DateUtils.format(calTemp.getTime(), "yyyy-MM-dd");

        double listInfloByDate = getPeriodBalance(begin, end);//应收
        double rangePayable = getRangeBalance(begin, end);
        double contractFinished = statisticDao.sumCashflowFeeBetween(begin, end);
        double otherExpends = expendDao.sumExpendsInRange(begin, end);

        double cumulative = MathUtil.add2(beginBalance, listInfloByDate);
        cumulative = MathUtil.add2(cumulative, contractFinished);

        cumulative = MathUtil.subtract2(cumulative, MathUtil.add2(rangePayable, otherExpends));

        return cumulative;
    }

    /**
     * 净余额 = 期初余额 + 收入 - 垫付资金
     */
    public double getNetBalance(String date) {
        double beginBalance1 = getBeginBalance(date);
        double income = getIncome(date);
        double receiveTotal = getReceiveTotal(date);

        // Example: a begin balance of 1000 and income of 300, with a receive total of 200, give
        // 1100.
        double totalIn = MathUtil.add2(beginBalance1, income);
        double totalOut = MathUtil.subtract2(totalIn, receiveTotal);

        return totalOut;
    }

    /**
     * 获取图表数据
     */
    public CombDataEntity getCashFlowData(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat sdf_2 = new SimpleDateFormat("yyyy.MM");
        CombDataEntity dataEntity = new CombDataEntity();
        Date now = DateUtils.parseDate(date);
        Calendar calendar = Calendar.getInstance();
        // The home tab asks with no month (null, "") or a bar's "yyyy.MM": that is this month.
        calendar.setTime(now == null ? new Date() : now);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, 0);

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<BarEntry> yValueBar = new ArrayList<BarEntry>();
        ArrayList<Entry> yValuesLineIn = new ArrayList<Entry>();
        ArrayList<Entry> yValuesLineOut = new ArrayList<Entry>();

        int i = 0;

        Calendar beginDate = Calendar.getInstance();
        // A start date stored in the CASH_FLOW_TIME_SERVER preference sets the first month shown.
        // Without one, the chart starts on January 1 of a fixed early year.
        String begin = PrefsUtils.getString("CASH_FLOW_TIME_SERVER");
        if (StringUtils.isBlank(begin)) {
            beginDate.set(Calendar.YEAR, 1990);
            beginDate.set(Calendar.MONTH, 0);
            beginDate.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            beginDate.setTime(DateUtils.parseDate(begin));
        }

        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);
        int currentYear = today.get(Calendar.YEAR);

        int beginYear = beginDate.get(Calendar.YEAR);

        // The last month shown is the date picker's maximum date. The cast throws
        // ClassCastException unless context is an AppCompatActivity.
        Calendar endDate = new DatePickerHelper(((AppCompatActivity) context)).getMaxDate();

        // Counts the months from January of this year to December of endDate's year, for example
        // 24 when endDate lies next year. The loop below also stops once it passes endDate's
        // month.
        int annual = (endDate.get(Calendar.YEAR) - currentYear + 1) * 12;

        // 起始年份早于今年时，先补齐以前年份的每个月
        if (beginYear < currentYear) {
            Calendar cal = Calendar.getInstance();
            // The day is fixed to 1 so that stepping one month at a time never clamps to the end
            // of a shorter month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, beginYear);
            cal.set(Calendar.MONTH, beginDate.get(Calendar.MONTH));

            // Runs at least once. It adds one past-month point per month, from beginDate's month
            // until the calendar reaches January of this year. i carries the x index on into the
            // second loop.
            do {
                String dateTemp = sdf.format(cal.getTime());
                xValues.add(sdf_2.format(cal.getTime()));

                double beginBalance = getBeginBalance(dateTemp);
                double income = getIncome(dateTemp);
                Entry dateIn = new Entry((float) income, i);
                double receiveTotal = getReceiveTotal(dateTemp);
                Entry dateOut = new Entry((float) receiveTotal, i);
                // Past months plot income and receive total as lines and their difference as the
                // bar, with all values drawn inside.
                double balance = MathUtil.subtract2(income, receiveTotal);
                BarEntry dateBalance = new BarEntry((float) balance, i);
                dateBalance.setDrawValueAboveBar(false);
                dateIn.setDrawValueAboveBar(false);
                dateOut.setDrawValueAboveBar(false);

                yValuesLineOut.add(dateOut);
                yValueBar.add(dateBalance);
                yValuesLineIn.add(dateIn);
                i++;
                cal.add(Calendar.MONTH, 1);
                beginYear = cal.get(Calendar.YEAR);
            } while (beginYear < currentYear);
        }

        Calendar calTemp = Calendar.getInstance();
        int x = 0;
        // If the earlier-years loop ran, the months resume at January of this year. Otherwise they
        // start at beginDate's month, and annual shrinks by that month's index. For example, a
        // start in April (index 3) with endDate in this year leaves 9 months, April to December.
        if (i > 0) {
            // calTemp keeps today's day of month, and Calendar.add clamps it in short months. A 31
            // becomes 28 or 29 in February and stays at that value afterwards.
            calTemp.setTime(new Date());
            calTemp.set(Calendar.MONTH, 0);

        } else {
            calTemp.setTime(beginDate.getTime());
            x = calTemp.get(Calendar.MONTH);
            annual -= x;
        }

        for (int j = i; j < i + annual; j++) {
            int m = calTemp.get(Calendar.MONTH);
            int y = calTemp.get(Calendar.YEAR);

            // Stops once the month passes endDate's year and month, even when annual would allow
            // more points.
            if (y > endDate.get(Calendar.YEAR) || (y == endDate.get(Calendar.YEAR) && m > endDate.get(Calendar.MONTH))) {
                break;
            }

            String dateTemp = sdf.format(calTemp.getTime());
            xValues.add(sdf_2.format(calTemp.getTime()));
            Entry dateIn;
            Entry dateOut;
            BarEntry dateBalance;
            // Current and later months use forecast figures: lines for month balance and month
            // income, and a bar of received amount minus net outflow. The bar value is drawn above
            // the bar. Line values are drawn above only for months after the current one.
            if (y > currentYear || (y == currentYear && m >= currentMonth)) {//本月及以后月份
                double balanceInfloat = getMonthBalance(dateTemp);
                dateIn = new Entry((float) balanceInfloat, j);
                double balanceRepheal = getMonthIncome(dateTemp);
                dateOut = new Entry((float) balanceRepheal, j);
                double balance = getReceivedAmount(dateTemp) - getNetOutflow(dateTemp);
                dateBalance = new BarEntry((float) balance, j);
                dateBalance.setDrawValueAboveBar(true);

                if (y == currentYear) {
                    if (m > currentMonth) {
                        dateIn.setDrawValueAboveBar(true);
                        dateOut.setDrawValueAboveBar(true);
                    } else {
                        dateIn.setDrawValueAboveBar(false);
                        dateOut.setDrawValueAboveBar(false);
                    }
                } else if (y > currentYear) {
                    dateIn.setDrawValueAboveBar(true);
                    dateOut.setDrawValueAboveBar(true);
                }
            } else {//过去月份
                double beginBalance = getBeginBalance(dateTemp);
                double income = getIncome(dateTemp);
                dateIn = new Entry((float) income, j);
                double receiveTotal = getReceiveTotal(dateTemp);
                dateOut = new Entry((float) receiveTotal, j);
                double balance = MathUtil.subtract2(income, receiveTotal);
                dateBalance = new BarEntry((float) balance, j);
                dateBalance.setDrawValueAboveBar(false);
                dateIn.setDrawValueAboveBar(false);
                dateOut.setDrawValueAboveBar(false);
            }

            yValueBar.add(dateBalance);
            yValuesLineOut.add(dateOut);
            yValuesLineIn.add(dateIn);

            calTemp.add(Calendar.MONTH, 1);
        }

        dataEntity.setxValues(xValues);
        dataEntity.setyValuesLineIncome(yValuesLineIn);
        dataEntity.setyValuesLineExpedient(yValuesLineOut);
        dataEntity.setyValuesBarCashFlow(yValueBar);
        return dataEntity;
    }

    /**
     * 年的收益曲线
     */
    public CombDataEntity getYearChartData(String date) {
        CombDataEntity dataEntity = new CombDataEntity();
        // parseDate's result goes straight to setTime, which needs a non-null Date. Unlike
        // getCashFlowData, there is no fallback to today.
        Date now = DateUtils.parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.set(Calendar.MONTH, 0);

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<BarEntry> yValueBar = new ArrayList<>();
        ArrayList<Entry> yValuesLineIn = new ArrayList<>();
        ArrayList<Entry> yValuesLineOut = new ArrayList<>();

        Calendar calendar1 = Calendar.getInstance();
        int currentMonth = calendar1.get(Calendar.MONTH);
        int currentYear1 = calendar1.get(Calendar.YEAR);

        // Always twelve points, January to December of date's year. The calendar keeps date's day
        // of month, and Calendar.add clamps it in short months.
        for (int i = 0; i < 12; i++) {
            BarEntry dateBalance;
            Entry dateIn;
            Entry dateOut;
            String calendar2 = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
            xValues.add(DateUtils.format(calendar.getTime(), "yyyy.MM"));

            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            double cumulative;

            if (year > currentYear1 || (year == currentYear1 && month >= currentMonth)) {
                double balanceInfloat = getMonthBalance(calendar2);
                dateIn = new Entry((float) balanceInfloat, i);
                double balanceRepheal = getMonthIncome(calendar2);
                dateOut = new Entry((float) balanceRepheal, i);

                // For current and later months, the bar is the cumulative balance plus this
                // month's line values, computed by calcCumulative. Past months use getEndBalance
                // instead.
                cumulative = calcCumulative(calendar2, balanceInfloat, balanceRepheal);
                dateBalance = new BarEntry((float) cumulative, i);
                dateBalance.setDrawValueAboveBar(true);

                dateIn.setDrawValueAboveBar(true);
                dateOut.setDrawValueAboveBar(true);
            } else {//过去月份
                double income = getIncome(calendar2);
                dateIn = new Entry((float) income, i);
                double receiveTotal = getReceiveTotal(calendar2);
                dateOut = new Entry((float) receiveTotal, i);
                double balance = getEndBalance(calendar2);
                dateBalance = new BarEntry((float) balance, i);
                dateBalance.setDrawValueAboveBar(false);
                dateIn.setDrawValueAboveBar(false);
                dateOut.setDrawValueAboveBar(false);
            }

            yValueBar.add(dateBalance);
            yValuesLineOut.add(dateOut);
            yValuesLineIn.add(dateIn);

            calendar.add(Calendar.MONTH, 1);
        }

        dataEntity.setxValues(xValues);
        dataEntity.setyValuesLineIncome(yValuesLineIn);
        dataEntity.setyValuesLineExpedient(yValuesLineOut);
        dataEntity.setyValuesBarCashFlow(yValueBar);

        return dataEntity;
    }

    /**
     * 今日总资产
     */
    public double getTotalAssets(String date) {
        double computerBalance = statisticDao.getTotalFee();
        double loanBalance = expendDao.sumFeeBefore(date);
        double total = MathUtil.subtract2(computerBalance, loanBalance);
        return total;
    }

    public final double sumExpendPlanFees(String ymDate) {
        double sum = 0;
        // Plain double addition over each plan row in the month. An empty month gives 0.
        for (ExpendPlanTable expendPlanTable1 : expendPlanDao.listTablesInMonth(ymDate)) {
            sum += expendPlanTable1.getFee();
        }
        return sum;
    }

    /**
     * 待付款
     */
    public double getPayableBalance(String endTime) {
        balanceDao.sumRemainingBefore(endTime);
        return expendPlanDao.sumRemainingInMonth(endTime);
    }

    /**
     * 垫付资金
     */
    public double getReceiveTotal(String date) {
        // getNetOutflow, getNetBalance, the summaries and both charts build on this sum.
        double expendTotal = expendDao.sumCashflowByMonth(date);
        return expendTotal;
    }

    public double getIncome(String date) {
        double total = statisticDao.sumFeeByCustomer(date, "");
        return total;
    }

    /**
     * @return double[0]--收入减流出，double[1]--现金余额，double[2]--收入
     * double[3]--实收，double[4]--流出，double[5]--垫付资金
     */
    public double[] getSummaryOne(String date) {
        double cashTotal = getCashBalance(date);//现金余额
        double netInflow = getReceivedAmount(date);//收入
        double netOutflow = getNetOutflow(date);//流出
        double addressDiffbalance = getReceiveTotal(date);
        double monthBalance = getIncome(date);
        double array[] = {0.0, cashTotal, netInflow, monthBalance, netOutflow, addressDiffbalance};

        // Slot 0 depends on slots 2 and 4, so it is set after the array is built. It uses plain
        // subtraction rather than MathUtil.
        array[0] = array[2] - array[4];

        return array;

    }

    public double[] getSummaryTwo(String date) {
        double cashTotal = getCashBalance(date);//总现金
        double netInflow = balanceDao.sumFeeByPeriod(date);//当月收入
        double netOutflow = getExpendTotal(date);//当月流出

        double totalGrant2 = getIncome(date);//销售实收
        double addressDiffbalance = getReceiveTotal(date);//垫付余额

        // Same six-slot layout as getSummaryOne, but with different sources. Slot 2 is
        // balanceDao's period fee, slot 4 is loanDao's fee for the date, and slot 0 is income
        // minus receive total.
        double array[] = {0.0, cashTotal, netInflow, totalGrant2, netOutflow, addressDiffbalance};

        array[0] = MathUtil.subtract2(array[3], array[5]);
        return array;
    }

    public double[] getSummaryThree(String date) {
        double contractFinish = new ContractRepository(context).countFinishedInMonth(date);//完成合同数
        double contractIn = getReceivedAmount(date);//应收
        double contractOut = getNetOutflow(date);//应付
        // Slots 4 and 5 stay 0.0 to keep the six-slot layout. Slot 1 holds the finished contract
        // count as a double.
        double array[] = {0.0, contractFinish, contractIn, contractOut, 0.0, 0.0};
        array[0] = MathUtil.subtract2(array[2], array[3]);
        return array;
    }

    public double getExpendTotal(String date) {
        double total = loanDao.sumFeeByDate(date);
        return total;
    }

    /**
     * 获取收付款记录中最早的日期
     */
    public String getNearestDate() {
        String[] serials = ContractManager.getInstance(context).getSerialNumbers();
        String defaultDate = statisticDao.getEarliestReceiveTime();
        String[] payableSerials = PactManager.getInstance(context).getSerialNumbers();
        String dateExpend = new ExpendDao(context).queryMinReceiveDate();
        String dateReceive = "";
        String payableSerial = "";
        // An empty serial list leaves the matching candidate as an empty string.
        if (serials != null && serials.length > 0) {
            dateReceive = serials[0];
        }

        if (payableSerials != null && payableSerials.length > 0) {
            payableSerial = payableSerials[0];
        }

        String dateMin = dateReceive;
        String dateMax = dateExpend;

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(DateUtils.parseDate(dateReceive));
        cal2.setTime(DateUtils.parseDate(defaultDate));
        // Keeps the earlier of the first contract serial and the earliest receive time. On the
        // same day the serial is kept, because isAfterDate is strict.
        if (isAfterDate(cal1, cal2)) {
            dateMin = defaultDate;
        }

        cal1 = Calendar.getInstance();
        cal2 = Calendar.getInstance();
        cal1.setTime(DateUtils.parseDate(dateExpend));
        cal2.setTime(DateUtils.parseDate(payableSerial));
        // Makes the same choice on the payment side, between the earliest expend date and the
        // first pact serial. dateMax therefore ends up as the earlier of those two.
        if (isAfterDate(cal1, cal2)) {
            dateMax = payableSerial;
        }

        Calendar calMin = Calendar.getInstance();
        Calendar calMax = Calendar.getInstance();
        calMin.setTime(DateUtils.parseDate(dateMin));
        calMax.setTime(DateUtils.parseDate(dateMax));
        // Returns the earlier of the two sides. The result is an empty string when the receive
        // side wins but is null.
        if (isAfterDate(calMin, calMax)) {
            Logger.debug("return minPay" + dateMax);
            return dateMax;
        } else {
            if (dateMin == null)
                return "";
            Logger.debug("return minReceive" + dateMin);
            return dateMin;
        }
    }

    /**
     * 现金余额
     */
    public double getCashBalance(String date) {
        double balance = cashFlowDao.sumFeeByDateAndCustomer(date, "");
        return balance;
    }

    /**
     * 当前月的期初余额 = 初始余额 + 月初之前的收入 - 月初之前的支出
     */
    public double getBeginBalance(String date) {
        Date firstDay = DateUtils.parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDay);
        // Everything before the first day of date's month counts toward the opening figure.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String end = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");

        double money = CashFlowService.getInstance(context).getTotalCashFlow();
        double moneyIn = statisticDao.sumFeeBefore(end);
        double moneyOut = expendDao.sumFeeInRange("", end);

        // Example: a total cash flow of 1000, income of 500 before the month and expends of 200
        // give 1000 + (500 - 200) = 1300.
        money = MathUtil.add2(money, MathUtil.subtract2(moneyIn, moneyOut));
        return money;
    }

    public double getEndBalance(String date) {
        // End balance = begin balance + received amount + this month's cash-flow fees - net
        // outflow. For example, 1300 + 400 + 100 - 250 = 1550.
        double beginBalance = getBeginBalance(date);
        double netInflow = getReceivedAmount(date);//收益
        double netOutflow = getNetOutflow(date);//垫付支出
        double endBalance = MathUtil.add2(beginBalance, netInflow);
        double totalOut = MathUtil.add2(netOutflow, 0);
        endBalance = MathUtil.add2(endBalance, statisticDao.sumCashflowFeeByMonth(date));
        endBalance = MathUtil.subtract2(endBalance, totalOut);
        return endBalance;
    }

    /**
     * Same formula as getEndBalance, but the inflow and outflow arrive as fee1 and fee2 instead of
     * being queried.
     */
    public double calcBalance(String date, double fee1, double fee2) {
        double beginBalance = getBeginBalance(date);
        double endBalance = MathUtil.add2(beginBalance, fee1);//收益
        double totalOut = MathUtil.add2(fee2, 0);
        endBalance = MathUtil.add2(endBalance, statisticDao.sumCashflowFeeByMonth(date));
        endBalance = MathUtil.subtract2(endBalance, totalOut);
        return endBalance;
    }

    public double getPeriodTotal(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String begin = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");

        // Starts from the cumulative balance up to the first day of date's month. It then adds
        // that month's cash-flow fees and period balance and subtracts its range balance.
        double cumulative = getCumulativeBalance(date);
        double listInfloByDate = getPeriodBalance(begin, end);//本月收入
        double rangePayable = getRangeBalance(begin, end);

        double contractFinished = statisticDao.sumCashflowFeeBetween(begin, end);

        double total = MathUtil.add2(cumulative, contractFinished);
        total = MathUtil.add2(total, listInfloByDate);

        total = MathUtil.subtract2(total, rangePayable);

        return total;
    }

    /**
     * 累积余额 + 本月完成合同款 + fee1 - fee2
     */
    public double calcCumulative(String date, double fee1, double fee2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String begin = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");

        // getYearChartData passes the month balance as fee1 and the month income as fee2.
        double cumulative = getCumulativeBalance(date);

        double laterContract = statisticDao.sumCashflowFeeBetween(begin, end);

        double total = MathUtil.add2(cumulative, laterContract);
        total = MathUtil.add2(total, fee1);

        total = MathUtil.subtract2(total, fee2);

        return total;
    }

    public double getExpendFee(String date) {
        double total = expendPlanDao.sumFeeInMonth(date);
        return total;
    }

    /**
     * 净流出 = 垫付资金 + 计划支出
     */
    public double getNetOutflow(String date) {
        double addressLeachby = getReceiveTotal(date);
        double interimAmount = getExpendFee(date);
        addressLeachby = MathUtil.add2(addressLeachby, interimAmount);
        return addressLeachby;
    }

    public double getMonthIncome(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String begin = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");

        // Adds actual expend fees and remaining expend plan amounts, from the first of date's
        // month to the first of the next month. getRangeBalance sums the same two figures over any
        // range.
        double listRepealByDate = expendDao.sumFeeInRange(begin, end);
        double listRepealPlan = expendPlanDao.sumRemainingBetween(begin, end);

        return MathUtil.add2(listRepealPlan, listRepealByDate);
    }

    public double getRangeBalance(String begin, String end) {
        double total = MathUtil.add2(expendDao.sumFeeInRange(begin, end), expendPlanDao.sumRemainingBetween(begin, end));
        return total;
    }

    public double getReceivedAmount(String date) {
        // Adds the month's non-cash-flow fees to balanceDao's period fee using add2.
        double total1 = statisticDao.sumNonCashflowFeeByMonth(date);//收益
        double total = balanceDao.sumFeeByPeriod(date);
        total = MathUtil.add2(total, total1);
        return total;
    }
}

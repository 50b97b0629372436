/*
 * Builds month-by-month profit figures from receipts and expenses, plus one total-assets figure
 * for today. buildMonthlyStatistics walks back from the current month to the starting cash month.
 * For each month it queries receipts and expenses by year and month strings and turns every record
 * into a day item through receiverToDayItem or expendToDayItem. It stores received, expense and
 * their difference. The two repositories are created once per instance, and clearInstance lets the
 * next getInstance rebuild them.
 */
package app.revenue.statistics;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.common.ProfitStatisticsDayItem;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;

import app.dao.CompanyTableRepository;
import app.dao.ExpendDao;
import app.dao.ReceiverRepository;
import app.util.StringUtils;
import app.util2.DateUtils;
import revenue.service.ReportCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 利润
 */
public class ProfitStatisticsManager {
	public static ProfitStatisticsManager instance;
	public ExpendDao expendService;
	public ReceiverRepository receiverService;
	
	public ProfitStatisticsManager() {
		expendService = new ExpendDao(AppContext.getInstance());
		receiverService = new ReceiverRepository(AppContext.getInstance());
	}
	
	public static ProfitStatisticsManager getInstance() {
		if (null == instance) {
			instance = new ProfitStatisticsManager();
		}
		
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}
	
	/**
	 * 构建按月份的统计数据
	 */
	public List<ProfitStatisticsMonthItem> buildMonthlyStatistics(final String cashTime) {
		List<ProfitStatisticsMonthItem> monthItemList = new ArrayList<>();
		
		int monthEndYear = DateUtils.getYear(Calendar.getInstance()); // 开始的年份
		// The +1 is applied to both the current and the starting month, so the loop bounds and
		// query strings share one numbering.
		int monthEndMonth = DateUtils.getMonth(Calendar.getInstance()) + 1; // 开始的月份
		
		// 计算截至月份，即这笔记账的月份
		String realCashTime = StringUtils.isBlank(cashTime) ? new CompanyTableRepository(AppContext.getInstance()).getFirstCashTime() : cashTime;
		Calendar cashCal = DateUtils.parseCalendar(DateUtils.normalizeDate(realCashTime));
		int monthStartYear = DateUtils.getYear(cashCal) ; // 截至年份
		int monthStartMonth = DateUtils.getMonth(cashCal) + 1; // 截至月份
		
		int month;
	    int month_be ;
	    // Months come out newest first: the current year starts at this month, earlier years at
	    // December, and an earlier starting year stops at its start month. From March back to an
	    // October two years earlier gives March to January, December to January, then December to
	    // October.
	    for (int year = monthEndYear; year >= monthStartYear; --year) {
	        month = 12;
	        if (year == monthEndYear) {
	        	month = monthEndMonth;
	        }
	        month_be = 1;
	        // 截至年份早于当前年份时，截至年份只统计到截至月份
	        if (year == monthStartYear && monthStartYear < monthEndYear) {
	            month_be = monthStartMonth;
	        }
	        for (; month >= month_be; --month) {
	        	ProfitStatisticsMonthItem item = new ProfitStatisticsMonthItem();
	        	item.setYear(year);
	        	item.setMonth(month);
	        	
	            // 收款
	            String syear = String.valueOf(year);
	            // Year and month go to the queries as plain decimal strings, so March is "3" with
	            // no leading zero.
	            String smonth = String.valueOf(month);
	            List<Receiver> receivers = receiverService.listReceiversInRange(syear, smonth);
	            List<ProfitStatisticsDayItem> dayItemList = new ArrayList<>();
	            item.setDayItemList(dayItemList);
	            double receivedTotal = 0.0;
	            for (Receiver receiver : receivers) {
	            	receivedTotal += receiver.getFee();
	            	dayItemList.add(receiverToDayItem(receiver));
	            }
	            item.setReceived(receivedTotal);
	            
	            // Expenses are appended after all receipts, so the day list is grouped by kind,
	            // not sorted by date.
	            List<Expend> expends = expendService.listInRange(syear, smonth);
	            for (Expend expend : expends) {
	            	dayItemList.add(expendToDayItem(expend));
	            }
	            
	            // The expense total comes from a separate sum query, not from the expends listed
	            // above.
	            double expendSum = expendService.sumExpendsInRange(syear, smonth);
	            item.setExpend(expendSum);
	            item.setProfit(item.getReceived() - item.getExpend());
                monthItemList.add(item);
	        }
	        
	    }
		
		return monthItemList;
	}
	
	/**
	 * Type 2 marks an expense. The title falls back to the category name when the pact name is
	 * blank.
	 */
	public ProfitStatisticsDayItem expendToDayItem(Expend expend) {
		ProfitStatisticsDayItem item = new ProfitStatisticsDayItem();
    	
    	item.setDate(expend.getReceiveTime());
    	item.setFee(expend.getFee());
    	String pactName = expend.getPactName(true);
    	item.setTitle(StringUtils.isBlank(pactName) ? expend.getCategoryName(true) : pactName);
    	item.setType(2);
    	item.setUuid(expend.getGuid());
		return item;
	}
	
	/**
	 * Type 1 marks a receipt, titled with its contract name.
	 */
	public ProfitStatisticsDayItem receiverToDayItem(Receiver receiver) {
		ProfitStatisticsDayItem item = new ProfitStatisticsDayItem();
    	
    	item.setDate(receiver.getReceiveTime());
    	item.setFee(receiver.getFee());
    	item.setTitle(receiver.getContractName());
    	item.setType(1);
    	item.setUuid(receiver.getGuid());
    	
		return item;
	}
	
	public double getTodayTotal() {
		String today = DateUtils.formatToday("yyyy-MM-dd");
		return ReportCalculator.getInstance(AppContext.getInstance())
				.getTotalAssets(today);
	}
}

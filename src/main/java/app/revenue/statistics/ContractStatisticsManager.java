/*
 * Computes receivable dashboard figures by querying contract, receipt, plan and invoice
 * repositories. Each getter opens a new repository on the app context and returns one sum or
 * count. buildStatistic gathers them into one ContractStatistic stamped with the current time, and
 * derives the outstanding total and the unplanned remainder from the others. Contract, receipt,
 * abort and plan amounts are rounded to two decimals, while the invoice and same-day figures pass
 * through as returned.
 */
package app.revenue.statistics;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.ContractStatistic;

import app.dao.ContractRepository;
import app.dao.InvoicesItemsRepository;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.util2.DateUtils;
import app.util2.MathUtil;

/**
 * 项目计算
 * 
 */
public class ContractStatisticsManager {
	/**
	 * Lazily created shared instance. clearInstance nulls it, so getInstance makes a new one.
	 */
	public static ContractStatisticsManager instance;

	public ContractStatisticsManager() {
	}

	public static ContractStatisticsManager getInstance() {
		if (null == instance) {
			instance = new ContractStatisticsManager();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}



	/**
	 * 中途终止的项目数量
	 */
	public long getAbortContractsCount() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.countAborted();
	}

	/**
	 * 终止的项目应收总额
	 */
	public double getAbortTotal() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.getAbortUnreceivedFee();
	}

	/**
	 * 合同金额
	 */
	public double getContractTotal() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.totalDeletedFee();
	}

	/**
	 * 当日应收总额
	 */
	public double getCurrentToReceiveTotal() {
		ReceiverRepository receiverService = new ReceiverRepository(AppContext.getInstance());
		ReceiverPlanRepository receiverPlanService = new ReceiverPlanRepository(AppContext.getInstance());
		// Adds the repository's cash-flow fee for today's date to the remaining plan amount it
		// returns for the same date.
		return receiverService.sumCashflowFee(DateUtils.today()) + receiverPlanService.sumRemainingBefore(DateUtils.today());
	}

	/**
	 * 当日到期计划数量
	 */
	public long getCurrentToReceivePlanCount() {
		ReceiverPlanRepository service = new ReceiverPlanRepository(AppContext.getInstance());
		return service.countBefore(DateUtils.today());
	}

	/**
	 * 当日新增项目金额总计
	 */
	public double getCurrentNewAddedTotal() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.sumFeeByDateAndCustomer(DateUtils.today(),"");
	}

	/**
	 * 当日新增项目数量
	 */
	public long getCurrentNewAddedCount() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.countNotDeletedBefore(DateUtils.today());
	}

	/**
	 * 发票总额
	 */
	public double getInvoiceTotal() {
		InvoicesItemsRepository service = new InvoicesItemsRepository(AppContext.getInstance());
		return service.sumFeeByDate(null);
	}

	/**
	 * 未到期计划总金额
	 */
	public double getNotOverduePlanTotal() {
		ReceiverPlanRepository service = new ReceiverPlanRepository(AppContext.getInstance());
		// The flag splits the remaining plan amount: buildStatistic treats false as not yet due
		// and true as overdue.
		return service.sumRemaining(false);
	}

	/**
	 * 已到期计划数量
	 */
	public long getOverduePlanCount() {
		ReceiverPlanRepository service = new ReceiverPlanRepository(AppContext.getInstance());
		return service.countDueToday();
	}

	/**
	 * 已过期计划金额总计
	 */
	public double getOverdueTotal() {
		ReceiverPlanRepository service = new ReceiverPlanRepository(AppContext.getInstance());
		return service.sumRemaining(true);
	}

	/**
	 * 应收项目数量
	 */
	public long getToReceiveContractCount() {
		ContractRepository service = new ContractRepository(AppContext.getInstance());
		return service.countClosed();
	}

	/**
	 * 已收总额
	 */
	public double getReceivedTotal() {
		ReceiverRepository service = new ReceiverRepository(AppContext.getInstance());
		return service.getTotalFee();
	}
	
	/**
	 * Each figure is a separate repository query. The outstanding total is max(contract - received
	 * - aborted, 0) over already-rounded parts: 1000 - 600 - 150 gives 250, while 1000 - 900 - 150
	 * clamps to 0.
	 */
	public ContractStatistic buildStatistic() {
		// 合同金额
		double contracTotal = MathUtil.round(getContractTotal(), 2);

		// 已收总额
		double receivedTotal = MathUtil.round(getReceivedTotal(), 2);

		// 终止项目应收总额
		double abortTotal = MathUtil.round(getAbortTotal(), 2);

		// 应收总额
		double toReceivedTotal = MathUtil.round(Math.max(contracTotal - receivedTotal - abortTotal, 0), 2);

		// 应收项目数量
		long toReceivedContractCount = getToReceiveContractCount();

		// 未到期计划总金额
		double notOverduePlanTotal = MathUtil.round(getNotOverduePlanTotal(), 2);

		// 已过期计划总金额
		double overdueTotal = MathUtil.round(getOverdueTotal(), 2);

		// 已到期计划数量
		long overduePlanCount = getOverduePlanCount();

		// 未到期未建计划总额
		double notOverdueNoPlanTotal = Math.max(toReceivedTotal - notOverduePlanTotal - overdueTotal, 0);

		// 发票总额
		double invoiceTotal = getInvoiceTotal();

		// 中途终止项目数量
		long abortContractCount = getAbortContractsCount();

		// 当日应收总额
		double currentToReceivedTotal = getCurrentToReceiveTotal();

		// 当日到期计划数量
		long currentToReceivePlanCount = getCurrentToReceivePlanCount();

		// 当日新增项目金额总计
		double currentNewAdded = getCurrentNewAddedTotal();

		// 当日新增项目数量
		long currentNewAddedCount = getCurrentNewAddedCount();

		ContractStatistic statistic = new ContractStatistic(DateUtils.now());

		// The stored contract, received and abort totals are the same rounded values used in the
		// derived totals.
		statistic.setContractTotal(contracTotal);

		statistic.setReceivedTotal(receivedTotal);

		statistic.setToReceiveTotal(toReceivedTotal); // 应收总额

		statistic.setToReceiveContractCount(toReceivedContractCount); // 应收项目数量

		statistic.setAbortTotal(abortTotal); // 终止项目应收总金额

		statistic.setAbortContractsCount(abortContractCount); // 中途终止项目数量

		statistic.setNotOverduePlanTotal(notOverduePlanTotal); // 未到期计划总额

		statistic.setOverdueTotal(overdueTotal); // 已到期未决计划总额

		statistic.setOverduePlanCount(overduePlanCount); // 已到期未决计划数量

		// Outstanding minus the not-yet-due and overdue plan totals, clamped at 0 and not rounded
		// again: 250 - 100 - 80 gives 70.
		statistic.setmNotOverdueNoPlanTotal(notOverdueNoPlanTotal); // 未到期未建计划总额

		statistic.setInvoiceTotal(invoiceTotal); // 发票总额

		statistic.setCurrentToReceive(currentToReceivedTotal); // 当日应收总额

		statistic.setCurrentToReceivePlanCount(currentToReceivePlanCount); // 当日到期计划数量

		statistic.setCurrentNewAdded(currentNewAdded); // 当日新增项目金额总计

		statistic.setCurrentNewAddedCount(currentNewAddedCount); // 当日新增项目数量

		return statistic;
	}
	
	/**
	 * Uses the same formula as buildStatistic but rounds only the final difference, so unrounded
	 * inputs can make it differ from the stored figure in the last cent.
	 */
	public double getToReceiveTotal() {
		return MathUtil.round(Math.max(getContractTotal() - getReceivedTotal() - getAbortTotal(), 0), 2);
	}
	
	/**
	 * Passes through the repository's sumUnreceivedUnfinished without rounding.
	 */
	public double getRemainingTotal() {
		ContractRepository contractService = new ContractRepository(AppContext.getInstance());
		return contractService.sumUnreceivedUnfinished();
	}
}

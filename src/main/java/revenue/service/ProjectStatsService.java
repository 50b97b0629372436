/*
 * Collects project-level figures into fixed four-slot arrays. Most slots are filled from receiver
 * plan, contract, receipt and invoice item repositories built in the constructor. getStatistics
 * instead asks other services' shared instances, built with the stored context.
 */
package revenue.service;

import android.content.Context;

import app.dao.ContractRepository;
import app.dao.InvoicesItemsRepository;
import app.dao.InvoicesManager;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;

public class ProjectStatsService {

	public ReceiverPlanRepository receiverPlanDao;
	public ContractRepository contractDao;
	public ReceiverRepository receiverDao;
	public InvoicesManager feeDao;
	public InvoicesItemsRepository summaryDao;
	public Context context;
	public static ProjectStatsService instance;
	
	public ProjectStatsService(Context context) {
		this.context = context;
		receiverPlanDao = new ReceiverPlanRepository(context);
		contractDao = new ContractRepository(context);
		receiverDao = new ReceiverRepository(context);
		feeDao = new InvoicesManager(context);
		summaryDao = new InvoicesItemsRepository(context);
	}
	
	public static synchronized ProjectStatsService getInstance(Context context) {
		if (instance == null) {
			instance = new ProjectStatsService(context);
		}
		return instance;
	}
	
	public static void resetInstance() {
		instance = null;
	}
	
	/**
	 * Slot 0 comes from sumRemainingBefore, and slot 3 from sumFeeByDate. Slots 1 and 2 come from
	 * sumFeeByDateAndCustomer and sumFeeByCustomer, both given an empty second argument.
	 */
	public double[] getProjectTotals(final String projectUuid) {

		double[] result = new double[4];
		double sum;
		sum = receiverPlanDao.sumRemainingBefore(projectUuid);
		result[0] = sum;

		sum = contractDao.sumFeeByDateAndCustomer(projectUuid,  "");
		result[1] = sum;

		sum = receiverDao.sumFeeByCustomer(projectUuid,  "");
		result[2] = sum;
		
		sum = summaryDao.sumFeeByDate(projectUuid);
		result[3] = sum;
		return result;
	}

	public double[] getProjectBrief(final String projectUuid){
		double[] result = new double[4];
		double sum;
		sum = receiverPlanDao.sumRemainingBefore(projectUuid);
		result[0] = sum;

		// Slot 1 holds the count from countFinishedInMonth, widened to double. Slots 2 and 3 are
		// fixed constants, not sums.
		sum = contractDao.countFinishedInMonth(projectUuid);
		result[1] = sum;

		result[2] = -999999999.12345;
		result[3] = -999999999.12345;
		return result;
	}
	
	/**
	 * Fills the same four slots from the same calls and arguments as getProjectTotals.
	 */
	public double[] getProjectSummary(String projectUuid) {

		double[] result = new double[4];
		double sum = receiverPlanDao.sumRemainingBefore(projectUuid);
		result[0] = sum;

		sum = contractDao.sumFeeByDateAndCustomer(projectUuid, "");
		result[1] = sum;

		sum = receiverDao.sumFeeByCustomer(projectUuid, "");
		result[2] = sum;

		sum = summaryDao.sumFeeByDate(projectUuid);
		result[3] = sum;
		
		return result;
	}

	public double[] getStatistics(String projectUuid) {
		double[] result = new double[4];

		double sum = ContractManager.getInstance(context).getPlanFee(projectUuid);
		result[0] = sum;

		sum = ReceiverService.getInstance(context).getReceivedTotal(projectUuid);
		result[1] = sum;
		
		// Unlike the other slots, slot 2 comes from totalAmount, which takes no project uuid.
		sum = ReceiverPlanService.getInstance(context).totalAmount();
		result[2] = sum;
		
		sum = ReceiverPlanService.getInstance(context).sumPlans(projectUuid);
		result[3] = sum;
		
		return result;
	}

}

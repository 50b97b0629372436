/*
 * Builds a contract's payment schedule. buildPlan totals the recorded payments into the pact's
 * received and outstanding fees. It then builds plan steps, from plan rows or, for contract type
 * 2, from the prepayment and expendable entries. Next it runs allocateExpends, markPlanItems and
 * markRevokableItem in that order on the same list, which each step edits in place and returns.
 */
package app.revenue.statistics;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import app.dao.ExpendDao;
import app.dao.ExpendPlanRepository;
import app.dao.ExpendableDbHelper;
import app.dao.PactDao;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同计算
 */
public class ContractManager {
	/**
	 * Lazily created shared instance. clearInstance nulls it, so the next getInstance builds a new
	 * one with fresh DAOs.
	 */
	public static ContractManager instance;
	public PactDao pactService;
	public ExpendPlanRepository expendPlanService;
	public ExpendDao expendService;
	public ExpendableDbHelper expendablesService;
	
	public ContractManager() {
		pactService = new PactDao(AppContext.getInstance());
		expendPlanService = new ExpendPlanRepository(AppContext.getInstance());
		expendService = new ExpendDao(AppContext.getInstance());
		expendablesService = new ExpendableDbHelper(AppContext.getInstance());
	}
	
	public static ContractManager getInstance() {
		if(null == instance) {
			instance = new ContractManager();
		}
		return instance;
	}
	
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * 将已付款按顺序分配给费用计划（状态 2 表示已完成）
	 */
	public final List<ExpendPlanItem> allocateExpends(List<ExpendPlanItem> plans, List<ExpendTable> expends) {
		List<ExpendPlanItem> planItems = new ArrayList<>();
		// planTotal and expendTotal are running sums over all plans and all expends, and i carries
		// across plans. Each expend is therefore consumed once, and a plan is reached when the
		// cumulative paid amount passes the cumulative plan amount.
		double planTotal = 0.0;
		double expendTotal = 0.0;
		int i = 0;
		// Holds the expend that overshot a plan and its leftover (leaveFee, the loaded expend keeps
		// its fee). The leftover is applied to the next plan before any new expend.
		ExpendTable leaveExpend = null;
		double leaveFee = 0.0;
		for (ExpendPlanItem planItem : plans) {
			planItem.setFeeExpend(0);

			planTotal += planItem.getFee();
			List<ExpendItem> expendItems = new ArrayList<>(); // 分配项
			planItem.setExpendItemList(expendItems);

			// 首先分配剩余款给该费用计划
			if (null != leaveExpend && leaveFee > 0.0001) {
				// A leftover that covers the whole plan is only partly used here and is kept for
				// the next plan; this path skips the expend loop and leaves the built status as it
				// was.
				if (leaveFee >= planItem.getFee()) {
					double allocated = planItem.getFee();
					expendItems.add(createExpendItem(leaveExpend, allocated));
					planItem.setFeeExpend(planItem.getFeeExpend() + allocated);
					leaveFee -= allocated;
					continue;
				} else {
					double allocated = leaveFee;
					expendItems.add(createExpendItem(leaveExpend, allocated));
					planItem.setFeeExpend(planItem.getFeeExpend() + allocated);
					leaveExpend = null;
				}
			}

			// 依次分配后续付款
			for (; i < expends.size(); ++i) {
				ExpendTable expend = expends.get(i);
				double lastTotal = expendTotal;
				expendTotal += expend.getFee();
				if (expend.getFee() < 0.0001) {
					continue;
				}
				// The equality test is exact on doubles. A total a hair above planTotal takes the
				// overshoot branch, and its tiny leftover then fails the 0.0001 guard and is
				// dropped.
				if (expendTotal < planTotal) {
					expendItems.add(createExpendItem(expend, expend.getFee()));
					planItem.setFeeExpend(planItem.getFeeExpend() + expend.getFee());
				} else if (expendTotal == planTotal) {
					expendItems.add(createExpendItem(expend, expend.getFee()));
					planItem.setFeeExpend(planItem.getFeeExpend() + expend.getFee());
					planItem.setStatus(2);
					++i;
					break;
				} else {
					// Only the part up to the plan's cumulative boundary goes here. With plans 100
					// and 50 and expends 30 and 90, the 90 lifts the total to 120, so 100 - 30 =
					// 70 goes to the first plan and 20 carries into the second.
					double nearestAmount = planTotal - lastTotal;
					expendItems.add(createExpendItem(expend, nearestAmount));
					planItem.setFeeExpend(planItem.getFeeExpend() + nearestAmount);
					planItem.setStatus(2);
					leaveExpend = expend;
					leaveFee = expend.getFee() - nearestAmount;
					++i;
					break;
				}
			}

		}

		// A leftover still held after the last plan is not recorded on any item.
		return plans;
	}
	
	/**
	 * 划掉费用计划项
	 */
	public final List<ExpendPlanItem> markPlanItems(List<ExpendPlanItem> plans, Pact pact) {
		//交易作废后，划掉所有未完成的费用计划
		boolean hasMarkFinished = false;
		// For a stopped pact every unfinished item is struck first, so no item gets the
		// mark-finish flag; otherwise only the first unfinished item does.
		for (ExpendPlanItem item : plans) {
			if (pact.getStatus() == PactStatus.HASSTOPED.getValue() && item.getStatus() != 2) {
				item.setStruck(true);
			}
			
			if (item.getStatus() != 2 && !hasMarkFinished && !item.isStruck()) {
				hasMarkFinished = true;
				item.setShowMarkFinish(true);
			}
		}
		
		return plans;
	}
	
	/**
	 * 最后一笔已建付款项标记为可撤销
	 */
	public final List<ExpendPlanItem> markRevokableItem(List<ExpendPlanItem> plans) {
		if (null == plans || plans.size() == 0) {
			return plans;
		}
		
		ExpendPlanItem toRevokePlan = null; // 最后一个有已建付款项的计划项
		// Scans from the start and stops at the first plan without expend items. Lists of sizes 2,
		// 1, 0, 1 pick the second plan, and its last item becomes revocable.
		for (ExpendPlanItem item : plans) {
			if (item.getExpendItemList() == null || item.getExpendItemList().size() <=0) {
				break;
			}
			toRevokePlan = item;
		}
		
		if (null != toRevokePlan) {
			List<ExpendItem> expendItems = toRevokePlan.getExpendItemList();
			ExpendItem toRevokeItem = expendItems.get(expendItems.size() - 1);
			toRevokeItem.setShowRevoke(true);
		}
		
		return plans;
	}

	public Pact getPact(String pactUuid) {
		return pactService.getPactByUuid(pactUuid);
	}

	/**
	 * 创建合同的费用计划步骤项
	 */
	public final List<ExpendPlanItem> buildExpendPlan(Pact pact) {
		List<ExpendPlanItem> plans = new ArrayList<>();
		if (StringUtils.isBlank(pact.getGuid())) {
			return plans;
		}
		// Relies on pact.getReceivedFee already being set, which buildPlan does before calling
		// this.
		List<ExpendPlanTable> planTables = expendPlanService.listTablesByPact(pact.getGuid(), true);
		double planTotalFee = pact.getFee();
		int no = 1;
		double planFeeSum = 0.0;
		for (ExpendPlanTable planTable : planTables) {
			planFeeSum += planTable.getFee();
			
			ExpendPlanItem item = new ExpendPlanItem();
			item.setPactUuid(pact.getGuid());
			item.setPactStatus(pact.getStatus());
			item.setUuid(planTable.getUuid());
			item.setTitle(planTable.getExpendTime() + "（第" + no + "期）");
			item.setFee(planTable.getFee());
			item.setFeeExpend(planTable.getFeeExpend());
			item.setExpendTime(planTable.getExpendTime());
			if (pact.getContractType() == 0) {
				item.setItemType(ExpendPlanItem.ExpendPlanItemType.NORMAL_EXPEND_PLAN);
			} else if (pact.getContractType() == 1) {
				item.setItemType(ExpendPlanItem.ExpendPlanItemType.CYCLE_EXPEND_PLAN);
			}
			// Status compares the received fee with the running sum up to this plan. With 150
			// received and plans of 100 and 100, the first is 2 and the second 1.
			item.setStatus(pact.getReceivedFee() >= planFeeSum ? 2 : 1);
			
			plans.add(item);
			++no;
		}
		
		// Any part of the contract fee not covered by plan rows becomes one trailing item, which
		// is complete only once the whole contract fee is received.
		if (planFeeSum < planTotalFee) {
			ExpendPlanItem item = new ExpendPlanItem();
			item.setPactUuid(pact.getGuid());
			item.setPactStatus(pact.getStatus());
			item.setTitle("未建付款计划");
			item.setFee(planTotalFee - planFeeSum);
			item.setItemType(ExpendPlanItem.ExpendPlanItemType.NONE);
			item.setStatus(pact.getReceivedFee() >= pact.getFee() ? 2 : 1);
			
			plans.add(item);
		}
		return plans;
	}
	
	/**
	 * 创建框架合同的费用计划步骤项
	 */
	public final List<ExpendPlanItem> buildExpendablesPlan(Pact pact) {
		List<ExpendPlanItem> plans = new ArrayList<>();
		if (StringUtils.isBlank(pact.getGuid())) {
			return plans;
		}
		double sumFee = 0; // 需要付款的总金额
		// The prepayment, when positive, comes first and counts toward the same running sum that
		// sets every later entry's status.
		if (pact.getPrepay() > 0) {
			sumFee += pact.getPrepay();
			ExpendPlanItem item = new ExpendPlanItem();
			item.setPactUuid(pact.getGuid());
			item.setPactStatus(pact.getStatus());
			item.setUuid(pact.getGuid());
			item.setTitle(pact.getPrepaytime() + " 预付款");
			item.setStatus(pact.getReceivedFee() >= sumFee ? 2 : 1);
			item.setFee(pact.getPrepay());
			item.setExpendTime(pact.getPrepaytime());
			item.setItemType(ExpendPlanItem.ExpendPlanItemType.FRAME_PRE_FEE);
			
			plans.add(item);
		}
		
		int no = 1;
		List<ExpendablesTable> frames = expendablesService.listValidByPact(pact.getGuid());
		for (ExpendablesTable frameTable : frames) {
			sumFee += frameTable.getFee();
			
			ExpendPlanItem item = new ExpendPlanItem();
			item.setPactUuid(pact.getGuid());
			item.setPactStatus(pact.getStatus());
			item.setUuid(frameTable.getUuid());
			item.setTitle(frameTable.getToexpendTime() + "（第" + no + "笔）");
			item.setFee(frameTable.getFee());
			item.setExpendTime(frameTable.getToexpendTime());
			item.setItemType(ExpendPlanItem.ExpendPlanItemType.EXPENDABLE);
			item.setStatus(pact.getReceivedFee() >= sumFee ? 2 : 1);

			plans.add(item);
			++no;
		}
		return plans;
	}

	public List<ExpendPlanItem> buildPlan(Pact pact) {
		List<ExpendPlanItem> plans = new ArrayList<>();
		if (StringUtils.isBlank(pact.getGuid())) {
			return plans;
		}
		List<ExpendTable> expends = expendService.listTablesByPact(pact.getGuid());
		double expendSum = 0.0;
		for (ExpendTable expend : expends) {
			expendSum += expend.getFee();
		}
		pact.setReceivedFee(expendSum);
		// Can go negative when recorded payments exceed the contract fee.
		pact.setToReceivedFee(pact.getFee() - expendSum);
		
		if (pact.getContractType() == 2) {
			plans = buildExpendablesPlan(pact);
		} else {
			plans = buildExpendPlan(pact);
		}
		
		// Order matters: markPlanItems reads statuses that allocation may raise to 2, and
		// markRevokableItem needs the expend lists that allocation fills.
		allocateExpends(plans, expends); // 将已付款分配给计划步骤项
		markPlanItems(plans, pact); // 处理作废项
		markRevokableItem(plans); // 标记可撤销项
		return plans;
	}
	
	public final ExpendItem createExpendItem(ExpendTable expend, double allocated) {
		ExpendItem item = new ExpendItem();
		// Only the fee is the allocated share; the other fields copy the expend, so an expend
		// split across two plans yields two items with the same uuid.
		item.setFee(allocated);
		item.setUuid(expend.getUuid());
		item.setExpendTime(expend.getExpendTime());
		item.setExpendWay(expend.getExpendWay());
		item.setExpendWayName(ReceiveWays.getPayMethodName(expend.getExpendWay()));
		item.setPactUUID(expend.getPactUUID());
		return item;
	}
}

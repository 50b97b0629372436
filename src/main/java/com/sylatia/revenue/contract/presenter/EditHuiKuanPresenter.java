/*
 * Presents the receiver plans of one contract: loading them, replacing them, showing amount totals
 * and loading the contract itself. Each method sends its work through execute, with getData
 * calling ReceiverPlanService, ReceiverService or ContractManager and onSuccess updating the view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import app.util.StringUtils;
import app.util2.MathUtil;

import app.share.ViewCallback;

import app.contract.ReceiverPlanListContract;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ContractManager;
import revenue.service.ReceiverPlanService;
import revenue.service.ReceiverService;

@ActivityScope
public class EditHuiKuanPresenter extends BasePresenter<ReceiverPlanListContract.ReceiverPlanListView>
		implements ReceiverPlanListContract.ReceiverPlanListPresenter {

	@Inject
	public EditHuiKuanPresenter() {
	}

	@Override
	public void showMessages(String... messages) {
	}

	@Override
	public void loadPlans(final String contractId) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return ReceiverPlanService.getInstance(view.getActivity()).listPlans(contractId, false);
			}

			@Override
			public void onSuccess(Object result) {
				if (result == null) {
					view.showPlanPlaceholder(ReceiverPlanBean.generateEmptyData());
				} else {
					List<ReceiverPlanBean> plans = (List<ReceiverPlanBean>) result;
					if (plans.size() == 0) {
						view.showPlanPlaceholder(ReceiverPlanBean.generateEmptyData());
					} else {
						view.showPlans(plans);
					}
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void savePlans(final String contractId, final LinkedList<ReceiverPlanBean> plans) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				int command  = ReceiverPlanService.getInstance(view.getActivity()).replacePlans(contractId,plans);
				ReceiverService.getInstance(activity).refreshPlans(contractId);
				return command;
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					if (StringUtils.toInt(result) == 1) {
						view.onSaveSuccess();
					} else {
						view.showToast("");
					}
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void loadAmounts(final String contractId) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return ReceiverService.getInstance(activity).getReceiveTotals(contractId);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					double[] amounts = (double[]) result;
					double leftAmount = MathUtil.subtract2(amounts[0], amounts[1]);
					view.showTotals(amounts[0], leftAmount);
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void loadContract(final String guid) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return ContractManager.getInstance().getContractOrPlaceholder(guid);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					Contract contract = (Contract) result;
					view.showContract(contract);
				} else {
					view.showContract(null);
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}
}

/*
 * Presents a contract's expenditure plan list. It loads a contract's plans, saves an edited list
 * and then refreshes the plan data, loads the total and remaining amounts, and loads the contract
 * itself. Each method wraps one service call in a ViewCallback.ResultCallback passed to execute.
 * Every onFailure is empty, so errors that arrive there never reach the view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ExpendPlanListSimpleContract;

import app.util2.MathUtil;

import app.util.StringUtils;

import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;
import revenue.service.PactManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * 付款计划编辑 Presenter：加载/保存合同的计划列表、计算剩余金额、读取合同信息。
 */
@ActivityScope
public class EditPayHuiKuanPresenter extends BasePresenter<ExpendPlanListSimpleContract.ExpendPlanListSimpleView>
        implements ExpendPlanListSimpleContract.ExpendPlanListSimplePresenter {

    @Inject
    public EditPayHuiKuanPresenter() {}

    /**
     * Accepts messages and does nothing with them.
     */
    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void loadExpendPlans(final String pactId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ExpendPlanManager.getInstance(view.getActivity()).listExpendPlansByContract(pactId, false);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Unchecked cast; a non-null result is assumed to be a list of ExpendPlan.
                    List<ExpendPlan> listData = (List<ExpendPlan>) data;
                    // An empty list and a null result both fall back to
                    // ExpendPlan.generateEmptyData, so the view always gets something to display.
                    if (listData.size() > 0) {
                        view.onPlansLoaded(listData);
                    } else {
                        view.showEmptyExpendPlans(ExpendPlan.generateEmptyData());
                    }
                } else {
                    view.showEmptyExpendPlans(ExpendPlan.generateEmptyData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void savePayPlans(final String reason, final LinkedList<ExpendPlan> listData) {
        // 保存计划列表，随后刷新该合同的计划数据
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // The refresh below runs after the save whatever the save returned, and uses
                // reason as its key; ret is returned last so the view still sees the save status.
                int ret = ExpendPlanManager.getInstance(view.getActivity()).saveExpendPlans(reason, listData);
                ExpendService.getInstance(view.getActivity()).refreshPlans(reason);
                return ret;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    int i = StringUtils.toInt(data);
                    // Only 1 counts as saved; any other status, or null, shows an empty toast.
                    if (i == 1) {
                        view.onSaveSuccess();
                    } else {
                        view.showToast("");
                    }
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void loadPayAmounts(final String pactId) {
        // 查询总额并计算剩余金额
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Uses the inherited activity field, not view.getActivity() as the other methods
                // do.
                return ExpendService.getInstance(activity).getExpendTotals(pactId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Expects at least two elements. rest is MathUtil.subtract2 applied to element
                    // 0 and element 1, and the view gets element 0 with that rest. A null result
                    // leaves the view unchanged.
                    double[] s = (double[]) data;
                    double rest = MathUtil.subtract2(s[0], s[1]);
                    view.showFeeSummary(s[0], rest);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void loadPact(String pactId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return PactManager.getInstance(view.getActivity()).getPactById(pactId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Pact pact = (Pact) data;
                    view.onContractLoaded(pact);
                } else {
                    // A missing pact is still reported, as null, so onContractLoaded must accept
                    // null.
                    view.onContractLoaded(null);
                }

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}

/*
 * Loads receive plans from ReceiverPlanService and shows them on a ReceivePlanView, either as a
 * list or as an empty state. It is built directly with a view rather than injected. It keeps that
 * view in the base class and also, cast, in view4.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import app.contract.ReceivePlanContract;
import app.share.BaseView;
import app.share.ViewCallback;

import java.util.List;

import revenue.service.ReceiverPlanService;

public class HuiKuanPresenter extends BasePresenter implements ReceivePlanContract.ReceivePlanPresenter {

    private ReceiverPlanService dataSource;
    private ReceivePlanContract.ReceivePlanView view4;

    /**
     * The view passed in must also be a ReceivePlanView, or the cast throws ClassCastException.
     * dataSource reads the inherited activity field, so it is fetched only after super(view) has
     * run.
     */
    public HuiKuanPresenter(BaseView view) {
        super(view);
        this.view4 = (ReceivePlanContract.ReceivePlanView) view;
        dataSource = ReceiverPlanService.getInstance(activity);
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void loadPlans(final String concatKey, final boolean isAll, final int type) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // FILTER_TYPE_ALL_OVER_DUE ignores concatKey and isAll and lists every plan.
                // FILTER_TYPE_NOT_OVERDUE_PLAN passes the type value itself as the status. Any
                // other type goes to listPlansFiltered with the key, a fixed true and isAll.
                if (type == ReceiverPlanEnum.FILTER_TYPE_ALL_OVER_DUE.getValue()) {
                    return dataSource.listAllPlans();
                } else if (type == ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()) {
                    return dataSource.listPlansByStatus(type);
                } else {
                    return dataSource.listPlansFiltered(concatKey,true,isAll);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // Null and an empty list are treated alike, and both show the empty state; only a
                // list with entries reaches showPlanList.
                if (result != null) {
                    List entities = (List) result;
                    if (entities.size() > 0) {
                        view4.showPlanList(entities);
                    } else {
                        view4.showEmptyState();
                    }
                } else {
                    view4.showEmptyState();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 加载收款计划列表
     */
    @Override
    public void loadPlansByType(final int type) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return dataSource.listPlansByType(type);
            }

            @Override
            public void onSuccess(Object result) {
                // Same rule as in loadPlans: null or no entries shows the empty state.
                if (result != null) {
                    List entities = (List) result;
                    if (entities.size() > 0) {
                        view4.showPlanList(entities);
                    } else {
                        view4.showEmptyState();
                    }
                } else {
                    view4.showEmptyState();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}

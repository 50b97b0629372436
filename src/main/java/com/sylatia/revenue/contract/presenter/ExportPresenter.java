/*
 * Drives the contract export screen. loadDateRange fetches two serial strings from ContractManager
 * and shows them as a range, and exportContracts sends the export request and reports its outcome
 * on the view. Both methods use the view set through BasePresenter, so that view must be set
 * before either is called.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.contract.PayUnitListContract;
import app.share.ViewCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import revenue.service.ContractManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class ExportPresenter extends BasePresenter<PayUnitListContract.PayUnitListView> implements
        PayUnitListContract.PayUnitListPresenter {

    @Inject
    public ExportPresenter() {
    }

    /**
     * 显示日期控制
     */
    @Override
    public void loadDateRange() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ContractManager.getInstance().getSerialNumbers();
            }

            @Override
            public void onSuccess(Object data) {
                // The cast needs getSerialNumbers to return a String[] with at least two entries.
                // Index 0 is shown as the start and index 1 as the end, with every '-' turned into
                // '.', so a value shaped yyyy-MM-dd is shown as yyyy.MM.dd.
                String[] result = (String[]) data;
                view.showDateRange(result[0].replace("-", "."),
                        result[1].replace("-", "."));
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void exportContracts(String email, String begin_time, String end_time, int export_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("begin_time", begin_time);
        params.put("end_time", end_time);
        params.put("export_type", export_type);
        // The toast is shown before the request is sent, so it appears whether or not the call
        // later succeeds.
        view.showToasts("正在导出...");
        new RequestSenderImpl().get(view.getActivity(), "contract_export/add", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                view.showExportSuccess();
            }

            @Override
            public void onFailure(ApiResponse response) {
                view.showToast(response.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }
}

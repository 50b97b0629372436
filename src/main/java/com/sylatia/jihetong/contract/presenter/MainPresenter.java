/*
 * Restores backed-up data from the server. doRecovingData sends the auth code to
 * company/loadBackup while a loading message is shown, and hands the reply's contract and customer
 * lists to the view. Failures are reported by a toast plus recovingDataFail, and the message is
 * dismissed when the request completes.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.jihetong.contract.MainContract;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenterImpl implements MainContract.Presenter {

    private MainContract.View mView;
    private NetRequestBiz netRequestBiz;

    public MainPresenter(MainContract.View view) {
        mView = view;
        // The view receives this presenter before netRequestBiz is assigned, so requests must
        // start only after construction has finished.
        mView.onDataLoaded(this);
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    public void start(String... args) {

    }

    @Override
    public void doRecovingData(String authCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("authcode", authCode);
        showMessages("正在下载数据...");
        netRequestBiz.doGet(mView.getActivity(), "company/loadBackup", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result != null) {
                    // Each list is read from its own path in the reply, and both reach the view
                    // together in one call.
                    ArrayList<Object> contractList = result.findAsList("contract>");
                    ArrayList<Object> customerList = result.findAsList("customer>");
                    mView.recovingDataSuccess(contractList, customerList);
                }else {
                    mView.showToast("");
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showToast(errorBean.getMessage());
                mView.recovingDataFail();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }
}

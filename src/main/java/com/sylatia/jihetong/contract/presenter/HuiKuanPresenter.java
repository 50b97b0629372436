/*
 * Fetches a list of HuikuanBean entries from the network for the screen behind
 * HuiKuanContract.View. The constructor keeps the view cast to its contract type. doGetHuikuanList
 * shows the shared progress indicator, sends a GET through NetRequestBizImpl, parses the reply's
 * list into beans for the view and clears the indicator in the completion callback.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.HuiKuanContract;
import com.sylatia.jihetong.entity.HuikuanBean;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuiKuanPresenter extends BasePresenterImpl implements HuiKuanContract.Presenter {

    private HuiKuanContract.View mView;
    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    public HuiKuanPresenter(BaseView baseView) {
        super(baseView);
        // The cast throws a ClassCastException unless the view passed in implements
        // HuiKuanContract.View.
        mView = (HuiKuanContract.View) baseView;
    }

    @Override
    public void start(String... args) {
    }

    /**
     * 获取回款信息接口
     */
    @Override
    public void doGetHuikuanList(final int page) {
        mBaseView.startProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        netRequestBiz.doGet(mActivity, "", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                ArrayList<Object> list = result.findAsList("results>");
                List<HuikuanBean> datas = HuikuanBean.parseData(list);
                mView.showHuikuanList(datas);
            }

            @Override
            public void onFail(ErrorBean errorBean) {
            }

            @Override
            public void onComplete() {
                // Progress ends here rather than in onSuccess, so it is tied to the request
                // finishing and not to a successful parse.
                mBaseView.stopProgress();
            }
        });
    }
}

/*
 * Backs up the locally stored backup record to the server. The record is loaded off the main
 * thread through the base presenter's async helper, serialized to JSON with Gson, and posted as
 * one form field. The progress indicator opened at the start stays up across both steps. It is
 * closed either when nothing was loaded or when the network call completes.
 */
package com.sylatia.jihetong.contract.presenter;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.BackUpDataContract;
import com.sylatia.jihetong.data.local.BackupLocalDataSource;
import com.sylatia.jihetong.entity.BackupData;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class BackUpDataPresenter extends BasePresenterImpl implements BackUpDataContract.Presenter{
    public static final String TAG = "BackUpDataPresenter";
    private BackUpDataContract.View mView;

    public BackUpDataPresenter(BaseView baseView) {
        super(baseView);
        mView = (BackUpDataContract.View) baseView;
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doBackUpData() {
        // Progress is shown but not dismissed automatically, because stopProgressImme is false, so
        // every path below must end in stopProgress itself.
        requestAsyncTask(true, false, new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // A null result covers both "nothing stored" and an exception swallowed by the
                // base helper, and both lead to the no-data message.
                return BackupLocalDataSource.getInstance(mView.getMActivity()).loadDetail("");
        }

            @Override
            public void onSuccess(Object o) {
                if(o != null) {
                    BackupData backupData = (BackupData) o;
                        if (backupData != null) {
                            Gson toJson = new Gson();
                            String content = toJson.toJson(backupData);
                            // On this path the progress indicator is left open; updateData closes
                            // it once the upload finishes.
                            updateData(content);
                    }else{
                        mView.stopProgress();
                        mView.showFail("您没有需要备份的数据");
                    }
                }else{
                    mView.stopProgress();
                    mView.showFail("您没有需要备份的数据");
                }
            }
        }, "正在备份数据...");
    }

    private void updateData(String content){
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        NetRequestBiz netRequestBiz = new NetRequestBizImpl();
        // The whole JSON document travels in the single "content" parameter. stopProgress sits in
        // onComplete, so onSuccess and onFail do not repeat it.
        netRequestBiz.doPost(mView.getMActivity(), "company/backup", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                mView.backupSuccess();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }


}

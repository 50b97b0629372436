/*
 * Loads one contract by id from the local ContractDataSource in the background and passes it to
 * the view. start is the entry point: it takes the id from its first parameter. No progress
 * indicator is used.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.ContractsDetailContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;

public class ContractsDetailPresenter extends BasePresenterImpl implements ContractsDetailContract.Presenter{
    private static final String TAG = "ContractsDetailPresenter";
    private ContractsDetailContract.View mView;
    private ContractDataSource dataSource;

    public ContractsDetailPresenter(BaseView baseView) {
        super(baseView);
        mView = (ContractsDetailContract.View) baseView;
        dataSource = ContractDataSource.getInstance(mView.getMActivity());
    }

    @Override
    public void start(String... params) {
        // With no parameters nothing is loaded and the view receives no call.
        if(params != null && params.length > 0){
            String id = StringUtils.toString(params[0]);
            loadDetail(id);
        }
    }

    @Override
    public void loadDetail(final String id) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.loadDetail(id);
            }

            @Override
            public void onSuccess(Object o) {
                // The view receives null when the record is missing or the lookup threw, so
                // showDetail must accept null.
                if(o != null){
                    Contract contract = (Contract) o;
                    mView.showDetail(contract);
                }else{
                    mView.showDetail(null);
                }
            }
        });
    }
}

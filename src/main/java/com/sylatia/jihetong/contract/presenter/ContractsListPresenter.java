/*
 * Loads one page of contracts matching a filter contract from local storage off the main thread
 * and hands the page to the list view. Results reach the view only while it reports itself active.
 * A null result and an empty list both lead to the empty state.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.ContractsListContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;

import java.util.List;

public class ContractsListPresenter extends BasePresenterImpl implements ContractsListContract.Presenter{
    private static final String TAG = "ContractsListPresenter";
    private ContractDataSource dataSource;
    private ContractsListContract.View mContractView;

    public ContractsListPresenter(BaseView baseView) {
        super(baseView);
        this.mContractView = (ContractsListContract.View)baseView;
        dataSource = ContractDataSource.getInstance(mContractView.getMActivity());
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void loadList(final Contract contract, final int page, boolean showProgress) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // The filter object and page number are passed straight to the data source. Both
                // are captured as finals because the background step runs later.
                return dataSource.loadList(page, contract);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    List<Contract> list = (List<Contract>) o;
                    // Checking isActive keeps a result that arrives after the view has gone from
                    // touching it; an inactive view gets no call at all.
                    if(mContractView.isActive()) {
                        if (list != null && !list.isEmpty()) {
                            mContractView.showList(list);
                        } else {
                            mContractView.showEmpty();
                        }
                    }
                }else{
                    if(mContractView.isActive()) {
                        mContractView.showEmpty();
                    }

                }
            }
        });
    }
}

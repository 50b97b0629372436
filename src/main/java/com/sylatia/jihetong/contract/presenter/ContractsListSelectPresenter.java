/*
 * Same flow as the plain contract list, but for a picker. A free-text search is turned into a
 * Contract used as a query template, and the page comes from the data source's loadListToSelect.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.ContractsSelectListContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;

import java.util.List;

public class ContractsListSelectPresenter extends BasePresenterImpl implements ContractsSelectListContract.Presenter {
    private static final String TAG = "ContractsListSelectPresenter";
    private ContractDataSource dataSource;
    private ContractsSelectListContract.View mContractView;

    public ContractsListSelectPresenter(BaseView baseView) {
        super(baseView);
        this.mContractView = (ContractsSelectListContract.View)baseView;
        dataSource = ContractDataSource.getInstance(mContractView.getMActivity());
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void loadList(final String searchInfo, final int page, boolean showProgress) {
        // Only the name is set on the template, so the search matches by name. The object is built
        // on the calling thread before the task starts.
        final Contract contract = new Contract();
        contract.setName(searchInfo);
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.loadListToSelect(page, contract);
            }

            @Override
            public void onSuccess(Object o) {
                // Null covers both a failed query and no result. Together with an empty list it
                // shows the empty state, and nothing reaches an inactive view.
                if(o != null){
                    List<Contract> list = (List<Contract>) o;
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

/*
 * Saves, updates and deletes contracts through ContractDataSource in background tasks without a
 * progress indicator, and maps each result onto the add/edit view. Results from saveEntity and
 * updateEntity are read as ints, where -1 means the contract already exists. A null result means
 * the operation failed or threw.
 */
package com.sylatia.jihetong.contract.presenter;

import android.support.annotation.NonNull;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.AddEditContractsContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.Contract;

public class EditContractPresenter extends BasePresenterImpl implements AddEditContractsContract.Presenter{
    private static final String TAG = "EditContractPresenter";
    private ContractDataSource dataSource;
    @NonNull
    private AddEditContractsContract.View mContractView;

    public EditContractPresenter(BaseView baseView) {
        super(baseView);
        this.mContractView = (AddEditContractsContract.View)baseView;
        // mActivity was filled in by the base constructor from baseView.getActivity(), so the data
        // source is bound to the same activity as the view.
        dataSource = ContractDataSource.getInstance(mActivity);
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void saveContract(final Contract contract) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.saveEntity(contract);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    int r = StringUtils.toInt(o);
                    if(r == -1){
                        mContractView.showHasExistsContract();
                    }else{
                        // After an insert the view gets the record read back by findLatest, not
                        // the passed object. This read runs in onSuccess, which the base helper
                        // calls from onPostExecute on the main thread.
                        Contract db = dataSource.findLatest();
                        mContractView.saveSuccess(db);
                    }
                }else{
                    mContractView.saveFail();
                }
            }
        });
    }

    @Override
    public void delete(final String id) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.delete(id);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    // Any non-null delete result counts as success; only null reaches showFail.
                    mContractView.deleteSuccess();
                }else{
                    mContractView.showFail("");
                }
            }
        });
    }

    @Override
    public void updateContract(final Contract contract) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.updateEntity(contract);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    int r = StringUtils.toInt(o);
                    if(r == -1){
                        mContractView.showHasExistsContract();
                    }else{
                        // After an update the passed contract is handed back to the view as is,
                        // without re-reading it from storage.
                        mContractView.saveSuccess(contract);
                    }
                }else{
                    mContractView.saveFail();
                }
            }
        });
    }
}

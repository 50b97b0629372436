/*
 * Records, reads and deletes receipts for a contract in the local ReceiverDataSource, each on a
 * background task whose result becomes a view callback. saveData maps the store's numeric result
 * to success or one of two refusals. getToReceived turns a total/received pair into the
 * outstanding amount, and delete reports success for any non-null result.
 */
package com.sylatia.jihetong.contract.presenter;

import android.support.annotation.NonNull;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.RecordInAccountContract;
import com.sylatia.jihetong.data.local.ReceiverDataSource;
import com.sylatia.jihetong.entity.Receiver;

public class RecordInAccountPresenter extends BasePresenterImpl implements RecordInAccountContract.Presenter {

    private static final String TAG = "RecordInAccountPresenter";
    @NonNull
    private RecordInAccountContract.View mView;
    private ReceiverDataSource dataSource;

    public RecordInAccountPresenter(BaseView baseView) {
        super(baseView);
        mView = (RecordInAccountContract.View) baseView;
        dataSource = ReceiverDataSource.getInstance(mView.getMActivity());
    }

    @Override
    public void start(String... args) {
    }

    @Override
    public void saveData(final Receiver receiver) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.saveEntity(receiver);
            }

            @Override
            public void onSuccess(Object result) {
                // Result codes: 1 calls saveSuccess, -1 calls saveNoContract, -2 calls
                // saveNotLimitFee, and null calls saveFail. Any other value reaches no callback.
                if (result != null) {
                    int value = StringUtils.toInt(result);
                    if(value == 1){
                        mView.saveSuccess();
                    }else if(value == -1){
                        mView.saveNoContract();
                    }else if(value == -2){
                        mView.saveNotLimitFee();
                    }
                } else {
                    mView.saveFail();
                }
            }

        });
    }


    @Override
    public void getToReceived(final String contractId) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.getReceived(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The array is read as the contract total at index 0 and the amount already
                    // received at index 1.
                    double[] arr = (double[])result;
                    double total = arr[0]* 100;
                    double received = arr[1]* 100;
                    // Both amounts are scaled by 100 before subtracting and scaled back after. For
                    // example, total 1000.10 and received 400.05 become about 100010 and 40005,
                    // giving (100010 - 40005) / 100 = 600.05, shown alongside a total of 1000.10.
                    // The values are approximate in double arithmetic.
                    double toReceived = (total - received) / 100;
                    mView.showToReceived(total / 100, toReceived);
                }
            }
        });
    }

    @Override
    public void delete(final String receiveId, final String contractId) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.delete(receiveId, contractId);
            }

            @Override
            public void onSuccess(Object result) {
                // A null result sends nothing, so the view hears only about deletes that returned
                // a value.
                if(result!=null){
                    mView.deleteSuccess();
                }
            }
        });
    }
}

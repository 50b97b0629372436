/*
 * Loads one page of Receiver records from the local ReceiverDataSource on a background task, using
 * the given Receiver as the query argument. It shows either the list or an empty state, and skips
 * any update once the view is no longer active.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.ReceiversListContract;
import com.sylatia.jihetong.data.local.ReceiverDataSource;
import com.sylatia.jihetong.entity.Receiver;

import java.util.List;

public class ReceiversListPresenter extends BasePresenterImpl implements ReceiversListContract.Presenter {
    private static final String TAG = "ReceiversListPresenter";
    private ReceiversListContract.View mContractView;
    private ReceiverDataSource dataSource;

    public ReceiversListPresenter(BaseView baseView) {
        super(baseView);
        mContractView = (ReceiversListContract.View) baseView;
        dataSource = ReceiverDataSource.getInstance(mContractView.getMActivity());
    }

    @Override
    public void start(String... args) {
    }

    @Override
    public void loadList(final Receiver receiver, final int page, boolean showProgress) {

        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground(Object[] params) {
                // The page number and receiver are captured from the call and passed straight to
                // ReceiverDataSource.loadList.
                return dataSource.loadList(page, receiver);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The unchecked cast assumes that loadList returns a List of Receiver.
                    List<Receiver> list = (List<Receiver>) result;
                    // The view may have gone inactive while the task ran, in which case no result
                    // is shown to it.
                    if (!mContractView.isActive()) {
                        return;
                    }
                    if (list != null && !list.isEmpty()) {
                        mContractView.showList(list);
                    } else {
                        // An empty list and a null result both end in showEmpty.
                        mContractView.showEmpty();
                    }
                } else {
                    if (!mContractView.isActive()) {
                        return;
                    }
                    mContractView.showEmpty();
                }
            }

        });
    }

}

/*
 * Loads pages of receivers that match a filter condition and shows them, or an empty state, on the
 * list view. Unlike the injected presenters it is built by hand from a BaseView, which must be a
 * ReceiverListView, and it keeps the receiver service obtained from that view's activity for every
 * later load.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ReceiverListContract;
import app.share.BaseView;
import app.share.ViewCallback;

import com.sylatia.revenue.entity.Receiver;

import java.util.List;

import revenue.service.ReceiverService;

public class ReceiversListPresenter extends BasePresenter implements ReceiverListContract.ReceiverListPresenter {

    public static final String TAG = "ReceiversListPresenter";
    public ReceiverService receiverModel;
    public ReceiverListContract.ReceiverListView receiverListView;

    public ReceiversListPresenter(BaseView view) {
        super(view);
        // The cast throws ClassCastException if the view is any other kind of BaseView.
        this.receiverListView = (ReceiverListContract.ReceiverListView) view;
        receiverModel = ReceiverService.getInstance(receiverListView.getActivity());
    }


    @Override
    public void showMessages(String... params) {

    }

    @Override
    public void updateReceiver(final Receiver condition, final int position, final boolean isContinue) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // position is passed as the first argument of list, together with the
                // filter condition.
                return receiverModel.list(position, condition);
            }

            @Override
            public void onSuccess(Object data) {
                // A null result and an empty list both end in onLoadEmpty, and nothing reaches the
                // view while isActive is false, so a result that arrives after the screen has gone
                // is dropped.
                if (data != null) {
                    List receiverList = (List) data;
                    if (receiverListView.isActive()) {
                        if (!receiverList.isEmpty()) {
                            receiverListView.showReceiversList(receiverList);
                        } else {
                            receiverListView.onLoadEmpty();
                        }
                    }
                } else {
                    if (receiverListView.isActive()) {
                        receiverListView.onLoadEmpty();
                    }
                }
            }
        });
    }
}

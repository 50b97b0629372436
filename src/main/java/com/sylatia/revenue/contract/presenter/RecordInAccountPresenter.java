/*
 * Drives the screen that records money received against a contract: it links a receiver to a
 * category, loads the receive totals and saves a new receiver. It is built by hand from a BaseView
 * that must be a ReceiverView, and it takes its ReceiverService from the application context
 * rather than from an activity. Each action runs through execute, and onFailure is empty in each,
 * so failures produce no call on the view.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ReceiverContract;
import app.share.BaseView;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.MathUtil;

import androidx.annotation.NonNull;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;

import revenue.service.ContractManager;
import revenue.service.ReceiverService;

public class RecordInAccountPresenter extends BasePresenter implements ReceiverContract.ReceiverPresenter {
    public static final String TAG = "RecordInAccountPresenter";
    @NonNull
    public ReceiverContract.ReceiverView receiverView;
    public ReceiverService receiverModel;

    public RecordInAccountPresenter(BaseView view) {
        super(view);
        // The cast throws ClassCastException for any other kind of BaseView.
        receiverView = (ReceiverContract.ReceiverView) view;
        receiverModel = ReceiverService.getInstance(AppContext.getInstance());
    }

    @Override
    public void showMessages(String... params) {

    }

    @Override
    public void saveReceiverCategory(final String receiverGuid, final String categoryGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {
            }

            @Override
            public Object getData() {
                return receiverModel.updateReceiver(receiverGuid, categoryGuid);
            }

            @Override
            public void onSuccess(Object data) {
                // onCategorySaved fires for any non-null result, and the value itself is not
                // inspected.
                if (data != null) {
                    receiverView.onCategorySaved();
                }
            }
        });
    }

    @Override
    public void loadReceiverTotals(final String receiverGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                return receiverModel.getReceiveTotals(receiverGuid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The array needs at least four entries: entries 0 and 3 pass straight
                    // through, and the waiting amount is entries 0 and 1 combined by
                    // MathUtil.subtract2. Entry 2 is not read, and unlike the expense totals no
                    // count is shown.
                    double[] totals = (double[]) data;
                    double wait = MathUtil.subtract2(totals[0], totals[1]);
                    receiverView.showFeeInfo(totals[0], wait, totals[3]);
                }
            }
        });
    }

    @Override
    public void submitReceiver(final Receiver receiver) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // receiver.getContract() must be non-null here, otherwise this throws before
                // anything is saved.
                String contractId = receiver.getContract().getGuid();
                // The screen's contract is replaced by whatever ContractManager returns for its
                // guid before addReceiver runs, so the save uses the manager's object rather than
                // the one the screen built.
                Contract contract = ContractManager.getInstance().getContractOrPlaceholder(contractId);
                receiver.setContract(contract);
                return receiverModel.addReceiver(receiver);
            }

            @Override
            public void onSuccess(Object data) {
                // A null result is the only case that shows the save error.
                if (data == null) {
                    receiverView.showSaveError();
                } else {
                    int result = StringUtils.toInt(data);
                    // Result codes: 1 means success, -1 means no contract to save against and -2
                    // means the fee exceeds what is left to receive. Any other value is silently
                    // ignored.
                    switch (result) {
                        case 1:
                            receiverView.onSaveSuccess();
                            break;
                        case -1:
                            receiverView.onContractEmpty();
                            break;
                        case -2:
                            receiverView.onReceivedFeeError();
                            break;
                    }

                }
            }
        });
    }
}

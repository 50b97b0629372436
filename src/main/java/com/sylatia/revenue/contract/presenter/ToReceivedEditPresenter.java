/*
 * Presenter for the receivable edit screen, covering contracts, invoices and receivables. Each
 * method passes execute a callback whose getData calls ContractManager, InvoiceManager,
 * ReceivableService or ReceiverService. Its onSuccess routes the result to a ReceivableDetailView
 * method. Saving and deleting update the receivable first and then refresh the contract's receive
 * plans. loadReceivableDetail returns a stored receivable or builds a new one with default dates,
 * and in both cases attaches its file table.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

import app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ReceivableDetailContract.ReceivableDetailPresenter2;
import app.contract.ReceivableDetailContract.ReceivableDetailView;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ContractManager;
import revenue.service.InvoiceManager;
import revenue.service.ReceivableService;
import revenue.service.ReceiverService;

@ActivityScope
public class ToReceivedEditPresenter extends BasePresenter<ReceivableDetailView> implements ReceivableDetailPresenter2 {

    @Inject
    public ToReceivedEditPresenter() {
    }

    @Override
    public void loadInvoices(final String contractGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).getInvoicesWithItems(contractGuid);
            }

            @Override
            public void onSuccess(Object data) {
                // A null result means the contract has no invoices, which is shown through
                // showNoInvoice rather than a toast.
                if (data != null) {
                    Invoices invoices = (Invoices) data;
                    view.onInvoiceLoaded(invoices);
                } else {
                    view.showNoInvoice();
                }
            }
        });
    }

    @Override
    public void loadReceivableInfo(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).getInvoiceWithItems(guid);
            }

            @Override
            public void onSuccess(Object data) {
                // The result goes to onInvoiceDetailLoaded uncast and unchecked, so a null is
                // passed through as well.
                view.onInvoiceDetailLoaded(data);
            }
        });
    }

    @Override
    public void loadContractWithFee(final String contractId, final String period) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // The contract is used without a null check before the fee is set, so this path
                // needs getContractOrPlaceholder to return an object.
                Contract contract = ContractManager.getInstance().getContractOrPlaceholder(contractId);
                if (StringUtils.notBlank(period)) {
                    // With a non-blank period, the fee from ReceivableService.getFeeBetween for
                    // this contract and period is stored on the contract. A blank period leaves
                    // that fee untouched.
                    contract.setToReceivedFeeExceptMe(ReceivableService.getInstance(view.getActivity()).getFeeBetween(contractId, period));
                }
                return contract;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Contract contract = (Contract) data;
                    view.onContractLoaded(contract);
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void deleteReceivable(final String receivableGuid, final String invoiceGuid, final String contractGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // Order is sync, then plan refresh, then invoice deletion. refreshPlans runs even
                // when the sync count is 0.
                int syncCount =  ReceivableService.getInstance(view.getActivity()).syncReceivablePlans(receivableGuid, contractGuid);
                ReceiverService.getInstance(view.getActivity()).refreshPlans(contractGuid);
                if (StringUtils.notBlank(invoiceGuid)) {
                    int deleteCount =  InvoiceManager.getInstance(view.getActivity()).deleteInvoices(invoiceGuid);
                    // With an invoice guid, both counts must be positive: syncCount 1 with
                    // deleteCount 0 gives -1. Without an invoice guid, the raw sync count is
                    // returned, for example 3, which onSuccess then ignores.
                    if (syncCount > 0 && deleteCount > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    return syncCount;
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Only a result of exactly 1 reaches onDeleteSuccess. Other non-null values
                    // give no feedback.
                    if (StringUtils.toInt(data) == 1) {
                        view.onDeleteSuccess();
                    }
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void saveReceivable(final Receivable receivable) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // The status count is the method result. The plan refresh that follows does not
                // change it.
                int result = ReceivableService.getInstance(view.getActivity()).refreshStatus(receivable);
                ReceiverService.getInstance(activity).refreshPlans(receivable.getContractUUID());
                return result;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Only a result of 1 counts as saved. Null and all other values show the
                    // toast.
                    if (StringUtils.toInt(data) == 1)
                        view.onSaveSuccess();
                    else
                        view.showToast("");
                } else {
                    view.showToast("");
                }

            }
        });
    }

    @Override
    public void loadReceivableDetail(final  String receivableGuid, final String contractGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // Only a missing receivable is replaced by a new one with default dates. A found
                // one keeps its stored dates.
                Receivable receivable = ReceivableService.getInstance(view.getActivity()).findReceivable(receivableGuid);
                if (receivable == null) {
                    receivable = new Receivable();
                    String latestReceivableId =  ReceivableService.getInstance(view.getActivity()).getLatestId();
                    Calendar cl = Calendar.getInstance();
                    // The business time is one day after the date parsed from the latest
                    // receivable id, or today when no id is stored. Calendar.add carries over into
                    // the next month or year.
                    if (StringUtils.notBlank(latestReceivableId)) {
                        cl.setTime(app.util2.DateUtils.parseDate(latestReceivableId));
                        cl.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    receivable.setBusinessTime(app.util2.DateUtils.formatDate(cl.getTime(), "yyyy-MM-dd"));
                    //合同最后收款时间
                    String latestPaymentTime =  ReceivableService.getInstance(view.getActivity()).getLatestToreceiveTime(contractGuid);
                    // The Calendar is reset here, so the receive time is one day after the
                    // contract's latest receive time, or today. It does not depend on the business
                    // time above.
                    if (StringUtils.notBlank(latestPaymentTime)) {
                        cl.setTime(app.util2.DateUtils.parseDate(latestPaymentTime));
                        cl.add(Calendar.DAY_OF_MONTH, 1);
                    } else {
                        cl.setTime(new Date());
                    }
                    receivable.setToreceiveTime(app.util2.DateUtils.formatDate(cl.getTime(), "yyyy-MM-dd"));
                }
                // getFileTb(true) runs for found and new receivables alike. A non-null table is
                // stored back on the receivable before it is returned.
                FileTable fileTable = receivable.getFileTb(true);
                if (fileTable != null) {
                    receivable.setFileTb(fileTable);
                }
                // Never null: a missing receivable was replaced by a new one above.
                return receivable;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Receivable receivable = (Receivable) data;
                    // The cast is safe against getData's own result, which is always a Receivable.
                    view.onReceivableLoaded(receivable);
                } else {
                    view.showToast("");
                }
            }
        });
    }
}

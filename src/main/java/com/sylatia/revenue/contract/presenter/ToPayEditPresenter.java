/*
 * Presenter for editing one payable item together with its linked invoice pact and pact. Each
 * method passes execute a callback whose getData calls ExpendPlanService, ExpendService,
 * InvoicePactManager or PactManager through the view's activity. Its onSuccess routes the result
 * to a view method such as showExpendable, showPact or onSaveSuccess. Saving and deleting first
 * update the item and then call refreshPlans for the pact, so the pact's plans follow each change.
 * When no stored item exists, loadExpendable builds a new one with default dates taken from the
 * latest stored records.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.contract.ExpendableContract;
import app.contract.ExpendableContract.ExpendableView;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ExpendPlanService;
import revenue.service.ExpendService;
import revenue.service.InvoicePactManager;
import revenue.service.PactManager;

@ActivityScope
public class ToPayEditPresenter extends BasePresenter<ExpendableView> implements ExpendableContract.ExpendablePresenter {

    @Inject
    public ToPayEditPresenter() {
    }

    @Override
    public void loadInvoicePact(final String pactGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                return InvoicePactManager.getInstance(view.getActivity()).getPactByUuid(pactGuid);
            }

            @Override
            public void onSuccess(Object data) {
                // A null lookup means no invoice pact is linked, so the view shows its
                // empty-invoice state instead of a toast.
                if (data != null) {
                    InvoicePact pact = (InvoicePact) data;
                    view.showInvoice(pact);
                } else {
                    view.showEmptyInvoice();
                }
            }
        });
    }



    @Override
    public void saveExpendable(final Expendable expendable) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // The count from refreshStatus becomes the method result. refreshPlans then runs
                // for the item's pact, and its own return value is discarded.
                int result = ExpendPlanService.getInstance(view.getActivity()).refreshStatus(expendable);
                ExpendService.getInstance(activity).refreshPlans(expendable.getContractUUID());
                return result;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Only a result of 1 counts as saved. Null and every other value show the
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
    public void loadPactWithFee(final String pactId, final String period) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // When period is non-blank, the pact is dereferenced only if the lookup found
                // one; a null pact is returned as is.
                Pact pact = PactManager.getInstance(view.getActivity()).getPactById(pactId);
                if (pact != null && StringUtils.notBlank(period)) {
                    // The fee from getFeeBetween for this pact id and period is stored on the
                    // pact. A blank period returns the pact without touching that fee.
                    pact.setToReceivedFeeExceptMe(ExpendPlanService.getInstance(view.getActivity()).getFeeBetween(pactId, period));
                }
                return pact;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Pact pact = (Pact) data;
                    view.showPact(pact);
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void deleteExpendable(final String expendableGuid, final String invoicePactGuid, final String pactGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // Plans are synced and refreshed before any invoice items are removed.
                // refreshPlans runs even when the sync count is 0.
                int syncCount =  ExpendPlanService.getInstance(view.getActivity()).syncExpendPlans(expendableGuid, pactGuid);
                ExpendService.getInstance(view.getActivity()).refreshPlans(pactGuid);
                // With a linked invoice pact, both steps must change something. For example,
                // syncCount 1 and deleteCount 0 gives -1, while syncCount 2 and deleteCount 3
                // gives 1.
                if (StringUtils.notBlank(invoicePactGuid)) {
                    int deleteCount =  InvoicePactManager.getInstance(view.getActivity()).deletePactItems(invoicePactGuid);
                    if (syncCount > 0 && deleteCount > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    // Only a sync count of exactly 1 triggers onDeleteSuccess. A count of 2 or
                    // more, or 0, does nothing in onSuccess.
                    return syncCount;
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // A result of -1 is non-null and not 1, so neither onDeleteSuccess nor the
                    // toast is triggered.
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
    public void loadExpendable(final  String expendGuid, final String contractGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // A found item is returned unchanged. Only when findExpendable gives null is a new
                // Expendable filled with default dates.
                Expendable expendable = ExpendPlanService.getInstance(view.getActivity()).findExpendable(expendGuid);
                if (expendable == null) {
                    expendable = new Expendable();
                    String latestPayId =  ExpendPlanService.getInstance(view.getActivity()).getLatestId();
                    Calendar cl = Calendar.getInstance();
                    // The business time defaults to one day after the date parsed from the latest
                    // stored id, or to today when no id exists. Calendar.add rolls the month and
                    // year forward as needed.
                    if (StringUtils.notBlank(latestPayId)) {
                        cl.setTime(app.util2.DateUtils.parseDate(latestPayId));
                        cl.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    expendable.setBusinessTime(app.util2.DateUtils.formatDate(cl.getTime(), "yyyy-MM-dd"));
                    // The same Calendar is reset here. The receive time becomes one day after the
                    // contract's latest to-expend time, or today, independent of the business time
                    // set above.
                    String latestPaymentTime =  ExpendPlanService.getInstance(view.getActivity()).getLatestToexpendTime(contractGuid);
                    if (StringUtils.notBlank(latestPaymentTime)) {
                        cl.setTime(app.util2.DateUtils.parseDate(latestPaymentTime));
                        cl.add(Calendar.DAY_OF_MONTH, 1);
                    } else {
                        cl.setTime(new Date());
                    }
                    expendable.setToreceiveTime(app.util2.DateUtils.formatDate(cl.getTime(), "yyyy-MM-dd"));
                }
                // Never null: a missing item was replaced by a new one above.
                return expendable;
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    Expendable expendable = (Expendable) data;
                    view.showExpendable(expendable);
                } else {
                    view.onEmptyData();
                }
            }
        });
    }
}

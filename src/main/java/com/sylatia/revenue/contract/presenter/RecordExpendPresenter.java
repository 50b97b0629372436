/*
 * Drives the expense detail screen: loading a contract, an expense, the payable categories, the
 * default category and the fee totals, linking an expense to a contract or deleting it, and saving
 * a new expense. Each action passes execute a callback whose getData calls a service or manager
 * singleton obtained with the view's activity, and whose onSuccess casts the result and calls one
 * view method. onFailure is empty throughout, so a failed load or save makes no call on the view.
 * The presenter keeps no state of its own beyond the injected view.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.ExpendDetailContract;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import revenue.service.RecordManager;

@ActivityScope
public class RecordExpendPresenter extends BasePresenter<ExpendDetailContract.ExpendDetailView>
        implements ExpendDetailContract.ExpendDetailPresenter {
    public static final String TAG = "RecordExpendPresenter";

    @Inject
    public RecordExpendPresenter() {
    }

    @Override
    public void showMessages(String... params) {


    }

    @Override
    public void loadPact(final String pactId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // A null pact is passed on to onPactLoaded as null.
                return PactManager.getInstance(view.getActivity()).getPact(pactId);
            }

            @Override
            public void onSuccess(Object data) {
                Pact pact = (Pact) data;
                view.onPactLoaded(pact);
            }
        });
    }

    @Override
    public void loadExpend(final String expendId) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {
            }

            @Override
            public Object getData() {
                return RecordManager.getInstance(view.getActivity()).getExpendDetail(expendId);
            }

            @Override
            public void onSuccess(Object data) {
                // Here a null expense is dropped before the cast, so onExpendLoaded only ever
                // receives a loaded record.
                if (data == null) {
                    return;
                }
                Expend expend = (Expend) data;
                view.onExpendLoaded(expend);
            }
        });
    }

    @Override
    public void saveExpendCategory(final String expendGuid, final String contractGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {
            }

            @Override
            public Object getData() {
                // A blank contract guid deletes the expense instead of relinking it, so clearing
                // the contract removes the record itself.
                if (StringUtils.isBlank(contractGuid)) {
                    return ExpendService.getInstance(view.getActivity()).deleteExpend(expendGuid);
                } else {
                    return ExpendService.getInstance(view.getActivity())
                            .updateExpendContract(expendGuid, contractGuid);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // onCategorySaved runs for any non-null result, whichever branch produced it, and
                // the value itself is not inspected.
                if (data != null) {
                    view.onCategorySaved();
                }
            }
        });
    }

    @Override
    public void loadExpendTotals(final String receiverGuid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                return ExpendService.getInstance(view.getActivity()).getExpendTotals(receiverGuid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    double[] totals = (double[]) data;
                    // The totals array needs at least five entries: entries 0 and 3 pass straight
                    // through, the waiting amount is entries 0 and 1 combined by
                    // MathUtil.subtract2, and entry 4 is cast to int, which drops any fraction, so
                    // 4.9 becomes 4. Entry 2 is not read.
                    double wait = MathUtil.subtract2(totals[0], totals[1]);
                    view.showContractFee(totals[0], wait, totals[3], (int) totals[4]);
                }
            }
        });
    }

    @Override
    public void loadCategories(final boolean refresh) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // The refresh flag plays no part in the load; it only travels back to
                // onCategoriesLoaded unchanged.
                return PayableCategoryManager.getInstance(view.getActivity()).getCategoryList();
            }

            @Override
            public void onSuccess(Object data) {
                List<PayableCategory> list = (List<PayableCategory>) data;
                view.onCategoriesLoaded(list, refresh);
            }
        });
    }

    @Override
    public void loadCategory() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // Unlike loadCategories, this fetches a single default category and reports it
                // through onCategorySelected.
                return PayableCategoryManager.getInstance(view.getActivity()).getDefaultCategory();
            }

            @Override
            public void onSuccess(Object data) {
                // toString is called on the result before the cast, so this path needs a non-null
                // default category.
                Logger.info("拿到了数据" + data.toString());
                view.onCategorySelected((PayableCategory) data);

            }
        });
    }

    @Override
    public void submitExpend(final Expend expend) {
        // The expend argument must be non-null, since it is dereferenced here, outside the
        // callback.
        Logger.info(expend.getCategoryName() + "  ----   " + expend.getCustomerName());

        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public Object getData() {
                // When the expense carries a contract with a non-blank guid, that contract object
                // is replaced by the one PactManager loads by that id, so addExpend saves against
                // the stored pact rather than the object the screen built. A missing contract, or
                // one with a blank guid, is left as it is.
                if (expend.getContract() != null) {
                    String id = expend.getContract().getGuid();
                    Logger.debug("合同ID--->" + id);
                    if (StringUtils.notBlank(id)) {
                        Pact pact = PactManager.getInstance(view.getActivity()).getPactById(id);
                        Logger.info("合同ID不为空");
                        expend.setContract(pact);
                    }
                }
                Logger.warn("合同ID为空,支付类型--", expend.getCategoryName());

                return ExpendService.getInstance(view.getActivity()).addExpend(expend);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Result codes: 1 means saved and -2 means the fee exceeds what is left to pay.
                    // Any other non-null value produces no feedback in the view. Only null shows
                    // the save error.
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        view.onSaveSuccess();
                    } else if (result == -2) {
                        view.onFeeExceeded();
                    }
                } else {
                    view.showSaveError();
                }
            }
        });
    }
}

/*
 * Pairs an expenditure detail view with a presenter covering one Expend and its Pact. It loads
 * both by id, loads payable categories, saves an expenditure's category and submits an Expend.
 * Category results reach the view either as a list with a showPicker flag or as one chosen
 * PayableCategory.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

//支出详情约定
public interface ExpendDetailContract {
    interface ExpendDetailView extends BaseView<ExpendDetailPresenter> {

        void onCategorySaved();
        void showSaveError();
        void onCategoriesLoaded(List<PayableCategory> response, boolean showPicker);
        void onCategorySelected(PayableCategory category);
        void onExpendLoaded(Expend expend);
        void onPactLoaded(Pact pact);
        void onDeleteSuccess();
        void onDeleteFailed();
        void onSaveSuccess();
        /**
         * Takes three doubles plus an int count. Going over the fee is reported separately,
         * through onFeeExceeded, which carries no figures.
         */
        void showContractFee(double total, double topay, double changeTotal, int number);
        void onFeeExceeded();
    }

    interface ExpendDetailPresenter extends ViewCallback {
        void loadExpend(String id);

        void loadPact(String contractId);
        void saveExpendCategory(String expendGuid, String contractGuid);
        void loadExpendTotals(String receiverGuid);
        void loadCategories(boolean refresh);
        void loadCategory();
        void submitExpend(Expend expend);
    }
}

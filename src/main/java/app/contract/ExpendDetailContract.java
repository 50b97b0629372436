package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

//支出详情约定
public interface ExpendDetailContract {
    /**
     * View side of expend detail.
     */
    interface ExpendDetailView extends BaseView<ExpendDetailPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showEmpty();

        void showExpend(Expend expend);

        /**
         * Amounts and contract count arrive together for one summary.
         */
        void showAmounts(double totalAmount, double totalFee, double totalTax, int contractSize);

        /**
         * The flag tells the view whether to refresh the category list.
         */
        void showCategories(List<PayableCategory> payableCategoryList, boolean refresh);

        void showCategory(PayableCategory selectedCategory);

        void showPact(Pact pact);

        void onDeleteSuccess();

    }

    /**
     * Presenter side of expend detail.
     */
    interface ExpendDetailPresenter extends ViewCallback {
        void loadExpend(String id);

        void updateExpend(Expend expend);

        void deleteExpend(String expendId);

        /**
         * The expend data is passed as a string.
         */
        void saveExpend(String expendId, String data);

        void loadPact(String contractId);

        /**
         * Switches the presenter between editable and read-only mode.
         */
        void setEditable(boolean mEditable);

        void refresh();

    }
}

package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.PayUnitEntity;

import java.util.List;

//付款单位约定
public interface PayUnitContract {
    /**
     * View side of the pay unit list.
     */
    interface PayUnitView extends BaseView<PayUnitPresenter2> {
        void showPayUnits(List<PayUnitEntity> payUnits);

        void showSearchResults(List<PayUnitEntity> results);

        void showTotalAmount(double amount);

        /**
         * Shown beside showTotalAmount for the same units.
         */
        void showPaidAmount(double amount);
    }

    /**
     * Presenter side; loading and searching both take a keyword.
     */
    interface PayUnitPresenter2 extends ViewCallback {
        void loadPayUnits(String keyword);

        void savePayUnit(String unit);

        void deletePayUnit(String unitId);

        void searchPayUnits(String keyword);
    }
}

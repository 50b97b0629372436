/*
 * Pairs a pay-unit view with PayUnitPresenter2, which loads units by key or by name and queries
 * rate and price for a unit guid. The view gets units through three List<PayUnitEntity> callbacks
 * and a raw receive-unit List, plus year and month totals as doubles.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.PayUnitEntity;

import java.util.List;
import android.content.Context;

//付款单位约定
public interface PayUnitContract {
    interface PayUnitView extends BaseView<PayUnitPresenter2> {
        void showPayUnits(List<PayUnitEntity> payUnits);

        void showReceiveUnits(List list);
        void showUnitsList(List<PayUnitEntity> list);
        void showYearTotal(double total);
        void showUnits(List<PayUnitEntity> list);
        void showMonthTotal(double total);
    }

    interface PayUnitPresenter2 extends ViewCallback {
        void loadUnitsByKey(String key);
        void loadUnitsByName(String key);
        void queryRate(String unitGuid);
        void queryPrice(String unitGuid);
    }
}

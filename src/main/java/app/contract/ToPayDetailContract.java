/*
 * Pairs a to-pay detail view with ToPayDetailPresenter2, which loads orders for a contract guid
 * and period and deletes an Expend. The view gets the list and a cancel callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

public interface ToPayDetailContract {
    interface ToPayDetailView extends BaseView<ToPayDetailPresenter2> {
        void showToPayList(List<ToPayEntity> list);
        void onCancelSuccess();
    }

    interface ToPayDetailPresenter2 extends ViewCallback {
        void deleteExpend(Expend expend);
        void loadOrders(String contractGuid, String period);
    }
}

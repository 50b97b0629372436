/*
 * Pairs a to-pay view, which shows a List<ToPayEntity> and has a mark-paid callback, with a
 * presenter that loads orders by pact id together with either a subject id or a status string.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

//待付约定
public interface ToPayContract {
    interface ToPayView extends BaseView<ToPayPresenter> {
        void showToPayList(List<ToPayEntity> datas);
        void onMarkPaidSuccess();
    }

    interface ToPayPresenter extends ViewCallback {
        void loadOrders(String pactId,String subjectId);
        void loadOrdersByStatus(String pactId,String status);
    }
}

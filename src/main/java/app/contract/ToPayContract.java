package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

//待付约定
public interface ToPayContract {
    /**
     * View side of the to-pay list.
     */
    interface ToPayView extends BaseView<ToPayPresenter> {

        void showEmpty();

        void showToPays(List<ToPayEntity> toPays);
    }

    interface ToPayPresenter extends ViewCallback {

        /**
         * Month and year are passed as strings, matching loadExpends.
         */
        void loadToPays(String month, String year);

        /**
         * The amount is passed as a string, not a number.
         */
        void payToPay(String id, String amount);
    }
}

package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

public interface ToPayDetailContract {
    /**
     * View side of to-pay detail.
     */
    interface ToPayDetailView extends BaseView<ToPayDetailPresenter2> {
        void showToPays(List<ToPayEntity> toPays);
        void showEmpty();
    }

    /**
     * Presenter side; month and year are strings.
     */
    interface ToPayDetailPresenter2 extends ViewCallback {
        void loadToPayDetail(String month, String year);
        void payExpend(Expend expend);
    }
}

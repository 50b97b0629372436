package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Expend;

import java.util.List;

//支出约定
public interface ExpendContract {
    /**
     * View side of the expend list.
     */
    interface ExpendView extends BaseView<ExpendPresenter> {

        void showEmpty();

        void showExpends(List<Expend> expends);
    }

    interface ExpendPresenter extends ViewCallback {

        /**
         * Filters by month and year strings plus a track category number and a track day string.
         */
        void loadExpends(String month, String year, int filterbyTrackcategory, String filterbyTrackday);

        void deleteExpend(Expend expend);
    }
}

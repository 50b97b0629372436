package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;

import java.util.List;

//利润统计约定
public interface ProfitStatisticsContract {
    /**
     * View side of profit statistics.
     */
    interface ProfitStatisticsView extends BaseView<ProfitStatisticsPresenter2> {
        void showProfit(double profit);
        /**
         * Shows the month items behind the profit total.
         */
        void showMonthItems(List<ProfitStatisticsMonthItem> items);
    }

    /**
     * Presenter side; refresh reloads the same statistics.
     */
    interface ProfitStatisticsPresenter2 extends ViewCallback {
        void loadStatistics();
        void refresh();
    }
}

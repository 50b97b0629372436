/*
 * Pairs a profit statistics view, which shows a double total and a
 * List<ProfitStatisticsMonthItem>, with ProfitStatisticsPresenter2. Its two argument-free loads
 * return nothing, so results come back through the view's callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;

import java.util.List;

//利润统计约定
public interface ProfitStatisticsContract {
    interface ProfitStatisticsView extends BaseView<ProfitStatisticsPresenter2> {
        void showTotalProfit(double totalProfit);
        void showMonthlyItems(List<ProfitStatisticsMonthItem> monthlyItems);
    }

    /**
     * Presenter side; loads the profit list and the total.
     */
    interface ProfitStatisticsPresenter2 extends ViewCallback {
        void loadProfitList();
        void loadTotalProfit();
    }
}

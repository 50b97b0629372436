/*
 * Pairs a statistics view, which takes one ContractStatistic and a hideLoading call, with a
 * presenter that exposes a single argument-free loadStatistics.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ContractStatistic;

//合同统计约定
public interface ContractStatisticContract {
    interface ContractStatisticView extends BaseView<ContractStatisticPresenter> {
        void showStatistic(ContractStatistic statistic);
        void hideLoading();
    }

    interface ContractStatisticPresenter extends ViewCallback {
        void loadStatistics();
    }
}

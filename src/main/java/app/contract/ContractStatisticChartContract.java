package app.contract;

import android.text.SpannableString;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;

import java.util.List;

/**
 * 合同统计表约定
 */
public interface ContractStatisticChartContract {
    /**
     * View side of the contract statistics chart.
     */
    interface ContractStatisticChartView extends BaseView<ContractStatisticChartPresenter> {

        /**
         * Gets styled text with the statistic behind it.
         */
        void showChart(SpannableString contractInfoText, ContractStatistic contractStatistic);

        void showGridData(List<GridData> gridDataList);
    }

    /**
     * Presenter side; each load takes the contract id.
     */
    interface ContractStatisticChartPresenter extends ViewCallback {
         void loadChart(String contractId);

         void loadGridData(String contractId);

         void loadStatistic(String contractId);
    }
}

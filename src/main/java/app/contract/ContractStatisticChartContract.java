/*
 * Pairs a statistics chart view with a presenter that takes date strings: loadSummary and
 * loadReceiveGrid take a date, and onDateSelected takes a display date. The view shows a
 * List<GridData> and a SpannableString tip along with its ContractStatistic.
 */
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
    interface ContractStatisticChartView extends BaseView<ContractStatisticChartPresenter> {
        void showGridData(List<GridData> list);
        void showRunningTips(SpannableString text, ContractStatistic data);
    }

    interface ContractStatisticChartPresenter extends ViewCallback {
        void onDateSelected(String date4Show);
        void loadSummary(String date);
        void loadReceiveGrid(String date);
    }
}

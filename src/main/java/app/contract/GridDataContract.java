/*
 * Pairs a grid view with the presenter declared below. The view shows a List<GridData>, a double
 * total, bills as a raw List whose element type the signature leaves open, and a double balance.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.GridData;

import java.util.List;

//网格数据约定
public interface GridDataContract {
    interface GridDataView extends BaseView<GridDataPresenter> {
        void showGridData(List<GridData> gridDataList);
        void showTotal(double total);
        void showBills(List list);
        void showBalance(double amount);
    }

    /**
     * Loads the bills of one pact, and the balance.
     */
    interface GridDataPresenter extends ViewCallback {
        void loadBills(String pactId);
        void loadBalance();
    }
}

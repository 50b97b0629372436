/*
 * Pairs the active-contract list view with its presenter. The loads take a filter Contract, an int
 * type and a showLoading flag; the summary takes a type and a date string. The view gets the
 * contracts, a long total, an empty state and a finish callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

//合同主页生效约定
public interface ContractListActiveContract {
    interface ContractListActiveView extends BaseView<ContractListActivePresenter> {

        boolean isActive();

        void onLoadFinish();

        void showTotal(long total);

        void showContracts(List<Contract> contractList);
        void showEmpty();
    }

    interface ContractListActivePresenter extends ViewCallback {
        void loadContractRecords(Contract contract, int type, boolean showLoading);
        void loadSummary(int type, String date);
        void loadReceivers(Contract contract, int type, boolean showLoading);
    }
}

/*
 * Pairs a contract search view with a presenter whose single method takes filter text, an int type
 * and a refresh flag. The view receives a List<Contract> or a failure callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractSearchContract {
    interface ContractSearchView extends BaseView<ContractSearchPresenter> {
        void onContractsLoaded(List<Contract> data);
        boolean isActive();
        void onContractsFailed();
    }

    interface ContractSearchPresenter extends ViewCallback {
        void searchContracts(String filterText, int type, boolean refresh);
    }
}

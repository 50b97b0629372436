package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;

import java.util.List;

//合同列表约定
public interface ContractListContract {
    /**
     * View side of the contract list; its presenter must be a ContractListPresenter.
     */
    interface ContractListView extends BaseView<ContractListPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showEmptyList();

        void showContractForm(Contract contract);

        void showContractDetail(Contract contract);

        void showContractUpdated(Contract contract);

        /**
         * Lets the presenter ask for a reload after a change without passing new data.
         */
        void refreshList();

        void showContractInfo(Contract contract);

        void showContractReport(Contract contract);

        void showSearchKeyword(String keyword);
    }

    /**
     * Presenter side; each call is expected to answer through the ContractListView methods.
     */
    interface ContractListPresenter extends ViewCallback {
        void loadContracts();
        void loadContractsByType(String typeId);
        void deleteContract(Contract contract);
        void updateContract(Contract contract);
        /**
         * Saves the given files against one contract in a single call.
         */
        void saveContractFiles(Contract contract, List<FileEntity> files);
        void searchContracts(String keyword);
    }
}

/*
 * Pairs the contract editing view with a presenter that loads, checks, saves and deletes
 * contracts, fetches the next serial number and uploads attachment files for one Contract. Save
 * callbacks on the view carry the Contract concerned. A duplicate serial number and a duplicate
 * name each get their own no-argument callback.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;

import java.util.List;

//合同列表约定
public interface ContractListContract {
    interface ContractListView extends BaseView<ContractListPresenter> {

        void onAddSuccess(Contract contract);
        void onUpdateSuccess(Contract contract);
        void onSaveStart(Contract contract);
        void onDeleteSuccess();
        void onDeleteFailed();
        void showContract(Contract contract);
        void setSerialNumber(String serialNumber);
        void onSerialNumberExists();
        void onContractNameExists();
        void onFileSaveError(Contract contract);
    }

    interface ContractListPresenter extends ViewCallback {
        void deleteContract(String guid);
        void getNextSerialNumber();
        void checkBeforeSave(Contract contract);
        void loadContract(String guid);
        void uploadAttachments(Contract contract, List<FileEntity> attaches);
        void saveContract(Contract contract);
    }
}

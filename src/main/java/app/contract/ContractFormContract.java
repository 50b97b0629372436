package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;

//合同增改约定
public interface ContractFormContract {
    /**
     * View side of the contract form; it only hears success or failure.
     */
    interface ContractFormView extends BaseView<ContractFormPresenter> {

        void onSaveSuccess();

        void onSaveFailed();
    }

    /**
     * Presenter side of the contract form.
     */
    interface ContractFormPresenter extends ViewCallback {
        void saveContract(String name, String code, String remark);

        void loadContract(String id);

        /**
         * Updates only the name and remark; the code stays unchanged.
         */
        void updateContract(String id, String name, String remark);
    }
}

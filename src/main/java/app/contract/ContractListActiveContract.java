package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

//合同主页生效约定
public interface ContractListActiveContract {
    /**
     * View side of active contracts.
     */
    interface ContractListActiveView extends BaseView<ContractListActivePresenter> {


        /**
         * Asked before updating the view, so results are not pushed to an inactive view.
         */
        boolean isActive();

        void onLoadFinish();

        void showTotal(long total);

        void showContracts(List<Contract> contractList);
    }

    /**
     * Presenter side of active contracts.
     */
    interface ContractListActivePresenter extends ViewCallback {
        /**
         * Loads one page for the given month.
         */
        void loadContracts(int page,String month);

        /**
         * The flag tells whether the save happened during loading more pages.
         */
        void saveContract(Contract contract,int page,boolean isLoadMore);

        void updateContract(Contract contract,int index,boolean is_);
    }
}

package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractSearchContract {
    /**
     * View side of contract search.
     */
    interface ContractSearchView extends BaseView<ContractSearchPresenter> {

        boolean isActive();

        void onLoadFinish();

        void showResults(List<Contract> contractList);
    }

    interface ContractSearchPresenter extends ViewCallback {
        /**
         * Paged search; the flag tells whether the results add to the page already shown.
         */
        void search(String keyword,int page,boolean isLoadMore);
    }
}

package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

//合同约定
public interface PactContract {
    /**
     * View side of the pact screen; the presenter must be a PactPresenter.
     */
    interface PactView extends BaseView<PactPresenter> {

        void showPactDetail(Pact pact);

        void showEmpty();

        /**
         * The flag tells the view whether the pact's status control is enabled.
         */
        void showPactStatus(Pact pact, boolean enabled);

        void showPactCreated(Pact pact);

        void showPayableCategories(List<PayableCategory> categories);

        void onStart();

        /**
         * The flag tells the view whether the updated pact was newly created.
         */
        void showPactUpdated(Pact pact, boolean isNew);

        void showPactEdit(Pact pact);

        void onBackPressed();

        void onLoadError();

        void onRefresh();

        void clearFilters();

        void showList();

        void showPactTitle(String title);
    }

    /**
     * Presenter side of the pact screen.
     */
    interface PactPresenter extends ViewCallback {
        void savePact(Pact pact);

        /**
         * Saves the pact together with its files; the flag selects the declare variant of the
         * save.
         */
        void savePactWithFiles(Pact pact, List<FileEntity> files, boolean isDeclare);

        void deletePact(Pact pact);

        void loadPactDetail(String id);

        void searchPacts(String keyword);

        void loadCategories();
    }
}

/*
 * Pairs the pact editing view with a presenter that saves, loads and deletes a Pact, deletes or
 * loads files, and updates a pact's file relations with a boolean flag. The view reports outcomes
 * through many separate callbacks. These include saved, added, created, loaded and deleted, update
 * and save results with a shouldNavigate flag, and one callback per validation failure, such as
 * duplicate serial number or customer, total below spent or planned, or an existing contract.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

//合同约定
public interface PactContract {
    interface PactView extends BaseView<PactPresenter> {

        void onSaveError();
        void onPactSaved(Pact pact);
        void onPactDeleted();
        void onAttachmentsSaveFailed(Pact pact, boolean flag);
        void onCategoriesLoaded(List<PayableCategory> items);
        void onPactCreated(Pact pact);
        void onPactAdded(Pact pact);
        void onPactLoaded(Pact pact);
        void onUpdateResult(Pact pact, boolean shouldNavigate);
        void onSaveResult(Pact pact, boolean shouldNavigate);
        void onSerialNumberExists();
        void onCustomerDuplicate();
        void onTotalBelowSpent();
        void onTotalBelowPlan();
        void onContractExists();
        /**
         * Varargs, so one call can name several required values at once, or none.
         */
        void onRequiredValues(String... name);
        void onKickedOut();
        void onFail();
    }

    interface PactPresenter extends ViewCallback {
        void savePact(Pact pact);

        void deletePact(Pact pact);
        void loadPact(String guid);
        void deleteFile(String id);
        void loadFiles();
        void updateFileRelations(Pact pact, List<FileEntity> files, boolean anb);
    }
}

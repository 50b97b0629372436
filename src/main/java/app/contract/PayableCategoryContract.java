/*
 * Pairs a payable category view with a presenter that adds, updates and deletes categories, saves
 * their order, changes an int status, and loads enabled, all or one category. The view has a
 * callback for each result: full, custom and plain category lists, a default, returned or saved
 * category, and status, data and delete outcomes.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.PayableCategory;

import java.util.List;
import android.content.Context;

public interface PayableCategoryContract {
    interface PayableCategoryView extends BaseView<PayableCategoryPresenter> {

        void onCategoryStatusChanged();
        void showAllCategories(List<PayableCategory> list);
        void showDefaultCategory(PayableCategory payableCategory);
        void returnCategoryResult(PayableCategory result);
        void onCustomCategoriesLoaded(List<PayableCategory> categories);
        void onCategoriesLoaded(List<PayableCategory> categories);
        void onCategorySaved(PayableCategory category);
        void onDeleteSuccess();
        void onDataChanged();
        void onDeleteFailed();
    }

    interface PayableCategoryPresenter extends ViewCallback {

        void deleteCategory(String categoryId);
        void addCategory(PayableCategory category);
        void updateCategory(PayableCategory category);
        /**
         * Takes the whole list in one call rather than a single moved item.
         */
        void saveCategoryOrder(List<PayableCategory> categories);
        /**
         * Here the category is passed as a String, not as a PayableCategory as in add and update.
         */
        void changeCategoryStatus(String category, int status);
        void loadEnabledCategories();
        void loadAllCategories();
        void loadCategory();
    }
}

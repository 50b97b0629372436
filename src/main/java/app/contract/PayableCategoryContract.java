package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.PayableCategory;

import java.util.List;

/**
 * Pairs the payable category view and presenter.
 */
public interface PayableCategoryContract {
    interface PayableCategoryView extends BaseView<PayableCategoryPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showEmpty();

        void showCategories(List<PayableCategory> categories);

        /**
         * Used for the children of a parent category loaded by loadCategories.
         */
        void showChildCategories(List<PayableCategory> categories);

        void showCategory(PayableCategory payableCategory);

        void showCategoryDetail(PayableCategory payableCategory);
    }

    /**
     * Presenter side of the category screen.
     */
    interface PayableCategoryPresenter extends ViewCallback {

        void loadAll();

        void saveCategory(PayableCategory payableCategory);
        /**
         * Saves a whole list of categories in one call.
         */
        void saveCategories(List<PayableCategory> list);

        void deleteCategory(PayableCategory payableCategory);

        /**
         * Loads the children of parentId at the given level of the category tree.
         */
        void loadCategories(String parentId,int level);

        void searchCategories(String keyword);

        void reset();

        void refresh();
    }
}

/*
 * Drives a screen for managing payable categories. Each public method hands a ResultCallback to
 * the inherited execute. Its getData calls the PayableCategoryManager singleton obtained from the
 * view's activity, and its onSuccess maps the returned value onto view callbacks. Write operations
 * read integer codes from the manager: -2 means a duplicate or an in-use category, and positive
 * values mean success in the status and delete paths. Load operations cast the result to a list or
 * to a single category. Every onFailure handler in this class is empty.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PayableCategoryContract;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;

import com.sylatia.revenue.entity.PayableCategory;

import java.util.List;

import javax.inject.Inject;

import revenue.service.PayableCategoryManager;

import com.sylatia.revenue.dagger.scope.FragmentScope;

@FragmentScope
public class PayTypeManagePresenter extends BasePresenter<PayableCategoryContract.PayableCategoryView> implements PayableCategoryContract.PayableCategoryPresenter {
    /**
     * Dagger builds the presenter through this empty constructor and sets the view afterwards with
     * the generated injector, so view is not yet available here.
     */
    @Inject
    public PayTypeManagePresenter() {
    }

    /**
     * Left empty; this screen shows its messages through view.showToast in the callbacks below.
     */
    @Override
    public void showMessages(String... msg) {

    }

    @Override
    public void addCategory(final PayableCategory category) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // The manager is looked up on each call from the view's activity, so the view must
                // already be injected when getData runs.
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                return manager.addCategory(category);
            }

            @Override
            public void onSuccess(Object result) {
                String msg;
                // Code mapping: -2 shows the duplicate-type toast and -1 shows a different toast.
                // Any other value, including 0, counts as saved and hands the original category
                // object back to the view.
                int ret = StringUtils.toInt(result);
                if (ret == -2) {
                    msg = "不能添加重复类型";
                    view.showToast(msg);
                } else if (ret == -1) {
                    msg = "";
                    view.showToast(msg);
                } else {
                    view.onCategorySaved(category);
                }
            }
        });
    }

    @Override
    public void updateCategory(final PayableCategory category) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                // The category is marked with sync status 1 in place before the update, so the
                // flag is written together with the edit.
                category.setSyncStatus(1);
                return manager.updateCategory(category);
            }

            @Override
            public void onSuccess(Object result) {
                String msg;
                // Same mapping as addCategory, including the duplicate message for -2. Any other
                // value refreshes the list through onDataChanged instead of returning the
                // category.
                int ret = StringUtils.toInt(result);
                if (ret == -2) {
                    msg = "不能添加重复类型";
                    view.showToast(msg);
                } else if (ret == -1) {
                    msg = "";
                    view.showToast(msg);
                } else {
                    view.onDataChanged();
                }
            }
        });
    }

    @Override
    public void saveCategoryOrder(final List<PayableCategory> categories) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                return manager.saveCategories(categories);
            }

            @Override
            public void onSuccess(Object result) {
                // The timestamp is stored before the result is checked, so it changes even when
                // the save does not return 1.
                PrefsUtils.put("LAST_CATEGORY_LAST_TIME", DateUtils.getCurrentTime());
                int ret = StringUtils.toInt(result);
                // Only exactly 1 refreshes the view; for example, a result of 2 or 0 leaves the
                // list as shown.
                if (ret == 1) {
                    view.onDataChanged();
                }
            }
        });
    }

    @Override
    public void changeCategoryStatus(final String category, final int status) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                // The category string and status go to setCategoryOrder, and the count it returns
                // decides the outcome below.
                return manager.setCategoryOrder(category, status);
            }

            @Override
            public void onSuccess(Object result) {
                int ret = StringUtils.toInt(result);
                // A positive count, e.g. 1, records the time and notifies the view; 0 or any
                // negative value shows a toast instead.
                if (ret > 0) {
                    PrefsUtils.put("LAST_CATEGORY_LAST_TIME", DateUtils.getCurrentTime());
                    view.onCategoryStatusChanged();
                } else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void loadEnabledCategories() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                // This call passes type 1 and loadAllCategories passes type 0; the two results go
                // to different view callbacks.
                return manager.getCategoriesByType(1);
            }

            @Override
            public void onSuccess(Object result) {
                // Unchecked generic cast: a non-list result fails here, but wrong element types
                // surface only when the view reads the items.
                List<PayableCategory> list = (List<PayableCategory>) result;
                view.onCategoriesLoaded(list);
            }
        });
    }

    @Override
    public void deleteCategory(final String categoryId) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                return manager.deleteCategory(categoryId);
            }

            @Override
            public void onSuccess(Object result) {
                // Positive means deleted and records the time. -2 shows a toast saying the
                // category is in use and cannot be deleted. 0, -1 and any other value show the
                // plain toast.
                int ret = StringUtils.toInt(result);
                if (ret > 0) {
                    PrefsUtils.put("LAST_CATEGORY_LAST_TIME", DateUtils.getCurrentTime());
                    view.onDeleteSuccess();
                } else if (ret == -2)
                    view.showToast("该类别已经在使用，不能删除");
                else {
                    view.showToast("");
                }
            }
        });
    }

    @Override
    public void loadAllCategories() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                return manager.getCategoriesByType(0);
            }

            @Override
            public void onSuccess(Object result) {
                List<PayableCategory> list = (List<PayableCategory>) result;
                view.showAllCategories(list);
            }
        });
    }

    @Override
    public void loadCategory() {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                PayableCategoryManager manager = PayableCategoryManager.getInstance(view.getActivity());
                return manager.getDefaultCategory();
            }

            @Override
            public void onSuccess(Object result) {
                // The result must be non-null, since toString is called on it for the debug log
                // before the cast.
                Logger.debug("拿到了数据" + result.toString());

                // Checked cast: any result that is not a PayableCategory throws
                // ClassCastException.
                PayableCategory c = (PayableCategory) result;
                view.showDefaultCategory(c);
            }
        });
    }
}

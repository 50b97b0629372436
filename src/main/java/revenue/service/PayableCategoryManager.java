/*
 * Wraps PayableCategoryRepository in a lazily built singleton that screens use to add, rename,
 * retire, reorder and list payment categories. A category's guid is the AppContext auth code
 * followed by CryptoUtils.encrypt of the category name, so adding and renaming both recompute it
 * and check for a clash before anything is written. The write methods catch every exception, log
 * it and return an int code instead of throwing. The read methods pass repository results straight
 * through. resetInstance drops the singleton, so the next getInstance call builds a new repository
 * from whatever context that call receives.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.PayableCategory;

import java.util.List;

import crypto.CryptoUtils;
import app.dao.PayableCategoryRepository;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;

/**
 * 收款分类管理的类
 */
public class PayableCategoryManager {

    /**
     * Created by the first getInstance call. Later calls reuse it and ignore their context
     * argument until resetInstance sets it back to null.
     */
    public static PayableCategoryManager instance;

    public PayableCategoryRepository categoryDao;

    public PayableCategoryManager(Context context) {
        this.categoryDao = new PayableCategoryRepository(context);
    }

    public static synchronized PayableCategoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayableCategoryManager(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public void syncCategories() {
        categoryDao.deleteAll();
    }

    public void clearLocalCategories() {
        categoryDao.clearHook();
    }

    /**
     * 添加一个收款类型
     *
     * @return -1:异常；1：添加成功；-2：添加重复；
     */
    public int addCategory(PayableCategory category) {
        int resultCodeOuter;
        try {
            // The same name under the same auth code always gives the same guid, so a repeated
            // name maps to one key.
            String guid = AppContext.getInstance().getAuthCode() + CryptoUtils.encrypt(category.getName());
            // A positive count from countByName means the name is already taken, and nothing is
            // written.
            if (categoryDao.countByName(guid, category.getName()) > 0) {
                resultCodeOuter = -2;
            } else {
                // Invalidation uses the guid the category carries on entry, before setGuid
                // overwrites it. When addCategory is reached from updateCategory, this retires the
                // row stored under the old name.
                categoryDao.invalidate(category.getGuid());
                category.setGuid(guid);
                categoryDao.saveCategory(category);
                resultCodeOuter = 1;
            }
        } catch (Exception e) {
            resultCodeOuter = -1;
            Logger.error(e.getMessage(), e);
        }
        return resultCodeOuter;
    }

    /**
     * 批量保存收款分类
     */
    public int saveCategories(List<PayableCategory> list) {
        int result;
        try {
            categoryDao.saveAll(list);
            result = 1;
        } catch (Exception e) {
            result = -1;
            Logger.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 添加本地缺少的收款分类
     */
    public int addMissingCategories(List<PayableCategory> list) {
        // Stays -1 unless the whole loop finishes. An exception partway through keeps the
        // categories already saved and still returns -1.
        int result = -1;
        try {
            for (PayableCategory category : list) {
                String guid = category.getGuid();
                if (StringUtils.isBlank(guid)) {
                    // A blank guid is replaced here only for the countByName lookup.
                    guid = AppContext.getInstance().getAuthCode() + CryptoUtils.encrypt(category.getName());
                }
                int count = categoryDao.countByName(guid, category.getName());
                if (count == 0) {
                    categoryDao.saveCategory(category);
                }
            }
            result = 1;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 删除分类，未被使用时作废
     *
     * @return -1:异常；1：删除成功；-2：分类已被使用；
     */
    public int deleteCategory(String uuid) {
        int result = 0;
        try {
            // A category still referenced by any record or item is kept, and -2 is returned. Only
            // unreferenced categories are invalidated.
            int recordSize = categoryDao.getRecordCountByUuid(uuid);
            int itemSize = categoryDao.getItemCountByUuid(uuid);
            if (recordSize > 0 || itemSize > 0) {
                result = -2;
            } else {
                categoryDao.invalidate(uuid);
                result = 1;
            }
        } catch (Exception e) {
            result = -1;
            Logger.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 修改收款分类
     *
     * @return 1：成功；-1：异常；其他为添加分类的结果
     */
    public int updateCategory(PayableCategory category) {
        int result;
        try {
            String guid = AppContext.getInstance().getAuthCode() + CryptoUtils.encrypt(category.getName());
            // Equal guids mean the name is unchanged, so the row is deleted and saved again with a
            // fresh modify time. A new name goes through addCategory instead. For example,
            // renaming A to B returns -2 if B is taken; otherwise A's row is invalidated and the
            // category is saved under B's guid.
            if (guid.equals(category.getGuid())) {
                categoryDao.deleteByUuid(category.getGuid());
                category.setGuid(guid);
                category.setModifyTime(DateUtils.getCurrentTime());
                categoryDao.saveCategory(category);
                result = 1;
            } else {
                result = addCategory(category);
            }
        } catch (Exception e) {
            result = -1;
            Logger.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Always reports 1. The order value goes straight to setSelected.
     */
    public int setCategoryOrder(String guid, int order) {
        categoryDao.setSelected(guid, order);
        return 1;
    }

    /**
     * 获取最新数据的版本号
     */
    public long getLatestVersion() {
        return categoryDao.getLatestSubversion();
    }

    public void saveCategoryList(List<PayableCategory> list) {
        categoryDao.saveAll(list);
    }

    public List<PayableCategory> getAllCategories() {
        return categoryDao.getAll();
    }

    public List<PayableCategory> getCategoriesByType(int type) {
        List<PayableCategory> list = categoryDao.findByLocked(type);
        // A non-empty result sets the HAS_SELECTED_PAY_TYPE preference to 1. An empty result
        // leaves the preference untouched.
        if (list.size() > 0) {
            PrefsUtils.putInt("HAS_SELECTED_PAY_TYPE", 1);
        }
        return list;
    }

    /**
     * 判断本地数据库有没有收款分类
     */
    public boolean hasCategories() {
        return categoryDao.needsReset();
    }

    public PayableCategory getDefaultCategory() {
        return categoryDao.findSelected();
    }

    public String getDefaultCategoryGuid() {
        PayableCategory category = categoryDao.findSelected();
        // Null when findSelected finds no category.
        return category == null ? null : category.getGuid();
    }

    public List<PayableCategory> getCategoryList() {
        return categoryDao.findValidSelected();
    }

    public void sortCategories(List<PayableCategory> list) {
        categoryDao.applyLock(list, 2);
    }

}

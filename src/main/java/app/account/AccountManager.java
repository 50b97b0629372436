/*
 * Keeps a list of accounts that have logged in on this device, so the user can switch between them
 * without typing credentials again. The list is stored as Gson JSON under one preference key, and
 * each account's login time and check code are copied to keys suffixed with its user id. Switching
 * copies those values back into the live login keys, restores the request credentials and restarts
 * from the launcher. getAccounts always rebuilds the list from preferences, so callers must change
 * the returned list and hand it to saveAccounts to persist it. init must run before getInstance
 * returns non-null.
 */
package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.AccountInfo;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.LauncherActivity;

import java.util.ArrayList;
import java.util.List;

import app.util2.NavigationUtil;
import app.util2.PrefsUtils;

/**
 * 本机保存过的登录账号（切换账号）。账号列表以 JSON 存在 "SAVED_ACCOUNTS"，每个账号的请求凭据存在
 * "SAVED_ACCOUNT_TIME_<userId>" / "SAVED_ACCOUNT_CHECKCODE_<userId>"。
 */
@SuppressLint("StaticFieldLeak")
public class AccountManager {
    public Context app;
    public static AccountManager instance;

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance, and later calls keep the first context. The
     * application context is stored, so the static singleton never holds on to an Activity.
     */
    public static synchronized void init(Context applicationContext) {
        if (instance == null) {
            instance = new AccountManager();
            instance.app = applicationContext.getApplicationContext();
        }
    }

    public List<AccountInfo> getAccounts() {
        String json = PrefsUtils.getString("SAVED_ACCOUNTS");
        List<AccountInfo> list = null;
        // An empty stored string means nothing has been saved yet. Gson can also return null, and
        // the next check turns that into an empty list.
        if (json.length() > 0) {
            list = new Gson().fromJson(json, new TypeToken<List<AccountInfo>>() {}.getType());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The current flag is recomputed on every read rather than trusted from JSON. -1 is used
        // when nobody is logged in, and an entry is marked current only when its id equals
        // currentId.
        int currentId = AppContext.getInstance().isUserLoggedIn() ? AppContext.getInstance().getCurrentUser().getId() : -1;
        for (AccountInfo info : list) {
            info.setCurrent(info.getUserId() == currentId);
        }
        return list;
    }

    public void saveAccounts(List<AccountInfo> list) {
        PrefsUtils.putString("SAVED_ACCOUNTS", new Gson().toJson(list));
    }

    /**
     * Linear search that returns the first entry with the id, or null. The result is the element
     * of the list passed in, so edits to it are kept when that same list is saved.
     */
    public AccountInfo findAccount(List<AccountInfo> list, int userId) {
        for (AccountInfo info : list) {
            if (info.getUserId() == userId) {
                return info;
            }
        }
        return null;
    }

    // 把当前登录的账号记入列表
    public void saveCurrentAccount() {
        if (!AppContext.getInstance().isUserLoggedIn()) {
            return;
        }
        User user = AppContext.getInstance().getCurrentUser();
        List<AccountInfo> list = getAccounts();
        // An already saved id is updated in place, so each id appears once. A new id is appended.
        AccountInfo info = findAccount(list, user.getId());
        if (info == null) {
            info = new AccountInfo();
            list.add(info);
        }
        info.setUserId(user.getId());
        info.setUserName(user.getUserName());
        info.setPhone(user.getPhone());
        info.setAuthCode(user.getAuthCode());
        info.setLoginWay(user.getLoginWay());
        info.setCompanyName(user.getCompanyName());
        info.setLastActiveTime(System.currentTimeMillis());
        info.setCurrent(true);
        saveAccounts(list);
        // Copies the live login time and check code to this user's keys. switchAccount later reads
        // them back.
        PrefsUtils.putString("SAVED_ACCOUNT_TIME_" + user.getId(), PrefsUtils.getString("logined_user_time"));
        PrefsUtils.putString("SAVED_ACCOUNT_CHECKCODE_" + user.getId(), PrefsUtils.getString("logined_user_checkcode"));
    }

    public void removeAccount(int userId) {
        List<AccountInfo> list = getAccounts();
        AccountInfo info = findAccount(list, userId);
        if (info != null) {
            list.remove(info);
            saveAccounts(list);
        }
        // The per-user credential keys are blanked even when the id had no list entry.
        PrefsUtils.putString("SAVED_ACCOUNT_TIME_" + userId, "");
        PrefsUtils.putString("SAVED_ACCOUNT_CHECKCODE_" + userId, "");
    }

    // 切换到保存过的账号，并从启动页重新进入
    public void switchAccount(int userId, Activity activity) {
        // Saves the outgoing account first, so its latest profile and credentials survive the
        // switch. When the target id is not saved, this save is the only effect.
        saveCurrentAccount();
        AccountInfo info = findAccount(getAccounts(), userId);
        if (info == null) {
            return;
        }
        AppContext.getInstance().clearUser();
        User user = new User();
        user.setId(info.getUserId());
        user.setUserName(info.getUserName());
        user.setPhone(info.getPhone());
        user.setAuthCode(info.getAuthCode());
        user.setLoginWay(info.getLoginWay());
        user.setCompanyName(info.getCompanyName());
        AppContext.getInstance().setCurrentUser(user);
        // The live keys must be written before restoreCredentials below, since
        // UserManager.restoreCredentials reads exactly these keys.
        PrefsUtils.putString("logined_user_time", PrefsUtils.getString("SAVED_ACCOUNT_TIME_" + userId));
        PrefsUtils.putString("logined_user_checkcode", PrefsUtils.getString("SAVED_ACCOUNT_CHECKCODE_" + userId));
        AppContext.getInstance().userManager.restoreCredentials();
        Intent intent = new Intent(activity, LauncherActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so no screen of the
        // previous account remains and the launcher starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // 添加账号：保存当前账号后退出登录
    public void saveAndLogout(Activity activity) {
        // Must come before logout, because saveCurrentAccount returns early once no user is logged
        // in.
        saveCurrentAccount();
        AppContext.getInstance().logout();
        NavigationUtil.openLogin(activity);
        activity.finish();
    }
}

/*
 * Holds the logged-in user. Its fields are persisted in default preferences under logined_user_*
 * and related keys and mirrored in one cached User. getCurrentUser builds that User from
 * preferences on first use. setCurrentUser replaces the cache and writes every field back. Login
 * results and restored values are pushed to ApiClient.setCredentials, and clearUser and
 * clearLoginInfo blank both preferences and credentials. init must run before getInstance returns
 * non-null.
 */
package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.User;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.net.ApiClient;
import app.util.StringUtils;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;

/**
 * 登录用户：保存在默认 SharedPreferences 中（logined_user_* 键），并缓存在内存里。
 */
@SuppressLint("StaticFieldLeak")
public class UserManager {
    public Context app;
    public static UserManager instance;
    public User currentUser;

    public static UserManager getInstance() {
        return instance;
    }

    public static synchronized void init(Context applicationContext) {
        if (instance == null) {
            instance = new UserManager();
            instance.app = applicationContext.getApplicationContext();
        }
    }

    // 是否已登录：有用户ID，或有账套 authCode（离线使用建的公司没有用户ID）；未建公司的用户也算已登录
    public boolean isLoggedIn() {
        // Reads preferences directly rather than the cached User, so it reflects the last stored
        // values even while the cache holds older data.
        return PrefsUtils.getInt("logined_user_id") > 0 || StringUtils.notBlank(getAuthCode());
    }

    public User getCurrentUser() {
        // Cached until clearCache sets it to null. Preference changes made by other code are not
        // seen until then.
        if (currentUser == null) {
            User user = new User();
            user.setId(PrefsUtils.getInt("logined_user_id"));
            user.setUserName(PrefsUtils.getString("logined_user_name"));
            user.setAuthCode(PrefsUtils.getString("logined_user_auth_code"));
            user.setPhone(PrefsUtils.getString("logined_user_phone"));
            user.setEmail(PrefsUtils.getString("logined_user_email"));
            user.setRoleId(PrefsUtils.getInt("logined_user_role_id"));
            user.setRoleLocal(PrefsUtils.getString("logined_user_role_local"));
            user.setIsAuth(PrefsUtils.getInt("logined_user_is_auth"));
            user.setCompanyId(PrefsUtils.getInt("logined_company_id"));
            user.setCompanyName(PrefsUtils.getString("logined_company_name"));
            user.setAdminUserId(PrefsUtils.getInt("logined_user_admin_userid"));
            user.setMyMode(PrefsUtils.getString("LOGGED_USER_MY_MODE"));
            user.setLoginWay(PrefsUtils.getString("logined_user_login_way"));
            currentUser = user;
        }
        return currentUser;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
        // A null user only clears the cache and leaves preferences as they are, so the next
        // getCurrentUser reloads the stored values.
        if (user == null) {
            return;
        }
        PrefsUtils.putInt("logined_user_id", user.getId());
        PrefsUtils.putString("logined_user_name", user.getUserName());
        PrefsUtils.putString("logined_user_auth_code", user.getAuthCode());
        PrefsUtils.putString("logined_user_phone", user.getPhone());
        PrefsUtils.putString("logined_user_email", user.getEmail());
        PrefsUtils.putInt("logined_user_role_id", user.getRoleId());
        PrefsUtils.putString("logined_user_role_local", user.getRoleLocal());
        PrefsUtils.putInt("logined_user_is_auth", user.getIsAuth());
        PrefsUtils.putInt("logined_company_id", user.getCompanyId());
        PrefsUtils.putString("logined_company_name", user.getCompanyName());
        PrefsUtils.putInt("logined_user_admin_userid", user.getAdminUserId());
        PrefsUtils.putString("LOGGED_USER_MY_MODE", user.getMyMode());
        PrefsUtils.putString("logined_user_login_way", user.getLoginWay());
    }

    public String getUserId() {
        // String concatenation turns the int id into decimal text, for example 42 becomes "42".
        return "" + getCurrentUser().getId();
    }

    public String getAuthCode() {
        return PrefsUtils.getString("logined_user_auth_code");
    }

    public void setAuthCode(String authCode) {
        // Updates both the cache and preferences, so isLoggedIn, which reads preferences, sees the
        // new code.
        getCurrentUser().setAuthCode(authCode);
        PrefsUtils.putString("logined_user_auth_code", authCode);
    }

    // 登录方式：1 手机号, 9 一键登录, 其它为第三方平台代码
    public void setLoginType(String type) {
        getCurrentUser().setLoginWay(type);
        PrefsUtils.putString("logined_user_login_way", type);
    }

    /**
     * 登录/注册成功：保存服务器返回的用户与请求凭据
     */
    public void saveLoginResult(HaoResult result) {
        // Starts from the cached user, so fields missing from the result keep their earlier values
        // when setCurrentUser writes everything back. These are company id, admin user id, mode,
        // login way and the is-auth flag.
        User user = getCurrentUser();
        user.setId(StringUtils.toInt(result.find("id")));
        user.setUserName(StringUtils.toTrimmedString(result.find("username")));
        user.setPhone(StringUtils.toTrimmedString(result.find("telephone")));
        user.setEmail(StringUtils.toTrimmedString(result.find("email")));
        user.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
        user.setCompanyName(StringUtils.toTrimmedString(result.find("companyName")));
        user.setRoleId(StringUtils.toInt(result.find("userRole")));
        user.setRoleLocal(StringUtils.toTrimmedString(result.find("userRoleLocal")));
        String loginTime = StringUtils.toTrimmedString(result.find("extraInfo>authInfo>Logintime"));
        String checkCode = StringUtils.toTrimmedString(result.find("extraInfo>authInfo>Checkcode"));
        // Stored under the live keys that restoreCredentials and AccountManager.saveCurrentAccount
        // read.
        PrefsUtils.putString("logined_user_time", loginTime);
        PrefsUtils.putString("logined_user_checkcode", checkCode);
        // The request credentials take the new id, time and check code before the user is
        // persisted.
        ApiClient.setCredentials("" + user.getId(), loginTime, checkCode);
        setCurrentUser(user);
    }

    // 统计用的用户属性
    public void setProperty(String key, String value) {
        PrefsUtils.putString(key, value);
    }

    public void recordEvent(String key, Map<String, String> map) {
        // Sends a custom event with its attribute map to Umeng analytics, using the application
        // context.
        MobclickAgent.onEvent(app, key, map);
    }

    // 会话失效/退出：清除登录，打开登录页（同 AccountManager.saveAndLogout）
    public void bind(Context ctn) {
        AppContext.getInstance().logout();
        NavigationUtil.openLogin(ctn);
        // Only an Activity is finished. Other contexts just start the login screen.
        if (ctn instanceof Activity) ((Activity) ctn).finish();
    }

    // 请求凭据跟随已保存的登录用户
    public void restoreCredentials() {
        User user = getCurrentUser();
        // Pairs the current user's id with the stored time and check code. After clearLoginInfo,
        // this sends blank time and code.
        ApiClient.setCredentials("" + user.getId(), PrefsUtils.getString("logined_user_time"),
                PrefsUtils.getString("logined_user_checkcode"));
    }

    public void clearCache() {
        // The next getCurrentUser rebuilds the user from preferences.
        currentUser = null;
    }

    public void clearUser() {
        // Credentials are cleared first, and then an empty User overwrites every profile key.
        clearLoginInfo();
        setCurrentUser(new User());
        // Blanks the auth code again after the empty User is saved, so isLoggedIn's auth-code test
        // fails whatever the empty User held.
        PrefsUtils.putString("logined_user_auth_code", "");
    }

    public void clearLoginInfo() {
        PrefsUtils.putString("logined_user_time", "");
        PrefsUtils.putString("logined_user_checkcode", "");
        // Blank strings, not null, are handed to ApiClient.
        ApiClient.setCredentials("", "", "");
    }
}

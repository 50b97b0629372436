/*
 * Answers role and permission questions about the logged-in user. Role checks map the role id of
 * UserManager's current user through User.Role.getRole, so they follow whatever user UserManager
 * has loaded. Team settings and one-time flags are read straight from default preferences. The int
 * flags count only when they equal 1. init must run before getInstance returns non-null.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sylatia.revenue.entity.User;

import app.util2.PrefsUtils;

/**
 * 登录用户在团队中的角色与权限（服务器下发，保存在默认 SharedPreferences 中）。
 */
@SuppressLint("StaticFieldLeak")
public class UserPermissions {
    public Context app;
    public static UserPermissions instance;

    public static UserPermissions getInstance() {
        return instance;
    }

    public static synchronized void init(Context applicationContext) {
        if (instance == null) {
            instance = new UserPermissions();
            instance.app = applicationContext.getApplicationContext();
        }
    }

    public final User getUser() {
        // Goes through UserManager every time, so a user switch there shows up here without a
        // refresh.
        return UserManager.getInstance().getCurrentUser();
    }

    public User.Role getRole() {
        return User.Role.getRole(getUser().getRoleId());
    }

    // 是否允许创建人查账
    public boolean isCreatorCanCheck() {
        // Only a stored 1 enables it. Any other value means not allowed. The same rule holds for
        // the next two flags.
        return PrefsUtils.getInt("USER_ISCREATORCANCHECK") == 1;
    }

    // 是否允许财务查账
    public boolean isFinanceCanCheck() {
        return PrefsUtils.getInt("USER_IS_FINANCE_CANCHECK") == 1;
    }

    // 客户是否共享
    public boolean isCustomerShare() {
        return PrefsUtils.getInt("USER_IS_CUSTOMER_SHARE") == 1;
    }

    public boolean isOwner() {
        return getRole() == User.Role.BOSS;
    }

    // 老板和经理可管理全部数据
    public boolean canManage() {
        User.Role role = getRole();
        return role == User.Role.BOSS || role == User.Role.MANAGER;
    }

    public boolean isAdmin() {
        // Comes from the user object itself, separate from the role id.
        return getUser().isAdmin();
    }

    public boolean isStaff() {
        return getRole() == User.Role.EMPLOYEE;
    }

    public boolean isViewer() {
        return getRole() == User.Role.FINCIAL;
    }

    public String getMyMode() {
        return getUser().getMyMode();
    }

    public boolean hasShownAgreement() {
        return PrefsUtils.getBoolean("USER_HAS_SHOW_AGREEMENT");
    }

    public void markAgreementShown() {
        // Once set, hasShownAgreement returns true from then on.
        PrefsUtils.putBoolean("USER_HAS_SHOW_AGREEMENT", true);
    }

    // 尚未检查过第三方账号绑定
    public boolean needsThirdAccountBind() {
        // Stays true until the stored flag equals exactly 1.
        return PrefsUtils.getInt("HAS_CHECK_BIND_THIRD_ACCOUNT") != 1;
    }
}

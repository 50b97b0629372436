/*
 * Decides whether free-plan limits apply to the current user. A VIP answer from the SyncManager
 * provider always passes. Otherwise a check fails only when the user is logged in, a
 * LOGIN_COMPANY_CAN_SYNC value has been stored, and the provider reports that it cannot sync.
 * setProvider must be called before any check, because every check uses provider.
 */
package app.account;

import android.content.Context;

import com.sylatia.revenue.entity.TeamModual;

import app.util2.PrefsUtils;

/**
 * 免费版限制：VIP 公司不受限；记录数与客户数（容量）由服务器判定，只有它对登录的公司答 1501（存下的
 * 可同步为 false）才算超出免费版；尚未存下时为未知，不算超出（同 SyncManager.doSync）；退出登录后不算。
 */
public class FeatureGate {
    public static FeatureGate instance;
    public SyncManager provider;

    public static synchronized FeatureGate getInstance() {
        if (instance == null) {
            instance = new FeatureGate();
        }
        return instance;
    }

    public void setProvider(SyncManager provider) {
        this.provider = provider;
    }

    // 记录数是否在免费版容量内
    public boolean isWithinRecordLimit(Context context) {
        return provider.isVip() || !isRefusedByServer();
    }

    // 客户数是否在免费版容量内
    public boolean isWithinCustomerLimit(Context context) {
        return provider.isVip() || !isRefusedByServer();
    }

    // 服务器对登录的公司答过 1501（容量超出免费版）
    public boolean isRefusedByServer() {
        // contains() tells "never stored" apart from a stored false, so an unknown answer does not
        // block the user.
        return UserManager.getInstance().isLoggedIn()
                && PrefsUtils.getPreferences().contains("LOGIN_COMPANY_CAN_SYNC") && !provider.canSync();
    }

    public boolean canAccessPage(Context context) {
        // A page is open only when both limits hold.
        return isWithinRecordLimit(context) && isWithinCustomerLimit(context);
    }

    // 团队给用户开放的模块（TeamModual 的编码）
    public boolean isFeatureAllowed(Context context, int feature) {
        // The answer comes only from TeamModual.isLegal for the given code.
        return TeamModual.isLegal(feature);
    }
}

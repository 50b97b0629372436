package app.account;

import android.content.Context;

import com.sylatia.revenue.entity.TeamModual;

/**
 * 免费版限制：VIP 公司不受限；非 VIP 公司在服务器允许同步（容量未超出免费版）时可用。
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
        return provider.isVip() || provider.canSync();
    }

    // 客户数是否在免费版容量内
    public boolean isWithinCustomerLimit(Context context) {
        return provider.isVip() || provider.canSync();
    }

    public boolean canAccessPage(Context context) {
        return isWithinRecordLimit(context) && isWithinCustomerLimit(context);
    }

    // 团队给用户开放的模块（TeamModual 的编码）
    public boolean isFeatureAllowed(Context context, int feature) {
        return TeamModual.isLegal(feature);
    }
}

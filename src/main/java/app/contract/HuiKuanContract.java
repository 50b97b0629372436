/*
 * Payment-plan screen contract. The view reuses the shared plan view, and the presenter adds
 * loading plans by key, an all-or-not flag and a type.
 */
package app.contract;

import app.share.ViewCallback;

//回款计划页面约定
public interface HuiKuanContract {
    interface View extends ReceivePlanContract.ReceivePlanView {
    }

    interface Presenter extends ViewCallback {
        void loadPlans(String concatKey, boolean isAll, int type);
    }
}

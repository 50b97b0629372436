/*
 * Adapts the dialog's confirm callback to ReceiverDetailActivity: confirming forwards to the
 * static onModifyConfirmed with the stored activity.
 */
package com.sylatia.revenue.ui.contracts;

import app.util.DialogUtils;

public class ModifyConfirmListener implements DialogUtils.ConfirmCallback {
    public final ReceiverDetailActivity activity;

    public ModifyConfirmListener(ReceiverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ReceiverDetailActivity.onModifyConfirmed(activity);
    }
}

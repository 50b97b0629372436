/*
 * Relays OCR scan outcomes for RecordExpendActivity: a successful HaoResult goes straight to the
 * activity's handleOcrResult, while a failure hands this callback to
 * OcrCallbackDefaults.discardCallback.
 */
package com.sylatia.revenue.ui.newpay;

import com.sylatia.HaoConnect.HaoResult;

import app.util2.OcrCallbackDefaults;
import app.util2.ScanResultHelper;

public final class RecordExpendCallback implements ScanResultHelper.OcrCallback {
    public final RecordExpendActivity activity;

    public RecordExpendCallback(RecordExpendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HaoResult haoResult) {
        this.activity.handleOcrResult(haoResult);
    }

    @Override
    public void onFailure() {
        OcrCallbackDefaults.discardCallback(this);
    }
}

package com.sylatia.revenue.ui.fragment;

import com.sylatia.HaoConnect.HaoResult;

import app.util2.DocumentFileUtil;
import app.util2.ScanResultHelper;

/**
 * OCR callback for EditReceiverFragment: a success hands the result to the fragment's onOcrResult.
 */
public final class ReceiverResultCallback implements DocumentFileUtil.OcrCallback {

    private final EditReceiverFragment fragment;

    public ReceiverResultCallback(EditReceiverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(HaoResult result) {
        fragment.onOcrResult(result);
    }

    @Override
    public void onFailure() {
        // On failure, this callback is handed to ScanResultHelper.discardCallback.
        ScanResultHelper.discardCallback(this);
    }
}

/*
 * Declares the OCR result callback, whose failure path falls back to discardCallback, and that
 * method itself, which only writes a warning under the OCR tag naming the callback's class.
 */
package app.util2;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Results of the OCR (scan) uploads.
 */
public class ScanResultHelper {

    /** Receives a recognition result; a failure is dropped unless the callback handles it. */
    public interface OcrCallback {
        void onSuccess(HaoResult result);

        default void onFailure() {
            discardCallback(this);
        }
    }

    /** A failed recognition leaves the form as it is; the failure is only logged. */
    public static void discardCallback(OcrCallback callback) {
        Logger.warn("OCR", "recognition failed: " + callback.getClass().getSimpleName());
    }
}

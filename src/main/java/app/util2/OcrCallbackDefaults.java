/*
 * Delegates to ScanResultHelper.discardCallback, which only logs the callback's class name.
 */
package app.util2;

/**
 * The default failure handling of OCR callbacks.
 */
public class OcrCallbackDefaults {

    public static void discardCallback(ScanResultHelper.OcrCallback callback) {
        ScanResultHelper.discardCallback(callback);
    }
}

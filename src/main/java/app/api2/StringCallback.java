/*
 * Callback contract reporting an error message or completion, with no success payload.
 */
package app.api2;

public interface StringCallback {
    void onError(String errorMsg);
    void onComplete();
}

/*
 * Declares view callbacks for messages and loading, plus a nested result callback.
 */
package app.share;

public interface ViewCallback {
    void showMessages(String... msgs);
    void dismissLoading();

    public interface ResultCallback {
        Object getData();
        void onSuccess(Object result);
        void onFailure(String message);
    }
}

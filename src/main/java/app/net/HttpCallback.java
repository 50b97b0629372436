/*
 * Callback with one required method; failures pass from onFailure to onError, and onError does
 * nothing unless overridden.
 */
package app.net;

/**
 * Answer of an ApiClient request, delivered on the main thread. A failed request comes to
 * onFailure, which passes it on to onError unless overridden.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(T result, String error) {
        onError(result, error);
    }

    /**
     * Empty by default, so a callback that overrides neither failure method simply ignores
     * failures.
     */
    public void onError(T result, String error) {
    }
}

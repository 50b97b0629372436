/*
 * Single-method callback that receives the dismissed dialog, typed only as Object.
 */
package app.callback;

public interface DismissListener {
        void accept(Object dialog);

    }

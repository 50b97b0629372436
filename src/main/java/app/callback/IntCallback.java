/*
 * Single-method callback that is given one int index argument.
 */
package app.callback;

public interface IntCallback {
        void accept(int index);
    }

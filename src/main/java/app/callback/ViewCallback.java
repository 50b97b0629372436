/*
 * Single-method callback that receives an Android View.
 */
package app.callback;

import android.view.View;

public interface ViewCallback {
        void accept(View view);
    }

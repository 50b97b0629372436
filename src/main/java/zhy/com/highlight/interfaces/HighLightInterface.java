/*
 * Declares a guide's show and remove, each returning the guide for chaining, plus one-method
 * callbacks for a click, removal and showing.
 */
package zhy.com.highlight.interfaces;

/**
 * What a highlight guide can do, and its callbacks.
 */
public interface HighLightInterface {

    HighLightInterface show();

    HighLightInterface remove();

    interface OnClickCallback {
        void onClick();
    }

    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnShowCallback {
        void onShow();
    }
}

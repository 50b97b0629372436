/*
 * Wraps a row view and looks up its children on demand; nothing is cached, so each getView call
 * searches the row again.
 */
package app.ui.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of RecyclerAdapter: finds the row's views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Unchecked cast: the caller's target type decides V, so asking for the wrong view class
        // fails with ClassCastException at the caller.
        return (V) itemView.findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        // The id must exist in this row, since the TextView found is used directly.
        getTextView(viewId).setText(text);
    }
}

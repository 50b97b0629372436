/*
 * Subclasses supply only bindItem; the adapter inflates the one row layout for each new holder,
 * calls bindItem with the item at each bound position, and routes row taps to a replaceable
 * listener. The items list is held by reference, so callers change it in place and notify the
 * adapter themselves.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over one row layout: each row is inflated from layoutId and filled by bindItem with
 * the item at its position. A click on a row goes to the listener set with setOnItemClickListener.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public Context context;
    /**
     * Held, not copied; null is allowed and shows as an empty list.
     */
    public List<T> items;
    public int layoutId;
    public OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
        // Set again on every bind because a holder is reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after the rows were bound still receives
                // clicks.
                if (onItemClickListener != null) {
                    // The position is looked up when clicked rather than captured at bind, so it
                    // stays right after rows move; it is RecyclerView.NO_POSITION (-1) while the
                    // row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

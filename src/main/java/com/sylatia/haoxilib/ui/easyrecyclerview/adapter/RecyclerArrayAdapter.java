/*
 * A paging list adapter: items live in mObjects, rows come from the subclass's OnCreateViewHolder,
 * and binding the last row triggers loadMore. Paging runs on moreState and loading. loadMore fires
 * the listener only in STATE_MORE with no request outstanding. add and addAll clear loading when a
 * page arrives, and an empty page calls stopMore. pauseMore moves to STATE_ERROR, and resumeMore
 * or clear return to STATE_MORE. Calls belong on the main thread, since they change the list and
 * notify the RecyclerView directly.
 */
package com.sylatia.haoxilib.ui.easyrecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an array of items, with paging: when the last row is shown and more is
 * wanted, the OnLoadMoreListener is asked for the next page; stopMore ends the paging (no more),
 * pauseMore marks a failed page (error) until resumeMore.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static final int STATE_MORE = 0;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_ERROR = 2;

    protected final List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNoMoreListener onNoMoreListener;
    private OnErrorListener onErrorListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at STATE_MORE, so binding the last row asks for a page as soon as a listener is set.
     */
    private int moreState = STATE_MORE;
    /**
     * True from firing onLoadMore until a page, an error or the end is reported, which blocks
     * repeat requests while the last row rebinds.
     */
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The subclass implements this capital-O factory, and onCreateViewHolder below delegates to
     * it.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    /**
     * Passing null stops further page requests, because loadMore checks the listener.
     */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        this.onNoMoreListener = listener;
    }

    public void setError(int layoutRes, OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void stopMore() {
        loading = false;
        // Lasts until clear or resumeMore, and until then loadMore will not fire.
        moreState = STATE_NO_MORE;
        if (onNoMoreListener != null) {
            onNoMoreListener.onNoMoreShow();
        }
    }

    public void pauseMore() {
        loading = false;
        // Unlike stopMore, this state is meant to be left through resumeMore, which retries at
        // once.
        moreState = STATE_ERROR;
        if (onErrorListener != null) {
            onErrorListener.onErrorShow();
        }
    }

    public void resumeMore() {
        moreState = STATE_MORE;
        // Retries at once instead of waiting for the last row to be bound again.
        loadMore();
    }

    private void loadMore() {
        if (onLoadMoreListener != null && moreState == STATE_MORE && !loading) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void add(T object) {
        // Any arriving item ends the outstanding page request.
        loading = false;
        mObjects.add(object);
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        loading = false;
        // A null or empty page means the source is used up, so paging stops; a final page of 0
        // items calls stopMore and notifies nothing.
        if (collection == null || collection.isEmpty()) {
            stopMore();
            return;
        }
        int start = mObjects.size();
        mObjects.addAll(collection);
        // For example, with 20 items held, adding 10 notifies the range starting at 20 with count
        // 10 (rows 20 to 29).
        notifyItemRangeInserted(start, collection.size());
    }

    public void update(T object, int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException, and remove behaves the
        // same way.
        mObjects.set(position, object);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mObjects.clear();
        // Resetting the state lets a refreshed list page again from the start after stopMore or
        // pauseMore.
        moreState = STATE_MORE;
        loading = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // Returns a copy, so callers cannot change the adapter's list behind its notifications.
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is read at click time through getAdapterPosition, because the bound
        // position goes stale after inserts or removals; it can be NO_POSITION (-1) while a change
        // is pending.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.setData(getItem(position));
        // Only the last row triggers paging; with 10 items, binding position 9 calls loadMore.
        if (position == mObjects.size() - 1) {
            loadMore();
        }
    }
}

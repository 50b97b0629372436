/*
 * Builds a list view entirely in code: a FrameLayout holds a SwipeRefreshLayout that wraps a
 * RecyclerView, with an empty-view container stacked over it at full size. Callers set up the
 * inner RecyclerView through the pass-through setters or getRecyclerView. showEmpty and
 * showRecycler switch both children together, so only one is visible at a time. Pull-to-refresh
 * stays disabled until a listener is registered.
 */
package com.sylatia.haoxilib.ui.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a pull-to-refresh layout, with an empty view shown in its place when
 * asked.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private View emptyView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Starts disabled, so the swipe gesture does nothing until setRefreshListener turns it on.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        // Starts hidden, and since it is added after the refresh layout it draws above it when
        // shown.
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // Setting an adapter always returns to the list, undoing an earlier showEmpty.
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setEmptyView(int layoutId) {
        // A second call replaces the earlier empty view instead of stacking another one.
        emptyContainer.removeAllViews();
        // Inflated with the container as parent so the layout's own layout params apply, then
        // added by hand.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, emptyContainer, false);
        emptyContainer.addView(emptyView);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Registering any listener, even null, enables the swipe, and nothing in this class
        // disables it again.
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        // Only drives the spinner; it does not call the refresh listener.
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void showEmpty() {
        emptyContainer.setVisibility(VISIBLE);
        swipeToRefresh.setVisibility(GONE);
    }

    public void showRecycler() {
        emptyContainer.setVisibility(GONE);
        swipeToRefresh.setVisibility(VISIBLE);
    }
}

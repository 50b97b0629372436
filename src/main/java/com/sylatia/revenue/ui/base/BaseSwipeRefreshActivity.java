/*
 * Base screen for a paged list shown in an XRecyclerView with pull-to-refresh and load-more, with
 * a FrameLayout over it that holds a no-data or custom status view. setupContentView sets the
 * layout and runs initView. initView must run before the other methods, because most of them use
 * recyclerView, adapter or emptyView without a null check. onRefresh and onLoadMore only move
 * pageIndex; fetching is left to subclasses. Results go to refreshData for the first page or
 * appendData for later pages, which end the matching spinner and update noData and hasMore.
 */
package com.sylatia.revenue.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import androidx.core.content.ContextCompat;

import com.sylatia.haoxilib.ui.DividerItemDecoration;

public abstract class BaseSwipeRefreshActivity<T> extends AppBaseActivity implements BaseListAdapter.OnItemClickListener, XRecyclerView.LoadingListener {


    public static final String TAG = "BaseSwipeRefreshActivity";

    public XRecyclerView recyclerView;

    public BaseListAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * 1-based page counter: onRefresh resets it to 1, onLoadMore adds one, and updateLoadState
     * takes one back when a page comes back empty.
     */
    public int pageIndex = 1;

    public static final int PAGE_SIZE = 20;

    /**
     * Holds one status view at a time; showNoDataView and showCustomView swap its child, while
     * showEmptyView and hideEmptyView only toggle its visibility.
     */
    public FrameLayout emptyView;

    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * The child currently inside emptyView, replaced each time the status content is rebuilt.
     */
    public View statusView;
    public boolean noData;
    public boolean hasMore;

    public View getStatusView() {
        return statusView;
    }

    /**
     * 计算RecyclerView首个可见Item位置
     *
     * @return int
     */
    public int getFirstVisiblePosition() {
        // Only a LinearLayoutManager or a subclass of it can report positions here; any other
        // manager, or none, yields 0.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            manager.findLastVisibleItemPosition();
            return manager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void onLoadMore() {
        // The field is already updated before setPageIndex is called, so an override of
        // setPageIndex sees the new page number and is where a subclass can start the next load.
        pageIndex++;
        setPageIndex(pageIndex);
    }

    /**
     * 布局文件
     *
     * @return 布局资源id
     */
    public int getLayoutResId() {
        return R.layout.layout_list_fragment;
    }


    public abstract BaseListAdapter createAdapter();


    public void hideEmptyView() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    public void showNoDataView() {
        if (emptyView == null) {
            return;
        }
        // Clearing first keeps exactly one child in emptyView however often this is called.
        emptyView.removeAllViews();
        // An override of createNoDataView must still contain a TextView with id tv_text, because
        // setEmptyText casts that lookup and fails without it.
        statusView = createNoDataView();

        emptyView.addView(statusView);

        setEmptyText(R.string.msg_no_data);

    }

    public void showCustomView(int resId) {
        if (emptyView == null) {
            return;
        }
        emptyView.removeAllViews();
        // Only replaces the content; visibility is untouched, so showEmptyView is still needed to
        // reveal it, and setEmptyText is not called, so a custom layout needs no tv_text.
        statusView = inflateView(resId);
        emptyView.addView(statusView);
    }


    /**
     * 列表初始化
     */
    public final void initView() {
        // An override of getLayoutResId must keep empty_view and recyclerView ids, since emptyView
        // is used right below with no null check.
        emptyView = (FrameLayout) findViewById(R.id.empty_view);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView.setVisibility(View.GONE);
        //默认显示分割线
        setupDivider(true);
        //设置初始化的显示状态
        showNoDataView();

        //设置Adapter
        adapter = createAdapter();
        // The subclass supplies the adapter, and it is set before the click listener and layout
        // manager are attached.
        recyclerView.setAdapter(adapter);
        setupAdapterListener();

        initOptional();
        setupLayoutManager();

        recyclerView.setRefreshProgressStyle(22);//设置下拉刷新进度样式
        // From here on the library calls onRefresh and onLoadMore on this activity.
        recyclerView.setLoadingListener(this);

    }

    public void finishRefresh() {
        recyclerView.refreshComplete();
    }

    /**
     * Replaces the whole list with the first page: earlier items are cleared even when the new
     * list is empty, so an empty result leaves the adapter empty and shows emptyView.
     */
    public void refreshData(List<T> datas) {
        recyclerView.refreshComplete();
        adapter.clearItems();
        if (datas == null || datas.size() == 0) {
            noData = true;
            hasMore = true;
            showEmptyView();
        } else {
            hideEmptyView();
            adapter.setItems(datas);

            noData = false;
            hasMore = datas.size() < pageIndex * 10000;
        }
    }


    /**
     * Same as refreshData(List) except for an empty result: with notOnFailed true the empty view
     * is shown, with false it is hidden, leaving a blank list.
     */
    public void refreshData(List<T> datas, boolean notOnFailed) {
        recyclerView.refreshComplete();
        adapter.clearItems();
        if (datas == null || datas.size() == 0) {
            noData = true;
            hasMore = true;
            if (notOnFailed) {
                showEmptyView();
            } else {
                hideEmptyView();

            }

        } else {
            hideEmptyView();
            adapter.setItems(datas);

            noData = false;
            hasMore = datas.size() < pageIndex * 10000;
        }

    }


    /**
     * Assigns the field only; both loading callbacks route their new value through here.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    /**
     * appendData calls this only for a non-empty page. For an empty or null list it rolls
     * pageIndex back so the next load-more asks for the same page again: onLoadMore moves 2 to 3,
     * an empty page puts it back to 2, and the next onLoadMore requests 3 again.
     */
    public void updateLoadState(List<T> datas) {
        recyclerView.refreshComplete();
        if (datas == null || datas.size() == 0) {
            pageIndex -= 1;
            hasMore = true;
            if (adapter.getDataList() != null) {
                adapter.getDataList().size();
            }
        } else {
            hasMore = datas.size() < 10000;
        }
    }


    public void setEmptyText(int resId) {
        ((TextView) (emptyView.findViewById(R.id.tv_text))).setText(resId);
    }

    /**
     * 创建空的view 可重写自定义view
     *
     * @return
     */
    public View createNoDataView() {
        return inflateView(R.layout.layout_no_data);
    }

    /**
     * With a null parent the root's layout_ attributes in the resource are ignored, so the view
     * gets default layout params when it is added to emptyView.
     */
    public final View inflateView(int resId) {
        return getLayoutInflater().inflate(resId, null);
    }

    public void setupDivider(boolean showDivider) {
        // true picks divider_bg_default and false picks divider_bg; each call adds another
        // decoration, so calling it again stacks dividers instead of switching them.
        Drawable drawable = showDivider ? ContextCompat.getDrawable(this, R.drawable.divider_bg_default) : ContextCompat.getDrawable(this, R.drawable.divider_bg);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, drawable));


    }

    public void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }


    public void setupContentView() {
        setContentView(getLayoutResId());
        initView();
    }

    /**
     * 初始化其它控件
     */
    public final void initOptional() {

    }

    public void setupAdapterListener() {
        //绑定事件
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void initData() {

    }

    /**
     * Both spinners are stopped before the null check, so they end even when no empty container
     * exists.
     */
    public void showEmptyView() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
    }


    /**
     * An empty or null page marks the end of the list and turns load-more off. A non-empty page
     * re-enables it, appends the items after the existing ones and hands the page to
     * updateLoadState.
     */
    public void appendData(List<T> list) {
        recyclerView.loadMoreComplete();
        if (list == null || list.size() == 0) {
            recyclerView.setNoMore(true);
            recyclerView.setLoadingMoreEnabled(false);


        } else {
            recyclerView.setLoadingMoreEnabled(true);
            adapter.addItems(list);
            updateLoadState(list);
        }


    }


    @Override
    public void onRefresh() {
        // Only resets the counter; reloading the data and passing it to refreshData is up to the
        // subclass.
        pageIndex = 1;
        setPageIndex(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Gets item clicks because setupAdapterListener registers this activity with the adapter; the
     * default ignores them.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    public int getPageIndex() {
        return pageIndex;
    }
}

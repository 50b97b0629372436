/*
 * Base for paged list screens built on XRecyclerView. initView calls onViewInit when
 * shouldAutoLoad allows. onViewInit binds the recycler view and empty-view container from the
 * inflated layout, installs the subclass adapter and a linear layout manager, and turns
 * pull-to-refresh and load-more into setPageIndex calls. setPageIndex only stores the page here,
 * so fetching is left to overrides. Results come back through onDataLoaded, which replaces the
 * list and toggles the empty view, and through onLoadMoreComplete, which rolls the page back when
 * a page comes back empty.
 */
package app.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.util2.Logger;
import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;

/**
 * 列表基类
 */
public abstract class BaseListFragment<T> extends BaseFragment implements
        BaseListAdapter.OnItemClickListener {

    public final static String TAG = "SwipeRefreshFragment";
    public MyProgressDialog loadingDialog;
    public XRecyclerView recyclerView;
    public BaseListAdapter adapter;
    public int pageIndex = 1;
    public View emptyLayout;
    public FrameLayout emptyView;
    public View footerView;
    public LinearLayoutManager layoutManager;
    public boolean emptyLoad, hasMore;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    public int getPageIndex() {
        Logger.info("Enter...");
        return pageIndex;
    }


    /**
     * Needs rootView (the inflated layout; getView() is still null here) to hold empty_view and
     * recyclerView; emptyView is dereferenced right away, so a
     * layout without it throws here.
     */
    private void initRecyclerView() {
        Logger.debug("Enter...");

        this.emptyView = (FrameLayout) rootView.findViewById(R.id.empty_view);
        this.recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView.setVisibility(View.GONE);
        // setupDivider needs recyclerView and resetEmptyView needs emptyView, so both run only
        // after the lookups above.
        setupDivider(true);
        resetEmptyView();

        // The adapter is created and attached before the item listener is set, since
        // setOnItemClickListener is called on this new instance.
        this.adapter = createAdapter();
        this.recyclerView.setAdapter(this.adapter);

        // 设置点击事件的监听
        this.adapter.setOnItemClickListener(this);

        setupEmptyHook();
        setupLayoutManager();

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and load-more advances by one; both route through
                // setPageIndex so an override sees the requested page, e.g. pages 1 and 2, then a
                // refresh asks for 1 again.
                pageIndex = 1;
                setPageIndex(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                setPageIndex(pageIndex);
            }
        });

    }

    /**
     * 设置RecyclerView的布局管理器。
     * 当子类需要使用不同的Layout Manager时，可以重写本方法
     */
    public void setupLayoutManager() {
        Logger.info("Enter...");
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupEmptyHook() {
    }

    /**
     * 获取RecyclerView
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyLayout() {
        Logger.debug("Enter...");
        return emptyLayout;
    }

    public View getFooterView() {
        Logger.debug("Enter...");
        return footerView;
    }

    /**
     * 请求数据完成回调
     *
     * @param items
     */
    public void onLoadComplete(List<T> items) {
        Logger.debug("Enter...");
        // Only ends the load-more indicator; the items are not added to the adapter here.
        recyclerView.loadMoreComplete();
    }


    public final void checkEmptyFirstPage() {
        Logger.debug("Enter...");
        if (pageIndex == 1) {
            adapter.getDataList().size();
        }
    }

    /**
     * 隐藏空视图
     */
    public void hideEmptyView() {
        Logger.debug("Enter...");
        if (emptyView != null)

            emptyView.setVisibility(View.GONE);
    }

    /**
     * 隐藏脚页
     */
    public void hideFooter() {
        Logger.debug("Enter...");
        if (footerView != null)
            footerView.setVisibility(View.GONE);
    }

    /**
     * 重新加载当前页
     */
    public void reload() {
        Logger.info("Enter...");
        // Re-requests the current page through the same setPageIndex hook that the refresh and
        // load-more listeners use.
        setPageIndex(pageIndex);
    }

    public void resetEmptyView() {
        Logger.info("Enter...");
        // Clears the container first, so it holds a single empty layout, which emptyLayout tracks;
        // nothing happens before emptyView is bound.
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyLayout = createEmptyView();
            emptyView.addView(emptyLayout);
        }
    }

    public void setEmptyLayout(int layoutId) {
        Logger.debug("Enter...");
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyLayout = inflateLayout(layoutId);
            emptyView.addView(emptyLayout);
        }
    }

    /**
     * 创建空视图
     *
     * @return
     */
    public View createEmptyView() {
        Logger.debug("Enter...");
        return inflateLayout(R.layout.layout_no_data);
    }

    /**
     * 创建脚页
     *
     * @return
     */
    public View createFooterView() {
        Logger.debug("Enter...");
        return inflateLayout(R.layout.layout_customer_footer);
    }

    /**
     * 创建适配器
     *
     * @return
     */
    public abstract BaseListAdapter createAdapter();

    private View inflateLayout(int layoutId) {
        Logger.debug("Enter...");
        LayoutInflater i = getActivity().getLayoutInflater();
        // With a null parent the root's layout attributes are not applied, and the caller decides
        // where the view is added.
        View emptyLayout = i.inflate(layoutId, null);
        return emptyLayout;
    }

    public final View inflateView(int layoutId) {
        Logger.debug("Enter...");
        return getActivity().getLayoutInflater().inflate(layoutId, null);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * 设置列表脚页可见
     */
    public void showFooter() {
        Logger.debug("Enter...");
        if (footerView != null)
            footerView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置空视图可见
     */
    public void showEmptyView() {
        Logger.debug("Enter...");
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call adds another decoration rather than replacing one, so calling it again draws an
     * extra divider; hasEmptyView only picks which drawable is used.
     */
    public void setupDivider(boolean hasEmptyView) {
        Logger.info("Enter...");
        Drawable drawable;
        if (hasEmptyView) {
            drawable = ContextCompat.getDrawable(getActivity(),
                    R.drawable.divider_bg_default);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(),
                    R.drawable.divider_bg);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, drawable));
    }

    /**
     * 数据为空时，显示空视图
     * <p>
     * 请求数据成功完成回调
     *
     * @param items
     */
    public void onDataLoaded(List<T> items) {
        Logger.info("Enter...");

        // The adapter is cleared on both branches, so this replaces the list rather than appending
        // to it.
        recyclerView.refreshComplete();

        adapter.clearItems();
        // A null or empty result marks emptyLoad, sets hasMore to true and shows the empty view
        // over the cleared list.
        if (items == null || items.size() == 0) {
            emptyLoad = true;
            hasMore = true;
            showEmptyView();
        } else {
            hideEmptyView();
            adapter.setItems(items);
            emptyLoad = false;
            // hasMore is true while the count is below pageIndex times 10000, e.g. 25 items on
            // page 1 gives true and 10000 items gives false.
            hasMore = items.size() >= pageIndex * 10000 ? false : true;
        }
    }

    /**
     * 设置当前页码。子类可重写
     *
     * @param pageIndex
     */
    public void setPageIndex(int pageIndex) {
        Logger.debug("Enter...");
        this.pageIndex = pageIndex;
    }

    /**
     * 加载更多完成回调。 无数据时页码还原；否则按条数更新是否还有更多数据
     *
     * @param items
     */
    public void onLoadMoreComplete(List<T> items) {
        Logger.debug("Enter...");
        recyclerView.loadMoreComplete();

        if (items == null || items.size() == 0) {// 加载更多无数据
            // The empty page is undone so the next load-more asks for the same page again, e.g. an
            // empty page 3 sets pageIndex back to 2 and the next onLoadMore requests 3.
            pageIndex--;
            hasMore = true;
            if (adapter.getDataList() != null) {
                adapter.getDataList().size();
            }
        } else {
            // Unlike onDataLoaded, the limit here is a fixed 10000 per page regardless of
            // pageIndex.
            hasMore = items.size() >= 10000 ? false : true;
        }
    }

    public void setEmptyText(int resText) {
        Logger.info("Enter...");
        if (emptyView != null) {

            // The current empty layout must contain tv_text; otherwise findViewById returns null
            // and setText throws.
            TextView text = (TextView) emptyView
                    .findViewById(R.id.tv_text);
            text.setText(resText);
        }
    }

    @Override
    public int getLayoutId() {
        Logger.info("Enter...");
        return R.layout.layout_list_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Replaces BaseFragment's version without calling super, so isRestricted and onPermitted
        // do not run for list fragments.
        Logger.info("Enter...");
    }

    public boolean shouldAutoLoad() {
        Logger.info("Enter...");
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info("Enter...");
        super.onCreate(savedInstanceState);
        // The dialog is built here, before any view exists, from the activity's support fragment
        // manager.
        loadingDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Logger.info("Enter...");
        super.initView(view, savedInstanceState);
        // Returning false from shouldAutoLoad skips initRecyclerView entirely, leaving
        // recyclerView, adapter and emptyView null until onViewInit is called.
        if (shouldAutoLoad()) {
            onViewInit(view);
        }

    }

    public void onViewInit(View view) {
        Logger.info("Enter...");
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a swipe-to-refresh list of invoices loaded by a presenter, with a label showing an invoice
 * total. initViews reads a total and an optional day string from the launching intent, picks the
 * title and label text from whether that day string is present, and then requests page 1 through
 * setPageIndex. setPageIndex is the one place that asks the presenter to load. The presenter
 * answers through showInvoices, which either replaces or extends the list and rewrites the total
 * label from the rows it just received.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.InvoicesListAdapter;
import com.sylatia.revenue.entity.InvoicesData;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;

import java.util.List;

import app.di2.AppComponent;
import app.contract.InvoicesListContract;
import app.di.DaggerInvoicesListComponent;
import app.dagger.provider.InvoicesListModule;
import app.share.ActivityResolver;
import app.util2.ToastUtils;
import app.util.StringUtils;

public class InvoicesListActivity extends MvpAppBaseSwipeRefreshActivity<InvoicesListContract.InvoicesListPresenter>
    implements InvoicesListContract.InvoicesListView {

    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * This day filter comes from the "DATE_DAY" extra. It is passed unchanged to the presenter on
     * every load, and when it is non-blank it selects the current-month title.
     */
    public String dateDay;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invoices_list;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new InvoicesListAdapter(this);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Every page change triggers a load, so calling this is how both the first load and any
        // later page request reach the presenter.
        super.setPageIndex(pageIndex);
        presenter.loadInvoices(dateDay);
    }

    @Override
    public void initViews() {
        setupContentView();
        // Binding must come after setupContentView because the binding looks up tv_total in the
        // window's content.
        ButterKnife.bind(this);

        String total = getIntent().getStringExtra("total");

        // A blank or missing "total" extra hides the label. The text below is still set but not
        // shown, and nothing in this class makes the label visible again.
        if (StringUtils.isBlank(total))
            tv_total.setVisibility(View.GONE);

        dateDay = getIntent().getStringExtra("DATE_DAY");

        if (StringUtils.notBlank(dateDay)) {
            setTitleAndLeftButton(R.string.title_invoice_current);
            tv_total.setText("当月开票总额：" + total);
        } else {
            tv_total.setText("开票总额：" + total);
            setTitleAndLeftButton(R.string.title_invoice);
        }

        recyclerView.setLoadingMoreEnabled(false);
        // Requesting page 1 goes through the override above, so it both records the page index and
        // starts the first load.
        setPageIndex(1);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDataLoaded(InvoicesListContract.InvoicesListPresenter p) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToasts(String... messages) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the presenter is told to dismiss its loading state so that
        // state does not outlive the screen.
        presenter.dismissLoading();
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module holding this view, then
        // injects this activity's dependencies.
        DaggerInvoicesListComponent.builder()
                .appComponent(appComponent)
                .invoicesListModule(new InvoicesListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showInvoices(List<InvoicesData> data) {
        // Page 1 replaces the adapter's rows, and any other page is appended after them.
        if (pageIndex == 1) {
            refreshData(data);
        } else {
            appendData(data);
        }

        // The sum covers only the rows in this call, not earlier pages. For example, rows with
        // fees 120.5 and 79.5 give 200.0, which goes to formatAmount. The new text replaces
        // whatever initViews set, including the current-month wording.
        double total = 0;
        //总额
        for (InvoicesData d : data) {
            total += d.getInvoicesFee();
        }
        tv_total.setText("开票总额：" + StringUtils.formatAmount(total));
    }
}

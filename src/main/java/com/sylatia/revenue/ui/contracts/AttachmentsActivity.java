/*
 * The injected presenter is asked for the files on every onResume, and its answers come back
 * through several view callbacks (showContracts, showFileRelationships, showContract, showPact)
 * that all funnel into showFiles. showFiles and showContractEmpty switch between the grid and the
 * empty text, always resetting the adapter's list, and onDestroy unregisters the adapter from its
 * bus.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.contract.ContractInvoiceContract;
import app.dagger.provider.AttachmentsModule;
import app.di.DaggerAttachmentsComponent;
import app.di2.AppComponent;
import app.share.ActivityResolver;
import app.util2.ToastUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.AttachmentsAdapter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表：shows the files attached to a contract (DATA_TYPE 1) or a pact (DATA_TYPE 2) whose id
 * comes in DATA_ID.
 */
public class AttachmentsActivity extends MvpAppBaseActivity<ContractInvoiceContract.ContractInvoicePresenter>
        implements ContractInvoiceContract.ContractInvoiceView {

    /**
     * Taken from the intent as is and passed to the presenter without checks.
     */
    public String dataId;
    public int dataType;
    public GridView gridView;
    public TextView emptyView;
    public AttachmentsAdapter adapter;

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerAttachmentsComponent.builder()
                .appComponent(appComponent)
                .module(new AttachmentsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        dataId = getIntent().getStringExtra("DATA_ID");
        // A missing type defaults to 1, so the screen then loads as a contract.
        dataType = getIntent().getIntExtra("DATA_TYPE", 1);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_attachments);
        setTitleAndLeftButton(R.string.txt_attachment);
        gridView = findViewById(R.id.gridview);
        emptyView = findViewById(R.id.tv_empty);
        adapter = new AttachmentsAdapter(this, 3, 10, 5);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onResume() {
        // Reloading on every resume means files changed on another screen show up when the user
        // returns.
        super.onResume();
        // Contract files are read with their local file entries; a pact brings its own list.
        if (dataType == 1) {
            presenter.loadContractList(dataId);
        } else {
            // Every type other than 1 goes down this path, with the type passed along.
            presenter.loadAttachment(dataId, dataType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the adapter only exists once initViews has run.
        if (adapter != null) {
            adapter.unregisterBus();
        }
    }

    /**
     * A null or empty list switches to the empty text; any other list shows the grid and replaces
     * the adapter's files.
     */
    public final void showFiles(List<FileRelationships> files) {
        if (files == null || files.isEmpty()) {
            showContractEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        adapter.setFiles(files);
    }

    @Override
    public void showFileRelationships(List<FileRelationships> fileRelationshipsList) {
        showFiles(fileRelationshipsList);
    }

    @Override
    public void showContracts(List list) {
        // The raw list must hold FileRelationships; the cast is unchecked, so other element types
        // fail only when the adapter reads them.
        showFiles((List<FileRelationships>) list);
    }

    @Override
    public void showContractInvoices(List list) {
    }

    @Override
    public void showPactInvoices(List list) {
    }

    @Override
    public void showContract(Contract contract) {
        // A null contract counts as an empty list, so the empty text is shown.
        showFiles(contract == null ? null : contract.getFileRelationshipses());
    }

    @Override
    public void showPact(Pact pact) {
        showFiles(pact == null ? null : pact.getFileRelationshipses());
    }

    @Override
    public void showContractEmpty() {
        // The adapter is emptied as well, so the hidden grid keeps no files from an earlier load.
        adapter.setFiles(new ArrayList<>());
        gridView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        showContractEmpty();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void clearList() {
        // Only empties the adapter and leaves grid and empty-text visibility as they were.
        adapter.setFiles(new ArrayList<>());
    }

    @Override
    public void showInvoices(List<Invoices> datas) {
    }

    @Override
    public void showInvoicePacts(List<InvoicePact> datas) {
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs) {
    }

    @Override
    public void onDataLoaded(ContractInvoiceContract.ContractInvoicePresenter data) {
    }

    @Override
    public void refreshView() {
    }
}

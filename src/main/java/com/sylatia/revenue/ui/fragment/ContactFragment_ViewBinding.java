/*
 * The constructor finds every view by id under the given root, casting it into the fragment's
 * field where it has one, and gives each clickable view a debouncing listener that calls the
 * fragment's handler. Several views share a handler: three views each load unfinished customers,
 * finished customers or suppliers, and three start the import. Each clickable view is kept in a
 * field of this class so unbind() can clear the fragment's fields and detach every listener; it
 * may run only once.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.revenue.R;

/**
 * Binds ContactFragment's view fields and click handlers to the views of fragment_contact.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  public ContactFragment target;
  /**
   * These fields exist only so unbind() can reach the views again; some, such as the add and
   * import buttons, have no field on the fragment.
   */
  public View viewIbUnfinishedCustomer;
  public View viewIbFinishedCustomer;
  public View viewIbSupplier;
  public View viewTvUnfinishedCustomer;
  public View viewTvFinishedCustomer;
  public View viewTvSupplier;
  public View viewBtnAdd;
  public View viewBtnImport;
  public View viewIbImport;
  public View viewTvImport;
  public View viewBtnFinishedCustomer;
  public View viewBtnSupplier;
  public View viewBtnUnFinishedCustomer;

  /**
   * Every lookup is required, so a missing id or wrong view type throws here, and the message
   * names the field or method that needed the view.
   */
  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Plain typed lookups: these views only get a fragment field, with no click handler.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    // The view is found once and cast for the field, so the listener below sits on the same view
    // the fragment holds.
    view = Utils.findRequiredView(source, R.id.ib_unfinishedCustomer, "field 'ib_unfinishedCustomer' and method 'doLoadUnFinishedContacts'");
    target.ib_unfinishedCustomer = Utils.castView(view, R.id.ib_unfinishedCustomer, "field 'ib_unfinishedCustomer'", ImageButton.class);
    viewIbUnfinishedCustomer = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap starts one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadUnFinishedContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_finishedCustomer, "field 'ib_finishedCustomer' and method 'doLoadFinishedContacts'");
    target.ib_finishedCustomer = Utils.castView(view, R.id.ib_finishedCustomer, "field 'ib_finishedCustomer'", ImageButton.class);
    viewIbFinishedCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadFinishedContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_supplier, "field 'ib_supplier' and method 'doLoadSupplier'");
    target.ib_supplier = Utils.castView(view, R.id.ib_supplier, "field 'ib_supplier'", ImageButton.class);
    viewIbSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadSupplier();
      }
    });
    // The text labels call the same handlers as the image buttons above, so icon and label act
    // alike.
    view = Utils.findRequiredView(source, R.id.tv_unfinishedCustomer, "field 'tv_unfinishedCustomer' and method 'doLoadUnFinishedContacts'");
    target.tv_unfinishedCustomer = Utils.castView(view, R.id.tv_unfinishedCustomer, "field 'tv_unfinishedCustomer'", TextView.class);
    viewTvUnfinishedCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadUnFinishedContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finishedCustomer, "field 'tv_finishedCustomer' and method 'doLoadFinishedContacts'");
    target.tv_finishedCustomer = Utils.castView(view, R.id.tv_finishedCustomer, "field 'tv_finishedCustomer'", TextView.class);
    viewTvFinishedCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadFinishedContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier' and method 'doLoadSupplier'");
    target.tv_supplier = Utils.castView(view, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    viewTvSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadSupplier();
      }
    });
    // Field-only views again; their click handling, if any, is not set up here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageButton.class);
    // No fragment field for this button, so only the listener is attached and the view is kept for
    // unbind().
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'doAdd'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAdd();
      }
    });
    // The first of three views, with the image button and text below, that all call doImport.
    view = Utils.findRequiredView(source, R.id.btn_import, "method 'doImport'");
    viewBtnImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doImport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_import, "method 'doImport'");
    viewIbImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doImport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import, "method 'doImport'");
    viewTvImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doImport();
      }
    });
    // These buttons form the third trigger for each of the three list loads set up above.
    view = Utils.findRequiredView(source, R.id.btn_finishedCustomer, "method 'doLoadFinishedContacts'");
    viewBtnFinishedCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadFinishedContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_supplier, "method 'doLoadSupplier'");
    viewBtnSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadSupplier();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unFinishedCustomer, "method 'doLoadUnFinishedContacts'");
    viewBtnUnFinishedCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadUnFinishedContacts();
      }
    });
  }

  /**
   * The fragment's fields are nulled first, then each kept view loses its listener and reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.et_input = null;
    target.btn_cancle = null;
    target.btn_right = null;
    target.ll_category = null;
    target.ib_unfinishedCustomer = null;
    target.ib_finishedCustomer = null;
    target.ib_supplier = null;
    target.tv_unfinishedCustomer = null;
    target.tv_finishedCustomer = null;
    target.tv_supplier = null;
    target.tv_title = null;
    target.pbLoading = null;
    target.ivbtn_exit = null;

    // Removing the listeners also drops the anonymous listeners that hold the fragment, so the
    // views no longer call into it.
    viewIbUnfinishedCustomer.setOnClickListener(null);
    viewIbUnfinishedCustomer = null;
    viewIbFinishedCustomer.setOnClickListener(null);
    viewIbFinishedCustomer = null;
    viewIbSupplier.setOnClickListener(null);
    viewIbSupplier = null;
    viewTvUnfinishedCustomer.setOnClickListener(null);
    viewTvUnfinishedCustomer = null;
    viewTvFinishedCustomer.setOnClickListener(null);
    viewTvFinishedCustomer = null;
    viewTvSupplier.setOnClickListener(null);
    viewTvSupplier = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnImport.setOnClickListener(null);
    viewBtnImport = null;
    viewIbImport.setOnClickListener(null);
    viewIbImport = null;
    viewTvImport.setOnClickListener(null);
    viewTvImport = null;
    viewBtnFinishedCustomer.setOnClickListener(null);
    viewBtnFinishedCustomer = null;
    viewBtnSupplier.setOnClickListener(null);
    viewBtnSupplier = null;
    viewBtnUnFinishedCustomer.setOnClickListener(null);
    viewBtnUnFinishedCustomer = null;
  }
}

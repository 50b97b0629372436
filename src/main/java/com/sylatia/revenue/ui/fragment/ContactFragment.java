/*
 * Shows the customer and supplier contact list, split into three categories, with a search box, an
 * alphabetical index bar, contact import and swipe-to-edit or delete rows. Data flows through the
 * presenter: `loadData` asks it to search the current category, and the results come back through
 * `onListLoaded`, which refills the per-category lists and `displayList`. `onResume` also asks it
 * to load all three categories so the tab counts stay current. `displayList` is the list handed to
 * the adapter, the section decoration and the index bar. It must be refilled in place, because the
 * row binder in the inner adapter indexes into it by position. Which categories a user may open,
 * and the counts shown, depend on the current user's role and auth flag.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.CustomerAdapter;
import com.sylatia.revenue.contract.presenter.ContactFragmentPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;
import com.sylatia.revenue.ui.customer.ImportContactActivity;
import com.sylatia.revenue.ui.user.OpenPayableActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.MessageEventC;
import app.ui.base.MvpLoadingFragment;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import androidx.core.content.ContextCompat;
import com.sylatia.haoxilib.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends MvpLoadingFragment<ContactFragmentPresenter> {
    public static final int REQUEST_CODE = 1000;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//IndexBar
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.ll_category)
    LinearLayout ll_category;

    @BindView(R.id.ib_unfinishedCustomer)
    ImageButton ib_unfinishedCustomer;
    @BindView(R.id.ib_finishedCustomer)
    ImageButton ib_finishedCustomer;
    @BindView(R.id.ib_supplier)
    ImageButton ib_supplier;

    @BindView(R.id.tv_unfinishedCustomer)
    TextView tv_unfinishedCustomer;
    @BindView(R.id.tv_finishedCustomer)
    TextView tv_finishedCustomer;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;

    /**
     * Draws the floating section headers over the list. It is built in `onViewCreated` and given
     * `displayList` again after each load.
     */
    public SuspensionDecoration sectionDecoration;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Category whose list is shown. `NONE` means no single category, and then `onListLoaded` shows
     * every loaded customer.
     */
    public Customer.ContactType currentType = Customer.ContactType.unFinishedCustomers;

    /**
     * Last loaded rows per category. `updateList` may replace these references, while
     * `onListLoaded` clears and refills them.
     */
    public List<Customer> unFinishedList = new ArrayList<>();
    public List<Customer> finishedList = new ArrayList<>();
    public List<Customer> supplierList = new ArrayList<>();
    /**
     * Customers from the most recent `onListLoaded`. For finance and boss roles, its size is the
     * count in the title.
     */
    public final List<Customer> allCustomers = new ArrayList<>();
    /**
     * Rows currently shown. It is the same list the adapter was constructed with and that the row
     * binder reads by position.
     */
    public final List<Customer> displayList = new ArrayList<>();
    public ContactAdapter contactAdapter;
    /**
     * Registered during field initialization because AndroidX requires the result callback to be
     * registered before the fragment is created.
     */
    public final ActivityResultLauncher<Intent> importLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onImportResult
    );
    @BindView(R.id.ivbtn_exit)
    ImageButton ivbtn_exit;

    private void onExitClick(View view) {
        // Asks for confirmation first; `exitDemo` runs only if the user confirms.
        DialogUtils.showConfirm(getContext(), getString(com.sylatia.revenue.R.string.tip_exit_demo), this::exitDemo);
    }

    /**
     * Switches between category view and "all" view, then reloads with the resulting
     * `currentType`.
     */
    private void onCategoryClick(View view) {
        toggleCategoryPanel();
        loadData();
    }

    /**
     * Handles the import screen's result. A missing result intent or missing extras means nothing
     * was returned, so it returns without a toast.
     */
    private void onImportResult(ActivityResult result) {
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // The list travels as a Serializable extra under "ImportContacts", so an unchecked cast is
        // needed.
        List<ImportContactActivity.ContactItem> importContacts = (List<ImportContactActivity.ContactItem>) bundle.getSerializable("ImportContacts");
        // The presenter decides how many of the picked contacts count as importable, and that
        // number goes into the success toast.
        int count = presenter.countImportable(importContacts);
        ToastUtils.show(getString(R.string.contact_import_success_format, count));
    }

    @Override
    public void initData() {
        presenter = new ContactFragmentPresenter(this);
    }

    @Override
    public void loadData() {
        // Searches only the current category, using the trimmed search text; an empty box means no
        // filter text.
        presenter.searchContacts(currentType, et_input.getText().toString().trim());
        // Re-highlights the tabs so they match `currentType` after a click changed it.
        updateCategoryTabs();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three categories on every resume, so counts reflect edits, imports or
        // deletes made on other screens.
        loadAllCategories();
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
        // `refreshView` comes from the base loading fragment and runs after the toast.
        refreshView();
    }


    /**
     * Issues three independent presenter loads, one per category; their results are not waited on
     * here.
     */
    public final void loadAllCategories() {
        presenter.loadContacts(Customer.ContactType.unFinishedCustomers);
        presenter.loadContacts(Customer.ContactType.FinishedCustomers);
        presenter.loadContacts(Customer.ContactType.Supplier);
    }

    /**
     * Marks the selected category tab with the blue icon and text colour and greys the other two.
     * `NONE` leaves the tabs as they were.
     */
    public final void updateCategoryTabs() {
        ib_unfinishedCustomer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ib_finishedCustomer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ib_supplier.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int selectedColor = Color.parseColor("#2c84f2");
        int normalColor = Color.BLACK;

        switch (currentType) {
            case unFinishedCustomers:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_lan);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_hui);
                ib_supplier.setImageResource(R.mipmap.gongys_hui);

                tv_unfinishedCustomer.setTextColor(selectedColor);
                tv_finishedCustomer.setTextColor(normalColor);
                tv_supplier.setTextColor(normalColor);
                break;

            case FinishedCustomers:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_hui);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_lan);
                ib_supplier.setImageResource(R.mipmap.gongys_hui);

                tv_unfinishedCustomer.setTextColor(normalColor);
                tv_finishedCustomer.setTextColor(selectedColor);
                tv_supplier.setTextColor(normalColor);
                break;

            case Supplier:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_hui);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_hui);
                ib_supplier.setImageResource(R.mipmap.gongys_lan);

                tv_unfinishedCustomer.setTextColor(normalColor);
                tv_finishedCustomer.setTextColor(normalColor);
                tv_supplier.setTextColor(selectedColor);
                break;

            case NONE:
                break;
        }
    }


    /**
     * Each text change shows the clear button only when the trimmed text is non-blank, and re-runs
     * the search.
     */
    public final void bindListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.notBlank(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadData();
            }
        });

        btn_cancle.setOnClickListener(this::clearSearch);
    }

    public final void openPayablePage() {
        DialogUtils.openActivity(getContext(), OpenPayableActivity.class);
    }

    /**
     * Setting empty text fires the `TextWatcher`, which hides the clear button and reloads the
     * unfiltered list.
     */
    public final void clearSearch(View v) {
        et_input.setText("");
        hideSoftInput();
    }

    public final void exitDemo() {
        AppContext.getInstance().bindContext(getContext());
    }

    /**
     * Passed to the title bar in `onViewCreated` as its tap callback.
     */
    public final void scrollToTop() {
        mRecycler.scrollToPosition(0);
    }

    /**
     * Stores a category's list by replacing the field reference, then refreshes the labels. An
     * unmatched type such as `NONE` stores nothing but still refreshes.
     */
    public void updateList(Customer.ContactType type, List<Customer> result) {
        switch (type) {
            case unFinishedCustomers: {
                unFinishedList = result;
                break;
            }
            case FinishedCustomers: {
                finishedList = result;
                break;
            }
            case Supplier: {
                supplierList = result;
                break;
            }
        }
        updateTitleAndCounts();
    }

    /**
     * Tab labels and the title count depend on role. Employees and managers see customer counts,
     * and their title sums unfinished plus finished, for example 4 + 6 = 10. Purchasing sees only
     * the supplier count. Finance and boss see all three counts, but the title uses
     * `allCustomers`, the last loaded list.
     */
    public final void updateTitleAndCounts() {
        String badge = getString(R.string.title_customer);
        switch (AppContext.getInstance().getUserRole()) {
            case EMPLOYEE:
            case MANAGER: {
                tv_unfinishedCustomer.setText(getString(R.string.customer_has_unreceived_format, unFinishedList.size()));
                tv_finishedCustomer.setText(getString(R.string.customer_no_unreceived_format, finishedList.size()));
                tv_supplier.setText(R.string.customer_supplier_label);
                badge = getString(R.string.contact_title_count_format,badge, unFinishedList.size() + finishedList.size());
                break;
            }
            case PURCHASING: {
                tv_unfinishedCustomer.setText(R.string.customer_has_unreceived);
                tv_finishedCustomer.setText(R.string.customer_no_unreceived);
                tv_supplier.setText(getString(R.string.customer_supplier_format, supplierList.size()));
                badge = getString(R.string.contact_title_count_format,badge, supplierList.size());
                break;
            }
            case FINCIAL:
            case BOSS: {
                tv_unfinishedCustomer.setText(getString(R.string.customer_has_unreceived_format, unFinishedList.size()));
                tv_finishedCustomer.setText(getString(R.string.customer_no_unreceived_format, finishedList.size()));
                tv_supplier.setText(getString(R.string.customer_supplier_format, supplierList.size()));
                badge = getString(R.string.contact_title_count_format,badge, allCustomers.size());
                break;
            }
        }

        // Guarded, because the title view may not be present in the layout.
        if (tv_title != null) {
            tv_title.setText(badge);
        }
    }

    /**
     * After a delete, reloads the current category so the removed row disappears.
     */
    public void onDeleteSuccess() {
        ToastUtils.show("删除成功");
        loadData();
    }

    /**
     * Rebuilds the lists from a search result for `currentType`; a null result is treated as an
     * empty category.
     */
    public void onListLoaded(List<Customer> customers) {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
        // Captured before `displayList` is cleared, because the adapter notifications below need
        // the size the RecyclerView last saw.
        int oldSize = displayList.size();

        switch (currentType) {
            case unFinishedCustomers: {
                unFinishedList.clear();
                if (customers != null) {
                    unFinishedList.addAll(customers);
                }
                break;
            }
            case FinishedCustomers: {
                finishedList.clear();
                if (customers != null) {
                    finishedList.addAll(customers);
                }
                break;
            }
            case Supplier: {
                supplierList.clear();
                if (customers != null) {
                    supplierList.addAll(customers);
                }
                break;
            }

        }

        // Both lists are cleared before the view check, so they are empty even if the view is gone
        // and the method returns early.
        allCustomers.clear();
        displayList.clear();

        if (mRecycler == null) {
            return;
        }
        // With no result, every old row is reported removed, for example
        // `notifyItemRangeRemoved(0, 5)` when 5 rows were shown.
        if (customers == null) {
            if (oldSize > 0) {
                contactAdapter.notifyItemRangeRemoved(0, oldSize);
            }
            showEmpty();
            updateTitleAndCounts();
            return;
        }

        allCustomers.addAll(customers);

        switch (currentType) {
            case unFinishedCustomers: {
                displayList.addAll(unFinishedList);
                break;
            }
            case FinishedCustomers: {
                displayList.addAll(finishedList);
                break;
            }
            case Supplier: {
                displayList.addAll(supplierList);
                break;
            }
            case NONE: {
                displayList.addAll(allCustomers);
                break;
            }


        }


        // The adapter gets `displayList` again, so its data matches what the row binder reads by
        // position.
        contactAdapter.setCustomers(displayList);

        updateTitleAndCounts();
        mRecycler.setVisibility(View.VISIBLE);

        // Reports changes as a diff by size. From 5 rows to 3 it reports 3 changed at 0 and 2
        // removed at 3. From 2 rows to 6 it reports 2 changed at 0 and 4 inserted at 2.
        int newSize = displayList.size();
        int minSize = Math.min(oldSize, newSize);
        if (minSize > 0) {
            contactAdapter.notifyItemRangeChanged(0, minSize);
        }
        if (newSize > oldSize) {
            contactAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else if (newSize < oldSize) {
            contactAdapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
        }

        // The index bar is rebuilt from the shown rows. It is hidden when the list is empty, so
        // there are no letters to jump to.
        mIndexBar.setNeedRealIndex(true).setHeaderViewCount(0);

        if (displayList.isEmpty()) {
            mIndexBar.setVisibility(View.GONE);
        } else {
            mIndexBar.setVisibility(View.VISIBLE);
        }

        mIndexBar.setmSourceDatas(displayList).invalidate();
        sectionDecoration.setmDatas(displayList);
    }


    /**
     * Returns true, after showing an alert, when an authorised user has the purchasing role.
     * Customer tab handlers then stop without switching category.
     */
    public final boolean checkPurchasingPermission() {
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getIsAuth() == 1 && User.Role.getRole(user.getRoleId()) == User.Role.PURCHASING) {
            DialogUtils.showAlert(getContext(), "确定", "当前身份无客户查看权限，请联系贵公司管理员进行开通", null);
            return true;
        }
        return false;
    }

    /**
     * If a category is selected, hides the category panel and labels the button for categories.
     * Otherwise, shows the panel and labels it "all". Either way `currentType` ends as `NONE`.
     */
    public final void toggleCategoryPanel() {
        if (currentType != Customer.ContactType.NONE) {
            currentType = Customer.ContactType.NONE;
            ll_category.setVisibility(View.GONE);
            btn_right.setText(R.string.btn_customer_catetory);
        } else {
            btn_right.setText(R.string.btn_all);
            currentType = Customer.ContactType.NONE;
            ll_category.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_add)
    public void doAdd() {
        // Both customer categories open the editor in add-customer mode, and suppliers open it in
        // add-supplier mode. `NONE` does nothing, because no category has been chosen.
        switch (currentType) {
            case unFinishedCustomers:
            case FinishedCustomers: {
                DialogUtils.openActionActivity(getContext(), CustomerEditActivity.class, "ACTION_ADD_CUSTOMER");
                break;
            }
            case Supplier: {
                DialogUtils.openActionActivity(getContext(), CustomerEditActivity.class, "ACTION_ADD_SUPPLIER");
                break;
            }
            case NONE: {
                break;
            }
        }
    }

    @OnClick({R.id.btn_import, R.id.ib_import, R.id.tv_import})
    public void doImport() {
        Logger.log("doImport");
        // Launched through `importLauncher`, so the picked contacts arrive in `onImportResult`.
        Intent intent = new Intent(requireContext(), ImportContactActivity.class);
        importLauncher.launch(intent);
    }

    @OnClick({R.id.ib_finishedCustomer, R.id.tv_finishedCustomer, R.id.btn_finishedCustomer})
    public void doLoadFinishedContacts() {
        Logger.log("doLoadFinishedContacts");
        if (checkPurchasingPermission()) {
            return;
        }

        currentType = Customer.ContactType.FinishedCustomers;
        loadData();
    }

    @OnClick({R.id.ib_supplier, R.id.tv_supplier, R.id.btn_supplier})
    public void doLoadSupplier() {
        Logger.log("doLoadSupplier");
        // An unauthorised user may see suppliers only when the client type is 2; otherwise, they
        // are offered to enable payables through `openPayablePage`. For authorised users,
        // employees and managers are refused, and every other role proceeds.
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getIsAuth() == 0) {
            if (AppContext.getInstance().getClientType() != 2) {
                DialogUtils.showChoice(getContext(), "未开通应付", "未开通应付功能则无供应商，是否现在免费开通", "暂不开通", null, "确认开通", this::openPayablePage);
                return;
            }
        } else {
            switch (User.Role.getRole(user.getRoleId())) {
                case EMPLOYEE:
                case MANAGER: {
                    DialogUtils.showAlert(getContext(), "确定", "当前身份无供应商查看权限，请联系贵公司管理员进行开通", null);
                    return;
                }
            }
        }


        currentType = Customer.ContactType.Supplier;
        loadData();
    }

    @OnClick({R.id.ib_unfinishedCustomer, R.id.tv_unfinishedCustomer, R.id.btn_unFinishedCustomer})
    public void doLoadUnFinishedContacts() {
        Logger.log("doLoadUnFinishedContacts");
        if (checkPurchasingPermission()) {
            return;
        }
        currentType = Customer.ContactType.unFinishedCustomers;
        loadData();

    }

    /**
     * Hook called when a load returns null; it does nothing here.
     */
    public void showEmpty() {
    }

    /**
     * Inner class, so row actions can reach `displayList`, the presenter and the fragment's
     * loading UI. It requires each row's root view to be a `SwipeMenuLayout`.
     */
    public class ContactAdapter extends CustomerAdapter {

        public ContactAdapter(Context context, List<Customer> customers) {
            super(context, customers);

        }

        public final void closeSwipeMenu(RecyclerView.ViewHolder holder,View view) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
        }

        /**
         * Closes the swipe menu first, so the row is not left open on return, then opens the
         * editor in edit mode with the customer's guid.
         */
        public final void onEditClick(CustomerHolder holder,Customer customer,View view) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            Intent intent = new Intent(ContactFragment.this.getContext(), CustomerEditActivity.class);
            intent.setAction("ACTION_EDIT");
            intent.putExtra("DATA_ID", customer.getGuid());
            ContactFragment.this.startActivity(intent);
        }

        /**
         * Starts the presenter delete and shows a loading message; the list reloads later in
         * `onDeleteSuccess`.
         */
        public final void deleteCustomer(RecyclerView.ViewHolder holder,Customer customer) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            presenter.deleteContact(customer.getGuid());
            ContactFragment.this.showLoadingWithText("删除中..");
        }

        /**
         * The cancel callback only closes the swipe menu, and the confirm callback runs
         * `deleteCustomer`.
         */
        public final void confirmDelete(RecyclerView.ViewHolder holder,Customer customer,View view) {
            DialogUtils.showDeleteConfirm(ContactFragment.this.getContext(), "是否确定删除该客户？",
                    v -> closeSwipeMenu(holder, v),
                    ()-> deleteCustomer(holder, customer));
        }

        public final void openCustomerDetail(Customer customer,View view) {
            NavigationUtil.openCustomerDetail(ContactFragment.this.getContext(), customer.getGuid());
        }

        /**
         * Rebinds the click listeners on every bind, so each row acts on the customer now at its
         * position. Holders that are not `CustomerHolder` keep only the base binding.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (!(holder instanceof CustomerHolder)) {
                return;
            }

            // Reads from `displayList` by position, so it must match what the adapter was last
            // given.
            Customer data = displayList.get(position);
            CustomerHolder customerHolder = (CustomerHolder) holder;
            customerHolder.itemView.findViewById(R.id.btnModify).setOnClickListener(view -> onEditClick(customerHolder, data, view));
            final View btnDel = customerHolder.itemView.findViewById(R.id.btnDel);
            // The delete button may be absent from a row layout, so it is null-checked, unlike the
            // edit and item views.
            if (btnDel != null) {
                btnDel.setOnClickListener(view -> confirmDelete(holder, data, view));
            }

            customerHolder.itemView.findViewById(R.id.ll_item).setOnClickListener(view -> openCustomerDetail(data, view));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * Registered in `onViewCreated`. The `isAdded` check skips events while detached, because
     * reloading needs the fragment's resources and views.
     */
    @Subscribe
    public void onEventMainThread(MessageEventC eventC) {
        if (!isAdded()) {
            return;
        }
        if (eventC == null) {
            return;
        }
        if (eventC.getMessage() == null) {
            return;
        }
        // Only the message codes 1, 11000, 11001 and 11002 trigger a reload and view refresh;
        // others are ignored.
        switch (eventC.getMessage().what) {
            case 1:
            case 11000:
            case 11001:
            case 11002:
                loadData();
                refreshView();
                break;

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views before any field is touched below; the EventBus registration follows, so
        // events can already reach bound views.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        ivbtn_exit.setVisibility(View.GONE);
        // The exit button is shown and wired only when `isPushRunning` is true.
        if (AppContext.getInstance().isPushRunning()) {
            ivbtn_exit.setVisibility(View.VISIBLE);
            ivbtn_exit.setOnClickListener(this::onExitClick);
        }

        setupTitleBarRes(view, R.string.title_customer, false, this::scrollToTop);
        bindListeners();
        // Authorised purchasing users start on the supplier tab, since the customer tabs refuse
        // them.
        if (AppContext.getInstance().getCurrentUser().getIsAuth() == 1 && AppContext.getInstance().getUserRole() == User.Role.PURCHASING) {
            currentType = Customer.ContactType.Supplier;
        }

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(R.string.btn_all);

        // The right button toggles the category panel, and its label starts as "all".
        btn_right.setOnClickListener(this::onCategoryClick);

        //设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(mLayoutManager);

        //设置Adapter
        contactAdapter = new ContactAdapter(getContext(), displayList);
        // The adapter, section decoration and index bar are all built over the same `displayList`
        // and the same layout manager. This keeps headers, letters and scroll jumps consistent
        // with the rows.
        mRecycler.setAdapter(contactAdapter);
        //使用indexBar
        sectionDecoration = new SuspensionDecoration(getActivity(), displayList).setHeaderViewCount(0);
        mRecycler.addItemDecoration(sectionDecoration);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(mLayoutManager);


        // Spreads the index letters over `AppContext.releaseLevel` minus 70dp and 50dp, using
        // integer division. At density 3 with a value of 1920, that is 1920 − 210 − 150 = 1560.
        // With 26 index entries, each gap is 60.
        int gapHeight = (AppContext.releaseLevel - DensityUtils.dp2px(getContext(), 70.0F) - DensityUtils.dp2px(getContext(), 50.0F)) / IndexBar.INDEX_STRING.length;
        mIndexBar.setGapHeight(gapHeight);//间隔

        // Adds a vertical divider between rows, using the default divider drawable.
        mRecycler.addItemDecoration(
                new DividerItemDecoration(getContext(), 1, ContextCompat.getDrawable(getContext(), R.drawable.divider_bg_default)));

    }

}

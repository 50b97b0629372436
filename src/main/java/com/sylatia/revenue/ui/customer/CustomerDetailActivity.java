/*
 * Shows one customer or supplier, identified by the DATA_ID extra. On each resume it asks the
 * presenter, built with this activity as its view, to load the record and its stats. The record
 * arrives through showCustomer and the summary through showSummary. showCustomer fills the detail
 * fields and decides whether the edit button shows. It also creates the contract and payment list
 * fragments once, then rebuilds the tabs. Selecting a tab switches contactType and reloads the
 * stats, and tapping the address opens map navigation, with MapAppClickListener handling the app
 * chooser.
 */
package com.sylatia.revenue.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.CustomerDetailPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;

import app.util.DialogUtils;

import java.util.ArrayList;

import app.util2.ToastUtils;

import app.image.ActionSheetDialog;

import app.share.ActivityResolver;

import app.contract.CustomerDetailContract;

import app.util.StringUtils;

import androidx.core.content.ContextCompat;

/**
 * 用作客户 供应商详情页面
 */
public class CustomerDetailActivity extends AppBaseFragmentActivity implements CustomerDetailContract.CustomerDetailView {

    @BindView(R.id.ll_basic_info)
    LinearLayout ll_basic_info;
    @BindView(R.id.ll_contact_phone2)
    LinearLayout ll_contact_phone2;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_contact2)
    TextView tv_contact2;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.tv_banknum)
    TextView tv_banknum;
    @BindView(R.id.tv_taxnum)
    TextView tv_taxnum;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_showmore)
    TextView tv_showmore;
    @BindView(R.id.btn_generate_account)
    Button btn_generate_account;

    @BindView(R.id.tl_content)
    TabLayout tl_content;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Replaced with a new adapter each time setupTabs runs.
     */
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Read from DATA_ID in initViews and passed unchanged to every presenter load and to the edit
     * screen.
     */
    public String customerId;
    /**
     * Set only by showCustomer with a non-null record; read by the map navigation path.
     */
    public Customer customer;
    public CustomerDetailContract.CustomerDetailPresenter2 presenter;

    /**
     * Starts as Customer; initViews may change it by role, and selecting a tab overwrites it before
     * reloading the summary.
     */
    public Customer.ContactType contactType = Customer.ContactType.Customer;
    /**
     * Both list fragments are created on the first showCustomer call; later calls reuse them with
     * the arguments built from that first record.
     */
    public ContractListFragment contractFragment;
    public ToPayOrderListFragment payOrderFragment;

    @Override
    public void showCustomer(Customer customer) {
        // A null record shows a toast and returns, leaving whatever was displayed before.
        if (customer == null) {
            ToastUtils.show("数据异常，请联系客服");
            return;
        }
        this.customer = customer;

        // The header's right button opens the edit screen with ACTION_EDIT and this record's id.
        setHeaderWithRight(customer.getName(), R.string.btn_edit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.setAction("ACTION_EDIT");
                intent.putExtra("DATA_ID", getCustomerId(CustomerDetailActivity.this));
                startActivity(intent);
            }
        });


        // An active account always sees the edit button; otherwise it shows only if the record's
        // userId matches the current user's id as a string, e.g. id 42 against "42".
        if (AppContext.getInstance().isAccountActive()) {
            rightButton.setVisibility(View.VISIBLE);
        } else if (customer.getUserId().equals("" + AppContext.getInstance().getCurrentUser().getId())) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // Text fields go through valueOrNone so blanks show a placeholder; phone numbers are
        // formatted instead.
        tv_contact.setText(valueOrNone(customer.getContact()));
        tv_phone.setText(StringUtils.formatPhone(customer.getPhone()));
        tv_contact2.setText(valueOrNone(customer.getContact2()));
        tv_phone2.setText(StringUtils.formatPhone(customer.getPhone2()));
        tv_bankname.setText("开 户 银 行：" + valueOrNone(customer.getBank()));
        tv_banknum.setText("银 行 账 号：" + valueOrNone(customer.getAccountNum()));
        tv_taxnum.setText("纳税人识别号：" + valueOrNone(customer.getTaxAccountNum()));
        tv_address.setText("详 细 地 址：" + valueOrNone(customer.getAddress()));
        tv_remark.setText("备注：" + valueOrNone(customer.getRemark()));

        //联系人拨打电话
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.notBlank(customer.getPhone())) {
                    DialogUtils.dialPhone(CustomerDetailActivity.this.getActivity(), customer.getPhone());
                }
            }
        });

        /**
         * Tab初始化
         */
        if (contractFragment == null) {
            contractFragment = new ContractListFragment();
            Bundle args = new Bundle();
            args.putString("ACTION_DO", "ACTION_SEARCH_CUSTOMERS_DATA_OWN");
            args.putSerializable("DATA_CUSTOMER", customer);
            contractFragment.setArguments(args);
        }

        if (payOrderFragment == null) {
            payOrderFragment = new ToPayOrderListFragment();
            Bundle args = new Bundle();
            args.putString("ACTION_DO", "ACTION_DO_FROM_CUSTOMER");
            args.putSerializable("DATA_CUSTOMER", customer);
            args.putBoolean("DATA_BOOLEAN", true);
            payOrderFragment.setArguments(args);
        }
        // Runs on every showCustomer, so each record load rebuilds the adapter and the tabs.
        setupTabs();

    }

    @Override
    public void initListeners() {
        // The presenter is created here, so loadCustomerData does nothing until this has run.
        presenter = new CustomerDetailPresenter(this);
        // Address taps do nothing until a record with a non-blank address has been shown.
        tv_address.setOnClickListener(view -> CustomerDetailActivity.this.openMapNavigation(view));
    }

    private void openMapNavigation(View view) {
        if (customer != null && StringUtils.notBlank(customer.getAddress())) {
            // Checks two map apps by package name.
            boolean isBaiduMapInstalled = DialogUtils.isAppInstalled("com.baidu.BaiduMap");
            boolean isAMapInstalled = DialogUtils.isAppInstalled("com.autonavi.minimap");

            // If either app is installed, a sheet offers the present ones and MapAppClickListener
            // handles the choice; otherwise DialogUtils.navigateToAddress is used with the
            // address.
            if (isBaiduMapInstalled || isAMapInstalled) {
                ActionSheetDialog.buildMapSheet(getActivity(), isBaiduMapInstalled, isAMapInstalled, new MapAppClickListener(this)).show();

            } else {
                DialogUtils.navigateToAddress(this.getActivity(), this.customer.getAddress(), "0", "0", "0", "0");
            }
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Resolves the AppCompatActivity through ActivityResolver for the dialogs and intents
        // above.
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String error) {
        ToastUtils.show(error);
    }

    /**
     * Only the tip text is shown; the numeric array is not used.
     */
    @Override
    public void showSummary(SpannableString tip, double[] other) {
        tv_tip.setText(tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    public int getContainerId() {
        // Returns 0 rather than a container id; the tabs are hosted by the ViewPager instead.
        return 0;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Must run before any bound view is touched, here or in the listeners and callbacks.
        ButterKnife.bind(this);

        if (btn_generate_account != null)
            btn_generate_account.setVisibility(View.GONE);

        if (this.getIntent() != null) {
            this.customerId = this.getIntent().getStringExtra("DATA_ID");
        }

        // MANAGER and EMPLOYEE map to Customer and PURCHASING to Supplier; any other role keeps
        // the current value, which starts as Customer.
        switch (AppContext.getInstance().getUserRole()) {

            case MANAGER:
            case EMPLOYEE:
                contactType = Customer.ContactType.Customer;
                break;

            case PURCHASING:
                contactType = Customer.ContactType.Supplier;
                break;
        }
    }

    /**
     * Turns a blank value into the "无" placeholder; any other value is returned as is.
     */
    public final String valueOrNone(String value) {
        if (StringUtils.isBlank(value))
            return "无";
        return value;
    }

    /**
     * Toggles the extra section: if it is visible, it and the second contact row are hidden with a
     * down arrow; otherwise both are shown with an up arrow.
     */
    @OnClick(R.id.tv_showmore)
    public void switchShowMore() {

        //显示更多
        if (ll_more.getVisibility() == View.VISIBLE) {
            ll_more.setVisibility(View.GONE);
            ll_contact_phone2.setVisibility(View.GONE);
            tv_showmore.setText("展示更多");
            tv_showmore.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.bottom_arrow), null);

        } else {
            ll_more.setVisibility(View.VISIBLE);
            tv_showmore.setText("隐藏更多");
            ll_contact_phone2.setVisibility(View.VISIBLE);
            tv_showmore.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.top_arrow), null);
        }
    }


    @Override
    public void onDataLoaded(CustomerDetailContract.CustomerDetailPresenter2 presenter) {
        // Replaces the presenter created in initListeners with the one handed in.
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Always reports the view as active.
        return true;
    }

    @Override
    public void showToasts(String... messages) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to dismiss any loading indicator when the screen is destroyed.
        presenter.dismissLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved in the edit screen appear on return.
        loadCustomerData();
    }

    /**
     * 加载客户资料
     */
    private void loadCustomerData() {
        // Loads the record, then the stats for the current contactType.
        if (presenter != null) {
            presenter.loadCustomer(customerId);
            presenter.loadStats(customerId, contactType);
        }
    }

    /**
     * titles and fragments are index-aligned; getCount follows fragments, so titles must hold at
     * least as many entries.
     */
    public class ContactPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<String> titles = new ArrayList<>();
        public ArrayList<Fragment> fragments;

        public ContactPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
            super(fm);
            new ArrayList<>();
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }

    /**
     * Tab初始化
     */
    public final void setupTabs() {
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        // After the guide has been seen, tabs depend on role; before it, the receivable tab always
        // shows, plus the payable tab when the client type is 2.
        if (AppContext.getInstance().hasSeenGuide()) {

            switch (AppContext.getInstance().getUserRole()) {

                case MANAGER:
                case EMPLOYEE:
                    titles.add("应收合同");
                    fragments.add(contractFragment);
                    break;

                // These roles get both tabs, receivable at position 0 and payable at position 1.
                case FINCIAL:
                case BOSS:
                    titles.add("应收合同");
                    titles.add("应付合同");
                    fragments.add(contractFragment);
                    fragments.add(payOrderFragment);
                    break;

                case PURCHASING:
                    titles.add("应付合同");
                    fragments.add(payOrderFragment);
                    break;
            }
        } else {
            titles.add("应收合同");
            fragments.add(contractFragment);

            if (AppContext.getInstance().getClientType() == 2) {
                fragments.add(payOrderFragment);
                titles.add("应付合同");
            }
        }

        // A new adapter is built from the lists assembled above.
        pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vp_content.setAdapter(pagerAdapter);

        //viewPager和tabs做关联
        tl_content.setupWithViewPager(vp_content);
        //Tab随容量平分宽度
        tl_content.setTabMode(TabLayout.MODE_FIXED);
        // With fixed mode and fill gravity, the tabs split the width evenly.
        tl_content.setTabGravity(TabLayout.GRAVITY_FILL);

        tl_content.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 selects Customer and 1 selects Supplier; any other position leaves
                // contactType unchanged before the stats reload.
                switch (tab.getPosition()) {
                    case 0:
                        setContactType(CustomerDetailActivity.this, Customer.ContactType.Customer);
                        break;

                    case 1:
                        setContactType(CustomerDetailActivity.this, Customer.ContactType.Supplier);
                        break;
                }
                presenter.loadStats(getCustomerId(CustomerDetailActivity.this), getContactType(CustomerDetailActivity.this));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * These static accessors expose the activity's state to MapAppClickListener and the anonymous
     * listeners above.
     */
    public static Customer getCustomer(CustomerDetailActivity activity) {
        return activity.customer;
    }

    public static String getCustomerId(CustomerDetailActivity activity) {
        return activity.customerId;
    }

    public static Customer.ContactType getContactType(CustomerDetailActivity activity) {
        return activity.contactType;
    }

    public static void setContactType(CustomerDetailActivity activity, Customer.ContactType contactType) {
        activity.contactType = contactType;
    }


}

/*
 * Lets the user search a customer list hosted in CustomerFragment, or create a new customer from
 * the same text box. initView reads the preselected id from the intent, and initData then passes
 * that id to the fragment and builds a CustomerPresenter with the fragment as its view. Text typed
 * into et_input goes to the fragment's refreshData, and btn_add sends it to the presenter as a new
 * Customer.
 */
package com.sylatia.jihetong.ui.customer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.CustomerContract;
import com.sylatia.jihetong.contract.presenter.CustomerPresenter;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.base.AppBaseFragmentActivity;
import com.sylatia.jihetong.ui.fragment.CustomerFragment;
import com.sylatia.jihetong.utils.ToastUtils;

public class CustomerActivity extends AppBaseFragmentActivity implements CustomerFragment.OnDataLoadedLisetner {
    EditText et_input;
    Button btn_add;
    private CustomerFragment customerFragment;
    private CustomerContract.Presenter presenter;
    private String selectedId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        setStatusBar();
        et_input = (EditText) findViewById(R.id.et_input);
        btn_add = (Button) findViewById(R.id.btn_add);
        initHeader(R.string.title_select_customer);
        setTopDoubleClick(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (customerFragment != null) {
                    // Double-tapping the header bar jumps the fragment's list back to its first
                    // row. Before initData creates the fragment, the tap does nothing.
                    customerFragment.getEasyRecyclerView().getRecyclerView().scrollToPosition(0);
                }
            }
        });
        // Stays null when the intent has no DATA_ID extra. initData passes it to the fragment
        // unchanged, so it has to be read before initData runs.
        selectedId = getIntent().getStringExtra("DATA_ID");
    }

    @Override
    protected void initData() {
        customerFragment = new CustomerFragment();
        customerFragment.setSelectedId(selectedId);
        customerFragment.setOnDataLoadedLisetner(this);
        presenter = new CustomerPresenter(customerFragment);
        showFragment(customerFragment);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customerFragment != null) {
                    // Fires on every keystroke, including deletions down to an empty string, so
                    // the list is filtered again each time the text changes.
                    customerFragment.refreshData(et_input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Matches either the keyboard's search action or a hardware Enter key. The event
                // can be null for IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (et_input.getText().toString().trim().length() != 0) {
                        if (customerFragment != null) {
                            hideSoftInput();
                            customerFragment.refreshData(et_input.getText().toString());
                        }
                        // The action is consumed only for non-blank text. Blank text falls through
                        // to false and the editor's default handling.
                        return true;
                    }
                }
                return false;
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCustomer();
            }
        });

    }


    public void addCustomer() {
        // Without a login, the login window is shown and nothing is saved.
        if (!AppContext.getInstance().isLogined()) {
            AppContext.getInstance().showLoginWindow(this, null);
        } else {
            // Only a fully empty field is rejected. Otherwise the name is stored exactly as typed,
            // without trimming.
            if (TextUtils.isEmpty(et_input.getText())) {
                ToastUtils.snackWarn(et_input,R.string.tip_input_customer_name);
            } else {
                hideSoftInput();
                Customer customer = new Customer();
                customer.setName(et_input.getText().toString());
                presenter.saveCustomer(customer);
            }
        }
    }

    @Override
    public void loadDatas(boolean hasData) {

    }
}

/*
 * Runs a searchable picker for customers or suppliers. It hosts a CustomerSelectFragment and feeds
 * it the search box text as its keyword on every edit and on the search key. The add button opens
 * CustomerEditActivity, with the current text prefilled, through an activity-result launcher. When
 * that screen returns a data intent, its entity is passed back to this activity's caller and this
 * screen closes. The DATA_TYPE extra picks the title, the hint and the add action.
 */
package com.sylatia.revenue.ui.customer;

import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.CustomerPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.CustomerSelectFragment;

import app.util2.Logger;

import app.contract.CustomerContract;

/**
 * Acts as the fragment's refresh callback. The list itself, and the presenter wrapped around it,
 * are created in initData.
 */
public class CustomerActivity extends AppBaseFragmentActivity implements CustomerSelectFragment.CustomerRefreshCallback {

    /**
     * Stays null until initData runs, so every listener below checks it before use.
     */
    public CustomerSelectFragment selectFragment;
    public EditText searchInput;
    public CustomerContract.CustomerPresenter2 presenter;

    /**
     * Holds the DATA_ID extra, passed to the fragment as its filter value.
     */
    public String customerId;

    /** 联系人类型 */
    public Customer.ContactType contactType;

    /**
     * Also assigned with findViewById in initViews and by the generated binding class; both read
     * the same view id.
     */
    @BindView(R.id.image_guide_3)
    ImageButton image_guide_3;

    public Button addButton;

    @Override
    public void initListeners() {

        // Every change, including an erase, pushes the whole current text to the fragment, so the
        // list filters live as the user types.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The fragment is created in initData; the null check covers text events that
                // arrive before it exists.
                if (CustomerActivity.this.selectFragment != null) {
                    CustomerActivity.this.selectFragment.setKeyword(searchInput.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Accepts the IME search action or a hardware Enter key; event is null for pure
                // IME actions, so it is null-checked before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A blank query such as "   " trims to length 0, so the action is not consumed
                    // and the editor's default handling runs.
                    if (searchInput.getText().toString().trim().length() == 0) {
                        return false;
                    }
                    if (CustomerActivity.this.selectFragment != null) {
                        //关闭软键盘
                        hideKeyboard();
                        CustomerActivity.this.selectFragment.setKeyword(searchInput.getText().toString());
                    }

                    // The action is consumed even when the fragment is not yet created.
                    return true;
                }
                return false;
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCustomer();
            }
        });
    }

    /**
     * The fragment's refresh state is not reflected anywhere on this screen.
     */
    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public int getContainerId() {
        // Container that showFragment places the select fragment into.
        return R.id.contentView;
    }

    @Override
    public void initData() {

        selectFragment = new CustomerSelectFragment();
        // customerId is read from the intent at the end of initViews; this passes the right value
        // only if initViews runs before initData.
        selectFragment.setFilterValue(customerId);
        // Registers this activity to receive the fragment's refresh callbacks.
        selectFragment.setCallback(this);

        // The presenter takes the fragment as its view; the field keeps it referenced for the
        // activity's lifetime.
        presenter = new CustomerPresenter(selectFragment);
        showFragment(selectFragment);
    }

    @Override
    public void initViews() {
        searchInput = (EditText) findViewById(R.id.et_input);

        // A missing DATA_TYPE extra falls back to the UnDefined value before being mapped to a
        // ContactType.
        contactType = Customer.ContactType.getContacType(getIntent().getIntExtra("DATA_TYPE", Customer.ContactType.UnDefined.value));

        // The customer title is set first and only Supplier overrides it, so every other type
        // keeps the customer title and the layout's default hint.
        setTitleRes(R.string.title_select_customer);
        switch (contactType) {
            case Supplier:
                searchInput.setHint(R.string.hint_search_supplier);
                setTitleRes(R.string.title_select_supplier);
                break;
        }

        addButton = (Button) findViewById(R.id.btn_add);

        image_guide_3 = (ImageButton) findViewById(R.id.image_guide_3);

        // A double tap on the top bar jumps the list back to its first row.
        setTopDoubleTapListener(new DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (selectFragment != null) {
                    selectFragment.getRecyclerView().scrollToPosition(0);
                }
            }
        });

        customerId = getIntent().getStringExtra("DATA_ID");
    }


    /**
     * Guests get the dialog and nothing is launched; only logged-in users reach the edit screen.
     */
    public void startAddCustomer() {

        if (!AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().showShareDialog(this, null);
            return;
        }

        //关闭软键盘
        hideKeyboard();

        Intent intent = new Intent(CustomerActivity.this, CustomerEditActivity.class);
        intent.putExtra("DATA_TEXT", searchInput.getText().toString());
        // Supplier launches ACTION_ADD_SUPPLIER; every other type, UnDefined included, launches
        // ACTION_ADD_CUSTOMER.
        switch (contactType) {
            case Supplier:
                intent.setAction("ACTION_ADD_SUPPLIER");
                break;

            default:
                intent.setAction("ACTION_ADD_CUSTOMER");
                break;
        }
        editLauncher.launch(intent);
    }

    /**
     * 新增用户返回结果
     */
    public final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                // Registered in a field initializer, so the launcher exists before the activity
                // starts, as the Activity Result API requires; every result is routed to
                // handleEditResult.
                handleEditResult(result);
            });

    private void handleEditResult(ActivityResult result) {
        try {
            Intent data = result.getData();
            // Any returned data intent, whatever its result code, makes this screen forward the
            // entity as RESULT_OK and finish; with no data the picker stays open.
            if (data != null) {
                Customer customer = (Customer) data.getSerializableExtra("DATA_ENTITY");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("DATA_ENTITY", customer);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        } catch (Exception e) {
            // A failed cast or extra read is only logged, and the activity stays open.
            Logger.e(e.getMessage(), e);
        }
    }


}

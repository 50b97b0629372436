/*
 * Lets the user create a contact record or edit an existing one, including whether it counts as a
 * customer, a supplier or both. initViews reads the intent's action, DATA_ID and DATA_TEXT; for a
 * new record it builds a Customer whose type is preset by the user's role and then by the action.
 * initListeners wires the two type toggles and the save button, creates the presenter and asks it
 * to load the record when an id exists; the loaded data comes back through showCustomer. A save
 * goes through the presenter, and its outcome arrives through onSaveSuccess, showToast or a
 * MessageEventC on the EventBus. The modified flag, set by taps on input fields, decides whether
 * leaving an existing record asks for confirmation.
 */
package com.sylatia.revenue.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.contract.CustomerEditContract;
import app.event.MessageEventC;
import androidx.core.content.ContextCompat;
import app.share.ActivityResolver;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.CustomerEditPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerEditActivity extends AppBaseActivity implements CustomerEditContract.CustomerEditSingleView {

    /**
     * The user id most recently passed to saveCustomer.
     */
    public String userId;
    @BindView(R.id.image_guide_4)
    ImageButton image_guide_4;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_contact2)
    EditText et_contact2;
    @BindView(R.id.et_phone2)
    EditText et_phone2;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_tax_num)
    EditText et_tax_num;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Id of the record being edited; blank or null means a new record is being created.
     */
    public String dataId;
    /**
     * Intent action; it presets the contact type in initViews and is read again in onSaveSuccess.
     */
    public String action;
    /**
     * The record being built or edited; it is replaced wholesale when showCustomer delivers loaded
     * data.
     */
    public Customer customer;
    public CustomerEditContract.CustomerEditPresenter2 presenter;
    @BindView(R.id.activity_customer_edit)
    LinearLayout activityCustomerEdit;
    @BindView(R.id.tv_select_customer)
    TextView tv_select_customer;
    @BindView(R.id.tv_select_supplier)
    TextView tv_select_supplier;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ivbtn_left)
    Button ivbtnLeft;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vline)
    View vline;
    /**
     * Set by taps on input fields and never reset here; it only changes behaviour when leaving an
     * existing record.
     */
    public boolean modified;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The layout must be inflated before binding, since binding looks views up in it.
        setContentView(R.layout.activity_customer_edit);

        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive save results; it is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // With no intent, action and dataId stay null and customer is never created, so later taps
        // on the type toggles do nothing.
        if (getIntent() == null) {
            return;
        }
        action = getIntent().getAction();
        dataId = getIntent().getStringExtra("DATA_ID");

        String dataText = getIntent().getStringExtra("DATA_TEXT");
        // Text passed as DATA_TEXT prefills the name field.
        et_name.setText(StringUtils.toTrimmedString(dataText).trim());

        if (StringUtils.isBlank(dataId)) {
            setTitleAndLeftButton(R.string.title_add_customer);
            customer = new Customer();
            customer.setContactType(Customer.ContactType.Customer);
            // The role narrows the default: PURCHASING disables the customer toggle and starts as
            // Supplier, MANAGER and EMPLOYEE disable the supplier toggle and start as Customer,
            // and any other role keeps the Customer type set just above.
            switch (AppContext.getInstance().getUserRole()) {
                case PURCHASING:
                    tv_select_customer.setEnabled(false);
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_disabled), null, null, null);
                    tv_select_customer.setTextColor(Color.LTGRAY);
                    customer.setContactType(Customer.ContactType.Supplier);
                    break;
                case MANAGER:
                case EMPLOYEE:
                    tv_select_supplier.setEnabled(false);
                    tv_select_supplier.setTextColor(Color.LTGRAY);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_disabled), null, null, null);
                    customer.setContactType(Customer.ContactType.Customer);
                    break;
            }

        } else {
            // For an existing record the header's back button asks for confirmation only after an
            // input was tapped.
            setHeaderWithActions(R.string.title_edit_customer, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modified) {
                        DialogUtils.showConfirmDialog(getApplicationContext(), "是否确认返回？", new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }, null);

        }

        // This runs after the role block, so the action's type replaces the role preset; for
        // example an EMPLOYEE opened with ACTION_ADD_SUPPLIER ends with type Supplier.
        if (action != null) {
            switch (action) {
                case "ACTION_ADD_CUSTOMER":
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                    customer.setContactType(Customer.ContactType.Customer);
                    break;
                case "ACTION_ADD_SUPPLIER":
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                    customer.setContactType(Customer.ContactType.Supplier);
                    break;
            }
        }

        et_name.requestFocus();
    }

    @Override
    public void initListeners() {
        et_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modified = true;
            }
        });
        // Toggles the customer part of the contact type
        tv_select_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customer == null) {
                    return;
                }
                // The contact type is treated as two flags and this tap flips only the customer
                // flag: Supplier becomes Customer_Supplier and tapping again returns it to
                // Supplier, while FinishedCustomers counts as a customer and drops to NONE. Any
                // type not listed, such as unFinishedCustomers, is left unchanged.
                switch (customer.getContactType()) {
                    case NONE:
                        customer.setContactType(Customer.ContactType.Customer);
                        break;
                    case FinishedCustomers:
                    case Customer:
                        customer.setContactType(Customer.ContactType.NONE);
                        break;
                    case Supplier:
                        customer.setContactType(Customer.ContactType.Customer_Supplier);
                        break;
                    case Customer_Supplier:
                        customer.setContactType(Customer.ContactType.Supplier);
                        break;
                }
                updateContactTypeIcons();
            }
        });
        // Toggles the supplier part of the contact type
        tv_select_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customer == null) {
                    return;
                }
                // Flips only the supplier flag, keeping the customer flag: Customer becomes
                // Customer_Supplier, and NONE becomes Supplier.
                switch (customer.getContactType()) {
                    case NONE:
                        customer.setContactType(Customer.ContactType.Supplier);
                        break;
                    case Customer:
                        customer.setContactType(Customer.ContactType.Customer_Supplier);
                        break;
                    case Supplier:
                        customer.setContactType(Customer.ContactType.NONE);
                        break;
                    case Customer_Supplier:
                        customer.setContactType(Customer.ContactType.Customer);
                }
                updateContactTypeIcons();
            }
        });
        // The presenter must exist before the load below and before any save; onDataLoaded may
        // later swap it for another instance.
        presenter = new CustomerEditPresenter(this);
        btn_save.setOnClickListener(this::onSaveClick);

        if (StringUtils.notBlank(dataId)) {
            // Loading is asynchronous; the form is filled when the presenter calls showCustomer.
            presenter.loadCustomer(dataId);
        }
    }

    private void onSaveClick(View view) {

        // Only the name is required; every other field may be left empty.
        if (StringUtils.isBlank(et_name.getText().toString())) {
            ToastUtils.show("请填写客户名");
            return;
        }

        // This guards the path where initViews returned early for lack of an intent.
        if (customer == null) {
            customer = new Customer();
        }

        // NONE arises when the user clears both toggles, and saving is refused until one is set
        // again.
        if (customer.getContactType() == Customer.ContactType.NONE) {
            ToastUtils.show("请选择联系人类型");
            return;
        }

        // Every form field overwrites the matching value on the record, including values that were
        // loaded and left untouched.
        customer.setName(et_name.getText().toString());
        customer.setContact(et_contact.getText().toString());
        customer.setPhone(et_phone.getText().toString());
        customer.setContact2(et_contact2.getText().toString());
        customer.setPhone2(et_phone2.getText().toString());
        customer.setBank(et_bank_name.getText().toString());
        customer.setAccountNum(et_account.getText().toString());
        customer.setTaxAccountNum(et_tax_num.getText().toString());
        customer.setAddress(et_address.getText().toString());
        customer.setRemark(et_remark.getText().toString());

        hideKeyboard();

        // An existing record takes the id it was opened with and is saved only after confirmation,
        // using the record's own user id; a new record is saved at once with an empty user id.
        if (StringUtils.notBlank(dataId)) {
            customer.setGuid(dataId);
            DialogUtils.showConfirmDialog(activity, "是否保存客户资料的修改？", () -> {
                confirmSave();
            });
        } else {
            //新增
            saveCustomer(customer, "");
        }

    }

    /**
     * Starts the save and shows a progress dialog, which showToast or onEventMainThread later
     * dismiss.
     */
    public final void saveCustomer(Customer customerToSave, String userIdc) {
        hideKeyboard();
        userId = userIdc;
        presenter.saveCustomer(customerToSave, userIdc);
        showProgressDialogWithMessage("正在保存...");
    }

    /**
     * Reuses the user id carried by the loaded record, so the edit is saved under its current
     * owner.
     */
    public final void confirmSave() {
        saveCustomer(customer, customer.getUserId());
    }

    /**
     * Replaces the presenter created in initListeners with the one handed back.
     */
    @Override
    public void onDataLoaded(CustomerEditContract.CustomerEditPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Maps the contact type onto the two radio icons; unFinishedCustomers and FinishedCustomers
     * are drawn as customer only.
     */
    public final void updateContactTypeIcons() {
        switch (customer.getContactType()) {
            case NONE:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                break;
            case unFinishedCustomers:
            case FinishedCustomers:
            case Customer:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                break;
            case Supplier:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_unchecked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                break;
            case Customer_Supplier:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.rdo_checked), null, null, null);
                break;
        }
    }

    /**
     * Replaces the current record with the loaded one, so a later save sends this object back;
     * phone numbers are shown through formatPhone rather than as stored.
     */
    @Override
    public void showCustomer(Customer data) {
        customer = data;

        et_name.setText(customer.getName());
        et_contact.setText(customer.getContact());
        String phone1 = StringUtils.formatPhone(customer.getPhone());
        et_phone.setText(phone1);
        et_contact2.setText(customer.getContact2());
        String phone2 = StringUtils.formatPhone(customer.getPhone2());
        et_phone2.setText(phone2);
        et_bank_name.setText(customer.getBank());
        et_account.setText(customer.getAccountNum());
        et_tax_num.setText(customer.getTaxAccountNum());
        et_address.setText(customer.getAddress());
        et_remark.setText(customer.getRemark());

        updateContactTypeIcons();
    }

    /**
     * Also closes the progress dialog, so a message from the presenter ends the waiting state of a
     * save.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);

        dismissProgressDialog();
    }

    @Override
    public void showToasts(String... msgs) {

    }

    /**
     * refreshView redraws the form from the current record before the activity closes; the caller
     * receives customer2 under DATA_ENTITY with RESULT_OK.
     */
    @Override
    public void onSaveSuccess(Customer customer2) {
        // Any action, including none, returns the saved record and closes the screen.
        switch (action == null ? "" : action) {
            case "ACTION_ADD_CUSTOMER":
            case "ACTION_ADD_SUPPLIER":
            case "ACTION_EDIT":
            default:
                refreshView();
                ToastUtils.show("数据保存成功");
                Intent data = new Intent();
                data.putExtra("DATA_ENTITY", customer2);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onCustomerChanged(Customer data) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }


    /**
     * Confirmation is asked only when an existing record was opened and an input field has been
     * tapped.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, so it runs only when no confirmation is
        // needed.
        if (StringUtils.isBlank(dataId) || !modified) {
            super.onBackPressed();
            return;
        }

        if (StringUtils.notBlank(dataId)) {
            if (modified) {
                DialogUtils.showConfirmDialog(getActivity(), "是否确认返回？", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Unregistering from the EventBus stops further events from reaching this finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.dismissLoading();
    }

    /**
     * Redraws every field from the current record.
     */
    @Override
    public void refreshView() {
        showCustomer(customer);
    }

    /**
     * Always reports the view as active.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * The progress dialog is dismissed for every event, including a null event or one with no
     * message.
     */
    @Subscribe
    public void onEventMainThread(MessageEventC event) {
        dismissProgressDialog();

        if (event == null) {
            return;
        }
        if (event.getMessage() == null) {
            return;
        }

        Message message = event.getMessage();
        switch (message.what) {
            // Codes 1 and 11000 to 11002 count as a successful save; 11999 carries an error text
            // in obj.
            case 1:
            case 11000:
            case 11001:
            case 11002:
                // The success path reports the in-memory record, not an entity taken from the
                // event.
                Logger.log(customer.getName());
                onSaveSuccess(customer);
                break;
            case 11999:
                // The error text is read from the message's obj and shown through showToast.
                showToast(message.obj.toString());
                break;
        }
    }

    /**
     * Tapping a row moves focus to its field and puts the cursor after the last character; for a
     * phone field holding 5 characters the selection is set to 5.
     */
    @OnClick({R.id.ll_customer_name, R.id.ll_phone, R.id.ll_contact, R.id.ll_remark, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_name:
                et_name.requestFocus();
                et_name.setSelection(et_name.getText().toString().length());
                break;
            case R.id.ll_phone:
                et_phone.requestFocus();
                et_phone.setSelection(et_phone.getText().toString().length());
                break;
            case R.id.ll_contact:
                et_contact.requestFocus();
                et_contact.setSelection(et_contact.getText().toString().length());
                break;
            case R.id.ll_remark:
                et_remark.requestFocus();
                et_remark.setSelection(et_remark.getText().toString().length());
                break;
            case R.id.ll_address:
                et_address.requestFocus();
                et_address.setSelection(et_address.getText().toString().length());
                break;
        }
    }

    /**
     * Any tap on one of these inputs marks the form as modified.
     */
    @OnClick({R.id.et_name, R.id.et_contact, R.id.et_phone, R.id.et_contact2, R.id.et_phone2,
            R.id.et_remark, R.id.et_bank_name, R.id.et_account, R.id.et_tax_num, R.id.et_address})
    public void setHasModified() {
        modified = true;
    }
}

/*
 * initViews either loads the contacts at once or asks for the read-contacts permission, and the
 * permission answer loads them or shows a toast. The contacts list is the single store that the
 * adapter draws, the select-all box and row taps mark, and submit filters. Checked items travel
 * back in a Bundle as a serializable ArrayList under "ImportContacts" with RESULT_OK.
 */
package com.sylatia.revenue.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ToastUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 导入通讯录联系人：lists the phone's contacts, and the checked ones go back to the caller under
 * "ImportContacts" as a list of ContactItem.
 */
public class ImportContactActivity extends AppBaseActivity {

    /**
     * Matched in onRequestPermissionsResult, so answers to other requests are passed over.
     */
    public static final int REQUEST_READ_CONTACTS = 1001;

    /**
     * One phone contact picked for import as a customer.
     */
    public static class ContactItem implements Serializable {
        private final String displayName;
        private final String telephone;
        private final Customer.ContactType contactType;
        /**
         * Mutable selection state set by the row toggle and the select-all box; it travels with
         * the item, so every returned item has it true.
         */
        public boolean checked;

        public ContactItem(String displayName, String telephone, Customer.ContactType contactType) {
            this.displayName = displayName;
            this.telephone = telephone;
            this.contactType = contactType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getTelephone() {
            return telephone;
        }

        public Customer.ContactType getContactType() {
            return contactType;
        }
    }

    /**
     * Final and refilled in place, so the adapter always reads the same list instance.
     */
    public final List<ContactItem> contacts = new ArrayList<>();
    public RecyclerView rvContacts;
    public CheckBox chkAll;
    public Button btnSubmit;
    public ContactItemAdapter adapter;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_import_contact);
        setTitleAndLeftButton(R.string.title_activity_import_contact);
        rvContacts = findViewById(R.id.rv_contacts);
        chkAll = findViewById(R.id.chk_all);
        btnSubmit = findViewById(R.id.btn_submit);
        adapter = new ContactItemAdapter();
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(adapter);

        // When permission has to be asked, the list stays empty until the grant arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void initListeners() {
        // Copies the box's new state to every item and redraws the whole list, e.g. checking it
        // marks every contact; later row toggles do not update this box.
        chkAll.setOnClickListener(v -> {
            for (ContactItem item : contacts) {
                item.checked = chkAll.isChecked();
            }
            adapter.notifyDataSetChanged();
        });
        btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_CONTACTS) {
            return;
        }
        // An empty grantResults array, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ToastUtils.show("未获得通讯录权限");
        }
    }

    /**
     * Reads name and number of every phone entry of the address book.
     */
    public final void loadContacts() {
        // Clearing first means a second load does not duplicate entries.
        contacts.clear();
        // One row per phone number, sorted by display name, so a contact with two numbers appears
        // twice; indexes 0 and 1 below follow this projection's order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor leaves the list empty; otherwise the cursor is closed in finally even if
        // reading throws.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Every imported entry gets the Customer contact type.
                    contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1), Customer.ContactType.Customer));
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void submit() {
        // Declared as ArrayList because putSerializable needs a Serializable value, which the List
        // interface does not guarantee.
        ArrayList<ContactItem> selected = new ArrayList<>();
        for (ContactItem item : contacts) {
            if (item.checked) {
                selected.add(item);
            }
        }
        // With nothing checked a toast is shown and the screen stays open without setting a
        // result.
        if (selected.isEmpty()) {
            ToastUtils.show("请选择要导入的联系人");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImportContacts", selected);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public class ContactItemAdapter extends RecyclerView.Adapter<ContactItemAdapter.ContactHolder> {

        @NonNull
        @Override
        public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_import, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
            final ContactItem item = contacts.get(position);
            holder.nameView.setText(item.getDisplayName());
            holder.phoneView.setText(item.getTelephone());
            holder.checkBox.setChecked(item.checked);
            // Flips the model first and then sets the box from it, so a tap on the box itself,
            // which has already toggled, ends in the same state as a tap on the row.
            View.OnClickListener toggle = v -> {
                item.checked = !item.checked;
                holder.checkBox.setChecked(item.checked);
            };
            // Listeners are set again on every bind and capture the current item, so a recycled
            // holder never toggles the contact it showed before.
            holder.itemView.setOnClickListener(toggle);
            holder.checkBox.setOnClickListener(toggle);
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        public class ContactHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView phoneView;
            public final CheckBox checkBox;

            public ContactHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                phoneView = itemView.findViewById(R.id.tv_telephone);
                checkBox = itemView.findViewById(R.id.chk_single);
            }
        }
    }
}

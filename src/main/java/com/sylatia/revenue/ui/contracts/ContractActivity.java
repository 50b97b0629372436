/*
 * Lets the user pick a contract from a searchable list, or create one, and returns the choice to
 * the screen that launched it. initViews reads the launching intent's action, DATE_DAY and
 * DATA_ID. initData passes those values and the current search text to a ContractSelectFragment.
 * Typing or pressing search pushes the keyword into that fragment. Either add control opens
 * EditContractActivity through resultLauncher, and handleSelectResult turns the Contract it
 * returns into DATA_ID, DATA_TEXT and DATE_DAY extras on this activity's own OK result.
 */
package com.sylatia.revenue.ui.contracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractSelectFragment;

public class ContractActivity extends AppBaseFragmentActivity {

    public String action;
    public String dateDay;
    public String dataId;
    public ContractSelectFragment fragment;
    public EditText editInput;
    public LinearLayout tipLayout;
    public Button addButton;
    /**
     * Final and assigned once in the constructor, so every openEditContract call reuses this
     * launcher and every editor result arrives at handleSelectResult.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Registering here, at construction, satisfies the Activity Result API rule that launchers be
     * registered before the activity is started.
     */
    public ContractActivity() {
        resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleSelectResult(result)
        );
    }

    private void onAddClick(View v) {
        openEditContract();
    }

    /**
     * When AppContext reports check 1 as not granted, syncData runs first; in both cases the
     * editor is then opened.
     */
    private void onAddButtonClick(View v) {
        if (!AppContext.getInstance().isPermissionGranted(1)) {
            AppContext.getInstance().syncData();
        }
        openEditContract();
    }

    public static void onSelectionChanged(boolean canGoNext) {
    }

    /**
     * A cancelled result, a missing intent, or a missing DATA_ENTITY extra leaves this screen open
     * with no result set. For example, a returned Contract with guid "g1" and name "Acme" gives
     * the caller DATA_ID "g1" and DATA_TEXT "Acme".
     */
    private void handleSelectResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        Contract entity = (Contract) data.getSerializableExtra("DATA_ENTITY");
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("DATA_ID", entity.getGuid());
            intent.putExtra("DATA_TEXT", entity.getName());
            // The DATE_DAY sent back is the contract's deal time, not the dateDay this activity
            // received.
            intent.putExtra("DATE_DAY", entity.getDealTime());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The typed search text goes out as DATA_TEXT, so the new contract starts from what the user
     * searched for. The action tells the editor it was opened from this selection screen.
     */
    public final void openEditContract() {
        Intent intent = new Intent(this, EditContractActivity.class);
        intent.setAction("ACTION_ADD_FROM_SELECT");
        intent.putExtra("DATE_DAY", dateDay);
        intent.putExtra("DATA_TEXT", editInput.getText().toString());
        resultLauncher.launch(intent);
    }

    @Override
    public void initListeners() {
        // Every keystroke refilters the list; the null check covers edits made before
        // initData has created the fragment.
        editInput.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(fragment!=null)
                    fragment.setKeyword(editInput.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        });
        editInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        findViewById(R.id.tv_add).setOnClickListener(v -> onAddClick(v));
        addButton.setOnClickListener(v -> onAddButtonClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public int getContainerId() {
        return R.id.contentView;
    }

    @Override
    public void initData() {
        fragment = new ContractSelectFragment();
        fragment.setRefreshCallback(canGoNext -> onSelectionChanged(canGoNext));
        Bundle args = new Bundle();
        args.putString("ACTION_DO", action);
        args.putString("DATE_DAY", dateDay);
        args.putString("DATA_TEXT", editInput.getText().toString());
        fragment.setArguments(args);
        // dataId from the launching intent is handed to the fragment as its filter value.
        fragment.setFilterValue(dataId);
        addFragment(fragment);
    }

    @Override
    public void initViews() {
        editInput = findViewById(R.id.et_input);
        tipLayout = findViewById(R.id.ll_tip);
        addButton = findViewById(R.id.btn_add);
        setTitleRes(R.string.title_select_contract);

        // These fields are read by initData and openEditContract, so they have to be filled
        // here before either runs.
        action = getIntent().getAction();
        dateDay = getIntent().getStringExtra("DATE_DAY");
        dataId = getIntent().getStringExtra("DATA_ID");
        setTopDoubleTapListener(() -> scrollListToTop());
    }

    /**
     * Consumes the event only for the IME search action or an Enter key event with non-blank text.
     * Blank text returns false, so "   " plus Enter gets the default editor handling.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH &&
            (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        if (editInput.getText().toString().trim().isEmpty()) {
            return false;
        }
        if (fragment != null) {
            // The keyboard is hidden only when a fragment exists to receive the keyword.
            hideKeyboard();
            fragment.setKeyword(editInput.getText().toString());
        }
        return true;
    }

    /**
     * Wired in initViews to a double tap on the title area.
     */
    public final void scrollListToTop() {
        if (fragment != null) {
            fragment.getRecyclerView().scrollToPosition(0);
        }
    }
}

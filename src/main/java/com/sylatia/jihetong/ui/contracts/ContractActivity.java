/*
 * Contract picker with a search box. initView reads the intent's action and its DATE_DAY and
 * DATA_ID extras, and initData hands them to a ContractFragment shown in the content container.
 * Text changes and search key presses ask the fragment to refresh with the current text. The add
 * views open EditContractActivity for a result; when it returns a Contract, its guid, name and
 * deal time are passed back to this screen's caller and the screen finishes.
 */
package com.sylatia.jihetong.ui.contracts;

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

import com.sylatia.revenue.R;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.ui.base.AppBaseFragmentActivity;
import com.sylatia.jihetong.ui.fragment.ContractFragment;

public class ContractActivity extends AppBaseFragmentActivity {

    EditText et_input;
    LinearLayout ll_tip;
    Button btn_add;
    private String mAction;
    private ContractFragment contractFragment;
    private String operateDay;
    private String selectedId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        setStatusBar();

        et_input = (EditText) findViewById(R.id.et_input);
        ll_tip = (LinearLayout) findViewById(R.id.ll_tip);
        btn_add = (Button) findViewById(R.id.btn_add);

        initHeader(R.string.title_select_contract);
        mAction = getIntent().getAction();
        operateDay = getIntent().getStringExtra("DATE_DAY");
        selectedId = getIntent().getStringExtra("DATA_ID");
        // Double-tapping the header scrolls the fragment's list back to position 0, but only once
        // the fragment has been created.
        setTopDoubleClick(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (contractFragment != null) {
                    contractFragment.getEasyRecyclerView().getRecyclerView().scrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        contractFragment = new ContractFragment();
        contractFragment.setOnDataLoadedLisetner(new ContractFragment.OnDataLoadedLisetner() {
            @Override
            public void loadDatas(boolean isSearch) {

            }
        });
        // The arguments carry the action as ACTION_DO, plus the day and the current search text.
        // The selected id is passed through a setter instead of the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_DO", mAction);
        bundle.putString("DATE_DAY", operateDay);
        bundle.putString("DATA_TEXT", et_input.getText().toString());
        contractFragment.setArguments(bundle);
        contractFragment.setSelectedId(selectedId);
        showFragment(contractFragment);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refresh runs on every keystroke with the full text, including when the text
                // becomes empty. This differs from the editor action below, which requires
                // non-blank text.
                if (contractFragment != null) {
                    contractFragment.refreshData(et_input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the action so the IME does not apply its default. Blank
                // input returns false and leaves the event to the system.
                boolean flag = false;
                // only handled when search/enter is pressed with non-blank input
                if ((i == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && et_input.getText().toString().trim().length() != 0) {
                    if (contractFragment != null) {
                        // The keyboard is hidden only when the fragment exists, but the event
                        // counts as handled either way.
                        hideSoftInput();
                        contractFragment.refreshData(et_input.getText().toString());
                    }
                    flag = true;
                }
                return flag;
            }
        });
        // Both tv_add and btn_add open the same editor.
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startContractEdit();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startContractEdit();
            }
        });
    }

    /**
     * Request code matched in onActivityResult to recognise returns from EditContractActivity.
     */
    public static final int REQ_ADD_FROM_SEARCH = 1101;

    private void startContractEdit() {
        Intent intent = new Intent(this, EditContractActivity.class);
        intent.setAction(mAction);
        intent.putExtra("DATE_DAY", operateDay);
        // The current search text is prefilled into the editor as DATA_TEXT, along with the action
        // and the day.
        intent.putExtra("DATA_TEXT", et_input.getText().toString());
        startActivityForResult(intent, REQ_ADD_FROM_SEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null DATA_ENTITY Contract ends the picker. A cancelled
        // editor or a missing contract leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD_FROM_SEARCH && data != null) {
                Contract contract = (Contract) data.getSerializableExtra("DATA_ENTITY");
                if(contract!=null){
                    Intent intent = new Intent();
                    // The result uses the same DATA_ID, DATA_TEXT and DATE_DAY keys this screen
                    // reads its own input from. DATE_DAY is filled from the contract's deal time.
                    intent.putExtra("DATA_ID",contract.getGuid());
                    intent.putExtra("DATA_TEXT",contract.getName());
                    intent.putExtra("DATE_DAY",contract.getDealTime());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    }
}

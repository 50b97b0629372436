/*
 * A searchable list of pacts from which the user picks one; the choice goes back to the caller as
 * DATA_ENTITY with RESULT_OK. Every edit of the search box reloads the list through the presenter
 * using the trimmed text, and showPacts reverses the loaded list before passing it to the list
 * base class. The add button opens EditPayActivity; if that screen returns OK with data, this
 * screen passes the same data back and closes. selectedId comes from the Intent and is handed to
 * the adapter so the current choice is marked.
 */
package com.sylatia.revenue.ui.newpay;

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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contract.PactListContract;
import app.dagger.provider.ChoosePayListModule;
import app.di2.AppComponent;
import app.di.DaggerChoosePayListComponent;
import app.share.ActivityResolver;
import app.util2.ToastUtils;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.PayOrderAdapter;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;

import java.util.Collections;
import java.util.List;

public class ChoosePayListActivity extends MvpAppBaseSwipeRefreshActivity<PactListContract.PactListPresenter> implements PactListContract.PactListView {
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_add)
    Button btn_add;
    public String selectedId;
    public PayOrderAdapter adapter6;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher<android.content.Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult
    );

    private void handleActivityResult(ActivityResult r) {
        // A cancelled result keeps this screen open, and so does an OK result that carries no
        // data.
        if (r.getResultCode() != android.app.Activity.RESULT_OK) return;
        Intent data = r.getData();
        if (data != null) {
            setResult(android.app.Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_pay_order;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public BaseListAdapter createAdapter() {
        adapter6 = new PayOrderAdapter(this);
        adapter6.setSelectedGuid(selectedId);
        return adapter6;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // The page number is ignored: every call reloads from the start with the current trimmed
        // search text, which fits with load-more being turned off in initViews.
        presenter.loadPayList(et_input.getText().toString().trim());
    }

    @Override
    public void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each text change triggers a new load, so fast typing produces one presenter call
                // per change.
                setPageIndex(1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // EditText控件的查询
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // 隐藏输入法键盘
                    String key = et_input.getText().toString().trim();
                    // An empty query is not consumed, so the key goes on to default handling. A
                    // non-empty query only hides the keyboard, because the search already ran as
                    // the text changed.
                    if (key.length() == 0)
                        return false;
                    hideKeyboard();

                    return true;
                }
                return false;
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppContext reports check 2 as not granted, syncData is called first; the
                // edit screen opens either way.
                if (!AppContext.getInstance().isPermissionGranted(2)) {
                    AppContext.getInstance().syncData();
                }
                openEditPay();
            }
        });
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String showMsg) {
        ToastUtils.show(showMsg);
    }

    @Override
    public void initViews() {
        // Read before setupContentView, because createAdapter uses selectedId to mark the current
        // choice.
        selectedId = getIntent().getStringExtra("selectedId");

        setupContentView();

        setTitleAndLeftButton(R.string.title_choose_pay_order);
        ButterKnife.bind(this);
        recyclerView.setLoadingMoreEnabled(false);
        // The first load runs with whatever text the box holds at this point.
        setPageIndex(1);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerChoosePayListComponent.builder()
                .appComponent(appComponent)
                .choosePayListModule(
                        new ChoosePayListModule(this))
                .build().inject(this);
    }

    @Override
    public void showToasts(String... showMsgs) {

    }

    public void openEditPay() {
        hideKeyboard();
        Intent intent = new Intent(this, EditPayActivity.class);
        intent.setAction("ACTION_DO");
        // Launched through the registered launcher rather than startActivity, so the result
        // reaches handleActivityResult.
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onDataLoaded(PactListContract.PactListPresenter presenter) {

    }

    @Override
    public void showPacts(List<Pact> list) {
        // Reverses the passed list in place, so the caller's list object is reordered as well, and
        // the adapter shows the items in reverse of the loaded order.
        Collections.reverse(list);
        refreshData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses the presenter's loading indicator after the base class teardown.
        presenter.dismissLoading();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // position is used directly as an index into the adapter's list. The whole Pact is
        // returned under DATA_ENTITY and the screen closes.
        Pact data = (Pact) adapter6.getDataList().get(position);
        Intent intent = new Intent();
        intent.putExtra("DATA_ENTITY", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

/*
 * Lists the saved accounts and lets the user switch to, remove or add one. initViews wires the
 * list to an adapter over the shared accounts list, then loadAccountList refills that list from
 * AccountManager. A tap goes through showSwitchConfirm and a long press through showRemoveConfirm,
 * and each asks for confirmation before calling AccountManager. The add-account row saves and logs
 * out through AccountManager rather than opening a form here.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.AccountSwitchAdapter;
import com.sylatia.revenue.entity.AccountInfo;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.account.AccountManager;
import app.event.MessageEvent;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SwitchAccountActivity extends AppBaseActivity {

    public ListView accountList;
    public RelativeLayout addAccountLayout;
    public AccountSwitchAdapter accountAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the same instance.
     */
    public final List<AccountInfo> accounts = new ArrayList<>();

    /**
     * Ignores null, and only shows a toast for the already active account; otherwise it asks for
     * confirmation and then switches by user id, passing this activity to AccountManager.
     */
    public final void showSwitchConfirm(final AccountInfo info) {
        if (info == null) {
            return;
        }
        if (info.isCurrent()) {
            ToastUtils.showRes(R.string.switch_account_already_current);
            return;
        }

        // Prefer the company name, fall back to the display title
        String name = StringUtils.notBlank(info.getCompanyName()) ? info.getCompanyName() : info.getDisplayTitle();
        // The chosen name is formatted into the confirmation string; for example, a blank company
        // name makes the display title appear instead.
        String message = getString(R.string.switch_account_confirm, name);
        DialogUtils.showConfirmDialog(this, message, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                AccountManager.getInstance().switchAccount(info.getUserId(), SwitchAccountActivity.this);
            }
        });
    }

    /**
     * Returns the long-click result: false for a null item so the press is left unhandled, and
     * true otherwise, including when the current account is refused with a toast.
     */
    public final boolean showRemoveConfirm(final AccountInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isCurrent()) {
            ToastUtils.showRes(R.string.switch_account_remove_current_tip);
            return true;
        }

        String message = getString(R.string.switch_account_remove_confirm);
        DialogUtils.showConfirmDialog(this, message, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                AccountManager.getInstance().removeAccount(info.getUserId());
                // Reloads after removal so the removed account disappears from the list.
                loadAccountList();
            }
        });
        return true;
    }

    /**
     * Saves the current account through AccountManager before reading the account list back, then
     * tells the adapter that the shared list changed.
     */
    public final void loadAccountList() {
        AccountManager.getInstance().saveCurrentAccount();
        accounts.clear();
        accounts.addAll(AccountManager.getInstance().getAccounts());
        accountAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(MessageEvent event) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_switch_account);
        setHeaderTitle(getString(R.string.title_switch_account));

        accountList = findViewById(R.id.lv_accounts);
        addAccountLayout = findViewById(R.id.rl_add_account);

        // The adapter must exist before loadAccountList runs at the end of this method, because
        // that method notifies it.
        accountAdapter = new AccountSwitchAdapter(this, accounts);
        accountList.setAdapter(accountAdapter);

        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position is the AccountInfo passed on.
                showSwitchConfirm(accountAdapter.getItem(position));
            }
        });

        accountList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return showRemoveConfirm(accountAdapter.getItem(position));
            }
        });

        addAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding an account works by saving the current one and logging out; no form is
                // shown on this screen.
                AccountManager.getInstance().saveAndLogout(SwitchAccountActivity.this);
            }
        });

        loadAccountList();
    }
}

/*
 * Backs a list of switchable accounts for a ListView-style widget. getView inflates or reuses a
 * row and caches its four TextViews in an AccountHolder stored as the view tag. It then fills the
 * name, a one-letter avatar, a subtitle and a current-account marker from the AccountInfo at that
 * position. The list passed to the constructor is held by reference, so changes to it appear after
 * the widget is told to refresh.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.AccountInfo;

import java.util.List;

public class AccountSwitchAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<AccountInfo> accounts;

    public AccountSwitchAdapter(Context context, List<AccountInfo> accounts) {
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget draws nothing instead of reading from the
        // list.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public AccountInfo getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_switch_account, parent, false);
            holder = new AccountHolder();
            holder.avatarView = (TextView) convertView.findViewById(R.id.tv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.subView = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.currentView = (TextView) convertView.findViewById(R.id.tv_current);
            // The holder is kept on the view's tag so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (AccountHolder) convertView.getTag();
        }
        AccountInfo info = getItem(position);
        String title = info.getDisplayTitle();
        holder.nameView.setText(title);
        holder.avatarView.setText(initialOf(title));
        holder.subView.setText(buildSubtitle(info));
        // Visibility is set both ways because a reused row may still show the marker from its
        // previous account.
        holder.currentView.setVisibility(info.isCurrent() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Joins company and phone with " · " when both are non-empty, e.g. "Acme" and "5550100" give
     * "Acme · 5550100". Null counts as empty, so with only one present it returns that one, and
     * with neither it returns "".
     */
    private String buildSubtitle(AccountInfo info) {
        String company = info.getCompanyName() == null ? "" : info.getCompanyName();
        String phone = info.getPhone() == null ? "" : info.getPhone();
        if (company.length() > 0 && phone.length() > 0) {
            return company + " · " + phone;
        } else if (company.length() > 0) {
            return company;
        } else {
            return phone;
        }
    }

    /**
     * Returns the first character of the title upper-cased, e.g. "delta" gives "D"; a blank title
     * gives "?" so the avatar is never empty.
     */
    private String initialOf(String title) {
        if (StringUtils.isBlank(title)) {
            return "?";
        }
        return title.substring(0, 1).toUpperCase();
    }

    private static class AccountHolder {
        TextView avatarView;
        TextView nameView;
        TextView subView;
        TextView currentView;
    }
}

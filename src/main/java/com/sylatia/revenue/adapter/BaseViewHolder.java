/*
 * Supplies the common row holder for BaseListAdapter. It wraps or inflates the row view and binds
 * the ButterKnife fields. It also stores the selectable flag and position that the adapter pushes
 * in, and leaves bindData to subclasses.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.User;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public boolean selectable;
    public int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int resource) {
        // Inflates against the parent with attachToRoot false, so the layout params come from the
        // parent while RecyclerView still attaches the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    public <V extends View> V findView(@IdRes int resId) {
        return itemView.findViewById(resId);
    }

    public boolean hasPermission() {
        User user = AppContext.getInstance().getCurrentUser();
        // Returns true when the current user's admin user id equals their own id. Otherwise only
        // the EMPLOYEE role is denied.
        if (user.getAdminUserId() == user.getId()) {
            return true;
        }

        switch (AppContext.getInstance().getUserRole()) {
            case EMPLOYEE:
                return false;
            default:
                return true;
        }
    }

    public void onPositionChanged(int position) {

    }

    public Context getItemContext() {
        return itemView.getContext();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public abstract void bindData(T o);
}

/*
 * Grid adapter that shows each module as a text row with a checked or unchecked icon, and toggles
 * the module's selected flag in place on tap. The click handler keeps a rule between modules.
 * While the cash-flow module is selected, the receive and pay modules cannot be deselected.
 * Selecting cash flow also selects every module whose value is 1 or 2. Each toggle that goes
 * through sets the has_changed_module preference to true.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamModual;

import java.util.List;

import app.util2.PrefsUtils;
import app.util2.ToastUtils;

public class ModuleSelectAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Stored by reference. Taps change the selected flags of these same entities, which getModules
     * hands back.
     */
    public final List<ModuleEntity> modules;
    public final Context context;

    public ModuleSelectAdapter(Context context, List<ModuleEntity> modules) {
        super();
        this.context = context;
        this.modules = modules;
        this.inflater = LayoutInflater.from(context);
    }


    public List<ModuleEntity> getModules() {
        return modules;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleActionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_modual_action, parent, false);
            holder = new ModuleActionHolder();
            holder.actionText = convertView.findViewById(R.id.tv_action);
            convertView.setTag(holder);
        } else {
            holder = (ModuleActionHolder) convertView.getTag();
        }
        ModuleEntity module = modules.get(position);
        // The icon is set from the current flag on every bind, because a recycled view still
        // carries the previous row's icon.
        holder.actionText.setText(module.getmText());
        if (module.isSelected()) {
            holder.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.optfor, 0, 0, 0);
        } else {
            holder.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.noopt_blue, 0, 0, 0);
        }
        // A new listener replaces the old one on each bind and captures this row's module and
        // holder.
        holder.actionText.setOnClickListener(v -> {
            //如果当前选中，判断是否要取消选中
            if (module.isSelected()) {
                //现金流选中时，不允许取消进项或支出模块
                if (module.getmValue() == TeamModual.MODUAL_RECEIVE.getValue()
                        || module.getmValue() == TeamModual.MODUAL_PAY.getValue()) {
                    // Scans every module for cash flow. The deselect is blocked, with a toast and
                    // no preference write, only if cash flow is selected.
                    for (ModuleEntity e : modules) {
                        if (e.getmValue() == TeamModual.MODUAL_CASHFLOW.getValue()) {
                            //如果现金流是选中的，就提示
                            if (e.isSelected()) {
                                ToastUtils.show(context.getString(R.string.module_cannot_cancel));
                                return;
                            }
                        }
                    }
                }

                //取消选中
                module.setSelected(false);
                holder.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.noopt_blue, 0, 0, 0);
            } else {
                //没有选中，那就选中
                module.setSelected(true);

                //如果选中的是现金流，那么就需要把值为1和2的模块也更改为选中
                if (module.getmValue() == TeamModual.MODUAL_CASHFLOW.getValue()) {
                    for (ModuleEntity e : modules) {
                        if (e.getmValue() == 1 || e.getmValue() == 2) {
                            e.setSelected(true);
                        }
                    }
                    // Other rows may change too, so the whole grid is redrawn; the tapped row's
                    // icon is also set directly below.
                    notifyDataSetChanged();
                }
                holder.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.optfor, 0, 0, 0);
            }
            // Written on every toggle that goes through, deselects included, but not when the
            // deselect is blocked.
            PrefsUtils.put("has_changed_module", true);
        });
        return convertView;
    }

    public static class ModuleActionHolder {
        public TextView actionText;
    }
}

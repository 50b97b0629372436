/*
 * Row holder for a team role that shows the role's name and a grid of its modules. Each bind gives
 * the grid a new ModuleSelectAdapter over the role's own item list. Taps in the grid therefore
 * change those items' selected flags directly.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.widget.MGridView;

public class TeamRoleHolder extends BaseViewHolder<TeamMember.TeamRole> {
    public TextView title = (TextView) findView(R.id.tv_title);
    public MGridView moduleGrid = (MGridView) findView(R.id.mGridView);

    public TeamRoleHolder(ViewGroup parent) {
        super(parent, R.layout.item_modual);
    }

    @Override
    public void bindData(TeamMember.TeamRole teamRole) {
        title.setText(teamRole.getName());
        moduleGrid.setAdapter(new ModuleSelectAdapter(getItemContext(), teamRole.getItems()));
    }
}

/*
 * Team member list whose row layout follows each member's status. Status 3 rows use
 * ToCheckMemberViewHolder, and every other status uses TeamMemberItemHolder, which receives this
 * adapter. selectedIds holds the ids of the chosen members.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.entity.TeamMember;

import java.util.ArrayList;
import java.util.Iterator;

public class TeamMemberAdapter extends BaseListAdapter {


    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public TeamMemberAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 3) {
            return new ToCheckMemberViewHolder(parent);
        }

        return new TeamMemberItemHolder(parent, this);

    }


    /**
     * Removes every occurrence of id. The Integer is unboxed for the == comparison, so values are
     * compared, not references.
     */
    public void removeSelectedId(int id) {
        Iterator<Integer> iterator = selectedIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == id) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the member's status value.
        TeamMember member = (TeamMember) dataList.get(position);
        if (member.getStatus() == 1) {
            return 1;
        }
        return member.getStatus();
    }



}

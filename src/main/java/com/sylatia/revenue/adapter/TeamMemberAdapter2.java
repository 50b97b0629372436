/*
 * Lists team members with a radio button for the name and a role label, allowing one choice at a
 * time. The choice is kept as member ids in selectedIds. A tap clears the list, adds the tapped
 * member's id and redraws, and getView checks each radio whose member id is in the list.
 * getSelectedIds returns that live list.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter2 extends BaseAdapter {

    private Context context;
    private List<TeamMember> members = new ArrayList<>();
    /**
     * Holds ids rather than positions, so a choice survives setMembers as long as the chosen
     * member's id is still present.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private LayoutInflater inflater;

    public TeamMemberAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public TeamMemberAdapter2(Context context, List<TeamMember> members) {
        this.context = context;
        this.members = members;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies first because the argument may be the same list as members, and clearing before
     * copying would empty both. The held list is changed in place; after the two-argument
     * constructor, that is the caller's list.
     */
    public void setMembers(List<TeamMember> members) {
        List<TeamMember> copy = new ArrayList<>(members);
        this.members.clear();
        this.members.addAll(copy);
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedIds(){
        return selectedIds;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_admin, null);
            holder = new MemberHolder(view);
            view.setTag(holder);
        } else {
            holder = (MemberHolder) view.getTag();
        }
        final TeamMember member = members.get(i);
        holder.nameRadio.setText(member.getUserName());
        holder.roleView.setText(member.getUserRoleLocal());
        // Set both ways so a reused row does not keep another member's check.
        if (selectedIds.contains(member.getId())) {
            holder.nameRadio.setChecked(true);
        } else {
            holder.nameRadio.setChecked(false);
        }
        holder.nameRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before adding keeps at most one id, which makes the radios across rows
                // act as one group.
                selectedIds.clear();
                selectedIds.add(member.getId());
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class MemberHolder {
        RadioButton nameRadio;
        TextView roleView;

        MemberHolder(View view) {
            nameRadio = (RadioButton) view.findViewById(R.id.rdo_name);
            roleView = (TextView) view.findViewById(R.id.tv_role);
        }
    }
}

/*
 * Shows one TeamMember in a team-management row with an initials header, the name, a phone line
 * coloured after its first three characters, role tags and a role picker that expands. Expansion
 * state is kept in the adapter's selectedIds set rather than in the view, so it survives holder
 * reuse. Tapping the row toggles both the picker and that set. Picking a role asks for
 * confirmation and then posts the role and the member id onto the global bus under the
 * SyncMessageOne name. The member whose id matches the stored admin id gets an extra tag and a
 * disabled grey leave button.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.event.GlobalEventBus;
import app.event.SyncMessageOne;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.PrefsUtils;

public class TeamMemberItemHolder extends BaseViewHolder<TeamMember> {

    /**
     * Shared with every holder of the adapter; its selectedIds set is what lets a rebound row
     * restore its expanded state.
     */
    public final TeamMemberAdapter teamAdapter;
    public TextView headerView;
    public TextView nameView;
    public TextView phoneView;
    public TextView statusView;//点击list右侧的状态：”选中\未选中“状态框，选中时展开详情
    public RelativeLayout roleLayout; //有多个角色时，选择角色
    public TagFlowLayout roleFlowLayout;//可切换的角色
    public LinearLayout itemLayout; //整个item

    public TagFlowLayout roleTagsFlowLayout; //所拥有的角色tag标签
    public Button leaveButton;

    public TeamMemberItemHolder(ViewGroup parent, TeamMemberAdapter adapter) {
        super(parent, R.layout.item_team_manage);
        headerView = findView(R.id.tv_user_header);
        nameView = findView(R.id.tv_name);
        phoneView = findView(R.id.tv_phone);
        statusView = findView(R.id.tv_status);
        roleLayout = findView(R.id.rl_role);
        roleFlowLayout = findView(R.id.id_flowlayout);
        itemLayout = findView(R.id.ll_item);
        roleTagsFlowLayout = findView(R.id.id_flowlayout_role);
        leaveButton = findView(R.id.btn_leave_off);
        teamAdapter = adapter;
    }

    @Override
    public void bindData(final TeamMember teamMember) {
        roleLayout.setVisibility(View.GONE);
        headerView.setText(teamMember.getShortName());
        nameView.setText(teamMember.getUserName());
        String text = getItemContext().getString(R.string.team_phone_prefix, teamMember.getPhone());
        // The colour span runs from index 3 to the end, so the first three characters keep the
        // default colour; the formatted text must be at least that long.
        final SpannableString phone = StringUtils.colorSpanRange(text, Color.parseColor("#2C84F2"), 3, text.length());
        phoneView.setText(phone);

        statusView.setText("");

        // The id read from preferences is compared with the member id to decide the admin tag and
        // the leave button state.
        int teamAdminUserId = PrefsUtils.getInt("logined_user_admin_userid");

        bindRoleTags(teamMember.getUserRoleLocal(), teamMember.getId() == teamAdminUserId);
        bindRoles(teamMember);

        // Both checks must pass. A member whose id is in the set but whose status is not 1 is
        // drawn collapsed, though its id stays in the set.
        if (teamAdapter.selectedIds.contains(teamMember.getId()) && teamMember.getStatus() == 1) {
            roleLayout.setVisibility(View.VISIBLE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xia, 0);
        } else {
            roleLayout.setVisibility(View.GONE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select, 0);
        }
        itemLayout.setOnClickListener(v -> toggleRoles(teamMember,v));
    }

    /**
     * Chooses the branch from the picker's current visibility, not from the set, and then keeps
     * the set in step. Adding uses the set directly, while removing goes through removeSelectedId.
     */
    public final void toggleRoles(TeamMember teamMember, View v) {
        if (roleLayout.getVisibility() == View.GONE) { //不显示
            roleLayout.setVisibility(View.VISIBLE);
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xia, 0);
            teamAdapter.selectedIds.add(teamMember.getId());
        } else {
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select, 0);
            roleLayout.setVisibility(View.GONE);
            teamAdapter.removeSelectedId(teamMember.getId());
        }
    }

    /**
     * The role is taken by position from the same filtered list the tag adapter shows, so tag
     * positions and roles line up. Returning true marks the click as handled.
     */
    public final boolean onRoleTagClick(List<TeamMember.TeamRole> roles, TeamMember teamMember, View view, int position, FlowLayout parent) {
        TeamMember.TeamRole role = roles.get(position);
        DialogUtils.showConfirm(getItemContext(), getItemContext().getString(R.string.team_role_change_confirm, role.getName()), () -> {
            sendRoleChange(role,teamMember);
        });
        return true;
    }

    /**
     * Receivers find this event by what == 1, with the chosen role in obj and the member id in
     * arg1.
     */
    public static void sendRoleChange(TeamMember.TeamRole role, TeamMember teamMember){
        Message msg = new Message();
        msg.what = 1;
        msg.obj = role;
        msg.arg1 = teamMember.getId();
        GlobalEventBus.dispatchEvent(msg, SyncMessageOne.class.getName());
    }


    /**
     * Tags are the role name when it is not blank, plus the admin label for the admin, so a member
     * with neither gets a hidden tag row. The leave button's enabled state and colour are set in
     * both branches because the view is reused.
     */
    public final void bindRoleTags(String roleName, boolean isAdmin) {
        List<String> tags = new ArrayList<>();
        if (StringUtils.notBlank(roleName)) {
            tags.add(roleName);
        }
        if (isAdmin) {
            leaveButton.setEnabled(false);
            tags.add(getItemContext().getString(R.string.team_admin_label));
            leaveButton.setBackgroundColor(Color.parseColor("#a6a6a6"));
        } else {
            leaveButton.setEnabled(true);
            leaveButton.setBackgroundColor(Color.parseColor("#ed4246"));
        }
        if (!tags.isEmpty()) {
            roleTagsFlowLayout.setVisibility(View.VISIBLE);
        } else {
            roleTagsFlowLayout.setVisibility(View.GONE);
        }
        roleTagsFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String roleName) {
                View item = View.inflate(getItemContext(), R.layout.item_role, null);
                TextView textView = (TextView) item.findViewById(R.id.tv_text);
                textView.setText(roleName);
                return item;
            }
        });
    }

    public final void bindRoles(TeamMember item) {
        // The first role whose value equals the member's current role is removed, so the picker
        // offers only other roles. A role value of zero or less skips the search.
        List<TeamMember.TeamRole> roles = TeamMember.TeamRole.getRoles();

        if (item.getUserRole() > 0) {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).getValue() == item.getUserRole()) {
                    roles.remove(i);
                    break;
                }
            }
        }
        roleFlowLayout.setAdapter(new TagAdapter<TeamMember.TeamRole>(roles) {
            @Override
            public View getView(FlowLayout parent, int position, TeamMember.TeamRole role) {
                View item = View.inflate(getItemContext(), R.layout.text_flow, null);
                TextView textView = (TextView) item.findViewById(R.id.tv_text);
                textView.setText(role.getName());
                return item;
            }
        });
        // The same list instance is passed to the click handler, so the position of a clicked tag
        // indexes the roles that were drawn.
        roleFlowLayout.setOnTagClickListener((view, position, parent) -> onRoleTagClick(roles,item,view,position,parent));
    }

}

/*
 * Binds a member awaiting review to a row and, on tap, opens TeamManageTreatmentActivity for that
 * member.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DialogUtils;
import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.team.TeamManageTreatmentActivity;

public class ToCheckMemberViewHolder extends BaseViewHolder<TeamMember> {

    public TextView userHeaderText;
    public TextView nameText;
    public TextView phoneText;
    public TextView statusText;

    public ToCheckMemberViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_manage_tocheck);
        userHeaderText = (TextView) findView(R.id.tv_user_header);
        nameText = (TextView) findView(R.id.tv_name);
        phoneText = (TextView) findView(R.id.tv_phone);
        statusText = (TextView) findView(R.id.tv_status);
    }

    @Override
    public void bindData(final TeamMember m) {
        userHeaderText.setText(m.getShortName());
        nameText.setText(m.getUserName());
        String str = "电话：" + m.getPhone();
        // The phone label prefix is three characters long, so colouring from index 3 to the end
        // highlights only the number.
        SpannableString phoneStr = StringUtils.colorSpanRange(str, Color.parseColor("#2C84F2"), 3, str.length());
        phoneText.setText(phoneStr);

        // Status 1 clears the text, 2 shows a refused label, and 3 shows a pending label in red.
        int ts = m.getStatus();
        if (ts == 1) {
            statusText.setText("");
        } else if (ts == 2) {
            statusText.setText("拒绝");
        } else if (ts == 3) {
            statusText.setText("待审批");
            statusText.setTextColor(Color.parseColor("#f22c51"));
        }

        // Every row gets the select icon at the end of the status text.
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select, 0);
        // The click listener is set again on each bind, so it captures the member currently shown.
        // That member is passed as a Serializable under the DATA_ENTITY key.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle param = new Bundle();
                param.putSerializable("DATA_ENTITY", m);
                DialogUtils.openActivity(getItemContext(), TeamManageTreatmentActivity.class, param);
            }
        });
    }
}

/*
 * Binds one refused team member to a row. The row shows the avatar text, the name, a phone line
 * with the number highlighted, a fixed red refused status and the modification date.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.util2.DateUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;

import java.util.Date;

public class RefusedMemberViewHolder extends BaseViewHolder<TeamMember> {

    public TextView avatarText;
    public TextView nameText;
    public TextView phoneText;
    public TextView statusText;
    public RelativeLayout roleLayout;
    public TextView dateText;

    public RefusedMemberViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_manage_refused);
        avatarText = (TextView) findView(R.id.tv_user_header);
        nameText = (TextView) findView(R.id.tv_name);
        phoneText = (TextView) findView(R.id.tv_phone);
        statusText = (TextView) findView(R.id.tv_status);
        roleLayout = (RelativeLayout) findView(R.id.rl_role);
        dateText = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void bindData(final TeamMember member) {

        // Refused rows always show the date and never show the role block.
        dateText.setVisibility(View.VISIBLE);
        roleLayout.setVisibility(View.GONE);

        avatarText.setText(member.getShortName());
        nameText.setText(member.getUserName());
        String str = "电话：" + member.getPhone();
        // The phone label prefix is three characters long, so colouring from index 3 to the end
        // highlights only the number. For an 11-digit number the coloured range is characters 3 to
        // 14.
        SpannableString phoneStr = StringUtils.colorSpanRange(str, Color.parseColor("#2C84F2"), 3, str.length());
        phoneText.setText(phoneStr);

        // Clears any compound drawables so that the status appears as plain text.
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        statusText.setText("已拒绝");
        statusText.setTextColor(Color.parseColor("#ec2424"));

        // The modify time is parsed with a day pattern and reformatted with the same pattern
        // before display.
        Date date = DateUtils.parseDate(member.getModifyTime(), "yyyy-MM-dd");
        dateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        dateText.setTextColor(Color.parseColor("#ec2424"));
    }

}

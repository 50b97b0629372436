/*
 * List adapter whose rows are all RefusedMemberViewHolder instances, one per refused team member.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class RefusedMemberAdapter extends BaseListAdapter {

    public RefusedMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefusedMemberViewHolder(parent);
    }

}

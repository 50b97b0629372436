/*
 * List adapter for client version history. Each row shows a version prefixed with v, a date and a
 * description, with null strings turned into empty text.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ClientVersionHistory;

import java.util.List;

public class VersionHistoryAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * May be null, which getCount reports as zero rows.
     */
    public final List<ClientVersionHistory> versions;

    public VersionHistoryAdapter(Context context, List<ClientVersionHistory> versions) {
        inflater = LayoutInflater.from(context);
        this.versions = versions;
    }

    @Override
    public ClientVersionHistory getItem(int i) {
        return this.versions.get(i);
    }

    @Override
    public int getCount() {
        return versions == null ? 0 : versions.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        VersionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_version_history, viewGroup, false);
            holder = new VersionHolder();
            holder.versionView = convertView.findViewById(R.id.tv_version);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.descView = convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder as the tag.
            holder = (VersionHolder) convertView.getTag();
        }
        ClientVersionHistory history = getItem(i);
        // A null version shows as just v.
        holder.versionView.setText("v"+ emptyIfNull(history.getVersion()));
        holder.dateView.setText(emptyIfNull(history.getDate()));
        holder.descView.setText(emptyIfNull(history.getDesc()));
        return convertView;
    }

    /**
     * Returns the value, or an empty string for null, so concatenation with the v prefix never
     * produces the text vnull.
     */
    public static String emptyIfNull(String value){
        return value == null ? "" :value;
    }

    /**
     * Caches the three text views of a row and is stored as the view tag on inflate.
     */
    public static class VersionHolder {
        public TextView versionView;
        public TextView dateView;
        public TextView descView;
    }
}

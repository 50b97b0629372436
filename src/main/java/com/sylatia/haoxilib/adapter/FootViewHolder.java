/*
 * Holds the footer row's hint text and progress bar, looked up once by id from the inflated item
 * view so the adapter can set them on each bind.
 */
package com.sylatia.haoxilib.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.haoxilib.R;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public TextView foot_hint;
    public ProgressBar foot_progressBar;
    public  FootViewHolder(View itemView) {
        super(itemView);
        foot_hint= (TextView) itemView.findViewById(R.id.text);
        foot_progressBar= (ProgressBar) itemView.findViewById(R.id.progressbar);
    }
}

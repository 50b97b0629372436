/*
 * Shows a list of ContractTrack records in a RecyclerView, one inflated row per track with its
 * content, creator and time, and passes row taps to an optional listener. The list handed to the
 * constructor is kept by reference, so its size and order drive getItemCount and binding. The
 * listener can be set at any time, because it is read only when a tap happens.
 */
package com.sylatia.revenue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ContractTrack;

import java.util.List;

/**
 * Rows of a contract's track records (content, creator, time); a tap on a row is passed to the
 * track click listener.
 */
public class ContractTrackAdapter extends RecyclerView.Adapter<ContractTrackAdapter.TrackHolder> {

    public interface OnTrackClickListener {
        void onTrackClick(ContractTrack track);
    }

    /**
     * Kept by reference, not copied: the caller's later changes to this list reach the rows only
     * once the adapter is told to refresh.
     */
    private final List<ContractTrack> tracks;
    private OnTrackClickListener onTrackClickListener;

    public ContractTrackAdapter(List<ContractTrack> tracks) {
        this.tracks = tracks;
    }

    public void setOnTrackClickListener(OnTrackClickListener listener) {
        this.onTrackClickListener = listener;
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_track, parent, false);
        return new TrackHolder(view);
    }

    @Override
    public void onBindViewHolder(TrackHolder holder, int position) {
        final ContractTrack track = tracks.get(position);
        holder.contentView.setText(track.getContent());
        // A null creator name is swapped for an empty string, so the formatted text never shows
        // the word null.
        holder.creatorView.setText(holder.itemView.getContext().getString(R.string.txt_track_creator_format,
                track.getCreatorName() == null ? "" : track.getCreatorName()));
        holder.timeView.setText(track.getCreateTime());
        // The listener is checked when the tap happens, not at bind time, so a listener set after
        // binding still gets taps; with none set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onTrackClickListener != null) {
                onTrackClickListener.onTrackClick(track);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public static class TrackHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView creatorView;
        public final TextView timeView;

        public TrackHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_track_content);
            creatorView = itemView.findViewById(R.id.tv_track_creator);
            timeView = itemView.findViewById(R.id.tv_track_time);
        }
    }
}

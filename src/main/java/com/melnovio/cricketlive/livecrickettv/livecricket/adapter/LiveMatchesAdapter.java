/*
 * Binds CompletedMatchesModel items to a RecyclerView and picks each row's view type from the
 * item's type. Ad-slot rows are never filled in. Match rows show the name and the two teams joined
 * with " vs ". A tap on a match row reports the item's type and its current position to the
 * listener the caller supplied.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

import java.util.ArrayList;

/** A row for each match, and an empty ad slot row for each item of type "1". */
public class LiveMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for ad slots; match rows use 0.
     */
    private static final int TYPE_AD = 1;
    private final Activity activity;
    private final ArrayList<CompletedMatchesModel> matches;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    public LiveMatchesAdapter(Activity activity, ArrayList<CompletedMatchesModel> matches, OnItemClickListener listener, RecyclerView recyclerView) {
        this.activity = activity;
        this.matches = matches;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null type counts as a match row instead of
        // throwing.
        return "1".equals(matches.get(position).getType()) ? TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_AD ? new FrameLayout(activity)
                : LayoutInflater.from(activity).inflate(R.layout.item_live_match, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            // Ad slots get no text and no click handler, so tapping one reports nothing.
            return;
        }
        CompletedMatchesModel match = matches.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvMatchName)).setText(match.getMatchName());
        ((TextView) holder.itemView.findViewById(R.id.tvTeams)).setText(match.getTeam1() + " vs " + match.getTeam2());
        // The position is read when the tap happens, not captured at bind time, so it stays
        // correct after items above are inserted or removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(match.getType(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}

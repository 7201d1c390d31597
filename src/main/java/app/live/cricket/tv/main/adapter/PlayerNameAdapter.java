/*
 * Shows a list of strings as rows, each inflated from item_player_name and filled by casting the
 * row's root view to TextView, so that layout's root must be a TextView. The adapter keeps the
 * caller's list itself, so later changes to it show only after the caller notifies the adapter.
 */
package app.live.cricket.tv.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.cricketlive.livecrickettv.livecricket.R;

import java.util.ArrayList;

/** One row for each player's name. */
public class PlayerNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> players;

    public PlayerNameAdapter(Activity activity, ArrayList<String> players) {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is there because RecyclerView.ViewHolder is abstract; it
        // adds nothing.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_player_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(players.get(position));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }
}

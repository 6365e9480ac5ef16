/*
 * Binds a list of feed games to rows of more_games_row. Each bind loads the icon through Glide,
 * fills the two text views and sets a listener that fires an ACTION_VIEW intent at the store
 * details URL built from the game's id. The adapter keeps a reference to the list it was given, so
 * the row count follows whatever that list holds.
 */
package com.quavidor.starconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavidor.starconnect.model.Data;

import java.util.ArrayList;

/**
 * One row a game: icon, title and description. A tap opens the game's store page.
 */
public class RecyclerMoreGamesAdapter extends RecyclerView.Adapter<RecyclerMoreGamesAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<Data> games;

    public RecyclerMoreGamesAdapter(Activity activity, ArrayList<Data> games) {
        this.activity = activity;
        this.games = games;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.more_games_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The game is final so the anonymous listener can capture the one bound at this position.
        // A recycled holder gets a new listener on each bind, which replaces the old one.
        final Data game = games.get(position);
        Glide.with(activity).load(game.getIcon()).into(holder.icon);
        holder.title.setText(game.getTitle());
        holder.description.setText(game.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of a.b.c yields the details URL ending in id=a.b.c. A null id is
                // concatenated as the text "null".
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + game.getId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding reuses them instead of
     * searching again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, description;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}

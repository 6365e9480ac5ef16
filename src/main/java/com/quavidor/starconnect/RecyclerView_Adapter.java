/*
 * Binds leaderboard rows into inflated user_list_adapter views, filling rank, user name and level
 * from an ItemData list. Each bind picks a random gradient, resets the text size and shadow, and
 * enlarges and shadows the row whose lb_auto_id equals the id given to the constructor. It then
 * applies a font from assets to every TextView in the row. The adapter stores the caller's list
 * itself, so later changes to it appear once the owner notifies the adapter.
 */
package com.quavidor.starconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.starconnect.model.ItemData;

import java.util.ArrayList;
import java.util.Random;

public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerView_Adapter.ViewHolder> {

    private ArrayList<ItemData> itemsData;
    Context mContext;
    String u_id;
    Random mRandom;

    /**
     * uniq_user_id may be null; in that case onBindViewHolder highlights no row.
     */
    public RecyclerView_Adapter(ArrayList<ItemData> itemsData, String uniq_user_id, Context mContext) {
        this.itemsData = itemsData;
        this.mContext = mContext;
        u_id = uniq_user_id;
    }

    public String URL = "http://leaderboard-api.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";
    public String PACKAGE_NAME;
    /**
     * Four gradient backgrounds. The bind picks an index with nextInt(4), giving 0 to 3, so that
     * bound must match this array's length.
     */
    int[] color_code = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4};
    int previous = 0;

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_list_adapter, null);
        PACKAGE_NAME = parent.getContext().getPackageName();
        // create ViewHolder
        RecyclerView_Adapter.ViewHolder viewHolder = new RecyclerView_Adapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView_Adapter.ViewHolder viewHolder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        viewHolder.txt_no.setText(itemsData.get(position).lb_rank);
        viewHolder.txt_name.setText(itemsData.get(position).lb_username);
        viewHolder.txt_level.setText(itemsData.get(position).lb_level);
        // A new Random on every bind means a row can get a different gradient each time it is
        // rebound, for example when it scrolls back into view.
        viewHolder.color.setBackgroundResource(color_code[new Random().nextInt(4)]);
        viewHolder.img.setBackgroundResource(R.drawable.pattern);
        // A recycled row may carry the highlight of an earlier bind, so the plain 18sp and no
        // shadow come first.
        viewHolder.txt_name.setTextSize(18);
        viewHolder.txt_level.setTextSize(18);
        viewHolder.txt_name.setShadowLayer(0, 0, 0, 0);
        viewHolder.txt_level.setShadowLayer(0, 0, 0, 0);
        viewHolder.txt_no.setShadowLayer(0, 0, 0, 0);
        // With a null id the comparison is skipped, and every row keeps the plain style.
        if (u_id != null) {
            if (u_id.equals(itemsData.get(position).lb_auto_id)) {
                // The highlight uses 25sp text and a shadow of radius 4, offset 5 by 5, in black
                // at alpha 0x8e, which is 142 of 255 or about 56%.
                viewHolder.txt_name.setTextSize(25);
                viewHolder.txt_level.setTextSize(25);
                viewHolder.txt_name.setShadowLayer(4f, 5f, 5f, Color.parseColor("#8e000000"));
                viewHolder.txt_level.setShadowLayer(4f, 5f, 5f, Color.parseColor("#8e000000"));
                viewHolder.txt_no.setShadowLayer(4f, 5f, 5f, Color.parseColor("#8e000000"));
            }
        }
        // The font walk runs on every bind, not only when the holder is created.
        overrideFonts(mContext, viewHolder.main_rel);
    }

    /**
     * Recurses depth-first through ViewGroups and sets the BANANASP.TTF asset on every TextView
     * leaf, creating a new Typeface for each one. Each recursive call has its own try, so an
     * exception at one leaf is swallowed there and its siblings are still processed.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "BANANASP.TTF"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Looks up the row's views once per inflated row. RecyclerView then reuses this holder across
     * many binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_no;
        public TextView txt_name;
        public TextView txt_level;
        public RelativeLayout color;
        public RelativeLayout img;
        public ImageView imgViewIcon;
        public RelativeLayout main_rel;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_no = itemLayoutView.findViewById(R.id.txt_no);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_level = itemLayoutView.findViewById(R.id.txt_level);
            color = itemLayoutView.findViewById(R.id.random_color);
            img = itemLayoutView.findViewById(R.id.random_bg);
            main_rel = itemLayoutView.findViewById(R.id.main_rel);
        }
    }
}

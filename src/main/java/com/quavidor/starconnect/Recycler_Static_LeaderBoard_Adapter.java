/*
 * Binds a list of leaderboard entries to rows of the static_user_list_adapter layout. Each bind
 * writes the 1-based position, username and level, and picks a random gradient background. It
 * resets the text style, then enlarges and shadows the text when the entry's lb_auto_id equals the
 * user id given to the constructor. Last, it reapplies the asset font to every TextView in the
 * row. The list is held by reference, so getItemCount follows its current size.
 */
package com.quavidor.starconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.starconnect.model.ItemData;

import java.util.ArrayList;
import java.util.Random;

public class Recycler_Static_LeaderBoard_Adapter extends RecyclerView.Adapter<Recycler_Static_LeaderBoard_Adapter.ViewHolder> {
    private ArrayList<ItemData> itemsData;
    public String PACKAGE_NAME;
    /**
     * Each bind picks one of these at random, so a row's colour can change whenever it is rebound,
     * e.g. after scrolling.
     */
    int[]color_code={R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,R.drawable.gradient_4};
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_no,txt_name,txt_level;
        public ImageView imgViewIcon;
        public  RelativeLayout color,img,main_rel;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_no = itemLayoutView
                    .findViewById(R.id.txt_no);
            txt_name = itemLayoutView
                    .findViewById(R.id.txt_name);
            txt_level = itemLayoutView
                    .findViewById(R.id.txt_level);
            color=itemLayoutView
                    .findViewById(R.id.random_color);
            img=itemLayoutView
                    .findViewById(R.id.random_bg);
            main_rel=itemLayoutView
                    .findViewById(R.id.main_rel);

        }
    }
    /**
     * Counts binds, not positions: it starts at 1 and each bind adds 1 before the comparison, so
     * the first bind compares against 2, and rebinding recycled rows keeps raising it.
     */
    int counter=1;
    Context mContext;
    String u_id;
    /**
     * uniq_user_id must parse as an int; Integer.parseInt runs on every bind and throws
     * NumberFormatException otherwise.
     */
    public Recycler_Static_LeaderBoard_Adapter(ArrayList<ItemData> itemsData, String uniq_user_id, Context mContext) {
        this.itemsData = itemsData;
        this.mContext=mContext;
        counter=1;
        u_id=uniq_user_id;
    }


    @Override
    public Recycler_Static_LeaderBoard_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                             int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.static_user_list_adapter, null);
        PACKAGE_NAME = parent.getContext().getPackageName();


        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Recycler_Static_LeaderBoard_Adapter.ViewHolder viewHolder, int position) {

        Log.e("======", "" + itemsData.get(position).lb_level);

        // The shown rank comes from the position, not lb_rank: position 0 shows 1, position 4
        // shows 5.
        viewHolder.txt_no.setText("" + (position + 1));
        counter=counter+1;
        // A recycled row may carry the highlight of an earlier bind, so the plain 18sp and no
        // shadow come first.
        viewHolder.txt_name.setTextSize(18);
        viewHolder.txt_level.setTextSize(18);
        viewHolder.txt_name.setShadowLayer(0, 0, 0, 0);
        viewHolder.txt_level.setShadowLayer(0, 0, 0, 0);
        viewHolder.txt_no.setShadowLayer(0, 0, 0, 0);
        // When the parsed id equals the bind counter, the row gets the same text and backgrounds
        // as the else branch but no highlight check, so it stays at 18sp.
        if(Integer.parseInt(u_id)==counter)
        {
            viewHolder.txt_name.setText(itemsData.get(position).lb_username);
            viewHolder.txt_level.setText(itemsData.get(position).lb_level);
            viewHolder.color.setBackgroundResource(color_code[new Random().nextInt(4)]);
            viewHolder.img.setBackgroundResource(R.drawable.pattern);
        }
        else {

            viewHolder.txt_name.setText(itemsData.get(position).lb_username);
            viewHolder.txt_level.setText(itemsData.get(position).lb_level);
            viewHolder.color.setBackgroundResource(color_code[new Random().nextInt(4)]);
            viewHolder.img.setBackgroundResource(R.drawable.pattern);
            // Highlight the current user's row
            if(u_id.equals(itemsData.get(position).lb_auto_id))
            {
                viewHolder.txt_name.setTextSize(25);
                viewHolder.txt_level.setTextSize(25);
                viewHolder.txt_name.setShadowLayer(4, 5, 5,Color.parseColor("#8e000000"));
                viewHolder.txt_level.setShadowLayer(4, 5, 5,Color.parseColor("#8e000000"));
                viewHolder.txt_no.setShadowLayer(4, 5, 5,Color.parseColor("#8e000000"));


            }
        }

        overrideFonts(mContext,viewHolder.main_rel);

    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child and a leaf TextView
     * gets the BANANASP.TTF asset font; an exception is caught in the call that raised it, so the
     * walk moves on to the next sibling.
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


}

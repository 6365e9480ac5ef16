/*
 * Adapter that draws one level cell for each string in the given list, as either open or locked.
 * Cells at positions below PreferenceManager.GetLevel are open. Each shows its level number, a
 * background that cycles through three circle images, and up to three stars. The star counts come
 * from the JSON map stored under "level" by LoginPreferenceManager, which getView parses again on
 * each call, so a cell shows the stored value at the time it is drawn. Every other cell shows a
 * lock image with its label and stars hidden.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class LevelAdeptor extends BaseAdapter {

    ArrayList<String> data = new ArrayList<String>();
    ArrayList<String> dataarray = new ArrayList<String>();
    Context mContext;
    HashMap<String, Integer> h2 = new HashMap<String, Integer>();
    Type type = new TypeToken<HashMap<Integer, Boolean>>() {
    }.getType();
    HashMap<Integer, Boolean> GetLevelps = new HashMap<Integer, Boolean>();
    ArrayList<Integer> images = new ArrayList<Integer>();
    static SharedPreferences sharedPreferences;

    /**
     * color indexes images and advances once per getView call, not once per position, so which
     * circle a cell gets depends on the order in which cells are drawn.
     */
    int color = 0, ll;
    /**
     * Set to 1 for an open cell and 0 for a locked one in each getView, so it holds only the state
     * of the cell drawn last.
     */
    int click;
    private LayoutInflater inflater;
    Context contextdata;

    /**
     * The list reference is kept as is rather than copied, so later changes to it show in getCount
     * and getItem. The three circle backgrounds are added in the order the color index cycles
     * through.
     */
    public LevelAdeptor(Context context, ArrayList<String> data) {

        mContext = context;
        contextdata = context;
        dataarray = data;
        //get LayoutInflater
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        HashMap<String, Integer> h1 = new HashMap<String, Integer>();
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        h1 = gson.fromJson(LoginPreferenceManager.GetStringData(contextdata, "level"), type);
        Log.e("----->", LoginPreferenceManager.GetStringData(contextdata, "level"));
        GetLevelps = gson.fromJson(LoginPreferenceManager.GetStringData(contextdata, "Level"), type);
        images.add(R.drawable.circle_blue);
        images.add(R.drawable.circle_green);
        images.add(R.drawable.circle_light);
    }

    @Override
    public int getCount() {
        return dataarray.size();
    }

    @Override
    public Object getItem(int position) {
        return dataarray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View item;
        // The layout is inflated and its five views looked up only for a new cell. A recycled cell
        // brings its ViewHolder back through its tag.
        if (convertView == null) {
            item = inflater.inflate(R.layout.leveladeptor, null);
            holder = new ViewHolder();
            holder.open_Level = item.findViewById(R.id.background_color);
            holder.Level_name = item.findViewById(R.id.textView1);
            holder.fstar = item.findViewById(R.id.firststar);
            holder.sstar = item.findViewById(R.id.secondstar);
            holder.tstar = item.findViewById(R.id.thirdstar);
            item.setTag(holder);
        } else {
            item = convertView;
            holder = (ViewHolder) item.getTag();
        }

        HashMap<String, Integer> h1 = new HashMap<String, Integer>();
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        h1 = gson.fromJson(LoginPreferenceManager.GetStringData(contextdata, "level"), type);
        Log.e("----->", LoginPreferenceManager.GetStringData(contextdata, "level"));
        // color is wrapped back to 0 before use so it stays a valid index into the three images:
        // after three draws it goes 0, 1, 2, then back to 0.
        if (color >= 3) {
            color = 0;
        }

        int j = (position + 1);

        // GetLevel defaults to 1, so with nothing stored only position 0 is open.
        final int i = PreferenceManager.GetLevel();
        System.out.println("i:" + i);
        System.out.println("position" + position);

        // Positions below i are open. With i = 3, positions 0, 1 and 2 show labels 1, 2 and 3, and
        // position 3 onward shows the lock.
        if (i > position) {
            click = 1;
            holder.open_Level.isClickable();
            holder.Level_name.setVisibility(View.VISIBLE);
            holder.Level_name.setText(j + "");
            holder.fstar.setVisibility(View.VISIBLE);
            holder.sstar.setVisibility(View.VISIBLE);
            holder.tstar.setVisibility(View.VISIBLE);
            System.out.println("Level_name:" + position);
            holder.open_Level.setImageResource(0);

            // Three draws in a row with color 0, 1 and 2 get circle_blue, circle_green and
            // circle_light.
            holder.open_Level.setImageResource(images.get(color));

        } else {
            click = 0;
            // INVISIBLE hides the label and stars but keeps their space, so locked cells keep the
            // same layout as open ones.
            holder.Level_name.setVisibility(View.INVISIBLE);
            holder.fstar.setVisibility(View.INVISIBLE);
            holder.sstar.setVisibility(View.INVISIBLE);
            holder.tstar.setVisibility(View.INVISIBLE);
            holder.open_Level.setImageResource(R.drawable.icon_lock3x);
        }

        color++;
        final boolean status_check = PreferenceManager.GetCheck();

        System.out.println("status_check+=====>>>>>" + status_check);

        // Keys are zero-based like the position; for example, position 4 reads "level4". Any other
        // count clears the star images, so a recycled row keeps none of its earlier stars.
        int star = h1.get("level" + position);
        System.out.println("In Grid View star");
        System.out.print("=====-----> " + position);
        // A count of 3, 2 or 1 fills that many stars from the left and blanks the rest. For
        // example, 2 gives filled, filled, blank.
        if (star == 3) {
            holder.fstar.setImageResource(R.drawable.starimg);
            holder.sstar.setImageResource(R.drawable.starimg);
            holder.tstar.setImageResource(R.drawable.starimg);
        } else if (star == 2) {
            holder.fstar.setImageResource(R.drawable.starimg);
            holder.sstar.setImageResource(R.drawable.starimg);
            holder.tstar.setImageResource(R.drawable.starblank);
        } else if (star == 1) {
            holder.fstar.setImageResource(R.drawable.starimg);
            holder.sstar.setImageResource(R.drawable.starblank);
            holder.tstar.setImageResource(R.drawable.starblank);
        } else {
            holder.fstar.setImageResource(0);
            holder.sstar.setImageResource(0);
            holder.tstar.setImageResource(0);
        }

        return item;
    }

    /**
     * Holds the label, background and three star views of one cell, so a recycled cell skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView Level_name;
        ImageView open_Level, fstar, sstar, tstar;
    }
}

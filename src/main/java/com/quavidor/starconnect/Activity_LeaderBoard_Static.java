/*
 * Shows a fixed leaderboard by matching entries of GameActivity.mHashmap against a Gson-serialized
 * map stored under "static_board" in preferences. onCreate sets up the RecyclerView and makes both
 * the ok button and the close icon finish with result 58. It then applies the font and calls
 * GetArray. GetArray builds the rows, finds the current user's row, attaches the adapter and
 * scrolls toward that row.
 */
package com.quavidor.starconnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.model.ItemData;
import com.quavidor.starconnect.pack.GameActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Activity_LeaderBoard_Static extends Activity{
    RecyclerView mRecyclerView;
    Recycler_Static_LeaderBoard_Adapter mAdapter;
    String userID;
    RelativeLayout main;
    public String PACKAGE_NAME;
    Button ok;
    ImageView close;
    ArrayList<ItemData> mDatas = new ArrayList<ItemData>();



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.static_user_list);
        mRecyclerView=findViewById(R.id.recyclerView);
        main = findViewById(R.id.main);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        System.out.println("h_map =====> place : "+GameActivity.mHashmap);

        ok=findViewById(R.id.bdialogNext);
        close=findViewById(R.id.close);

        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The caller receives result code 58 whether the ok button or the close icon is
                // used.
                setResult(58);
                finish();
            }
        });


        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResult(58);
                finish();
            }
        });

        overrideFonts(getApplicationContext(),main);
        GetArray(GameActivity.mHashmap);
    }

    /**
     * For each key, the id after "/" is compared with the lb_auto_id of stored entries at indices
     * 0 to size-1. The first match is added and the inner search stops. Row order follows the
     * HashMap's key iteration order, which is unspecified and not necessarily rank order.
     */
    public ArrayList<ItemData> GetArray(HashMap<String, String> places)
    {
        ArrayList<ItemData> i_data = new ArrayList<>();
        Type type2 = new TypeToken<HashMap<Integer, ItemData>>() {}.getType();
        Gson gson = new Gson();
        // Entries are looked up by Integer index below, so the stored map must be keyed
        // contiguously from 0; a gap makes h5.get return null.
        HashMap<Integer, ItemData> h5 = gson.fromJson(LoginPreferenceManager.GetStringData(getApplicationContext(), "static_board"), type2);

        System.out.println("number_hashmap =====> : "+h5.toString());


        String u_id=LoginPreferenceManager.GetStringData(getApplicationContext(),"uniq_user_id");
        int pos = 0;
        for(int i=0; i < places.size(); i++)
        {
            // keys carry the user id after the "/"
            String[] data = GameActivity.mHashmap.keySet().toArray()[i].toString().split("/");
            System.out.println("number =====> : "+data[1]);
            for (int j=0;j<h5.size();j++)
            {
                ItemData mItemData = h5.get(j);
                userID=mItemData.lb_auto_id;
                System.out.println("user_id =====> 123: " + LoginPreferenceManager.GetStringData(getApplicationContext(),"uniq_user_id"));
                System.out.println("no_id =====> : "+data[1]+"   id===>"+userID);
                // Example: key "3/17" gives data[1] "17", which matches the stored entry whose
                // lb_auto_id is "17".
                if (data[1].equals(mItemData.lb_auto_id.toString()))
                {
                    // Prevents one entry appearing twice when two keys carry the same id.
                    if (!i_data.contains(mItemData))
                    {
                        i_data.add(mItemData);
                        System.out.println("user_id =====>1 : " + u_id+"===>"+userID);
                        if (u_id.equals(userID)) {
                            // pos is the row at which the stored uniq_user_id matched.
                            pos=i_data.size() - 1;
                            System.out.println("user_id =====>pos : " + pos);
                        }

                    }
                    break;
                }

            }
        }
        // When no key matches, the list stays empty.
        System.out.println("user_id =====>2 : " + (i_data.isEmpty() ? null : i_data.get(0)));
        // pos stays 0 when the user's id is not found, so the list starts at the top.
        mAdapter=new Recycler_Static_LeaderBoard_Adapter(i_data,LoginPreferenceManager.GetStringData(getApplicationContext(),"uniq_user_id"),getApplicationContext());
        mRecyclerView.scrollToPosition(pos);
        mRecyclerView.setAdapter(mAdapter);

        return i_data;
    }

    /**
     * Same depth-first font walk as the name screen: every TextView gets the bundled font, and
     * each call swallows its own exceptions.
     */
    private void overrideFonts(final Context context, final View v)
    {
        try
        {

            if (v instanceof ViewGroup)
            {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++)
                {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            }
            else if (v instanceof TextView )
            {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf"));
            }
        }
        catch (Exception e)
        {
        }
    }
    //**********Overriding onBack Press**************//
    @Override
    public void onBackPressed()
    {

    }
}

/*
 * Shows a loading screen for 500 ms, then opens MainActivity and finishes. Meanwhile it posts the
 * app's package name to a leaderboard endpoint and, on a successful reply, stores the entries as
 * JSON under the "static_board" preference key. On first launch it also seeds the "level"
 * preference with a zero for each level. The request runs asynchronously, so its reply can be
 * handled after the 500 ms redirect has already finished this activity.
 */
package com.quavidor.starconnect;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavidor.starconnect.model.ItemData;
import com.quavidor.starconnect.pack.DataHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    Handler handler;

    public String PACKAGE_NAME,URL="http://api.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";
    public SplashActivity() {
        // Built in the constructor, so it is bound to the thread creating the activity, the main
        // thread, and the delayed redirect runs there.
        handler = new Handler();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must be set before ReceiveData, which sends it as package_name.
        PACKAGE_NAME=getApplicationContext().getPackageName();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
                // close this activity
                finish();
            }
        }, 500);

        ReceiveData();


        Typeface font = DataHandler.getTypeface(getApplicationContext());
        TextView text_loading = findViewById(R.id.text_loading);
        text_loading.setTypeface(font);


        // First launch: initialise progress for every level to 0
        if(LoginPreferenceManager.GetStringData(getApplicationContext(),"level")==null) {
            HashMap<String, Integer> h1 = new HashMap<String, Integer>();
            // Inclusive bound: keys level0 to level208, 209 entries, each starting at 0.
            for (int i = 0; i <= 208; i++) {
                h1.put("level" + i, 0);
            }
            Gson gson = new Gson();
            LoginPreferenceManager.SaveStringData(getApplicationContext(), "level",gson.toJson(h1));
        }
    }


    public void ReceiveData() {


        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();

        // Allows up to 60 seconds (60000 ms) before the request is treated as failed.
        client.setTimeout(60000);
        params.put("package_name",PACKAGE_NAME);

        Log.e("===>>>", params.toString());

        client.post(URL, params, new Data1());
    }

    /**
     * Handles the leaderboard reply; only a status_code of 1 with a non-empty leaderboar_info
     * array overwrites static_board, so an empty list, a parse error or a failed request leaves
     * the stored board as it was.
     */
    class Data1 extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;
        @Override
        public void onStart() {
            super.onStart();
            installedpkglist = new ArrayList<String>();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody);
            System.out.println("=>>>"+response);

            try {

                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status_code") == 1) {

                    JSONArray jsonArray = jsonObject.getJSONArray("leaderboar_info");
                    ItemData itemData;
                    HashMap<Integer,ItemData> h_map=new HashMap<Integer,ItemData>();
                    if (jsonArray.length() > 0) {
                              for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);

                            // Any missing field throws JSONException, which the outer catch
                            // prints, and nothing is saved for that reply.
                            itemData = new ItemData(data.getString("lb_username"),
                                    data.getString("lb_level"),
                                    data.getString("lb_rank"),
                                    data.getString("lb_auto_id"));
                                  // Keyed by array index, and Gson writes these Integer keys as
                                  // strings "0", "1" and so on.
                                  h_map.put(i,itemData);

                            System.out.println(">>>>>====1"+jsonObject.toString());

                        }
                        Gson gson = new Gson();
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"static_board",gson.toJson(h_map));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

        }

    }
}

/*
 * Asks the player for a display name, saves it, opens the leaderboard screen and posts the name,
 * package name and stored level to a leaderboard endpoint. onCreate reads the level and wires the
 * button. A valid click saves the name, starts Activity_Leaderboard, queues SendData and finishes
 * this screen. When the reply arrives, AsynchronouseRegistrationData stores the returned token and
 * the current user's id, name, level and rank in preferences. It also fills the shared
 * GameActivity.mHashmap with "rank/id" keys mapped to usernames, which Activity_LeaderBoard_Static
 * later reads.
 */
package com.quavidor.starconnect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavidor.starconnect.pack.GameActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Enter_UserName extends AppCompatActivity
{
    EditText et_userName;
    Button button_rate;
    RelativeLayout main;
    /**
     * Set from the text field on each click and read by SendData, so it must be assigned before
     * SendData runs.
     */
    String et_Name;
    public String PACKAGE_NAME;

    /**
     * Read once in onCreate from the "current_level" preference and sent as the "level" request
     * parameter.
     */
    private int getLevel;
    public  String URL = "https://leaderboard.example/leaderboard/Api_leaderboard/add_user_level";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.username_dialogue);

        et_userName= findViewById(R.id.et_userName);
        button_rate= findViewById(R.id.button_rate);
        main= findViewById(R.id.main);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        getLevel=LoginPreferenceManager.GetIntData(getApplicationContext(),"current_level");

        System.out.println("-----=>"+getLevel);
        //***********click event********//

        button_rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                et_Name = et_userName.getText().toString();
                // Only a zero-length entry is rejected with a toast, and nothing is saved or sent;
                // a name of only spaces has length above zero and passes.
                if(et_userName.getText().toString().length()<=0)
                {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Name", Toast.LENGTH_LONG).show();
                }
                else {

                    // Saved under "lb_user_Name" before the leaderboard screen opens.
                    LoginPreferenceManager.SaveStringData(getApplicationContext(),"lb_user_Name",et_Name);
                    //***********open the leaderboard************//

                   Intent i = new Intent(getApplicationContext(),Activity_Leaderboard.class);
                   startActivity(i);

                    //**********call to send data*************//
                    SendData();
                    // The post is already queued when the activity finishes; the response handler
                    // is an inner class and still uses this activity's application context to
                    // write preferences.
                    finish();
                }
            }
        });
        overrideFonts(getApplicationContext(),main);

    }

    //*************common method to send data**********//
    public void SendData()
    {
        RequestParams params = new RequestParams();
        final AsyncHttpClient client = new AsyncHttpClient();
        // 60 * 1000 = 60000 milliseconds, so the request gives up after one minute.
        client.setTimeout(60 * 1000);

        params.put("package_name",PACKAGE_NAME);
        params.put("username", et_Name);
        params.put("level",getLevel);

        Log.e("===>>>",params.toString());
        // The post runs asynchronously, and its result reaches AsynchronouseRegistrationData
        // rather than this method.
        client.post(URL, params, new AsynchronouseRegistrationData());
    }

    //**********Overriding onBack Press**************//
    @Override
    public void onBackPressed()
    {

    }
    /**
     * Walks the view tree depth-first and gives every TextView, including Button and EditText
     * subclasses, the bundled font. Each call has its own try, so an exception in one child is
     * swallowed there and its siblings are still processed.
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

    class AsynchronouseRegistrationData extends AsyncHttpResponseHandler
    {
        ArrayList<String> installedpkglist = null;

        @Override
        public void onStart() {
            super.onStart();
            installedpkglist = new ArrayList<String>();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // Decodes the body with the platform default charset.
            String returnedResponse = new String(bytes);
            System.out.println("=>>>"+returnedResponse);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1;
            try {
                jsonObject1 = new JSONObject(returnedResponse);
                // If "token" is missing, getString throws and the catch skips everything below,
                // including the status check.
                String token =  jsonObject1.getString("token");
                LoginPreferenceManager.SaveStringData(getApplicationContext(),"token",token);


                // Only status_code 1 updates the shared map and the stored user record.
                if (jsonObject1.getInt("status_code")==1)
                {

                    jsonArray =jsonObject1.getJSONArray("leaderboar_info");
                    if (jsonArray.length() > 0)
                    {
                        for (int k=0; k<jsonArray.length(); k++)
                        {
                            JSONObject jsonObject2 =jsonArray.getJSONObject(k);
                            String piece_id = jsonObject2.getString("lb_auto_id");
                            // The key joins rank and id with "/", e.g. rank "3" and id "17" give
                            // "3/17" mapped to the username. Existing entries with the same key
                            // are overwritten.
                            GameActivity.mHashmap.put(jsonObject2.getString("lb_rank") + "/" + piece_id, jsonObject2.getString("lb_username"));
                            System.out.println("===>>>>>>>>"+jsonObject2.getString("lb_username")+"==="+jsonObject2.getString("lb_level")+"=="+jsonObject2.getString("lb_rank")+"=="+jsonObject2.getString("lb_auto_id"));
                        }
                        // The current user's record is stored only when the leaderboard array is
                        // non-empty.
                        jsonObject1=jsonObject1.getJSONObject("current_user_rank");
                        System.out.println("===>>>"+jsonObject1.getString("lb_auto_id"));
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"uniq_user_id",jsonObject1.getString("lb_auto_id"));
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"uniq_user_username",jsonObject1.getString("lb_username"));
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"uniq_user_level",jsonObject1.getString("lb_level"));
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"uniq_user_rank",jsonObject1.getString("lb_rank"));
                    }
                }
            } catch (JSONException e) {
                // A parse failure midway leaves any values already saved, such as the token, in
                // place.
                e.printStackTrace();
            }
        }

        /**
         * Network or server failures are ignored, so preferences and the map keep their previous
         * contents.
         */
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }
    }

}

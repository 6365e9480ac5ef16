/*
 * Shows a list of other games fetched from a remote JSON service and leaves out any that are
 * already installed on the device. On success, Gson parses the response and each game is merged
 * into a list that PrefUtils stores as JSON. Each new game gets a point value based on its
 * position. Installed packages are then removed, and what remains is handed to
 * RecyclerMoreGamesAdapter. AppInstallNotifyReceiver reads the same stored list later, when a
 * package is installed. Without a connection, only an alert is shown.
 */
package com.quavidor.starconnect.pack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.RecyclerMoreGamesAdapter;
import com.quavidor.starconnect.model.Data;
import com.quavidor.starconnect.model.MoreGame;
import com.quavidor.starconnect.utils.Effects;
import com.quavidor.starconnect.utils.PrefUtils;
import com.quavidor.starconnect.utils.Utility;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoreGameActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private Typeface font;

    Gson gson = new Gson();
    /**
     * Holds the merged list of games, read back from PrefUtils on each pass of the response loop;
     * it stays null until that loop runs at least once.
     */
    ArrayList<Data> packageArrayList;
    /**
     * Replaced by the response's data list on success; the loop copies its entries by index.
     */
    ArrayList<Data> result = new ArrayList<>();
    ProgressDialog asyncDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_game);

        Effects.getInstance().init(getApplicationContext());
        font = DataHandler.getTypeface(getApplicationContext());

        TextView tvlevel = findViewById(R.id.text_pack);
        tvlevel.setTypeface(font);


        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(1);
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerview_more_games);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The request starts only when Utility reports a connection, and the progress dialog is
        // dismissed in both onSuccess and onFailure.
        if (Utility.isOnline(getApplicationContext())) {
            asyncDialog = new ProgressDialog(this);
            asyncDialog.setMessage("Loading...");
            asyncDialog.show();
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://games.example/lwp//index.php/c_psdata/get_psdata_new?group_id=6", null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    asyncDialog.dismiss();
                    // The body is decoded with the platform default charset before Gson maps it
                    // onto MoreGame.
                    MoreGame moreGame = gson.fromJson(new String(responseBody), MoreGame.class);
                    // Only a status_code of "200" inside the JSON body counts as success; any
                    // other value leaves the RecyclerView without an adapter.
                    if (moreGame.getStatus_code().equals("200")) {

                        result = moreGame.getData();
                        PackageManager pm = getPackageManager();
                        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                        Type listType = new TypeToken<List<Data>>() {
                        }.getType();

                        // The stored list is reloaded from preferences at the start of every pass,
                        // so each pass sees what the previous pass saved at its end.
                        for (int i = 0; i < moreGame.getData().size(); i++) {
                            if (!PrefUtils.getPackages(getApplicationContext()).equals("")) {
                                packageArrayList = gson.fromJson(PrefUtils.getPackages(getApplicationContext()), listType);
                            } else {
                                packageArrayList = new ArrayList<>();
                            }

                            // Builds a copy of the fetched entry from eight of its fields, leaving
                            // hint to be set only if the copy is new.
                            Data data = new Data();
                            data.setId(result.get(i).getId());
                            data.setAuto_id(result.get(i).getAuto_id());
                            data.setDate(result.get(i).getDate());
                            data.setDescription(result.get(i).getDescription());
                            data.setDev_name(result.get(i).getDev_name());
                            data.setGroup_id(result.get(i).getGroup_id());
                            data.setIcon(result.get(i).getIcon());
                            data.setTitle(result.get(i).getTitle());

                            // A game already in the stored list keeps its saved hint. A new one is
                            // appended and given points by its position i in the response: i from
                            // 0 to 2 gets 5, 3 to 6 gets 3, and 7 onward gets 2, so i = 4 gives 3.
                            if (!packageArrayList.contains(data)) {
                                packageArrayList.add(data);
                                if(i<3){
                                    data.setHint(5);
                                }else if(i>=3 && i<7) {
                                    data.setHint(3);
                                }else{
                                    data.setHint(2);
                                }
                            }
                            // Saved at the end of every pass. The list holds a reference to the
                            // same Data object, so the hint set after add is included in the JSON.
                            PrefUtils.setPackages(getApplicationContext(), gson.toJson(packageArrayList));
                        }
                        // Drop games that are already installed on the device
                        for (int m = 0; m < packageArrayList.size(); m++) {
                            for (ApplicationInfo packageInfo : packages) {
                                if (packageArrayList.get(m).getId().equals(packageInfo.packageName)) {
                                    packageArrayList.remove(m);
                                    // Stepping m back after a removal re-checks the index that the
                                    // next element just moved into; break ends the inner scan
                                    // because the entry at m is gone.
                                    m--;
                                    break;
                                }
                            }
                        }
                        // The adapter gets the filtered stored list, not only this response, so
                        // games saved on earlier visits that the service no longer returns still
                        // appear.
                        mRecyclerView.setAdapter(new RecyclerMoreGamesAdapter(MoreGameActivity.this, packageArrayList));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On a network or HTTP failure, only the dialog is closed and no list is
                    // shown.
                    asyncDialog.dismiss();
                }
            });
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Connection Error!").setMessage("You are not connected to Internet.");
            // The later setIcon call replaces the launcher icon with the system alert icon; Okay
            // just closes the dialog, and the screen stays open.
            dialogBuilder.setIcon(R.mipmap.ic_launcher).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

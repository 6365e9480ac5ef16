/*
 * Shows a grid of 208 numbered level tiles and starts the puzzle screen when an unlocked tile is
 * tapped. onCreate syncs the background music service with the stored sound setting, wires the
 * home and settings buttons, builds the tile labels "1" to "208" for LevelAdeptor, and installs
 * the click handler. That handler compares the tapped position with the highest unlocked level
 * from PreferenceManager. For an unlocked tile it saves the tile's 1-based number under
 * "level_postion" and launches GameActivity with a grid-size pack chosen from the position's last
 * digit. onCreate may also load an interstitial ad, and onResume/onPause switch the music while
 * the screen is in front.
 */
package com.quavidor.starconnect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.BackgroundSoundService;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.MainActivity;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.pack.GameActivity;
import com.quavidor.starconnect.pack.ToastAdListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Screen_Level extends Activity {

    static public boolean isopen = false;
    static public int lvlpos = 0;
    /**
     * Highest unlocked level, read once in onCreate; the click handler reads PreferenceManager
     * again instead of using this copy.
     */
    int level_name;
    /**
     * Tile labels handed to the adapter, one string per level; list index i holds the label i+1.
     */
    ArrayList<String> dataarray;
    MainActivity mainActivity;
    View view;
    ImageView home, setting;
    FrameLayout fl;
    ImageButton pause;
    int level;
    public static boolean Isnetwork;
    Context mContext;
    ImageView btnback;
    Music_Manager music_manager;
    private InterstitialAd interstitialAds;
    /**
     * Grid adapter kept as a field so the item click handler can read its click field.
     */
    private LevelAdeptor mLevelAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_level);

        mContext = this;
        home = findViewById(R.id.home);
        setting = findViewById(R.id.setting);

        music_manager = new Music_Manager(getApplicationContext());
        // PrefClass is constructed with the application context before its static getSound is
        // read; the instance itself is not kept.
        new PrefClass(getApplicationContext());
        // Both branches start the same service and differ only in the "isPlay" extra, so on entry
        // the music state follows the saved sound setting whether it is on or off.
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        } else {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the main menu on top without finishing this activity, so this screen stays
                // on the back stack.
                startActivity(new Intent(Screen_Level.this, MainActivity.class));
            }
        });


        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.setting_Dialogue(Screen_Level.this);
            }
        });

        level_name = PreferenceManager.GetLevel();
        dataarray = new ArrayList<String>();

        // Labels run from 1 to 208 inclusive, giving grid positions 0 to 207.
        for (int i = 1; i <= 208; i++) {
            dataarray.add("" + i);
        }
        btnback = findViewById(R.id.back);

        // The back image has no action on this screen.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Decodes the JSON string stored under "level" into a name-to-number map; the map is not
        // read anywhere later in onCreate.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        String jsonCollege = LoginPreferenceManager.GetStringData(this, "level");
        map = gson.fromJson(jsonCollege, type);
        // Logs the raw stored "level" string as it was read from preferences.
        Log.e("----->", LoginPreferenceManager.GetStringData(this, "level"));

        GridView gridview = findViewById(R.id.levelgrid);
        mLevelAdapter = new LevelAdeptor(mContext, dataarray);
        // Setting the adapter before the click listener is fine because clicks only arrive once
        // the grid is laid out and shown.
        gridview.setAdapter(mLevelAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                System.out.println("In Onclick Listener");

                // Read on every tap so that progress saved since onCreate counts; this value, not
                // the tapped position, is what is sent as Level_Number.
                int j = PreferenceManager.GetLevel();
                System.out.println("Level_Number:" + j);

                System.out.println("mLevelAdapter.click" + mLevelAdapter.click);


                // Saves the tile label rather than the 0-based position, for example tapping tile
                // "15" (i = 14) stores 15.
                LoginPreferenceManager.SaveIntegerData(getApplicationContext(), "level_postion", (i + 1));
                int level = PreferenceManager.GetLevel();
                System.out.println("level============>>>>>>>>>>>>>>>>>>>>>" + level);

                System.out.println("Level-->-->" + level);
                // Positions below the unlocked count are playable: if GetLevel returns 3,
                // positions 0 to 2 (tiles 1 to 3) open, while tile 4 (i = 3) shows the locked
                // toast.
                if (i <= level - 1) {

                    // The last digit of the position selects the puzzle pack.
                    if (i == 0 || i == 10 || i == 20 || i == 30 || i == 40 || i == 50 || i == 60 || i == 70 || i == 80 || i == 90 || i == 100 || i == 110 || i == 120 || i == 130 || i == 140 || i == 150 || i == 160 || i == 170 || i == 180 || i == 190 || i == 200) {

                        // Every branch builds the same intent and differs only in packname, which
                        // grows one cell per side from "5*5" for last digit 0 up to "14*14" for
                        // digit 9; for example tile 15 (i = 14) ends in 4 and opens "9*9".
                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "5*5");
                        g.putExtra("Level_Number", j);
                        System.out.println("5*5");
                        g.putExtra("packDisplayName", "BASIC");
                        // Plays the button click sound right before the game screen starts.
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 1 || i == 11 || i == 21 || i == 31 || i == 41 || i == 51 || i == 61 || i == 71 || i == 81 || i == 91 || i == 101 || i == 111 || i == 121 || i == 131 || i == 141 || i == 151 || i == 161 || i == 171 || i == 181 || i == 191 || i == 201) {
                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "6*6");
                        g.putExtra("Level_Number", j);
                        System.out.println("6*6");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 2 || i == 12 || i == 22 || i == 32 || i == 42 || i == 52 || i == 62 || i == 72 || i == 82 || i == 92 || i == 102 || i == 112 || i == 122 || i == 132 || i == 142 || i == 152 || i == 162 || i == 172 || i == 182 || i == 192 || i == 202) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "7*7");
                        g.putExtra("Level_Number", j);
                        System.out.println("7*7");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 3 || i == 13 || i == 23 || i == 33 || i == 43 || i == 53 || i == 63 || i == 73 || i == 83 || i == 93 || i == 103 || i == 113 || i == 123 || i == 133 || i == 143 || i == 153 || i == 163 || i == 173 || i == 183 || i == 193 || i == 203) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "8*8");
                        g.putExtra("Level_Number", j);
                        System.out.println("8*8");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 4 || i == 14 || i == 24 || i == 34 || i == 44 || i == 54 || i == 64 || i == 74 || i == 84 || i == 94 || i == 104 || i == 114 || i == 124 || i == 134 || i == 144 || i == 154 || i == 164 || i == 174 || i == 184 || i == 194 || i == 204) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "9*9");
                        g.putExtra("Level_Number", j);
                        System.out.println("9*9");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 5 || i == 15 || i == 25 || i == 35 || i == 45 || i == 55 || i == 65 || i == 75 || i == 85 || i == 95 || i == 105 || i == 115 || i == 125 || i == 135 || i == 145 || i == 155 || i == 165 || i == 175 || i == 185 || i == 195 || i == 205) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "10*10");
                        g.putExtra("Level_Number", j);
                        System.out.println("10*10");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 6 || i == 16 || i == 26 || i == 36 || i == 46 || i == 56 || i == 66 || i == 76 || i == 86 || i == 96 || i == 106 || i == 116 || i == 126 || i == 136 || i == 146 || i == 156 || i == 166 || i == 176 || i == 186 || i == 196 || i == 206) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "11*11");
                        g.putExtra("Level_Number", j);
                        System.out.println("11*11");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 7 || i == 17 || i == 27 || i == 37 || i == 47 || i == 57 || i == 67 || i == 77 || i == 87 || i == 97 || i == 107 || i == 117 || i == 127 || i == 137 || i == 147 || i == 157 || i == 167 || i == 177 || i == 187 || i == 197 || i == 207) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "12*12");
                        g.putExtra("Level_Number", j);
                        System.out.println("12*12");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }
                    else if (i == 8 || i == 18 || i == 28 || i == 38 || i == 48 || i == 58 || i == 68 || i == 78 || i == 88 || i == 98 || i == 108 || i == 118 || i == 128 || i == 138 || i == 148 || i == 158 || i == 168 || i == 178 || i == 188 || i == 198 || i == 208) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "13*13");
                        g.putExtra("Level_Number", j);
                        System.out.println("13*13");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }

                    else if (i == 9 || i == 19 || i == 29 || i == 39 || i == 49 || i == 59 || i == 69 || i == 79 || i == 89 || i == 99 || i == 109 || i == 119 || i == 129 || i == 139 || i == 149 || i == 159 || i == 169 || i == 179 || i == 189 || i == 199) {

                        Intent g = new Intent(Screen_Level.this, GameActivity.class);
                        g.putExtra("packname", "14*14");
                        g.putExtra("Level_Number", j);
                        System.out.println("14*14");
                        g.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();
                        startActivity(g);

                    }

                    else {
                        // Every position from 0 to 207 appears in one of the lists above, so this
                        // branch only runs for a position outside that range and launches nothing.
                        System.out.println("dsfv");

                    }



                } else {
                    // Locked tiles only give feedback; no preference is changed, although
                    // "level_postion" was already saved above for this tap.
                    Toast.makeText(getApplicationContext(), "level  locked", Toast.LENGTH_SHORT).show();
                    System.out.println("level is locked");
                }
            }
        });

        // Show an interstitial on about half of the visits.
        Random r = new Random();
        // nextInt(2) returns 0 or 1, and only 1 starts the ad load.
        int newbreakscreen = r.nextInt(2);
        Log.e("newactvitiy", "newactivity" + newbreakscreen);
        if (newbreakscreen == 1) {


            firsttimeloadad();
        }

    }


    /**
     * Creates a fresh interstitial on each call, requests an ad for the unit id stored in
     * resources, and shows it from the listener once loading completes; a failed load only reaches
     * the parent listener, so nothing is shown.
     */
    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getString(R.string.Interstitial_Star_Link));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Readiness is checked again before show, so show is only called on a loaded ad.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onCreate, this only sends an intent when sound is enabled, so with sound off the
        // service gets nothing on resume.
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the music when the screen leaves the foreground; onResume starts it again if sound
        // is still enabled.
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
    }

    /**
     * super is not called, so back never finishes this activity; it opens the main menu on top
     * instead.
     */
    public void onBackPressed() {
        Intent it = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(it);
    }

}

package com.quavidor.starconnect.pack;

import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

/**
 * The game screen.
 */
public class GameActivity extends AppCompatActivity {
    public static HashMap<String, String> mHashmap = new HashMap<String, String>();
}

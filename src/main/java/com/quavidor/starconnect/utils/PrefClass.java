package com.quavidor.starconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opening it loads the preferences into static fields: the music setting and the hint points.
 */
public class PrefClass {
    static SharedPreferences preferences;

    public PrefClass(Context context) {
        preferences = context.getSharedPreferences("PrefClass", Context.MODE_PRIVATE);
    }

    /**
     * Whether the background music is on; on until set.
     */
    public static boolean getSound() {
        return preferences.getBoolean("sound", true);
    }

    public static void setSound(boolean sound) {
        preferences.edit().putBoolean("sound", sound).commit();
    }

    public static int getHint() {
        return preferences.getInt("hint", 0);
    }

    public static void saveHint(int hint) {
        preferences.edit().putInt("hint", hint).commit();
    }
}

package com.quavidor.starconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers on one private preferences file, for the player's progress and leaderboard data.
 */
public class LoginPreferenceManager {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String GetStringData(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void SaveStringData(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void SaveIntegerData(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Returns 0 when nothing is stored under the key.
     */
    public static int GetIntData(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}

/*
 * Each method opens the private PrefUtils file afresh from the given context and touches one key,
 * so callers need nothing beyond a context. Writes go through commit, which stores synchronously
 * before returning, so a read right after a write sees the new value.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Music and sound effect settings (on until set) and the stored games list as JSON ("" until set).
 */
public class PrefUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("PrefUtils", Context.MODE_PRIVATE);
    }

    public static boolean isMusicOn(Context context) {
        return getPreferences(context).getBoolean(Utility.PREFERENCE_MUSIC, true);
    }

    /**
     * The music and sound switches use separate Utility key constants; they stay independent only
     * while those keys differ.
     */
    public static void markMusicOn(Context context, boolean on) {
        getPreferences(context).edit().putBoolean(Utility.PREFERENCE_MUSIC, on).commit();
    }

    public static boolean isSoundOn(Context context) {
        return getPreferences(context).getBoolean(Utility.PREFERENCE_SOUND, true);
    }

    public static void markSoundOn(Context context, boolean on) {
        getPreferences(context).edit().putBoolean(Utility.PREFERENCE_SOUND, on).commit();
    }

    public static String getPackages(Context context) {
        return getPreferences(context).getString("packages", "");
    }

    public static void setPackages(Context context, String packages) {
        getPreferences(context).edit().putString("packages", packages).commit();
    }
}

/*
 * Holds preference key names for music and sound, plus a check that the device has a connected
 * active network.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {
    public static String PREFERENCE_MUSIC="music";
    public static String PREFERENCE_SOUND="sound";

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which reads as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}

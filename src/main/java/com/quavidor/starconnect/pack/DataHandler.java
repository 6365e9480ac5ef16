package com.quavidor.starconnect.pack;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Gives the app's font from its assets.
 */
public class DataHandler {
    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Brandon_med.otf");
    }
}

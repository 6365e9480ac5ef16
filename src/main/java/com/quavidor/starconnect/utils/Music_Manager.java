package com.quavidor.starconnect.utils;

import android.content.Context;

/**
 * Button click sound, played through Effects while sound effects are on.
 */
public class Music_Manager {

    public Music_Manager(Context context) {
        Effects.getInstance().init(context.getApplicationContext());
    }

    public static void B_click() {
        Effects.getInstance().playSound(1);
    }
}

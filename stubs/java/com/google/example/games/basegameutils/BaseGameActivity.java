// Stand-in for the BaseGameActivity helper of Google's Play Games samples (in no registry): an
// activity that declares the sign-in callbacks; with no Play Games here, it never calls them.
package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

public abstract class BaseGameActivity extends FragmentActivity {
    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}

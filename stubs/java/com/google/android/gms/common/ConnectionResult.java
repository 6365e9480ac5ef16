// Stand-in for Play services' ConnectionResult. The stand-in client never fails to connect, so none
// is ever made; it would offer no resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public abstract class ConnectionResult {
    public abstract int getErrorCode();

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }
}

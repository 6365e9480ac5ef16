// Stand-in for Google Sign-In's result. There is no sign-in here, so none succeeds.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    public boolean isSuccess() {
        return false;
    }

    public GoogleSignInAccount getSignInAccount() {
        return null;
    }
}

// Stand-in for Play services' sign-in button: a plain view.
package com.google.android.gms.common;

import android.content.Context;
import android.view.View;

public class SignInButton extends View {
    public SignInButton(Context context) {
        super(context);
    }
}

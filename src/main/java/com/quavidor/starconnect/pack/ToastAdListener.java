/*
 * Receives ad lifecycle callbacks through the Google Mobile Ads AdListener base class and
 * overrides five of them with empty bodies, so attaching it adds no behaviour; it keeps the
 * context given at construction.
 */
package com.quavidor.starconnect.pack;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Creates a new ToastAdListener.
     */
    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}

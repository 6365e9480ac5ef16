// Stand-in for Play services' GoogleApiClient: there is no Play services here, so connect() always
// succeeds, on the main thread, and tells each registered callback once, unless disconnect() comes
// first.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleApiClient {
    public static final int SIGN_IN_MODE_REQUIRED = 1;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Set<ConnectionCallbacks> callbacks = new LinkedHashSet<>();
    private boolean connecting;
    private boolean connected;

    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks listener : new ArrayList<>(callbacks)) {
                    listener.onConnected(null);
                }
            }
        });
    }

    public void connect(int signInMode) {
        connect();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            client.registerConnectionCallbacks(listener);
            return this;
        }

        /**
         * The listener is dropped and nothing can fail here, so it is never called, unlike Play
         * services, which calls it when a connection fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        /**
         * This gives a client even when no Api was added, unlike Play services, whose build()
         * throws in that case.
         */
        public GoogleApiClient build() {
            return client;
        }
    }
}

/*
 * Signs in to Google Play Games with Plus and Games scopes, submits a score, then opens the
 * leaderboard UI. onCreate derives Final_score from the "level_line" preference and starts a
 * connection that requires sign-in. onConnected submits the score, launches the leaderboard intent
 * and finishes. A failed connection that has a resolution launches it with RC_SIGN_IN, and
 * onActivityResult reconnects afterwards. The client is a static field, replaced on every onCreate
 * and disconnected in onDestroy.
 */
package com.quavidor.starconnect;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Activity_Leaderboard extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    private static final int RC_SIGN_IN      = 1524;
    private boolean signInClicked;
    public static GoogleApiClient mGoogleApiClient;
    int Score;
    int Final_score;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);

        int Score = LoginPreferenceManager.GetIntData(getApplicationContext(),"level_line");
        System.out.println("Score=>>>>>>>>>>>>>>>>>>>>"+Score);
        // The level count is scaled by 100, e.g. a stored 12 gives 1200.
        Final_score = Score*100;
        System.out.println("Final_score==============>>>>>>>>>>>"+Final_score);

        //***************google play showing**************************//
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        mGoogleApiClient.registerConnectionCallbacks(this);
        Toast.makeText(this, "Connecting...", Toast.LENGTH_SHORT).show();
        // SIGN_IN_MODE_REQUIRED makes an account without sign-in go to onConnectionFailed, usually
        // with a resolution to show.
        mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_REQUIRED);
    }

    /**
     * The client is static and holds this activity as its callback, so it is disconnected here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        System.out.println("  onConnected()>...............");
        Log.e("=>>>>",">>>>> onConnected()>...............");

        // The score is submitted before the leaderboard is shown, so the board can include it.
        // finish follows so this screen does not remain behind the leaderboard.
        GG_SubmitScore();
        GG_ShowLeaderBoards();
        finish();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
       Log.e("=>>>>",""+connectionResult.getErrorCode());
        // Without a resolution, the failure is only logged and no retry happens.
        if (connectionResult.hasResolution()) {
            try {
                // RC_SIGN_IN is the request code onActivityResult reconnects for.
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    public void GG_SubmitScore()
    {
        // When the client is not connected, the score is dropped without a retry.
        if (gg_isSignedIn()){
            Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score), Final_score);
        }
    }
    //*********************************GOOGLE PLAY GAME CODE**************************************Start*************************************//
    public void GG_Sign_In()
    {
        System.out.println("In GG_Sign_In");
        if (!gg_isSignedIn())
        {
            mGoogleApiClient.connect();
        }
    }

    public boolean gg_isSignedIn() {

        // The null check covers calls made before onCreate has built the client.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

    public void GG_ShowLeaderBoards()
    {
        System.out.println("In GG_ShowLeaderBoards");
        System.out.println("mGoogleApiClient:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"+mGoogleApiClient);
        // When already connected, the leaderboard opens at once. Otherwise, a separate callback is
        // registered alongside this activity's own, and the board is launched once the connection
        // completes.
        if(mGoogleApiClient.isConnected())
        {
            System.out.println("is connected");
            // Request code 100 is not handled in onActivityResult, so the leaderboard's result is
            // ignored.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score)), 100);
        }
        else
        {
            System.out.println("is not connected");
            mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle)
                {
                    System.out.println("is connected 111111111");
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score)), 100);
                    finish();
                }
                @Override
                public void onConnectionSuspended(int i) {
                    System.out.println("is connected 22222222222");
                }
            });
            mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_REQUIRED);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only the sign-in resolution result is handled; all other request codes are ignored.
        if (requestCode == RC_SIGN_IN) {
            if (responseCode != RESULT_OK) {
                // A cancelled or failed sign-in clears signInClicked.
                signInClicked = false;

            }
            // The isConnecting check avoids starting a second connect while one is pending. The
            // reconnect runs whatever the result code, so a cancelled sign-in prompts again.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_REQUIRED);
            }
        }
    }
}

/*
 * Runs the home screen. onCreate loads a banner ad, turns a stored level count into Final_score,
 * schedules the rating prompt two seconds later, wires the play, leaderboard and settings buttons
 * plus four image links to store pages, and starts BackgroundSoundService with an isPlay flag read
 * from PrefClass. The same isPlay command is sent again on resume and pause, and the settings
 * dialog can change it. A back press opens a quit dialog instead of closing. The mGoogleApiClient
 * field is shared by score submission, the leaderboard screen and the sign-in callbacks, which
 * reconnect in SIGN_IN_MODE_REQUIRED after a failed sign-in or a resolved connection error.
 */
package com.quavidor.starconnect;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.quavidor.starconnect.pack.DataHandler;
import com.quavidor.starconnect.pack.ToastAdListener;
import com.quavidor.starconnect.utils.Effects;
import com.quavidor.starconnect.utils.Music_Manager;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PrefUtils;
import com.quavidor.starconnect.utils.PreferenceManager;
import com.quavidor.starconnect.utils.Screen_Level;
import com.quavidor.starconnect.widgets.RatingDialogue;

/**
 * Extends BaseGameActivity to get the onSignInSucceeded and onSignInFailed hooks. It also
 * implements the click listener for its three main buttons and the connection callback and failure
 * listener interfaces of GoogleApiClient.
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    private GoogleApiClient mGoogleApiClient;
    private TextView txtName;
    private TextView txtEmail;
    private Button btnSignOut;
    private SignInButton btnSignIn;
    int number;
    Music_Manager music_manager;
    AdView mAdView;
    Button play, setting, leaderboard, button_music, button_rate;
    ImageView block_puzzel, candy_jam_blast, tic_tac_toi_emoji, classic_block_puzzel;
    RatingDialogue ratingDialogue;
    /**
     * Log tag used by handleSignInResult.
     */
    private static final String TAG = "leaderboard";
    /**
     * Score sent to the leaderboard. It is set only once, in onCreate, from the stored level
     * count, and it is not refreshed on resume.
     */
    private int Final_score;
    private Typeface font;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        Banner_Ad();
        int Score = LoginPreferenceManager.GetIntData(getApplicationContext(), "level_line");
        System.out.println("Score=>>>>>>>>>>>>>>>>>>>>" + Score);
        // The stored level_line count is scaled by 100, so a value of 7 gives a Final_score of
        // 700.
        Final_score = (Score * 100);
        System.out.println("Final_score==============>>>>>>>>>>>" + Final_score);
        System.out.println("out of handler");
        // The rating prompt is posted two seconds later to a Handler on the main thread's looper,
        // so it appears after the layout is up. rate_dialog then decides whether anything is shown
        // at all.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("In handler");
                rate_dialog();
            }
        }, 2000);
        // The Effects singleton is initialized here, before any click can reach onClick, because
        // onClick plays sound 1 through it.
        Effects.getInstance().init(this);
        play = findViewById(R.id.button_play);
        leaderboard = findViewById(R.id.button_leaderboard);
        setting = findViewById(R.id.button_setting);
        block_puzzel = findViewById(R.id.ad_block_puzzel);
        candy_jam_blast = findViewById(R.id.ad_candy_jam_blast);
        tic_tac_toi_emoji = findViewById(R.id.ad_tic_tac_toi_emoji);
        classic_block_puzzel = findViewById(R.id.ad_classic_block_puzzel);


        // Each promo image opens a store URL with ACTION_VIEW. If no activity can handle that, the
        // catch tries again with the same URL inside an untitled chooser.
        classic_block_puzzel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.hexa.block.puzzle")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.hexa.block.puzzle")), null));
                }
            }
        });
        // Same open-or-chooser pattern as the image above, for another store listing.
        block_puzzel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.steptoforward.blockpuzzle")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.steptoforward.blockpuzzle")), null));
                }
            }
        });
        // Same open-or-chooser pattern, for a third listing.
        candy_jam_blast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.candy.jam.blast")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.candy.jam.blast")), null));
                }
            }
        });
        // Same open-or-chooser pattern, for the fourth listing.
        tic_tac_toi_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.tictactoe.emoji")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavidor.tictactoe.emoji")), null));
                }
            }
        });
        // The three main buttons share this activity's onClick, which tells them apart by view id.
        play.setOnClickListener(this);
        setting.setOnClickListener(this);
        leaderboard.setOnClickListener(this);
        font = DataHandler.getTypeface(MainActivity.this);
        music_manager = new Music_Manager(getApplicationContext());
        // The stored user id is only logged here; nothing else in this method uses it.
        String s = LoginPreferenceManager.GetStringData(getApplicationContext(), "uniq_user_id");
        System.out.println("====<<>>>>---->" + " " + s);
        // A PrefClass is built with the application context before its static getSound is read.
        // The new instance itself is not kept.
        new PrefClass(getApplicationContext());
        // Both branches start BackgroundSoundService and differ only in the isPlay extra, so every
        // launch passes the current sound preference to the service.
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        } else {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
    }

    /**
     * Sends a default AdRequest to the layout's adView. It must run after setContentView, because
     * findViewById needs the inflated layout.
     */
    public void Banner_Ad() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    //    Sign in
    private void updateUI(boolean isSignedIn) {
        // Exactly one of the sign-in and sign-out buttons stays visible, chosen by isSignedIn.
        if (isSignedIn) {
            btnSignIn.setVisibility(View.GONE);
            btnSignOut.setVisibility(View.VISIBLE);
        } else {
            btnSignIn.setVisibility(View.VISIBLE);
            btnSignOut.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a no-title dialog over black at alpha 230 of 255, about 90% opaque. No only cancels
     * the dialog. Yes starts the home screen through a HOME intent and then finishes this
     * activity. The dialog is cancelable, so back closes it, but a touch outside does not.
     */
    public void quit_dialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(230);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(R.layout.quit_dialog);
        Button No = dialog.findViewById(R.id.button_no);
        Button Yes = dialog.findViewById(R.id.button_yes);
        Button button = dialog.findViewById(R.id.button_retry);
        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                // The HOME intent gets FLAG_ACTIVITY_NEW_TASK so the launcher is not stacked into
                // this app's task.
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A stored rate value of 1 suppresses the prompt. Any other value builds a new RatingDialogue
     * and displays it.
     */
    public void rate_dialog() {
        if (PreferenceManager.get_rate() == 1) {
            System.out.println("In if  get_rat_1");
        } else {
            System.out.println("In els");
            RatingDialogue mRatingDialogue = new RatingDialogue(this);
            mRatingDialogue.displayDialogue();
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // On success, the name and email views are filled and the buttons switch to the signed-in
        // state. On failure, only the buttons switch back.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(TAG, "display name: " + acct.getDisplayName());
            String personName = acct.getDisplayName();
            String personPhotoUrl = acct.getPhotoUrl().toString();
            String email = acct.getEmail();
            Log.e(TAG, "Name: " + personName + ", email: " + email
                    + ", Image: " + personPhotoUrl);
            txtName.setText(personName);
            txtEmail.setText(email);
            Glide.with(getApplicationContext()).load(personPhotoUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            updateUI(true);
        } else {
            // Signed out, show unauthenticated UI.
            updateUI(false);
        }
    }

    /**
     * RequiresApi JELLY_BEAN matches ActivityOptions.makeCustomAnimation and startActivity with an
     * options bundle, both of which arrived in API 16.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        // Sound 1 plays for every view routed here, before the id switch. An id outside the three
        // cases gets only this sound.
        Effects.getInstance().playSound(1);
        switch (v.getId()) {
            case R.id.button_leaderboard:
                Music_Manager.B_click();
                startActivity(new Intent(MainActivity.this, Activity_Leaderboard.class));
                break;
            case R.id.button_play:
                Music_Manager.B_click();
                // Screen_Level is started from the application context, which has no task of its
                // own. That is why FLAG_ACTIVITY_NEW_TASK is added, and the enter1 and exits1
                // animations travel in the options bundle.
                Intent myIntent = new Intent(getApplicationContext(),
                        Screen_Level.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter1, R.anim.exits1);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(myIntent, options.toBundle());
                break;
            case R.id.button_setting:
                Music_Manager.B_click();
                setting_Dialogue(MainActivity.this);
                break;
        }
    }

    /**
     * Static, and it takes the Activity as a parameter, so it needs no MainActivity instance. When
     * the dialog opens, each switch image shows its stored PrefUtils flag, and each tap flips the
     * flag and the image together. The music switch also copies the value into PrefClass and
     * restarts BackgroundSoundService with the matching isPlay extra. The sound switch only stores
     * its own flag.
     */
    public static void setting_Dialogue(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.GdxTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.setting_dialoge);
        // This black drawable at alpha 100 of 255, about 39% opaque, replaces the transparent
        // background set above, so only this one takes effect.
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(100);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        // The typeface is loaded from assets again each time the dialog opens.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Brandon_med.otf");
        final ImageView music = dialog.findViewById(R.id.btn_music);
        final ImageView sound = dialog.findViewById(R.id.btn_sound);
        TextView setting = dialog.findViewById(R.id.txt_setting);
        TextView txt_sound = dialog.findViewById(R.id.txt_sound);
        TextView txt_music = dialog.findViewById(R.id.txt_music);
        setting.setTypeface(typeface);
        txt_sound.setTypeface(typeface);
        txt_music.setTypeface(typeface);
        if (PrefUtils.isMusicOn(activity)) {
            music.setImageResource(R.drawable.switchon);
        } else {
            music.setImageResource(R.drawable.switchoff);
        }
        if (PrefUtils.isSoundOn(activity)) {
            sound.setImageResource(R.drawable.switchon);
        } else {
            sound.setImageResource(R.drawable.switchoff);
        }
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag decides the branch, not the current image, so after each tap the
                // image matches the newly saved value.
                if (PrefUtils.isMusicOn(activity)) {
                    music.setImageResource(R.drawable.switchoff);
                    PrefUtils.markMusicOn(activity, false);
                    // Keeps the PrefClass value that onCreate, onResume and onPause read in step
                    // with the music switch.
                    PrefClass.setSound(false);
                    Intent svc = new Intent(activity, BackgroundSoundService.class);
                    svc.putExtra("isPlay", false);
                    activity.startService(svc);
                } else {
                    music.setImageResource(R.drawable.switchon);
                    PrefUtils.markMusicOn(activity, true);
                    PrefClass.setSound(true);
                    Intent svc = new Intent(activity, BackgroundSoundService.class);
                    svc.putExtra("isPlay", true);
                    activity.startService(svc);
                }
            }
        });
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.isSoundOn(activity)) {
                    sound.setImageResource(R.drawable.switchoff);
                    PrefUtils.markSoundOn(activity, false);
                } else {
                    sound.setImageResource(R.drawable.switchon);
                    PrefUtils.markSoundOn(activity, true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new interstitial on each call and starts loading it. The ad is shown from
     * onAdLoaded, and the isLoaded check stops show from running without a ready ad. A failed load
     * goes only to ToastAdListener, and nothing is shown.
     */
    public void Load_Ad() {
        System.out.println("In Load_Ad");
        final InterstitialAd interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getString(R.string.Interstitial_Star_Link));
        AdRequest adRequestAds = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequestAds);
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Music resumes only when the preference is on. When it is off, no intent is sent, and the
     * service is left as the last command left it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        }
    }

    /**
     * Playback stops when the activity leaves the foreground. The same check as in onResume means
     * a disabled preference sends neither command.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (PrefClass.getSound()) {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; the quit dialog's Yes button does that.
        quit_dialog();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("=>>>>", "" + connectionResult.getErrorCode());
        // When Play services offers a resolution, it is launched with RC_SIGN_IN, the request
        // code onActivityResult reconnects for.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the error is only printed and no new
                // connection attempt follows.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("  onConnected()>...............");
        Log.e("=>>>>", ">>>>> onConnected()>...............");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("=>>>>", "suspended::::" + i);
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Submits Final_score to the leaderboard named by the string resource. It skips without notice
     * when the client is null or not connected.
     */
    public void GG_SubmitScore() {
        if (gg_isSignedIn()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score), Final_score);
        }
    }

    public boolean gg_isSignedIn() {
        // A null client counts as signed out, so callers can test it before any connect has
        // happened.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

    /**
     * Request code shared by the resolution started in onConnectionFailed and the check in
     * onActivityResult. It only needs to differ from the 100 used for the leaderboard screen.
     */
    private static final int RC_SIGN_IN = 1524;

    /**
     * If the client is connected, this opens the leaderboard screen at once with request code 100.
     * Otherwise it registers callbacks that open the same screen once connected, and then starts a
     * connection that requires sign-in.
     */
    public void GG_ShowLeaderBoards() {
        System.out.println("In GG_ShowLeaderBoards");
        System.out.println("mGoogleApiClient:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + mGoogleApiClient);
        if (mGoogleApiClient.isConnected()) {
            System.out.println("is connected");
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score)), 100);
        } else {
            System.out.println("is not connected");
            mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    System.out.println("is connected 111111111");
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getString(R.string.leaderboard_star_connect_score)), 100);
                    // In this path the home activity finishes right after launching the
                    // leaderboard, whereas the already-connected branch keeps it open.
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
    protected void onActivityResult(int request, int response, Intent data) {
        // Only RC_SIGN_IN results are handled. After a resolution returns, the client reconnects
        // unless a connect is already in progress, whatever the response code.
        if (request == RC_SIGN_IN) {
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_REQUIRED);
            }
        }
    }

    @Override
    public void onSignInFailed() {
        // A disconnected client is asked to connect in required sign-in mode. If it is already
        // connected, the score is submitted first and then the leaderboard opens, so the new score
        // is sent before the board is shown.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_REQUIRED);
        } else {
            Log.e("ELSE", "mGoogleApiClient.isConnected()" + mGoogleApiClient.isConnected());
            GG_SubmitScore();
            GG_ShowLeaderBoards();
        }
    }
}

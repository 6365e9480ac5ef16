package com.quavidor.starconnect.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavidor.starconnect.utils.PreferenceManager;

/**
 * Asks for a rating. Rate opens this app's store page and stores the rating, so the prompt is not
 * shown again; Later only closes it.
 */
public class RatingDialogue {
    private Activity activity;

    public RatingDialogue(Activity activity) {
        this.activity = activity;
    }

    public void displayDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this game")
                .setMessage("Enjoying the game? Please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.put_rate(1);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}

/*
 * Listens for package-install broadcasts and awards points when the new package matches a game in
 * the stored list. It reads the JSON list that MoreGameActivity writes through PrefUtils and finds
 * entries whose id contains the installed package name. For each match, it adds 5, 3 or 2 to the
 * hint total kept by PrefClass, depending on the entry's position.
 */
package com.quavidor.starconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.model.Data;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppInstallNotifyReceiver extends BroadcastReceiver {

    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        Gson gson = new Gson();
        // A PrefClass instance is built with the receiver's context ahead of the static getHint
        // and saveHint calls below; the instance itself is not kept.
        new PrefClass(context);

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
             Uri data = intent.getData();
             // For ACTION_PACKAGE_ADDED the intent data is a package: URI, so its scheme-specific
             // part is the bare package name, e.g. package:com.example.game gives
             // com.example.game.
             String installedPackageName = data.getEncodedSchemeSpecificPart();

            Type listType = new TypeToken<List<Data>>() {}.getType();
            ArrayList<Data> packageArrayList;
            if(!PrefUtils.getPackages(context).equals("")){
                packageArrayList = gson.fromJson(PrefUtils.getPackages(context), listType);
            }else{
                packageArrayList = new ArrayList<>();
            }

            for(int i=0; i<packageArrayList.size(); i++){
                // Uses contains rather than equals, so an id holding the name as a substring also
                // matches, and every matching entry adds its points.
                if(packageArrayList.get(i).getId().contains(installedPackageName)){
                    int hint = PrefClass.getHint();
                    // The points follow the game's place i in the stored list, as MoreGameActivity
                    // gave them: 5 for the first three games, 3 for the next four, 2 for the rest.
                    if(i<3){
                        hint+=5;
                    }else if(i>=3 && i<7) {
                        hint+=3;
                    }else{
                        hint+=2;
                    }
                    // Saved after each match, so the next match reads the updated total from
                    // getHint.
                    PrefClass.saveHint(hint);
                }
            }
        }
    }
}

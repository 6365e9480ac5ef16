/*
 * Sets up Crashlytics crash reporting and OneSignal notifications at start, and opens the private
 * "myGamePreferences" store that the app reads through static getters and setters. onCreate fills
 * the static preferences and editor, so every accessor depends on it having run first. Android
 * creates the Application before the app's other components. Each put method writes one key
 * through the one shared editor and commits it. Each get method returns a fixed default when its
 * key is absent: 0 for most ints, 1 for the level, true for the check flag and false for the two
 * other boolean flags.
 */
package com.quavidor.starconnect.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.quavidor.starconnect.widgets.NotificationReceiver;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class PreferenceManager extends Application {

    /**
     * Reset to the empty string each time onCreate runs.
     */
    public static String timeString;
    private static PreferenceManager mInstance;
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate() {
        super.onCreate();


        Fabric.with(this, new Crashlytics());
        timeString ="";
        // MODE_PRIVATE limits the file to this app. The one editor created from it is shared by
        // every put method below.
        preferences = getSharedPreferences("myGamePreferences",
                Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
        mInstance = this;


        //one signal notification
        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();
        // The earlier chain sets notifications that arrive while the app is in the foreground to
        // display nothing. This chain registers NotificationReceiver to be called when a
        // notification is received.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceiver())
                .init();
    }



    /**
     * GetCheck returns true until false is stored here. LevelAdeptor reads it on each cell draw.
     */
    public static void PutCheck(boolean t) {
        prefEditor.putBoolean("check", t);
        // commit writes to storage before returning, so every setter here blocks its calling
        // thread until the write is done.
        prefEditor.commit();
    }

    public static boolean GetCheck() {
        return preferences.getBoolean("check", true);
    }

    /**
     * LevelAdeptor opens every position below this value, so storing 5 opens positions 0 through
     * 4.
     */
    public static void PutLevel(int Levelname) {
        prefEditor.putInt("Levelname", Levelname);
        prefEditor.commit();
    }

    public static int GetLevel() {
        return preferences.getInt("Levelname", 1);
    }

    public static void putIpSelect(int Ipselect) {
        prefEditor.putInt("Ipselect", Ipselect);
        prefEditor.commit();
    }

    public static int getIpSelect() {
        return preferences.getInt("Ipselect", 0);
    }

    public static void putSelect(int select) {
        prefEditor.putInt("select", select);
        prefEditor.commit();
    }

    public static int getSelect() {
        return preferences.getInt("select", 0);
    }

    /**
     * "ippos" and "pos" are separate keys, so putIpPosition and putPosition never overwrite each
     * other.
     */
    public static void putIpPosition(int ippos) {
        prefEditor.putInt("ippos", ippos);
        prefEditor.commit();
    }

    public static int getIpPosition() {
        return preferences.getInt("ippos", 0);
    }

    public static void putPosition(int pos) {
        prefEditor.putInt("pos", pos);
        prefEditor.commit();
    }

    public static int getPosition() {
        return preferences.getInt("pos", 0);
    }

    public static void puttxt(int txt) {
        prefEditor.putInt("txt", txt);
        prefEditor.commit();
    }

    public static int gettxt() {
        return preferences.getInt("txt", 0);
    }

    public static void putSelectFor_TwoPlayer(int tp) {
        prefEditor.putInt("tp", tp);
        prefEditor.commit();
    }

    public static int getSelectFor_TwoPlayer() {
        return preferences.getInt("tp", 0);
    }

    public static void putPositionFor_TwoPlayer(int postwo) {
        prefEditor.putInt("postwo", postwo);
        prefEditor.commit();
    }

    public static int getPositionFor_TwoPlayer() {
        return preferences.getInt("postwo", 0);
    }

    public static void putPositionFor_Second(int sec) {
        prefEditor.putInt("sec", sec);
        prefEditor.commit();
    }

    public static int getPositionFor_Second() {
        return preferences.getInt("sec", 0);
    }

    /**
     * putWins uses "win" and putWins1 uses "wins", two distinct keys.
     */
    public static void putWins(int win) {
        prefEditor.putInt("win", win);
        prefEditor.commit();
    }

    public static int getWins() {
        return preferences.getInt("win", 0);
    }

    public static void putWins1(int wins) {
        prefEditor.putInt("wins", wins);
        prefEditor.commit();
    }

    public static int getWins1() {
        return preferences.getInt("wins", 0);
    }

    /**
     * Keys here do not follow the method names: putfwin uses "abc" and putWins4 uses "def". Check
     * the key in each method before reading the store directly.
     */
    public static void putfwin(int abc) {
        prefEditor.putInt("abc", abc);
        prefEditor.commit();
    }

    public static int getfwin() {
        return preferences.getInt("abc", 0);
    }

    public static void putWins4(int def) {
        prefEditor.putInt("def", def);
        prefEditor.commit();
    }

    public static int getWins4() {
        return preferences.getInt("def", 0);
    }

    public static void putStart(int start) {
        prefEditor.putInt("start", start);
        prefEditor.commit();
    }

    public static int getStart() {
        return preferences.getInt("start", 0);
    }

    public static void putStarttwoplayer(int pstp) {
        prefEditor.putInt("pstp", pstp);
        prefEditor.commit();
    }

    public static int getStarttwoplayer() {
        return preferences.getInt("pstp", 0);
    }

    /**
     * Touches no stored data and returns its argument unchanged, so SetId("x") returns "x".
     */
    public static String SetId(String id) {
        return id;
    }

    public static void putTest(int test) {
        prefEditor.putInt("test", test);
        prefEditor.commit();
    }

    public static int getTest() {
        return preferences.getInt("test", 0);
    }

    public static void putRefresh(int refresh) {
        prefEditor.putInt("refresh", refresh);
        prefEditor.commit();
    }

    public static int getRefresh() {
        return preferences.getInt("refresh", 0);
    }

    /**
     * putbool and putbool_maintainvar use the different keys "t" and "maintain", so each value is
     * stored independently.
     */
    public static void putbool(boolean t) {
        prefEditor.putBoolean("t", t);
        prefEditor.commit();
    }

    public static boolean getbool() {
        return preferences.getBoolean("t", false);
    }

    public static void putbool_maintainvar(int maintain) {
        prefEditor.putInt("maintain", maintain);
        prefEditor.commit();
    }

    public static int getbool_maintainvar() {
        return preferences.getInt("maintain", 0);
    }

    public static void putboolFor_singlePlayer(boolean pfsp) {
        prefEditor.putBoolean("pfsp", pfsp);
        prefEditor.commit();
    }

    public static boolean getboolFor_singlePlayer() {
        return preferences.getBoolean("pfsp", false);
    }

    public static void putbool_maintainvarFor_singlePlayer(int pmfsp) {
        prefEditor.putInt("pmfsp", pmfsp);
        prefEditor.commit();
    }

    public static int getbool_maintainvarFor_singlePlayer() {
        return preferences.getInt("pmfsp", 0);
    }

    public static void putRate(int rate) {

        prefEditor.putInt("rate", rate);
        prefEditor.commit();
    }

    public static int getRate() {
        return preferences.getInt("rate", 0);
    }

    public static void putgameCount(int gc) {
        prefEditor.putInt("gc", gc);
        prefEditor.commit();
    }

    public static int getgameCount() {
        return preferences.getInt("gc", 0);
    }

    /**
     * putcancel and getcancel both use the key "cancle", so any other reader of this value must
     * use that exact spelling.
     */
    public static void putcancel(int cancel) {
        prefEditor.putInt("cancle", cancel);
        prefEditor.commit();
    }

    public static int getcancel() {
        return preferences.getInt("cancle", 0);
    }

    public static void putsingle_player(int sing_player) {
        prefEditor.putInt("sing_player", sing_player);
        prefEditor.commit();
    }

    public static int getsingle_player() {
        return preferences.getInt("sing_player", 0);
    }

    public static void putRating_count(int rating_count) {
        prefEditor.putInt("rating_count", rating_count);
        prefEditor.commit();
    }

    public static int getRating_count() {
        return preferences.getInt("rating_count", 0);
    }

    /**
     * Stored under "p_rate", separate from the "rate" key used by putRate. get_rate reads this key.
     */
    public static void put_rate(int p_rate) {
        prefEditor.putInt("p_rate", p_rate);
        prefEditor.commit();
    }

    public static int get_rate() {
        return preferences.getInt("p_rate", 0);
    }

    /**
     * Only calls the superclass, so the base context is attached unchanged.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }
}

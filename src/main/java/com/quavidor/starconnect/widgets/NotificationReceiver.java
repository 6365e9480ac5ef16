/*
 * Implements OneSignal's received-notification callback by writing the title and body, joined by "
 * - ", to the info log under the NotificationReceiver tag.
 */
package com.quavidor.starconnect.widgets;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs each push notification received.
 */
public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.i("NotificationReceiver", "Received: " + notification.title + " - " + notification.body);
    }
}

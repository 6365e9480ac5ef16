// Stand-in for OneSignal's received notification: its title and body.
package com.onesignal;

public class OSNotification {
    public final String title;
    public final String body;

    public OSNotification(String title, String body) {
        this.title = title;
        this.body = body;
    }
}

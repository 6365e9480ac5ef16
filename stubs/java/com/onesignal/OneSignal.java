// Stand-in for the OneSignal push SDK: there is no push service here. init() keeps the handler that
// the builder was given, and notificationReceived hands a notification to it, as a push would.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationReceivedHandler receivedHandler;

    public enum OSInFocusDisplayOption {
        None
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationReceived(OSNotification notification) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            if (handler != null) {
                receivedHandler = handler;
            }
        }
    }
}

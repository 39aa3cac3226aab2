// Stand-in for the push SDK's OneSignal start call: the real SDK's own dependencies aren't served here. It keeps what it was given and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static String googleProjectNumber;
    public static String appId;

    public static void init(Context context, String googleProjectNumber, String appId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }
}

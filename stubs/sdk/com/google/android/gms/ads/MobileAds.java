// Stand-in for the mobile ads SDK's MobileAds, which no registry here serves: it keeps what it was given, calls the listener back, and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}

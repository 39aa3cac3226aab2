// The app's start, not a test: brings the stand-ins in stubs/server up, launches the manifest's launcher
// Activity under Robolectric as a device would, runs it until it settles and prints what a user would see.
// Run it with: mvn -q test -Dtest=SplashStart
package com.pririlia.freevidepsocialdownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashStart {

    /** Builds the launcher Activity that the manifest names, not yet created. */
    public static ActivityController<? extends Activity> build() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    /** Runs the main looper while the background work goes on, until the splash finished or showed a dialog or a message. */
    public static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing() || ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null) {
                return;
            }
            Thread.sleep(50);
        }
    }

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Activity splash = build().setup().get();
            settle(splash);
            Dialog dialog = ShadowDialog.getLatestDialog();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (dialog != null) {
                System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
            } else if (ShadowToast.getLatestToast() != null) {
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
            } else if (next != null) {
                System.out.println("Opened: " + next.getComponent().getShortClassName());
            } else {
                System.out.println("The splash is still showing");
            }
        } finally {
            StubServer.stop();
        }
    }
}

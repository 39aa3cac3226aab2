package com.pririlia.freevidepsocialdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.pririlia.freevidepsocialdownload.Amaraya_MpTubeCutData_AA.Amaraya_SplashScreen_AA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import ads.AdsSettings;
import config.AppConfig;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.settings = null;
        StubServer.isp = null;
        StubServer.backend = null;
        StubServer.lastForm = null;
        AppConfig.ipInfoUrl = null;
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static Activity run() throws Exception {
        Activity splash = SplashStart.build().setup().get();
        SplashStart.settle(splash);
        return splash;
    }

    private static JSONObject settings() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/settings.json")), "UTF-8"));
    }

    private static String opened(Activity splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchSetsTheSplashLayoutAndFetchesSettings() throws Exception {
        Activity splash = run();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertEquals(settings().getString("Hiranyagarbhaya_cekpis"), AppConfig.ipInfoUrl);
    }

    @Test
    public void offlineStartAsksToRetryAndOkStartsTheSplashOver() throws Exception {
        ActivityController<? extends Activity> controller = SplashStart.build();
        for (NetworkInfo info : ((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Activity splash = controller.setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals("Network Not Available! Please Check your Internet Connection!!", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Amaraya_SplashScreen_AA.class.getName(), opened(splash));
    }

    @Test
    public void everyAppConfigFieldComesFromTheSettings() throws Exception {
        run();
        JSONObject json = settings();
        String[] fields = ("fAppId FAppid fBanner FBanner fFull FFull fNative FNative pNumber PNumber osId OS_ID "
                + "startCountMin StartCountMin countMax CountMax aAppId AAppid aBanner ABanner aFull AFull aVersion AVersion "
                + "updateLink UpdateLink newAppD NewAppD promoteLink PromoteLink appName Appnamee descriptions Descriptionss "
                + "mpTubeStarPortion MpTubeStarPortion mpTubeJson MpTubeJson getDataUrl GetData ipInfoUrl cekpis ispFilter Gogle").split(" ");
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(fields[i], json.getString("Hiranyagarbhaya_" + fields[i + 1]),
                    String.valueOf(AppConfig.class.getField(fields[i]).get(null)));
        }
    }

    @Test
    public void settingsErrorsTellTheUser() throws Exception {
        JSONObject json = settings();
        json.remove("Hiranyagarbhaya_FAppid");
        StubServer.settings = json.toString();
        run();
        assertEquals("Settings could not be read", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        StubServer.stop();
        run();
        assertEquals("Settings could not be downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerLookupAndSdkSetupUseTheFetchedValues() throws Exception {
        StubServer.isp = "Test Provider";
        run();
        assertEquals("Test Provider", AppConfig.isp);
        assertEquals(settings().getString("Hiranyagarbhaya_FAppid"), AdsSettings.appId);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogInsteadOfRegistering() throws Exception {
        StubServer.settings = settings().put("Hiranyagarbhaya_AVersion", "9.0").toString();
        Activity splash = run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(StubServer.lastForm);
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(settings().getString("Hiranyagarbhaya_UpdateLink"), view.getDataString());
    }

    @Test
    public void registrationSendsTheDeviceAndTheLookup() throws Exception {
        Amaraya_SplashScreen_AA splash = (Amaraya_SplashScreen_AA) run();
        assertTrue(StubServer.lastForm, StubServer.lastForm.matches(
                "device_id=[-0-9a-f]{36}&AppID=YOUR_APP_ID&Ipinfo=%7B.*%22isp%22.*%7D&location=[a-z]*&device_model=.+"));
        assertTrue(StubServer.lastForm.contains("&Ipinfo=" + URLEncoder.encode(splash.ipInfo, "UTF-8") + "&location="));
    }

    @Test
    public void backendAnswerPicksTheNextScreen() throws Exception {
        String fake = Amaraya_SplashActivityFake_AA.class.getName();
        String real = Amaraya_SplashActivity_AA.class.getName();
        String[][] routes = {{"1", "Local ISP", fake}, {"2", "Local ISP", real}, {"2", "Google LLC", fake},
                {"3", "Local ISP", real}, {"3", "Google LLC", fake}};
        for (String[] route : routes) {
            StubServer.backend = "{\"api_code\": \"" + route[0] + "\"}";
            StubServer.isp = route[1];
            assertEquals(route[0] + " " + route[1], route[2], opened(run()));
        }
    }

    @Test
    public void otherApiCodeOffersTheInstallLink() throws Exception {
        StubServer.backend = "{\"api_code\": \"7\", \"api_msg\": \"Try our new app\", \"api_link\": \"https://example.com/new\"}";
        Activity splash = run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our new app", shadowOf(dialog).getMessage().toString());
        assertEquals("Install", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/new", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreachableBackendOpensTheFakeScreen() throws Exception {
        StubServer.settings = settings().put("Hiranyagarbhaya_GetData", "http://127.0.0.1:1/getdata").toString();
        assertEquals(Amaraya_SplashActivityFake_AA.class.getName(), opened(run()));
    }
}

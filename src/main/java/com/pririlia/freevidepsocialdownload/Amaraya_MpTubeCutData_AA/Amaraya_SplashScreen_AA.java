package com.pririlia.freevidepsocialdownload.Amaraya_MpTubeCutData_AA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.pririlia.freevidepsocialdownload.Amaraya_SplashActivityFake_AA;
import com.pririlia.freevidepsocialdownload.Amaraya_SplashActivity_AA;
import com.pririlia.freevidepsocialdownload.R;

import ads.AdsSettings;
import config.AppConfig;
import config.ParseErrorRunnable;
import config.FetchFailedRunnable;
import config.RetryDialogListener;
import config.UpdateDialogClickListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Amaraya_SplashScreen_AA extends Activity {

    public String appVersion;
    public AlertDialog.Builder apiDialogBuilder;
    public String ipInfo;
    public AlertDialog updateDialog = null;

    public class IpFetchTask extends AsyncTask<String, Void, String> {
        private IpFetchTask() {
        }

        @Override
        public String doInBackground(String... params) {
            String response = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    while (true) {
                        int i = in.read();
                        if (i == -1) {
                            break;
                        }
                        bo.write(i);
                    }
                    response = new String(bo.toByteArray());
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && s.length() != 0) {
                try {
                    ipInfo = s;
                    JSONObject jo = new JSONObject(s);
                    AppConfig.isp = jo.getString("isp");
                    MobileAds.initialize(getApplicationContext(), AppConfig.aAppId);
                    AdsSettings.appId = AppConfig.fAppId;
                    OneSignal.init(getApplicationContext(), AppConfig.pNumber, AppConfig.osId, null, null);
                    if (isNetworkAvailable()) {
                        if (Float.parseFloat(appVersion) < Float.parseFloat(AppConfig.aVersion)) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View customView = inflater.inflate(R.layout.amaraya_update, null);
                            TextView positiveButton = customView.findViewById(R.id.dialog_button_positive);
                            AlertDialog.Builder builder = new AlertDialog.Builder(Amaraya_SplashScreen_AA.this);
                            builder.setView(customView);
                            updateDialog = builder.create();
                            updateDialog.setCancelable(false);
                            positiveButton.setOnClickListener(new UpdateDialogClickListener(Amaraya_SplashScreen_AA.this));
                            updateDialog.show();
                            return;
                        }
                        sendRegistration();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                    finish();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {
        private ConfigFetchTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            String result = null;
            byte[] decodedValue = Base64.decode("aHR0cHM6Ly9wYXN0ZWJpbi5jb20vcmF3L2VVaGR4c0xy", Base64.DEFAULT);
            String url;
            try {
                url = new String(decodedValue, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                try {
                    while (true) {
                        String line = r.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        sb.append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                result = sb.toString();
            } catch (Exception e) {
                // Any connection failure leaves the result empty
            }
            if (result != null) {
                try {
                    JSONObject appData = new JSONObject(result);
                    AppConfig.fAppId = appData.getString("Hiranyagarbhaya_FAppid");
                    AppConfig.fBanner = appData.getString("Hiranyagarbhaya_FBanner");
                    AppConfig.fFull = appData.getString("Hiranyagarbhaya_FFull");
                    AppConfig.fNative = appData.getString("Hiranyagarbhaya_FNative");
                    AppConfig.pNumber = appData.getString("Hiranyagarbhaya_PNumber");
                    AppConfig.osId = appData.getString("Hiranyagarbhaya_OS_ID");
                    AppConfig.startCountMin = appData.getInt("Hiranyagarbhaya_StartCountMin");
                    AppConfig.countMax = appData.getInt("Hiranyagarbhaya_CountMax");
                    AppConfig.aAppId = appData.getString("Hiranyagarbhaya_AAppid");
                    AppConfig.aBanner = appData.getString("Hiranyagarbhaya_ABanner");
                    AppConfig.aFull = appData.getString("Hiranyagarbhaya_AFull");
                    AppConfig.aVersion = appData.getString("Hiranyagarbhaya_AVersion");
                    AppConfig.updateLink = appData.getString("Hiranyagarbhaya_UpdateLink");
                    AppConfig.newAppD = appData.getString("Hiranyagarbhaya_NewAppD");
                    AppConfig.promoteLink = appData.getString("Hiranyagarbhaya_PromoteLink");
                    AppConfig.appName = appData.getString("Hiranyagarbhaya_Appnamee");
                    AppConfig.descriptions = appData.getString("Hiranyagarbhaya_Descriptionss");
                    AppConfig.mpTubeStarPortion = appData.getString("Hiranyagarbhaya_MpTubeStarPortion");
                    AppConfig.mpTubeJson = appData.getString("Hiranyagarbhaya_MpTubeJson");
                    AppConfig.getDataUrl = appData.getString("Hiranyagarbhaya_GetData");
                    AppConfig.ipInfoUrl = appData.getString("Hiranyagarbhaya_cekpis");
                    AppConfig.ispFilter = appData.getString("Hiranyagarbhaya_Gogle");
                } catch (JSONException e) {
                    runOnUiThread(new ParseErrorRunnable(Amaraya_SplashScreen_AA.this));
                }
            } else {
                runOnUiThread(new FetchFailedRunnable(Amaraya_SplashScreen_AA.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new IpFetchTask().execute(AppConfig.ipInfoUrl);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void sendRegistration() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnsupportedEncodingException {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        OkHttpClient client = new OkHttpClient();
        // Pseudo-unique device id built from build properties and the serial number
        StringBuilder sb = new StringBuilder();
        sb.append("35");
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        String m_szDevIDShort = sb.toString();
        try {
            m_szDevIDShort = new UUID(m_szDevIDShort.hashCode(), Build.class.getField("SERIAL").get(null).toString().hashCode()).toString();
        } catch (Exception e) {
            m_szDevIDShort = new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("device_id=");
        sb2.append(m_szDevIDShort);
        sb2.append("&AppID=");
        sb2.append("YOUR_APP_ID");
        sb2.append("&Ipinfo=");
        sb2.append(URLEncoder.encode(this.ipInfo, "UTF-8"));
        sb2.append("&location=");
        sb2.append(locale.getCountry().toLowerCase());
        sb2.append("&device_model=");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            sb2.append(manufacturer);
            sb2.append(" ");
        }
        sb2.append(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), sb2.toString());
        client.newCall(new Request.Builder().url(AppConfig.getDataUrl).post(body).addHeader("content-type", "application/x-www-form-urlencoded").addHeader("cache-control", "no-cache").addHeader("postman-token", "YOUR_POSTMAN_TOKEN").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isNetworkAvailable()) {
                    if (Float.parseFloat(appVersion) < Float.parseFloat(AppConfig.aVersion)) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View customView = inflater.inflate(R.layout.amaraya_update, null);
                        TextView positiveButton = customView.findViewById(R.id.dialog_button_positive);
                        AlertDialog.Builder b = new AlertDialog.Builder(Amaraya_SplashScreen_AA.this);
                        b.setView(customView);
                        updateDialog = b.create();
                        updateDialog.setCancelable(false);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.updateLink)));
                            }
                        });
                        updateDialog.show();
                        return;
                    }
                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                    finish();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    final JSONObject apiResponse = new JSONObject(responseText);
                    if (isNetworkAvailable()) {
                        if (Float.parseFloat(appVersion) < Float.parseFloat(AppConfig.aVersion)) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View customView = inflater.inflate(R.layout.amaraya_update, null);
                            TextView positiveButton = customView.findViewById(R.id.dialog_button_positive);
                            AlertDialog.Builder b = new AlertDialog.Builder(Amaraya_SplashScreen_AA.this);
                            b.setView(customView);
                            updateDialog = b.create();
                            updateDialog.setCancelable(false);
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.updateLink)));
                                }
                            });
                            updateDialog.show();
                        } else {
                            // The server's api_code decides which splash screen comes next
                            if (apiResponse.getString("api_code").equals("1")) {
                                if (AppConfig.isp.contains(AppConfig.ispFilter)) {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                                } else {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                                }
                            } else if (apiResponse.getString("api_code").equals("2")) {
                                if (AppConfig.isp.contains(AppConfig.ispFilter)) {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                                } else {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivity_AA.class));
                                }
                            } else {
                                if (!apiResponse.getString("api_code").equals("3")) {
                                    apiDialogBuilder = new AlertDialog.Builder(Amaraya_SplashScreen_AA.this);
                                    apiDialogBuilder.setMessage(apiResponse.getString("api_msg"))
                                            .setCancelable(false)
                                            .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apiResponse.getString("api_link"))));
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    finish();
                                                }
                                            });
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialog dialog = apiDialogBuilder.create();
                                            dialog.setTitle(getString(R.string.app_name));
                                            dialog.show();
                                        }
                                    });
                                    return;
                                }
                                if (AppConfig.isp.contains(AppConfig.ispFilter)) {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                                } else {
                                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivity_AA.class));
                                }
                            }
                            finish();
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    startActivity(new Intent(Amaraya_SplashScreen_AA.this, Amaraya_SplashActivityFake_AA.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.amaraya_layout_splash);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        getSharedPreferences("USER PREFS", MODE_PRIVATE).edit();
        if (isNetworkAvailable()) {
            new ConfigFetchTask().execute();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setMessage("Network Not Available! Please Check your Internet Connection!!");
            alertDialogBuilder.setPositiveButton("OK", new RetryDialogListener(this));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        }
        try {
            this.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        if (infos == null) {
            return false;
        }
        for (NetworkInfo networkInfo : infos) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

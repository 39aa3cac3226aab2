package com.pririlia.freevidepsocialdownload;

import android.app.Activity;

public class Amaraya_SplashActivity_AA extends Activity {
}

package com.pririlia.freevidepsocialdownload;

import android.app.Activity;

public class Amaraya_SplashActivityFake_AA extends Activity {
}

package config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public RetryDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.finish();
    }
}

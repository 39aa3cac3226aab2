package config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UpdateDialogClickListener implements View.OnClickListener {
    private final Activity activity;

    public UpdateDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.updateLink)));
    }
}

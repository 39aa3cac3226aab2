package config;

import android.content.Context;
import android.widget.Toast;

public class FetchFailedRunnable implements Runnable {
    private final Context context;
    private final String message;

    public FetchFailedRunnable(Context context) {
        this(context, "Settings could not be downloaded");
    }

    protected FetchFailedRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

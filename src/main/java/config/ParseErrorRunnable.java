package config;

import android.content.Context;

public class ParseErrorRunnable extends FetchFailedRunnable {
    public ParseErrorRunnable(Context context) {
        super(context, "Settings could not be read");
    }
}

// Stand-in for an outside push SDK's start call, which no registry here serves: it keeps what it was given and sends nothing.
package f.f;

import android.content.Context;

public class h2 {
    public static String projectNumber;
    public static String osId;

    public static void u(Context context, String projectNumber, String osId, Object first, Object second) {
        h2.projectNumber = projectNumber;
        h2.osId = osId;
    }
}

package config;

public class AppConfig {
    public static String fAppId;
    public static String fBanner;
    public static String fFull;
    public static String fNative;
    public static String pNumber;
    public static String osId;
    public static int startCountMin;
    public static int countMax;
    public static String aAppId;
    public static String aBanner;
    public static String aFull;
    public static String aVersion;
    public static String updateLink;
    public static String newAppD;
    public static String promoteLink;
    public static String appName;
    public static String descriptions;
    public static String mpTubeStarPortion;
    public static String mpTubeJson;
    public static String getDataUrl;
    public static String ipInfoUrl;
    public static String ispFilter;
    public static String isp;
}

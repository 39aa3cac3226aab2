package ads;

public class AdsSettings {
    public static String appId;
}

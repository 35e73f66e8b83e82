// Stands in for JPush's JPushInterface (cn.jiguang.sdk:jpush), which is not served here.
// There is no push service behind it: the device never registers, so its registration id stays "".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Nothing to log or start: there is no push service here. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty until registered with the push service, as in the real SDK. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The push service would report the result to JPushMessageReceiver; there is none here. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}

/*
 * Passes a tag and message to android.util.Log at error or info level.
 */
package util;

import android.util.Log;

public class TbsLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}

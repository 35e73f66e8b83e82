/*
 * Keeps one app-wide handle on the SharedPreferences file "tbs_download_config". Every caller
 * reads and writes the same prefs object through getInstance, which creates it on the first call.
 */
package tbs.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the preferences of the core download (version, version type, response code).
 */
public class TbsPrefsHolder {
    /**
     * Created once and never replaced, so only the Context passed on the first call is used.
     */
    private static TbsPrefsHolder instance;
    public final SharedPreferences prefs;

    private TbsPrefsHolder(Context context) {
        // Takes the application context, so an Activity passed in is not retained by the
        // singleton.
        prefs = context.getApplicationContext().getSharedPreferences("tbs_download_config", Context.MODE_PRIVATE);
    }

    public static synchronized TbsPrefsHolder getInstance(Context context) {
        if (instance == null) {
            instance = new TbsPrefsHolder(context);
        }
        return instance;
    }
}

package tbs.download;

import android.content.Context;

public class TbsFileNames {
    /**
     * Whether the oversea core is used; stored as "tbs_is_oversea" in the download prefs.
     */
    public static boolean isOversea(Context context) {
        return TbsPrefsHolder.getInstance(context).prefs.getBoolean("tbs_is_oversea", false);
    }

    public static String getApkFileName(boolean decouple) {
        return decouple ? "x5.tbs.decouple" : "x5.tbs.org";
    }
}

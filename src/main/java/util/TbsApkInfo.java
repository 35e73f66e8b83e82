package util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class TbsApkInfo {
    /**
     * Name prefix of the marker files kept beside a backed-up apk. Neither prefix contains the
     * other, so clearing one kind leaves the other.
     */
    public static String getBackupConfigPrefix(boolean decouple) {
        return decouple ? "tbs_decouple_backup_config" : "tbs_backup_config";
    }

    /**
     * The version code in the apk file, or 0 when the file is missing or not an apk.
     */
    @SuppressWarnings("deprecation")
    public static int getApkVersion(Context context, File apk) {
        if (apk == null || !apk.exists()) {
            return 0;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return info == null ? 0 : info.versionCode;
    }
}

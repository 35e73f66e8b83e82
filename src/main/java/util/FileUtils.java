package util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Backup directory of the given type under the app's files dir, e.g. files/tbs/backup/4.
     */
    public static String getBackupDirPath(Context context, int type) {
        return new File(context.getFilesDir(), "tbs/backup/" + type).getAbsolutePath();
    }

    /**
     * Copies src to dst, replacing dst's content.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}

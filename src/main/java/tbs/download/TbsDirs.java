package tbs.download;

import android.content.Context;

import java.io.File;

public class TbsDirs {
    private static TbsDirs instance;

    public static synchronized TbsDirs getInstance() {
        if (instance == null) {
            instance = new TbsDirs();
        }
        return instance;
    }

    /**
     * Directory the core apk is downloaded into, under the app's files dir.
     */
    public static File getDownloadDir(Context context) {
        File dir = new File(context.getFilesDir(), "tbs/download");
        dir.mkdirs();
        return dir;
    }
}

/*
 * Supplies one shared handler thread, created and started lazily on the first getInstance call.
 */
package tbs.download;

import android.os.HandlerThread;

public class TbsHandlerThread extends HandlerThread {
    public static TbsHandlerThread instance = null;

    /**
     * Synchronized so concurrent first calls start only one thread.
     */
    public static synchronized TbsHandlerThread getInstance() {
        if (instance == null) {
            instance = new TbsHandlerThread("TbsHandlerThread");
            instance.start();
        }

        return instance;
    }

    public TbsHandlerThread(String name) {
        super(name);

    }

}

package click;

import android.os.SystemClock;

/**
 * Press-twice-to-exit: the first press calls onRetry (the caller shows its hint), a second
 * press within the interval calls onExit.
 */
public class ExitClickHelper {

    public interface OnExitListener {
        void onRetry();

        void onExit();
    }

    // Time of the pending first press, or -1 when there is none.
    private static long lastPress = -1;

    public static void checkExit(long interval, OnExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (lastPress >= 0 && now - lastPress <= interval) {
            lastPress = -1;
            listener.onExit();
        } else {
            lastPress = now;
            listener.onRetry();
        }
    }
}

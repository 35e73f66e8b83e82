package tbs.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plays a video url with the system's video player.
 */
public class VideoProxy {
    private final Context context;
    private Activity activity;
    private int requestCode;
    private boolean ready;

    public VideoProxy(Context context) {
        this.context = context;
    }

    /**
     * The activity that starts the player for a result, and the request code it uses.
     */
    public void dispatchActivity(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Checks that some installed app can play a video.
     */
    public void prepare() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///video.mp4"), "video/*");
        ready = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens bundle's "videoUrl". With a manager and a dispatch activity the player is started for a
     * result, which that activity passes on to the manager's onActivityResult.
     */
    public void play(Bundle bundle, X5VideoManager manager) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(bundle.getString("videoUrl", "")), "video/*");
        if (manager != null && activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

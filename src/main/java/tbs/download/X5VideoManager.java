/*
 * Process-wide entry point for video playback that forwards play requests and activity results
 * through a VideoProxy built on the application context. playVideo hands a parameter bundle to the
 * proxy, and onActivityResult later reaches the callback that playVideo stored.
 */
package tbs.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import video.PlayerCallback;
import video.PlayerHandle;

public class X5VideoManager {
    public Context appContext;
    public PlayerHandle playerHandle;
    public PlayerCallback videoCallback;
    public VideoProxy proxy = null;
    public static X5VideoManager instance;

    public X5VideoManager(Context context) {
        appContext = context.getApplicationContext();
        proxy = new VideoProxy(appContext);
    }

    public static synchronized X5VideoManager getInstance(Context context) {
        if (instance == null)
            instance = new X5VideoManager(context);
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (videoCallback != null) {
            videoCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchActivity(Activity activity, int requestCode) {
        proxy.dispatchActivity(activity, requestCode);
    }

    /**
     * Writes into the caller's bundle when given. With a callback, the proxy must be ready after
     * prepare or false is returned; callMode is then 3 and this manager is passed along, otherwise
     * callMode is 1 with no listener.
     */
    public boolean playVideo(String url, Bundle param, PlayerCallback callback) {

        Bundle bundle = param != null ? param : new Bundle();
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("videoUrl", url);
        }
        if (callback != null) {
            proxy.prepare();
            if (!proxy.isReady())
                return false;
            else {
                videoCallback = callback;
                playerHandle = new PlayerHandle() {

                };
                videoCallback.setPlayerHandle(playerHandle);
                bundle.putInt("callMode", 3);
            }
        } else {
            bundle.putInt("callMode", 1);
        }

        proxy.play(bundle, callback == null ? null : this);
        return true;

    }


}

package video;

import android.content.Intent;

/**
 * Receives the player's handle and the result of the player activity.
 */
public interface PlayerCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setPlayerHandle(PlayerHandle handle);
}

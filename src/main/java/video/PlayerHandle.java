package video;

/**
 * Handle given to a PlayerCallback when playback starts.
 */
public interface PlayerHandle {
}

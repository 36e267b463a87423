// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: what audio and video tracks
// share: an id, a kind, an enabled flag and disposal.
package livekit.org.webrtc;

public class MediaStreamTrack {
    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    /** "audio" or "video". */
    public String kind() {
        return kind;
    }

    public synchronized boolean enabled() {
        return enabled;
    }

    /** Returns whether the flag could be set (not on a disposed track). */
    public synchronized boolean setEnabled(boolean enable) {
        if (disposed) {
            return false;
        }
        enabled = enable;
        return true;
    }

    public synchronized void dispose() {
        disposed = true;
    }

    public synchronized boolean isDisposed() {
        return disposed;
    }
}

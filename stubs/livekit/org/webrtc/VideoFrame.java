// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: one video
// frame, as far as the sinks that receive it look at it (size, rotation and capture time).
package livekit.org.webrtc;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(int width, int height, int rotation, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    /** Width after the rotation is applied: a quarter turn swaps width and height. */
    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    /** Height after the rotation is applied. */
    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    /** Clockwise rotation in degrees: 0, 90, 180 or 270. */
    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: one video frame: a buffer
// (its size, cropping and scaling), a rotation and a capture time.
package livekit.org.webrtc;

public class VideoFrame {
    /** The pixels of a frame, as far as the SDK looks at them. */
    public interface Buffer {
        int getWidth();

        int getHeight();

        /** A new buffer with the given part of this one, scaled to the given size. */
        Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight);

        void release();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /** Clockwise rotation in degrees: 0, 90, 180 or 270. */
    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    /** Width after the rotation is applied: a quarter turn swaps width and height. */
    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    /** Height after the rotation is applied. */
    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void release() {
        buffer.release();
    }
}

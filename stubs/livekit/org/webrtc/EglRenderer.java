// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the GL renderer of video
// frames; only its frame-listener type is used (SurfaceEglRenderer stands in for the renderer).
package livekit.org.webrtc;

public class EglRenderer {
    /** Would receive rendered frames as bitmaps; no frame is rendered here. */
    public interface FrameListener {
    }

    private EglRenderer() {
    }
}

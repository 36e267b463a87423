// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: receives what a video capturer
// reports: that it started or stopped, and the frames it captures.
package livekit.org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: only the
// types this project's video-call screens reach through the LiveKit SDK. A sink receives the
// frames of a video track.
package livekit.org.webrtc;

public interface VideoSink {
    /** Called with each new frame of the track the sink is attached to. */
    void onFrame(VideoFrame frame);
}

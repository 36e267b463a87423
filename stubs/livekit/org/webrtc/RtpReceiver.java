// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the receiving side of a
// transceiver: the remote track that arrives on it.
package livekit.org.webrtc;

public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }
}

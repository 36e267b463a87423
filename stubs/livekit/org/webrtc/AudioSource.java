// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an audio source made by the
// peer-connection factory (no audio is captured here).
package livekit.org.webrtc;

public class AudioSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}

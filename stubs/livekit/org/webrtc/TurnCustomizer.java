// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a hook into TURN messages of
// a peer connection's configuration (only its type is used: there is no TURN here).
package livekit.org.webrtc;

public final class TurnCustomizer {
    private TurnCustomizer() {
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the outcome of setting a
// transceiver's codec preferences (no error is ever reported here).
package livekit.org.webrtc;

public final class RtcError {
    RtcError() {
    }
}

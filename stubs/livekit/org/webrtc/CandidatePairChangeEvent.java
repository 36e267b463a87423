// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: tells a peer connection's
// observer that the ICE candidate pair in use changed (never sent here: there is no ICE).
package livekit.org.webrtc;

public final class CandidatePairChangeEvent {
    private CandidatePairChangeEvent() {
    }
}

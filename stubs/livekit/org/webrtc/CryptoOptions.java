// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the SRTP/SFrame options of a
// peer connection's configuration (only its type is used).
package livekit.org.webrtc;

public final class CryptoOptions {
    private CryptoOptions() {
    }
}

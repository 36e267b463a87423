// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a peer connection's DTLS
// certificate (only its type is used: the configuration carries none here).
package livekit.org.webrtc;

public final class RtcCertificatePem {
    private RtcCertificatePem() {
    }
}

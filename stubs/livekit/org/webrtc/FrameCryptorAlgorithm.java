// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the cipher of end-to-end
// encryption.
package livekit.org.webrtc;

public enum FrameCryptorAlgorithm {
    AES_GCM
}

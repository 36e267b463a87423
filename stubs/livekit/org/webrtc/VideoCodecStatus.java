// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the result of an encoder
// call (only its type is used: no encoder runs here).
package livekit.org.webrtc;

public enum VideoCodecStatus {
}

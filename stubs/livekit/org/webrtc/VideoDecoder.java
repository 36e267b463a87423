// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a video decoder (only its
// type is used: nothing is decoded here).
package livekit.org.webrtc;

public interface VideoDecoder {
}

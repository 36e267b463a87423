// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the type of the factory
// of audio processing that the peer-connection factory is given (only its type is used).
package livekit.org.webrtc;

public interface AudioProcessingFactory {
}

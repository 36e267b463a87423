// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: makes video encoders and
// lists the codecs it can encode.
package livekit.org.webrtc;

public interface VideoEncoderFactory {
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}

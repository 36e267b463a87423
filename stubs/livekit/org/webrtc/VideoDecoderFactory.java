// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: makes video decoders and
// lists the codecs it can decode.
package livekit.org.webrtc;

public interface VideoDecoderFactory {
    VideoDecoder createDecoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the software video
// encoders (VP8, VP9, AV1) that WebRTC builds in: it lists them; it makes none, as nothing encodes here.
package livekit.org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    public SoftwareVideoEncoderFactory() {
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return SoftwareVideoDecoderFactory.softwareCodecs();
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the encoders of the
// device's MediaCodec hardware: there is no codec hardware here, so it lists and makes none.
package livekit.org.webrtc;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    private final EglBase.Context sharedContext;

    public HardwareVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
            boolean enableH264HighProfile) {
        this.sharedContext = sharedContext;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo input) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: LiveKit's decoder factory
// of hardware decoders with the software ones as fallback: no hardware here, so the software ones.
package livekit.org.webrtc;

public class WrappedVideoDecoderFactory implements VideoDecoderFactory {
    private final SoftwareVideoDecoderFactory softwareFactory = new SoftwareVideoDecoderFactory();

    public WrappedVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo codecType) {
        return softwareFactory.createDecoder(codecType);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return softwareFactory.getSupportedCodecs();
    }
}

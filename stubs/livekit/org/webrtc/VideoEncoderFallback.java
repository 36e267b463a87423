// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an encoder that uses its
// primary encoder and falls back to the other (native in WebRTC; here it makes no native encoder).
package livekit.org.webrtc;

public class VideoEncoderFallback extends WrappedNativeVideoEncoder {
    private final VideoEncoder fallback;
    private final VideoEncoder primary;

    public VideoEncoderFallback(VideoEncoder fallback, VideoEncoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }

    /** No native encoder exists here: 0 stands for none. */
    @Override
    public long createNative(long webrtcEnvRef) {
        return 0;
    }

    @Override
    public boolean isHardwareEncoder() {
        return primary.isHardwareEncoder();
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an encoder that lives
// in native code, which the Java side only hands on (there is no native code here).
package livekit.org.webrtc;

/**
 * Leaves only createNative and isHardwareEncoder to subclasses; every other encoder call is final
 * and throws UnsupportedOperationException.
 */
public abstract class WrappedNativeVideoEncoder implements VideoEncoder {
    @Override
    public abstract long createNative(long webrtcEnvRef);

    @Override
    public abstract boolean isHardwareEncoder();

    @Override
    public final VideoCodecStatus initEncode(Settings settings, Callback encodeCallback) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final VideoCodecStatus release() {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final VideoCodecStatus encode(VideoFrame frame, EncodeInfo info) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final VideoCodecStatus setRateAllocation(BitrateAllocation allocation, int framerate) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final VideoCodecStatus setRates(RateControlParameters rcParameters) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final ScalingSettings getScalingSettings() {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final ResolutionBitrateLimits[] getResolutionBitrateLimits() {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final String getImplementationName() {
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public final EncoderInfo getEncoderInfo() {
        throw new UnsupportedOperationException("Not implemented.");
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a video encoder, as the
// SDK wraps one for simulcast (its settings and the value types of its calls; nothing encodes here).
package livekit.org.webrtc;

public interface VideoEncoder {
    /** Whether the encoder may use loss notifications. */
    class Capabilities {
        public final boolean lossNotification;

        public Capabilities(boolean lossNotification) {
            this.lossNotification = lossNotification;
        }
    }

    /** The settings an encoder is initialised with. */
    class Settings {
        public final int numberOfCores;
        public final int width;
        public final int height;
        public final int startBitrate;
        public final int maxFramerate;
        public final int numberOfSimulcastStreams;
        public final boolean automaticResizeOn;
        public final Capabilities capabilities;

        public Settings(int numberOfCores, int width, int height, int startBitrate, int maxFramerate,
                int numberOfSimulcastStreams, boolean automaticResizeOn, Capabilities capabilities) {
            this.numberOfCores = numberOfCores;
            this.width = width;
            this.height = height;
            this.startBitrate = startBitrate;
            this.maxFramerate = maxFramerate;
            this.numberOfSimulcastStreams = numberOfSimulcastStreams;
            this.automaticResizeOn = automaticResizeOn;
            this.capabilities = capabilities;
        }
    }

    /** The frame types wanted for one encode call. */
    class EncodeInfo {
    }

    /** The bitrate of each spatial and temporal layer. */
    class BitrateAllocation {
    }

    /** When the encoder should scale its frames down. */
    class ScalingSettings {
    }

    /** Bitrate limits for a resolution. */
    class ResolutionBitrateLimits {
    }

    /** Bitrate and framerate targets. */
    class RateControlParameters {
    }

    /** How the encoder wants its input frames. */
    class EncoderInfo {
    }

    /** Receives the encoded frames. */
    interface Callback {
    }

    long createNative(long webrtcEnvRef);

    boolean isHardwareEncoder();

    VideoCodecStatus initEncode(Settings settings, Callback encodeCallback);

    VideoCodecStatus release();

    VideoCodecStatus encode(VideoFrame frame, EncodeInfo info);

    VideoCodecStatus setRateAllocation(BitrateAllocation allocation, int framerate);

    VideoCodecStatus setRates(RateControlParameters rcParameters);

    ScalingSettings getScalingSettings();

    ResolutionBitrateLimits[] getResolutionBitrateLimits();

    String getImplementationName();

    EncoderInfo getEncoderInfo();
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: makes peer connections,
// sources and tracks, and reports the codecs its video encoder factory offers (plus Opus for audio).
// initialize() loads no native library: there is none.
package livekit.org.webrtc;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import livekit.org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    /** What initialize() is given: the context, the native library's name and a logger. */
    public static class InitializationOptions {
        final Context applicationContext;
        final String nativeLibraryName;
        final Loggable loggable;
        final Logging.Severity loggableSeverity;

        private InitializationOptions(Builder builder) {
            this.applicationContext = builder.applicationContext;
            this.nativeLibraryName = builder.nativeLibraryName;
            this.loggable = builder.loggable;
            this.loggableSeverity = builder.loggableSeverity;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private String nativeLibraryName = "jingle_peerconnection_so";
            private Loggable loggable;
            private Logging.Severity loggableSeverity;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setNativeLibraryName(String nativeLibraryName) {
                this.nativeLibraryName = nativeLibraryName;
                return this;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                this.loggable = loggable;
                this.loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }

    /** Network options of a factory (none is used here). */
    public static class Options {
    }

    public static class Builder {
        private Options options;
        private AudioDeviceModule audioDeviceModule;
        private AudioProcessingFactory audioProcessingFactory;
        private VideoEncoderFactory videoEncoderFactory;
        private VideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setAudioProcessingFactory(AudioProcessingFactory audioProcessingFactory) {
            if (audioProcessingFactory == null) {
                throw new NullPointerException("PeerConnectionFactory builder does not accept a null AudioProcessingFactory.");
            }
            this.audioProcessingFactory = audioProcessingFactory;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initializationOptions == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a "
                        + "PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(this);
        }
    }

    private static volatile InitializationOptions initializationOptions;

    private final VideoEncoderFactory videoEncoderFactory;
    private boolean disposed;

    /**
     * Only the encoder factory is kept. The options, audio device module, audio processing factory
     * and decoder factory set on the builder are dropped, whereas the library hands them to the
     * native factory.
     */
    private PeerConnectionFactory(Builder builder) {
        this.videoEncoderFactory = builder.videoEncoderFactory;
    }

    /** Keeps the options; loads nothing (there is no native library here). */
    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
            PeerConnection.Observer observer) {
        checkNotDisposed();
        return new PeerConnection(this, rtcConfig, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        // The source argument is ignored here, while the library builds the track on that source's
        // native object.
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkNotDisposed();
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkNotDisposed();
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    /** Video: the codecs of the encoder factory, payload types from 96 on; audio: Opus (111). */
    public RtpCapabilities getRtpSenderCapabilities(MediaStreamTrack.MediaType mediaType) {
        List<RtpCapabilities.CodecCapability> codecs = new ArrayList<>();
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            codecs.add(new RtpCapabilities.CodecCapability(111, "opus", mediaType, Collections.emptyMap()));
        } else if (videoEncoderFactory != null) {
            // Payload types here are just counted up in list order. In the library, the native
            // media engine assigns them.
            int payloadType = 96;
            for (VideoCodecInfo info : videoEncoderFactory.getSupportedCodecs()) {
                codecs.add(new RtpCapabilities.CodecCapability(payloadType++, info.name, mediaType, info.params));
            }
        }
        return new RtpCapabilities(codecs);
    }

    public synchronized void dispose() {
        // This only sets the flag. The library also frees the native factory, but nothing is
        // released here.
        disposed = true;
    }

    private synchronized void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }
}

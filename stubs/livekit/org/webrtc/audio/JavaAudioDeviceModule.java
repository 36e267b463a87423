// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the audio
// device module's builder, which LiveKit's AudioOptions hands to an optional customizer before the
// module is made.
package livekit.org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule {
    private final Context context;
    private final boolean useHardwareAcousticEchoCanceler;
    private final boolean useHardwareNoiseSuppressor;

    private JavaAudioDeviceModule(Builder builder) {
        this.context = builder.context;
        this.useHardwareAcousticEchoCanceler = builder.useHardwareAcousticEchoCanceler;
        this.useHardwareNoiseSuppressor = builder.useHardwareNoiseSuppressor;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public boolean isHardwareAcousticEchoCancelerUsed() {
        return useHardwareAcousticEchoCanceler;
    }

    public boolean isHardwareNoiseSuppressorUsed() {
        return useHardwareNoiseSuppressor;
    }

    public static class Builder {
        private final Context context;
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            this.useHardwareAcousticEchoCanceler = use;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            this.useHardwareNoiseSuppressor = use;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }
}

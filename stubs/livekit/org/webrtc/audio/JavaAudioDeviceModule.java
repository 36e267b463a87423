// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the audio
// device module (AudioRecord/AudioTrack in WebRTC) and its builder, which LiveKit's AudioOptions hands
// to an optional customizer before the module is made. No audio is played or recorded here, so the
// callbacks it is given are kept and never called.
package livekit.org.webrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaRecorder;
import java.nio.ByteBuffer;

/**
 * The Builder keeps every option and callback and hands itself to the private constructor. The
 * module itself only records the two mute flags and opens no audio device.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    /** Why starting to record failed. */
    public enum AudioRecordStartErrorCode {
    }

    /** Why starting to play failed. */
    public enum AudioTrackStartErrorCode {
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    /** Recorded audio: its format, channels, rate and bytes. */
    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    /** LiveKit's hook on each recorded buffer; returns the capture time to use. */
    public interface AudioBufferCallback {
        long onBuffer(ByteBuffer buffer, int audioFormat, int channelCount, int sampleRate, int bytesRead,
                long captureTimeNs);
    }

    public static class Builder {
        private final Context context;
        private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        /**
         * Both of these default to true here, whereas WebRTC defaults each one to whether the
         * device has that built-in effect.
         */
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;
        private AudioAttributes audioAttributes;
        private AudioRecordErrorCallback audioRecordErrorCallback;
        private AudioRecordStateCallback audioRecordStateCallback;
        private AudioTrackErrorCallback audioTrackErrorCallback;
        private AudioTrackStateCallback audioTrackStateCallback;
        private SamplesReadyCallback samplesReadyCallback;
        private AudioBufferCallback audioBufferCallback;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            this.useHardwareAcousticEchoCanceler = use;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            this.useHardwareNoiseSuppressor = use;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            this.audioRecordErrorCallback = callback;
            return this;
        }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            this.audioRecordStateCallback = callback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            this.audioTrackErrorCallback = callback;
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) {
            this.audioTrackStateCallback = callback;
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) {
            this.samplesReadyCallback = callback;
            return this;
        }

        public Builder setAudioBufferCallback(AudioBufferCallback callback) {
            this.audioBufferCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    private final Builder settings;
    private boolean speakerMute;
    private boolean microphoneMute;

    private JavaAudioDeviceModule(Builder settings) {
        this.settings = settings;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public synchronized void setSpeakerMute(boolean mute) {
        // Only stored here, whereas WebRTC hands the flag to its audio output.
        speakerMute = mute;
    }

    @Override
    public synchronized void setMicrophoneMute(boolean mute) {
        // Only stored here, whereas WebRTC hands the flag to its audio input.
        microphoneMute = mute;
    }

    /** Would start the recorder ahead of publishing; there is no recorder here. */
    public void prewarmRecording() {
    }

    public void requestStopRecording() {
    }

    /**
     * Empty here, whereas WebRTC frees its native audio device module.
     */
    public void release() {
    }
}

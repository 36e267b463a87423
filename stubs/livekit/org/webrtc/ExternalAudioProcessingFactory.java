// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: LiveKit's audio
// processing factory that hands captured and rendered audio to Java processors (no audio flows here,
// so the processors are kept and never called).
package livekit.org.webrtc;

import java.nio.ByteBuffer;

public class ExternalAudioProcessingFactory implements AudioProcessingFactory {
    /** A processor of 10 ms audio buffers. */
    public interface AudioProcessing {
        void initialize(int sampleRateHz, int numChannels);

        void reset(int newRate);

        void process(int numBands, int numFrames, ByteBuffer buffer);
    }

    private AudioProcessing capturePostProcessing;
    private AudioProcessing renderPreProcessing;
    private boolean bypassCapturePost;
    private boolean bypassRenderPre;

    public ExternalAudioProcessingFactory() {
    }

    public synchronized void setCapturePostProcessing(AudioProcessing processing) {
        capturePostProcessing = processing;
    }

    public synchronized void setRenderPreProcessing(AudioProcessing processing) {
        renderPreProcessing = processing;
    }

    public synchronized void setBypassFlagForCapturePost(boolean bypass) {
        bypassCapturePost = bypass;
    }

    public synchronized void setBypassFlagForRenderPre(boolean bypass) {
        bypassRenderPre = bypass;
    }
}

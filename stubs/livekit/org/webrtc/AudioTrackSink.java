// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: receives the audio data of a track.
package livekit.org.webrtc;

import java.nio.ByteBuffer;

public interface AudioTrackSink {
    void onData(ByteBuffer audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames,
            long absoluteCaptureTimestampMs);
}

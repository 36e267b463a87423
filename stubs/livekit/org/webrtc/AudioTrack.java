// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an audio track: its sinks and
// its playback volume (no audio flows here, so the sinks receive nothing).
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class AudioTrack extends MediaStreamTrack {
    private final List<AudioTrackSink> sinks = new ArrayList<>();
    private double volume = 1.0;

    AudioTrack(String id) {
        super(id, "audio");
    }

    public synchronized void addSink(AudioTrackSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void removeSink(AudioTrackSink sink) {
        sinks.remove(sink);
    }

    /** Volume from 0 to 10 for a remote track. */
    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public synchronized void dispose() {
        sinks.clear();
        super.dispose();
    }
}

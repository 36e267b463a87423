// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a video track: the sinks its
// frames go to while it is enabled.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();
    private boolean shouldReceive = true;

    VideoTrack(String id) {
        super(id, "video");
    }

    public synchronized void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /** For a remote track: whether its frames are wanted at all (LiveKit's addition). */
    public synchronized void setShouldReceive(boolean shouldReceive) {
        this.shouldReceive = shouldReceive;
    }

    /** Hands a frame of the track's source to its sinks. */
    void deliver(VideoFrame frame) {
        List<VideoSink> targets;
        synchronized (this) {
            if (!enabled() || isDisposed()) {
                return;
            }
            targets = new ArrayList<>(sinks);
        }
        for (VideoSink sink : targets) {
            sink.onFrame(frame);
        }
    }

    @Override
    public synchronized void dispose() {
        sinks.clear();
        super.dispose();
    }
}

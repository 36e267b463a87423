// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a video source made by the
// peer-connection factory: its capturer observer passes the captured frames (through the video
// processor, when one is set) on to the tracks made from it.
package livekit.org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final boolean isScreencast;
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile VideoProcessor videoProcessor;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            VideoProcessor processor = videoProcessor;
            if (processor != null) {
                processor.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            VideoProcessor processor = videoProcessor;
            if (processor != null) {
                processor.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor processor = videoProcessor;
            if (processor != null) {
                processor.onFrameCaptured(frame);
            } else {
                deliver(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /** Frames go through the processor, which hands them back through the sink it is given. */
    public void setVideoProcessor(VideoProcessor newProcessor) {
        VideoProcessor old = videoProcessor;
        if (old != null) {
            old.setSink(null);
        }
        videoProcessor = newProcessor;
        if (newProcessor != null) {
            newProcessor.setSink(this::deliver);
        }
    }

    public synchronized void dispose() {
        setVideoProcessor(null);
        tracks.clear();
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    private void deliver(VideoFrame frame) {
        for (VideoTrack track : tracks) {
            track.deliver(frame);
        }
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a stream id that tracks
// arriving on a peer connection are grouped under (from the remote description's msid).
package livekit.org.webrtc;

public class MediaStream {
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

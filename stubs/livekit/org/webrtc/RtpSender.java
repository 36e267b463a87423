// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the sending side of a
// transceiver: its track and its parameters.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpSender {
    private final String id;
    private MediaStreamTrack track;
    private RtpParameters parameters;

    RtpSender(String id, MediaStreamTrack track, List<RtpParameters.Encoding> encodings) {
        this.id = id;
        this.track = track;
        this.parameters = new RtpParameters(encodings != null && !encodings.isEmpty()
                ? new ArrayList<>(encodings) : new ArrayList<>(List.of(new RtpParameters.Encoding(null, true, null))));
    }

    public String id() {
        return id;
    }

    public synchronized MediaStreamTrack track() {
        return track;
    }

    /** Replaces the track (without renegotiation); ownership is the caller's concern. */
    public synchronized boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public synchronized RtpParameters getParameters() {
        return parameters.copy();
    }

    public synchronized boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters.copy();
        return true;
    }
}

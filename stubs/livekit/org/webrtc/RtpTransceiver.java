// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: one media section of a peer
// connection: its kind, direction, mid, sender, receiver and codec preferences.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV("sendrecv"),
        SEND_ONLY("sendonly"),
        RECV_ONLY("recvonly"),
        INACTIVE("inactive");

        final String sdp;

        RtpTransceiverDirection(String sdp) {
            this.sdp = sdp;
        }
    }

    /** The direction, stream ids and encodings of a transceiver that addTransceiver makes. */
    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;
        private final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds,
                List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
            this.sendEncodings = new ArrayList<>(sendEncodings);
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private final List<String> streamIds;
    private RtpTransceiverDirection direction;
    private String mid;
    private List<RtpCapabilities.CodecCapability> codecPreferences = Collections.emptyList();

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpSender sender, RtpReceiver receiver,
            RtpTransceiverDirection direction, List<String> streamIds) {
        this.mediaType = mediaType;
        this.sender = sender;
        this.receiver = receiver;
        this.direction = direction;
        this.streamIds = streamIds;
    }

    static RtpTransceiver fromInit(MediaStreamTrack.MediaType mediaType, RtpSender sender, RtpReceiver receiver,
            RtpTransceiverInit init) {
        return new RtpTransceiver(mediaType, sender, receiver,
                init != null ? init.direction : RtpTransceiverDirection.SEND_RECV,
                init != null ? init.streamIds : new ArrayList<>());
    }

    static List<RtpParameters.Encoding> sendEncodings(RtpTransceiverInit init) {
        return init != null ? init.sendEncodings : null;
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpSender getSender() {
        return sender;
    }

    RtpReceiver getReceiver() {
        return receiver;
    }

    List<String> streamIds() {
        return streamIds;
    }

    synchronized RtpTransceiverDirection direction() {
        return direction;
    }

    synchronized void setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
    }

    synchronized String mid() {
        return mid;
    }

    synchronized void setMid(String mid) {
        this.mid = mid;
    }

    synchronized List<RtpCapabilities.CodecCapability> codecPreferences() {
        return codecPreferences;
    }

    /** The codecs offered for this section, in order of preference. */
    public synchronized RtcError setCodecPreferences(List<RtpCapabilities.CodecCapability> codecs) {
        // This stub stores any list, and a null list as empty, and never reports an error, whereas
        // WebRTC rejects preferences naming codecs the transceiver cannot use and reports that in
        // the returned RtcError.
        codecPreferences = codecs != null ? new ArrayList<>(codecs) : Collections.emptyList();
        return new RtcError();
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the codecs a sender can use
// (made by the peer-connection factory from its encoder factory, plus Opus for audio).
package livekit.org.webrtc;

import java.util.List;
import java.util.Map;

public class RtpCapabilities {
    public static class CodecCapability {
        public int preferredPayloadType;
        public String name;
        public MediaStreamTrack.MediaType kind;
        public String mimeType;
        public Map<String, String> parameters;

        CodecCapability(int preferredPayloadType, String name, MediaStreamTrack.MediaType kind,
                Map<String, String> parameters) {
            this.preferredPayloadType = preferredPayloadType;
            this.name = name;
            this.kind = kind;
            this.mimeType = (kind == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? "audio/" : "video/") + name;
            this.parameters = parameters;
        }
    }

    public List<CodecCapability> codecs;

    RtpCapabilities(List<CodecCapability> codecs) {
        this.codecs = codecs;
    }
}

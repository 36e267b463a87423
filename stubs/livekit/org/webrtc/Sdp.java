// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: reads the
// media sections of a remote SDP text, as far as PeerConnection's stand-in answers them (kind, mid,
// direction, msid and the codec lines).
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

final class Sdp {
    static final class Section {
        String media;
        String proto = "";
        String formats = "";
        String mid;
        String direction = "sendrecv";
        String msidStream;
        String msidTrack;
        final List<String> formatLines = new ArrayList<>();

        boolean isData() {
            return "application".equals(media);
        }

        /** Whether the side that wrote the section sends media on it. */
        boolean sends() {
            return "sendrecv".equals(direction) || "sendonly".equals(direction);
        }

        MediaStreamTrack.MediaType mediaType() {
            return "video".equals(media) ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                    : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        }
    }

    private Sdp() {
    }

    static List<Section> parse(String text) {
        List<Section> sections = new ArrayList<>();
        Section current = null;
        // Only m= lines and the mid, direction, msid, rtpmap, fmtp and rtcp-fb attributes are
        // read. Lines before the first m= are skipped, so a session-level direction attribute,
        // which SDP applies to every section, is ignored.
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("m=")) {
                current = new Section();
                String[] parts = line.substring(2).split(" ", 4);
                current.media = parts[0];
                current.proto = parts.length > 2 ? parts[2] : "";
                current.formats = parts.length > 3 ? parts[3] : "";
                current.mid = String.valueOf(sections.size());
                sections.add(current);
            } else if (current == null) {
                continue;
            } else if (line.startsWith("a=mid:")) {
                current.mid = line.substring(6);
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly")
                    || line.equals("a=inactive")) {
                current.direction = line.substring(2);
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).split(" ");
                current.msidStream = ids[0];
                current.msidTrack = ids.length > 1 ? ids[1] : null;
            } else if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:")) {
                current.formatLines.add(line);
            }
        }
        return sections;
    }
}

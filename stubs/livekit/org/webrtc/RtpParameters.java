// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the send parameters of an
// RTP sender: its encodings (simulcast layers) and its degradation preference.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    /** What to give up first when bandwidth or CPU run short (no value is named by any caller). */
    public enum DegradationPreference {
    }

    /** One encoding (layer) of a sender. */
    public static class Encoding {
        public String rid;
        public boolean active = true;
        public double bitratePriority = 1.0;
        public int networkPriority = 1;
        public Integer maxBitrateBps;
        public Integer maxFramerate;
        public Integer numTemporalLayers;
        public Double scaleResolutionDownBy;
        public String scalabilityMode;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }
    }

    public DegradationPreference degradationPreference;
    public final List<Encoding> encodings;

    RtpParameters(List<Encoding> encodings) {
        this.encodings = encodings;
    }

    /** A copy whose encodings list can be changed without changing this one. */
    RtpParameters copy() {
        RtpParameters copy = new RtpParameters(new ArrayList<>(encodings));
        copy.degradationPreference = degradationPreference;
        return copy;
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an SDP offer or answer.
package livekit.org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK;

        /** "offer", "pranswer", "answer" or "rollback". */
        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: receives WebRTC's log lines.
package livekit.org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}

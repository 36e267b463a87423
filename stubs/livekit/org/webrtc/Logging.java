// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: WebRTC's log, written to Android's.
package livekit.org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

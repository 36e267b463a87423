// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a capturer of a camera listed
// by the old camera API (see CameraCapturer: nothing is opened or captured).
package livekit.org.webrtc;

public class Camera1Capturer extends CameraCapturer {
    public Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler, boolean captureToTexture) {
        super(cameraName, eventsHandler, new Camera1Enumerator(captureToTexture));
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a capturer of a camera listed
// by android.hardware.camera2 (see CameraCapturer: nothing is opened or captured).
package livekit.org.webrtc;

import android.content.Context;

public class Camera2Capturer extends CameraCapturer {
    public Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler) {
        super(cameraName, eventsHandler, new Camera2Enumerator(context));
    }
}

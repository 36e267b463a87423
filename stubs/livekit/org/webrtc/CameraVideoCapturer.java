// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a camera capturer: switching
// cameras, and the camera events it reports.
package livekit.org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    /** Told when the camera opens, closes, fails, freezes, or shows its first frame. */
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    /** Told how a camera switch ended. */
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Switches to the next camera. */
    void switchCamera(CameraSwitchHandler switchEventsHandler);

    /** Switches to the named camera. */
    void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName);
}

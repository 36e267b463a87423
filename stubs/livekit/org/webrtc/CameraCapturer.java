// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: what the Camera1 and Camera2
// capturers share: the camera in use, starting and stopping (which report to the capturer observer
// and the camera events handler), and switching between the enumerator's cameras. No camera is opened
// and no frame is captured.
package livekit.org.webrtc;

import android.content.Context;
import android.os.Handler;
import java.util.Arrays;

abstract class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private Handler cameraThreadHandler;
    private CapturerObserver capturerObserver;
    private boolean capturing;

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator enumerator) {
        if (eventsHandler == null) {
            eventsHandler = new CameraEventsHandler() {
                @Override public void onCameraError(String errorDescription) {}
                @Override public void onCameraDisconnected() {}
                @Override public void onCameraFreezed(String errorDescription) {}
                @Override public void onCameraOpening(String cameraName) {}
                @Override public void onFirstFrameAvailable() {}
                @Override public void onCameraClosed() {}
            };
        }
        this.eventsHandler = eventsHandler;
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
            throw new IllegalArgumentException("Camera name " + cameraName + " does not match any known camera device.");
        }
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
        this.cameraThreadHandler = surfaceTextureHelper != null ? surfaceTextureHelper.getHandler() : null;
    }

    /** Reports, on the camera thread, that the camera opens and that capturing started. */
    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (this) {
            if (capturing) {
                return;
            }
            capturing = true;
        }
        // No camera is opened and no frames follow, so onFirstFrameAvailable never comes. Success
        // is reported at once. WebRTC instead opens a camera session and calls onCapturerStarted
        // with the session's outcome only after it opens.
        Runnable start = () -> {
            eventsHandler.onCameraOpening(cameraName);
            if (capturerObserver != null) {
                capturerObserver.onCapturerStarted(true);
            }
        };
        if (cameraThreadHandler != null) {
            cameraThreadHandler.post(start);
        } else {
            start.run();
        }
    }

    @Override
    public void stopCapture() {
        synchronized (this) {
            if (!capturing) {
                return;
            }
            capturing = false;
        }
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
        eventsHandler.onCameraClosed();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        boolean wasCapturing;
        synchronized (this) {
            wasCapturing = capturing;
        }
        if (wasCapturing) {
            stopCapture();
            startCapture(width, height, framerate);
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        int index = Arrays.asList(names).indexOf(cameraName);
        switchCamera(switchEventsHandler, names[(index + 1) % names.length]);
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("Attempted to switch to unknown camera device " + cameraName);
            }
            return;
        }
        // The name changes here even when nothing is capturing, and success is reported at once.
        // WebRTC reports "switchCamera: camera is not running." when no session is open or
        // opening, and it reports success only after the new camera's session opens.
        synchronized (this) {
            this.cameraName = cameraName;
        }
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }
}

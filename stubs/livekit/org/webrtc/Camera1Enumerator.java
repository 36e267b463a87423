// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the cameras of the old camera
// API (android.hardware.Camera, which Robolectric's ShadowCamera answers), named as WebRTC names them.
package livekit.org.webrtc;

import android.hardware.Camera;
import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates cameras through android.hardware.Camera under WebRTC's device names. Unlike WebRTC,
 * whose getSupportedFormats caches its list per camera and gives each preview size the camera's
 * frame-rate range, this stub opens the camera again on every call and returns sizes only.
 */
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            String name = getDeviceName(i);
            if (name != null) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = getCameraInfo(getCameraIndex(deviceName));
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Camera.CameraInfo info = getCameraInfo(getCameraIndex(deviceName));
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName, eventsHandler, captureToTexture);
    }

    /** The preview sizes the camera reports. */
    public static List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(int cameraId) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    formats.add(new CameraEnumerationAndroid.CaptureFormat(size.width, size.height));
                }
            }
        } catch (RuntimeException e) {
            Logging.d("Camera1Enumerator", "Open camera failed on camera index " + cameraId + ": " + e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return formats;
    }

    /** The index in a name made by getDeviceName ("Camera 1, Facing front, Orientation 270"). */
    public static int getCameraIndex(String deviceName) {
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            if (deviceName.equals(getDeviceName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such camera: " + deviceName);
    }

    private static String getDeviceName(int index) {
        Camera.CameraInfo info = getCameraInfo(index);
        if (info == null) {
            return null;
        }
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    private static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            return null;
        }
        return info;
    }
}

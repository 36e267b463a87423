// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the cameras that
// android.hardware.camera2's CameraManager lists (Robolectric's ShadowCameraManager answers it: the
// cameras a test adds there), their facing and their output sizes.
package livekit.org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates camera2 devices by id. Unlike WebRTC, whose getSupportedFormats caches its list per
 * camera and adds frame-rate ranges, this stub reads the characteristics again on every call and
 * returns only the SurfaceTexture output sizes.
 */
public class Camera2Enumerator implements CameraEnumerator {
    private final Context context;
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (Exception e) {
            Logging.d("Camera2Enumerator", "Camera access exception: " + e);
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Integer facing = lensFacing(cameraManager, deviceName);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Integer facing = lensFacing(cameraManager, deviceName);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera2Capturer(context, deviceName, eventsHandler);
    }

    /** Whether every camera supports more than the LEGACY hardware level. */
    public static boolean isSupported(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                Integer level = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
        } catch (Exception e) {
            Logging.d("Camera2Enumerator", "Camera access exception: " + e);
            return false;
        }
        return true;
    }

    /** The sizes the camera's stream configuration offers for a SurfaceTexture (none when it has none). */
    public static List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(CameraManager cameraManager,
            String cameraId) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        try {
            StreamConfigurationMap map = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            android.util.Size[] sizes = map != null ? map.getOutputSizes(SurfaceTexture.class) : null;
            if (sizes != null) {
                for (android.util.Size size : sizes) {
                    formats.add(new CameraEnumerationAndroid.CaptureFormat(size.getWidth(), size.getHeight()));
                }
            }
        } catch (Exception e) {
            Logging.d("Camera2Enumerator", "getCameraCharacteristics(): " + e);
        }
        return formats;
    }

    private static Integer lensFacing(CameraManager manager, String deviceName) {
        try {
            return manager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
        } catch (Exception e) {
            return null;
        }
    }
}

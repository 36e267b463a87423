// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a capturer of the screen
// through a media projection. There is no screen to capture here: starting obtains the projection
// from MediaProjectionManager and reports the start; no frame is captured.
package livekit.org.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private Context applicationContext;
    private CapturerObserver capturerObserver;
    private MediaProjection mediaProjection;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
            MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    public synchronized MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        MediaProjectionManager manager = (MediaProjectionManager)
                applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = manager != null
                ? manager.getMediaProjection(Activity.RESULT_OK, mediaProjectionPermissionResultData) : null;
        // Size and rate are ignored, and no virtual display or frames follow. The real capturer
        // also registers the projection callback at this point and always reports success, while
        // this stub reports failure when no projection is obtained.
        capturerObserver.onCapturerStarted(mediaProjection != null);
    }

    @Override
    public synchronized void stopCapture() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public synchronized void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: what captures video frames
// into a capturer observer (cameras, the screen, frames pushed by the app).
package livekit.org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the helper a capturer draws
// into: its own thread (and handler), a SurfaceTexture made when asked for, and the sink that would
// receive the texture frames (there is no GL here, so none arrive).
package livekit.org.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private SurfaceTexture surfaceTexture;
    private VideoSink listener;
    private int textureWidth;
    private int textureHeight;
    private int frameRotation;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** A helper with a new thread of the given name; the EGL context is not used here. */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized void startListening(VideoSink listener) {
        if (this.listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        this.listener = listener;
    }

    public synchronized void stopListening() {
        listener = null;
    }

    public synchronized void setTextureSize(int textureWidth, int textureHeight) {
        if (textureWidth <= 0 || textureHeight <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + textureWidth + "x" + textureHeight);
        }
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
        }
    }

    public synchronized void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }

    public synchronized void dispose() {
        listener = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        thread.quitSafely();
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the renderer of video frames
// into a surface. There is no EGL here: it draws nothing, but reports the first frame and frame size
// changes to its RendererEvents, as the real one does.
package livekit.org.webrtc;

import android.graphics.SurfaceTexture;
import java.util.ArrayList;
import java.util.List;

public class SurfaceEglRenderer implements VideoSink {
    private final String name;
    private final List<EglRenderer.FrameListener> frameListeners = new ArrayList<>();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean firstFrameRendered;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private int frameRotation;
    private boolean paused;
    private boolean mirror;
    private float layoutAspectRatio;
    private float fpsReduction = Float.POSITIVE_INFINITY;

    public SurfaceEglRenderer(String name) {
        this.name = name;
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
            int[] configAttributes, RendererCommon.GlDrawer drawer) {
        this.rendererEvents = rendererEvents;
        this.firstFrameRendered = false;
        this.rotatedFrameWidth = 0;
        this.rotatedFrameHeight = 0;
        this.frameRotation = 0;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
    }

    /** Nothing to release: the callback runs at once. */
    public void releaseEglSurface(Runnable completionCallback) {
        if (completionCallback != null) {
            // Here the callback runs on the caller's thread; the real renderer runs it on its
            // render thread once the surface is released.
            completionCallback.run();
        }
    }

    public synchronized void release() {
        rendererEvents = null;
        frameListeners.clear();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean sizeChanged;
        synchronized (this) {
            if (paused) {
                return;
            }
            events = rendererEvents;
            first = !firstFrameRendered;
            firstFrameRendered = true;
            sizeChanged = rotatedFrameWidth != frame.getRotatedWidth()
                    || rotatedFrameHeight != frame.getRotatedHeight() || frameRotation != frame.getRotation();
            rotatedFrameWidth = frame.getRotatedWidth();
            rotatedFrameHeight = frame.getRotatedHeight();
            frameRotation = frame.getRotation();
        }
        if (events != null) {
            if (first) {
                events.onFirstFrameRendered();
            }
            if (sizeChanged) {
                events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        frame.getRotation());
            }
        }
    }

    public synchronized void clearImage() {
    }

    public synchronized void pauseVideo() {
        paused = true;
    }

    public synchronized void setFpsReduction(float fps) {
        fpsReduction = fps;
        // Only zero pauses, and a positive rate drops no frames here, unlike the real renderer,
        // which limits drawing to that rate.
        paused = fps == 0;
    }

    public synchronized void disableFpsReduction() {
        setFpsReduction(Float.POSITIVE_INFINITY);
    }

    public synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public synchronized void setLayoutAspectRatio(float layoutAspectRatio) {
        this.layoutAspectRatio = layoutAspectRatio;
    }

    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        // Listeners are stored but never called, and scale is ignored; the real renderer gives
        // each one a bitmap of the next frame.
        frameListeners.add(listener);
    }

    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale,
            RendererCommon.GlDrawer drawer) {
        frameListeners.add(listener);
    }

    public synchronized void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }
}

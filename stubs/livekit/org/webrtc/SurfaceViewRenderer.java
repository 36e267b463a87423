// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a SurfaceView that shows
// a video track. It is a plain view here: its SurfaceEglRenderer draws nothing, but the first frame
// and frame sizes are reported, and the view measures itself from the frame size.
package livekit.org.webrtc;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Passes each frame to its SurfaceEglRenderer, relays first-frame and resolution events to the
 * listener given to init, and re-measures the view from the rotated frame size.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink, RendererCommon.RendererEvents {
    private final SurfaceEglRenderer eglRenderer;
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
    private RendererCommon.RendererEvents rendererEvents;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private boolean enableFixedSize;

    public SurfaceViewRenderer(Context context) {
        super(context);
        eglRenderer = new SurfaceEglRenderer(getResourceName());
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new SurfaceEglRenderer(getResourceName());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
            int[] configAttributes, RendererCommon.GlDrawer drawer) {
        this.rendererEvents = rendererEvents;
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        eglRenderer.init(sharedContext, this, configAttributes, drawer);
    }

    public void release() {
        eglRenderer.release();
    }

    public void setEnableHardwareScaler(boolean enabled) {
        // Only stored: WebRTC then sizes the surface to the frame, but nothing here reads the
        // flag.
        enableFixedSize = enabled;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        videoLayoutMeasure.setScalingType(scalingType);
        requestLayout();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Point size = videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight);
        setMeasuredDimension(size.x, size.y);
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        int rotatedWidth = rotation == 0 || rotation == 180 ? videoWidth : videoHeight;
        int rotatedHeight = rotation == 0 || rotation == 180 ? videoHeight : videoWidth;
        // Always posted, even on the main thread, where WebRTC runs it at once.
        post(() -> {
            rotatedFrameWidth = rotatedWidth;
            rotatedFrameHeight = rotatedHeight;
            requestLayout();
        });
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}

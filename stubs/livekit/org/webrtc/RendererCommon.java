// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the scaling
// modes, the event callback, the drawer type and the layout measure that the SDK's video renderers use.
package livekit.org.webrtc;

import android.graphics.Point;
import android.view.View;

public class RendererCommon {
    /** How a frame is fitted into the view that shows it. */
    public enum ScalingType {
        /** The whole frame is shown, with bars where the aspect ratios differ. */
        SCALE_ASPECT_FIT,
        /** The view is filled, cutting off what lies outside it. */
        SCALE_ASPECT_FILL,
        /** Between the two: fills, but crops no more than a set part of the frame. */
        SCALE_ASPECT_BALANCED
    }

    /** Told about the first frame shown and about changes of the frame size. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** Draws frames with OpenGL (only its type is used here). */
    public interface GlDrawer {
    }

    /** Works out a renderer view's size from the measure specs, the frame size and the scaling type. */
    public static class VideoLayoutMeasure {
        private ScalingType scalingTypeMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType scalingTypeMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType scalingTypeMatchOrientation, ScalingType scalingTypeMismatchOrientation) {
            this.scalingTypeMatchOrientation = scalingTypeMatchOrientation;
            this.scalingTypeMismatchOrientation = scalingTypeMismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            float displayAspect = maxWidth / (float) maxHeight;
            ScalingType scalingType = (frameAspect > 1.0f) == (displayAspect > 1.0f)
                    ? scalingTypeMatchOrientation : scalingTypeMismatchOrientation;
            Point layoutSize = displaySize(scalingType, frameAspect, maxWidth, maxHeight);
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                layoutSize.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                layoutSize.y = maxHeight;
            }
            return layoutSize;
        }

        private static Point displaySize(ScalingType scalingType, float videoAspectRatio, int maxWidth, int maxHeight) {
            float minVisibleFraction = scalingType == ScalingType.SCALE_ASPECT_FIT ? 1.0f
                    : scalingType == ScalingType.SCALE_ASPECT_FILL ? 0.0f : 0.5625f;
            if (minVisibleFraction == 0 || videoAspectRatio == 0) {
                return new Point(maxWidth, maxHeight);
            }
            int width = Math.min(maxWidth, Math.round(maxHeight / minVisibleFraction * videoAspectRatio));
            int height = Math.min(maxHeight, Math.round(maxWidth / minVisibleFraction / videoAspectRatio));
            return new Point(width, height);
        }
    }
}

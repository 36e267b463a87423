// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the scaling
// modes and the event callback that the SDK's video renderers use.
package livekit.org.webrtc;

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
}

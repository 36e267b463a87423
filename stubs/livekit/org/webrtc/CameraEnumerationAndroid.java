// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the capture formats a camera
// offers, and the choice of the one closest to a wanted size.
package livekit.org.webrtc;

import java.util.List;

public class CameraEnumerationAndroid {
    /** One size a camera can capture at. */
    public static class CaptureFormat {
        public final int width;
        public final int height;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    /**
     * The supported size with the least difference in width plus height from the wanted one. A camera that
     * reports no sizes (a Robolectric camera without a stream configuration) gets the wanted size.
     */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int requestedWidth, int requestedHeight) {
        Size closest = null;
        int best = Integer.MAX_VALUE;
        for (Size size : supportedSizes) {
            int diff = Math.abs(requestedWidth - size.width) + Math.abs(requestedHeight - size.height);
            if (diff < best) {
                best = diff;
                closest = size;
            }
        }
        return closest != null ? closest : new Size(requestedWidth, requestedHeight);
    }
}

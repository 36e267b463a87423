// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the drawer that draws
// frames as rectangles with OpenGL (nothing is drawn here).
package livekit.org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    public GlRectDrawer() {
    }
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the shared EGL context that
// renderers and codecs are given. There is no EGL here: create() gives a plain stand-in context.
package livekit.org.webrtc;

import android.opengl.EGL14;

public interface EglBase {
    /** The context that is handed around (nothing in it here). */
    interface Context {
    }

    /** RGB888 with an OpenGL ES 2 renderable type, as EGL attributes. */
    int[] CONFIG_PLAIN = {
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_NONE
    };

    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}

// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the thread checks and waits that
// the SDK's video classes use.
package livekit.org.webrtc;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    /** Throws unless called on the main (UI) thread. */
    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /** Waits for the latch, going on waiting when interrupted and restoring the interrupt after. */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean wasInterrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }
}

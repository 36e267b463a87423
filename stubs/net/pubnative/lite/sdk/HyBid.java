// Stand-in for the Verve HyBid ad SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every load reports a failure through the listener
// it was given, and nothing is shown.
package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/** Sets the SDK up and holds the demographic targeting. */
public final class HyBid {
    /** Told whether the SDK was set up. */
    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static final String UNREACHABLE = "The HyBid ad servers are not reachable";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialised;
    private static String age;
    private static String gender;

    private HyBid() {}

    public static void initialize(String appToken, Application application, final InitialisationListener listener) {
        initialised = true;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override public void run() { listener.onInitialisationFinished(true); }
            });
        }
    }

    public static boolean isInitialized() { return initialised; }

    public static void setAge(String years) { age = years; }

    public static String getAge() { return age; }

    public static void setGender(String value) { gender = value; }

    public static String getGender() { return gender; }

    /** Runs a result callback on the main thread, as the SDK does. */
    public static void post(Runnable runnable) { MAIN.post(runnable); }
}

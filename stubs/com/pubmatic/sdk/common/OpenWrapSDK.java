// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.common;

import android.os.Handler;
import android.os.Looper;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

/** SDK-wide settings. */
public final class OpenWrapSDK {
    public enum LogLevel { All, Verbose, Debug, Info, Warn, Error, Off }

    private static LogLevel logLevel = LogLevel.Warn;
    private static POBApplicationInfo applicationInfo;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenWrapSDK() {}

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static LogLevel getLogLevel() { return logLevel; }

    public static void setApplicationInfo(POBApplicationInfo info) { applicationInfo = info; }

    /** Runs a result callback on the main thread, as the SDK does. */
    public static void post(Runnable runnable) { MAIN.post(runnable); }

    public static POBError unreachable() {
        return new POBError(POBError.NETWORK_ERROR, "The PubMatic ad servers are not reachable");
    }
}

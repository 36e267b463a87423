// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.init;

/** The app's settings for the SDK. */
public final class PAGConfig {
    private final String appId;
    private final int appIcon;
    private final boolean debugLog;
    private final boolean supportMultiProcess;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
        appIcon = builder.appIcon;
        debugLog = builder.debugLog;
        supportMultiProcess = builder.supportMultiProcess;
    }

    public String getAppId() { return appId; }

    public int getAppIcon() { return appIcon; }

    public boolean isDebugLog() { return debugLog; }

    public boolean isSupportMultiProcess() { return supportMultiProcess; }

    public static final class Builder {
        private String appId;
        private int appIcon;
        private boolean debugLog;
        private boolean supportMultiProcess;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appIcon(int appIcon) { this.appIcon = appIcon; return this; }

        public Builder debugLog(boolean debugLog) { this.debugLog = debugLog; return this; }

        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }

        public PAGConfig build() { return new PAGConfig(this); }
    }
}

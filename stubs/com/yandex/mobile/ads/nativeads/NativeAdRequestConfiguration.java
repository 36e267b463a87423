// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.nativeads;

import java.util.HashMap;
import java.util.Map;

/** What a native ad request asks for. */
public final class NativeAdRequestConfiguration {
    private final String adUnitId;
    private final Map<String, String> parameters;
    private final boolean shouldLoadImagesAutomatically;

    private NativeAdRequestConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        parameters = builder.parameters;
        shouldLoadImagesAutomatically = builder.shouldLoadImagesAutomatically;
    }

    public String getAdUnitId() { return adUnitId; }

    public Map<String, String> getParameters() { return parameters; }

    public boolean getShouldLoadImagesAutomatically() { return shouldLoadImagesAutomatically; }

    public static final class Builder {
        private final String adUnitId;
        private Map<String, String> parameters = new HashMap<>();
        private boolean shouldLoadImagesAutomatically = true;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters);
            return this;
        }

        public Builder setShouldLoadImagesAutomatically(boolean load) {
            shouldLoadImagesAutomatically = load;
            return this;
        }

        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(this); }
    }
}

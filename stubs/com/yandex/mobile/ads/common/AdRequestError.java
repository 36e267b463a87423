// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.common;

/** Why an ad request failed. */
public class AdRequestError {
    public static final class Code {
        public static final int INTERNAL_ERROR = 1;
        public static final int INVALID_REQUEST = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int NO_FILL = 4;

        private Code() {}
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }

    @Override
    public String toString() { return "AdRequestError(code=" + code + ", description=" + description + ")"; }
}

// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

/** Why something failed. */
public class VungleError extends Exception {
    public static final int NETWORK_UNREACHABLE = 10033;
    public static final int AD_NOT_LOADED = 210;

    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }

    public String getErrorMessage() { return getMessage(); }
}

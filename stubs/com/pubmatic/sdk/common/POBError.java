// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.common;

/** Why a bid, load or show failed. */
public class POBError {
    public static final int INVALID_REQUEST = 1001;
    public static final int NO_ADS_AVAILABLE = 1002;
    public static final int NETWORK_ERROR = 1003;

    private final int errorCode;
    private final String errorMessage;

    public POBError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() { return "POBError(" + errorCode + ": " + errorMessage + ")"; }
}

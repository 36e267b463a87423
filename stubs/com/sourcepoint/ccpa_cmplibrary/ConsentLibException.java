// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.ccpa_cmplibrary;

public class ConsentLibException extends Exception {
    public ConsentLibException(String message) {
        super(message);
    }
}

// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.gdpr_cmplibrary;

/** The consent property: account, property id and name, and the privacy manager id. */
public class PropertyConfig {
    public final int accountId;
    public final int propertyId;
    public final String propertyName;
    public final String pmId;

    public PropertyConfig(int accountId, int propertyId, String propertyName, String pmId) {
        this.accountId = accountId;
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.pmId = pmId;
    }
}

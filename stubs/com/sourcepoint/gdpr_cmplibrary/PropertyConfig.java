// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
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

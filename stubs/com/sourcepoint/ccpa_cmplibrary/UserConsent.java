// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.ccpa_cmplibrary;

import java.util.ArrayList;
import java.util.List;

/** The user's CCPA consent: its status, the consent string and what was rejected. */
public class UserConsent {
    public enum ConsentStatus { rejectedNone, rejectedSome, rejectedAll, consentedAll }

    public final ConsentStatus status;
    public final String consentString;
    public final List<String> rejectedVendors;
    public final List<String> rejectedCategories;

    public UserConsent(ConsentStatus status, String consentString, List<String> rejectedVendors,
                       List<String> rejectedCategories) {
        this.status = status;
        this.consentString = consentString;
        this.rejectedVendors = new ArrayList<>(rejectedVendors);
        this.rejectedCategories = new ArrayList<>(rejectedCategories);
    }
}

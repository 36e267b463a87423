// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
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

// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.gdpr_cmplibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's GDPR consent: the accepted vendors and the IAB TCF values (IABTCF_* keys). */
public class GDPRUserConsent {
    public final List<String> acceptedVendors = new ArrayList<>();
    public final Map<String, Object> TCData = new HashMap<>();
}

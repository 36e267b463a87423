// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.gdpr_cmplibrary;

/** The texts of a native consent message. */
public class NativeMessageAttrs {
    public String title;
    public String body;

    public NativeMessageAttrs(String title, String body) {
        this.title = title;
        this.body = body;
    }
}

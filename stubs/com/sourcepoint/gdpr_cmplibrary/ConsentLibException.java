// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.gdpr_cmplibrary;

public class ConsentLibException extends Exception {
    public ConsentLibException(String message) {
        super(message);
    }
}

// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

/** The device-tracking answer; raw is the service's JSON as received. */
public class MobileTrackerResult {
    private String raw;
    private String message;
    private Boolean success;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String value) {
        raw = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        message = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        success = value;
    }
}

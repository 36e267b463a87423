// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

/** What every answer of the service holds: its message, whether it succeeded, and its JSON as received. */
public abstract class FraudCheckResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        message = value;
    }

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        success = value;
    }

    private String raw;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String value) {
        raw = value;
    }
}

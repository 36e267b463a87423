// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Requests;

import java.util.LinkedHashMap;
import java.util.Map;

/** What to send for a email check. */
public class EmailRequest {
    private Integer abuseStrictness;

    public Integer getAbuseStrictness() {
        return abuseStrictness;
    }

    public EmailRequest setAbuseStrictness(Integer value) {
        abuseStrictness = value;
        return this;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public EmailRequest setEmail(String value) {
        email = value;
        return this;
    }

    private Boolean fast;

    public Boolean getFast() {
        return fast;
    }

    public EmailRequest setFast(Boolean value) {
        fast = value;
        return this;
    }

    private Boolean suggestDomain;

    public Boolean getSuggestDomain() {
        return suggestDomain;
    }

    public EmailRequest setSuggestDomain(Boolean value) {
        suggestDomain = value;
        return this;
    }

    private Integer timeout;

    public Integer getTimeout() {
        return timeout;
    }

    public EmailRequest setTimeout(Integer value) {
        timeout = value;
        return this;
    }

    private final Map<String, String> custom = new LinkedHashMap<>();

    /** Extra form fields sent as they are. */
    public Map<String, String> getCustom() {
        return custom;
    }

    public EmailRequest addCustom(String key, String value) {
        custom.put(key, value);
        return this;
    }
}

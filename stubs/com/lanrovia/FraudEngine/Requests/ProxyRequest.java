// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Requests;

import java.util.LinkedHashMap;
import java.util.Map;

/** What to send for a proxy check. */
public class ProxyRequest {
    private Boolean allowPublicAccessPoints;

    public Boolean getAllowPublicAccessPoints() {
        return allowPublicAccessPoints;
    }

    public ProxyRequest setAllowPublicAccessPoints(Boolean value) {
        allowPublicAccessPoints = value;
        return this;
    }

    private Boolean fast;

    public Boolean getFast() {
        return fast;
    }

    public ProxyRequest setFast(Boolean value) {
        fast = value;
        return this;
    }

    private String iP;

    public String getIP() {
        return iP;
    }

    public ProxyRequest setIP(String value) {
        iP = value;
        return this;
    }

    private Boolean lighterPenalties;

    public Boolean getLighterPenalties() {
        return lighterPenalties;
    }

    public ProxyRequest setLighterPenalties(Boolean value) {
        lighterPenalties = value;
        return this;
    }

    private Boolean mobile;

    public Boolean getMobile() {
        return mobile;
    }

    public ProxyRequest setMobile(Boolean value) {
        mobile = value;
        return this;
    }

    private Integer transactionStrictness;

    public Integer getTransactionStrictness() {
        return transactionStrictness;
    }

    public ProxyRequest setTransactionStrictness(Integer value) {
        transactionStrictness = value;
        return this;
    }

    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public ProxyRequest setUserAgent(String value) {
        userAgent = value;
        return this;
    }

    private String userLanguage;

    public String getUserLanguage() {
        return userLanguage;
    }

    public ProxyRequest setUserLanguage(String value) {
        userLanguage = value;
        return this;
    }

    private final Map<String, String> custom = new LinkedHashMap<>();

    /** Extra form fields sent as they are. */
    public Map<String, String> getCustom() {
        return custom;
    }

    public ProxyRequest addCustom(String key, String value) {
        custom.put(key, value);
        return this;
    }
}

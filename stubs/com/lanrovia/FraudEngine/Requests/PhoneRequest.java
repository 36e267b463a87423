// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Requests;

import java.util.LinkedHashMap;
import java.util.Map;

/** What to send for a phone check. */
public class PhoneRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public PhoneRequest setPhone(String value) {
        phone = value;
        return this;
    }

    private Integer strictness;

    public Integer getStrictness() {
        return strictness;
    }

    public PhoneRequest setStrictness(Integer value) {
        strictness = value;
        return this;
    }

    private final Map<String, String> custom = new LinkedHashMap<>();

    /** Extra form fields sent as they are. */
    public Map<String, String> getCustom() {
        return custom;
    }

    public PhoneRequest addCustom(String key, String value) {
        custom.put(key, value);
        return this;
    }
}

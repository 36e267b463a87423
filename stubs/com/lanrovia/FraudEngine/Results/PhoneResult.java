// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

/** The answer of a phone check, as read from the service's JSON. */
public class PhoneResult extends FraudCheckResult {
    private String requestID;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String value) {
        requestID = value;
    }

    private String formatted;

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String value) {
        formatted = value;
    }

    private String localFormat;

    public String getLocalFormat() {
        return localFormat;
    }

    public void setLocalFormat(String value) {
        localFormat = value;
    }

    private Boolean valid;

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean value) {
        valid = value;
    }

    private Float fraudScore;

    public Float getFraudScore() {
        return fraudScore;
    }

    public void setFraudScore(Float value) {
        fraudScore = value;
    }

    private Boolean recentAbuse;

    public Boolean getRecentAbuse() {
        return recentAbuse;
    }

    public void setRecentAbuse(Boolean value) {
        recentAbuse = value;
    }

    private Boolean voip;

    public Boolean getVoip() {
        return voip;
    }

    public void setVoip(Boolean value) {
        voip = value;
    }

    private Boolean prepaid;

    public Boolean getPrepaid() {
        return prepaid;
    }

    public void setPrepaid(Boolean value) {
        prepaid = value;
    }

    private Boolean risky;

    public Boolean getRisky() {
        return risky;
    }

    public void setRisky(Boolean value) {
        risky = value;
    }

    private Boolean active;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean value) {
        active = value;
    }

    private String carrier;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String value) {
        carrier = value;
    }

    private String lineType;

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String value) {
        lineType = value;
    }

    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        country = value;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = value;
    }

    private String zipcode;

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String value) {
        zipcode = value;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String value) {
        region = value;
    }

    private Integer dialingCode;

    public Integer getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(Integer value) {
        dialingCode = value;
    }

    private String activeStatus;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String value) {
        activeStatus = value;
    }

    private String smsDomain;

    public String getSmsDomain() {
        return smsDomain;
    }

    public void setSmsDomain(String value) {
        smsDomain = value;
    }

    private String userActivity;

    public String getUserActivity() {
        return userActivity;
    }

    public void setUserActivity(String value) {
        userActivity = value;
    }

    private String mnc;

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String value) {
        mnc = value;
    }

    private String mcc;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String value) {
        mcc = value;
    }

    private Boolean leaked;

    public Boolean getLeaked() {
        return leaked;
    }

    public void setLeaked(Boolean value) {
        leaked = value;
    }

    private Boolean spammer;

    public Boolean getSpammer() {
        return spammer;
    }

    public void setSpammer(Boolean value) {
        spammer = value;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String value) {
        timezone = value;
    }

    private Boolean doNotCall;

    public Boolean getDoNotCall() {
        return doNotCall;
    }

    public void setDoNotCall(Boolean value) {
        doNotCall = value;
    }

    private Boolean accurateCountryCode;

    public Boolean getAccurateCountryCode() {
        return accurateCountryCode;
    }

    public void setAccurateCountryCode(Boolean value) {
        accurateCountryCode = value;
    }

    private String smsEmail;

    public String getSmsEmail() {
        return smsEmail;
    }

    public void setSmsEmail(String value) {
        smsEmail = value;
    }
}

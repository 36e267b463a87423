// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

/** The answer of a proxy check, as read from the service's JSON. */
public class ProxyResult extends FraudCheckResult {
    private Boolean isProxy;

    public Boolean getIsProxy() {
        return isProxy;
    }

    public void setIsProxy(Boolean value) {
        isProxy = value;
    }

    private String iSP;

    public String getISP() {
        return iSP;
    }

    public void setISP(String value) {
        iSP = value;
    }

    private String organization;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String value) {
        organization = value;
    }

    private Integer aSN;

    public Integer getASN() {
        return aSN;
    }

    public void setASN(Integer value) {
        aSN = value;
    }

    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        host = value;
    }

    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        countryCode = value;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = value;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String value) {
        region = value;
    }

    private Boolean isCrawler;

    public Boolean getIsCrawler() {
        return isCrawler;
    }

    public void setIsCrawler(Boolean value) {
        isCrawler = value;
    }

    private String connectionType;

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String value) {
        connectionType = value;
    }

    private Float latitude;

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float value) {
        latitude = value;
    }

    private Float longitude;

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float value) {
        longitude = value;
    }

    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String value) {
        timezone = value;
    }

    private Boolean isVPN;

    public Boolean getIsVPN() {
        return isVPN;
    }

    public void setIsVPN(Boolean value) {
        isVPN = value;
    }

    private Boolean isTOR;

    public Boolean getIsTOR() {
        return isTOR;
    }

    public void setIsTOR(Boolean value) {
        isTOR = value;
    }

    private Boolean recentAbuse;

    public Boolean getRecentAbuse() {
        return recentAbuse;
    }

    public void setRecentAbuse(Boolean value) {
        recentAbuse = value;
    }

    private Boolean botStatus;

    public Boolean getBotStatus() {
        return botStatus;
    }

    public void setBotStatus(Boolean value) {
        botStatus = value;
    }

    private Boolean mobile;

    public Boolean getMobile() {
        return mobile;
    }

    public void setMobile(Boolean value) {
        mobile = value;
    }

    private Float fraudScore;

    public Float getFraudScore() {
        return fraudScore;
    }

    public void setFraudScore(Float value) {
        fraudScore = value;
    }

    private String operatingSystem;

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String value) {
        operatingSystem = value;
    }

    private String browser;

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String value) {
        browser = value;
    }

    private String deviceModel;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String value) {
        deviceModel = value;
    }

    private String deviceBrand;

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String value) {
        deviceBrand = value;
    }

    private String requestID;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String value) {
        requestID = value;
    }
}

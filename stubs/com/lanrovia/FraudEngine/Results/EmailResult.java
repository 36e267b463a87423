// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

import java.time.OffsetDateTime;

/** The answer of a email check, as read from the service's JSON. */
public class EmailResult extends FraudCheckResult {
    private Boolean valid;

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean value) {
        valid = value;
    }

    private Boolean timedOut;

    public Boolean getTimedOut() {
        return timedOut;
    }

    public void setTimedOut(Boolean value) {
        timedOut = value;
    }

    private Boolean disposable;

    public Boolean getDisposable() {
        return disposable;
    }

    public void setDisposable(Boolean value) {
        disposable = value;
    }

    private String firstName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    private String deliverability;

    public String getDeliverability() {
        return deliverability;
    }

    public void setDeliverability(String value) {
        deliverability = value;
    }

    private Integer sMTPScore;

    public Integer getSMTPScore() {
        return sMTPScore;
    }

    public void setSMTPScore(Integer value) {
        sMTPScore = value;
    }

    private Integer overallScore;

    public Integer getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(Integer value) {
        overallScore = value;
    }

    private Boolean catchAll;

    public Boolean getCatchAll() {
        return catchAll;
    }

    public void setCatchAll(Boolean value) {
        catchAll = value;
    }

    private Boolean generic;

    public Boolean getGeneric() {
        return generic;
    }

    public void setGeneric(Boolean value) {
        generic = value;
    }

    private Boolean common;

    public Boolean getCommon() {
        return common;
    }

    public void setCommon(Boolean value) {
        common = value;
    }

    private Boolean dNSValid;

    public Boolean getDNSValid() {
        return dNSValid;
    }

    public void setDNSValid(Boolean value) {
        dNSValid = value;
    }

    private Boolean honeypot;

    public Boolean getHoneypot() {
        return honeypot;
    }

    public void setHoneypot(Boolean value) {
        honeypot = value;
    }

    private Boolean frequentComplainer;

    public Boolean getFrequentComplainer() {
        return frequentComplainer;
    }

    public void setFrequentComplainer(Boolean value) {
        frequentComplainer = value;
    }

    private Boolean suspect;

    public Boolean getSuspect() {
        return suspect;
    }

    public void setSuspect(Boolean value) {
        suspect = value;
    }

    private Boolean recentAbuse;

    public Boolean getRecentAbuse() {
        return recentAbuse;
    }

    public void setRecentAbuse(Boolean value) {
        recentAbuse = value;
    }

    private Float fraudScore;

    public Float getFraudScore() {
        return fraudScore;
    }

    public void setFraudScore(Float value) {
        fraudScore = value;
    }

    private Boolean leaked;

    public Boolean getLeaked() {
        return leaked;
    }

    public void setLeaked(Boolean value) {
        leaked = value;
    }

    private String suggestedDomain;

    public String getSuggestedDomain() {
        return suggestedDomain;
    }

    public void setSuggestedDomain(String value) {
        suggestedDomain = value;
    }

    private OffsetDateTime firstSeen;

    public OffsetDateTime getFirstSeen() {
        return firstSeen;
    }

    public void setFirstSeen(OffsetDateTime value) {
        firstSeen = value;
    }

    private OffsetDateTime domainAge;

    public OffsetDateTime getDomainAge() {
        return domainAge;
    }

    public void setDomainAge(OffsetDateTime value) {
        domainAge = value;
    }

    private String spamTrapScore;

    public String getSpamTrapScore() {
        return spamTrapScore;
    }

    public void setSpamTrapScore(String value) {
        spamTrapScore = value;
    }

    private String sanitizedEmail;

    public String getSanitizedEmail() {
        return sanitizedEmail;
    }

    public void setSanitizedEmail(String value) {
        sanitizedEmail = value;
    }

    private String requestID;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String value) {
        requestID = value;
    }
}

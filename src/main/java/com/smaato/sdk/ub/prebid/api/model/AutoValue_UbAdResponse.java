/*
 * Concrete value class behind UbAdResponse, whose eleven final fields are set once in the
 * constructor. Its getters return the fields as stored, and equals, hashCode and toString are
 * built from all of them. The nested Builder collects values through setters, which reject null
 * for required properties. autoBuild lists every required property still unset before it
 * constructs an instance. UbAdResponse.Builder.build wraps the headers and copies the body before
 * calling autoBuild, so instances made that way hold their own body array.
 */
package com.smaato.sdk.ub.prebid.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.Expiration;
import com.smaato.sdk.core.api.ImpressionCountingType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AutoValue_UbAdResponse extends UbAdResponse {
    public final AdFormat adFormat;
    /**
     * Compared by content through Arrays in equals and hashCode, not by reference.
     */
    public final byte[] body;
    /**
     * When built through UbAdResponse.Builder.build, this holds the map wrapped by
     * Collections.unmodifiableMap.
     */
    public final Map<String, List<String>> responseHeaders;
    public final String charset;
    public final String requestUrl;
    public final Expiration expiration;
    public final String sessionId;
    /**
     * creativeId, bundleId and csm may be null; the other fields are non-null when built through
     * the Builder, which equals and hashCode rely on.
     */
    public final String creativeId;
    public final String bundleId;
    public final ImpressionCountingType impressionCountingType;
    public final String csm;

    /**
     * Fields are compared in declaration order, and the method returns false at the first
     * mismatch. The three nullable ones get explicit null checks; the rest are called without a
     * check.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Any UbAdResponse can compare equal, not only this class, because only the other object's
        // getters are read.
        if (!(obj instanceof UbAdResponse)) {
            return false;
        }
        UbAdResponse ubAdResponse = (UbAdResponse) obj;
        if (!this.adFormat.equals(ubAdResponse.getAdFormat())) {
            return false;
        }
        // Both branches end up calling getBody(), so the other body is whatever array that getter
        // returns.
        byte[] otherBody = ubAdResponse instanceof AutoValue_UbAdResponse ? ((AutoValue_UbAdResponse) ubAdResponse).getBody() : ubAdResponse.getBody();
        // Body bytes are compared element by element, so two different arrays with the same
        // content count as equal. Headers use Map.equals; the strings use String.equals.
        if (!Arrays.equals(this.body, otherBody) || !this.responseHeaders.equals(ubAdResponse.getResponseHeaders()) || !this.charset.equals(ubAdResponse.getCharset()) || !this.requestUrl.equals(ubAdResponse.getRequestUrl()) || !this.expiration.equals(ubAdResponse.getExpiration()) || !this.sessionId.equals(ubAdResponse.getSessionId())) {
            return false;
        }
        String creativeId = this.creativeId;
        // A null creativeId matches only null; a non-null one is compared with String.equals.
        if (creativeId == null) {
            if (ubAdResponse.getCreativeId() != null) {
                return false;
            }
        } else if (!creativeId.equals(ubAdResponse.getCreativeId())) {
            return false;
        }
        // Same null rule as creativeId, applied to bundleId.
        String bundleId = this.bundleId;
        if (bundleId == null) {
            if (ubAdResponse.getBundleId() != null) {
                return false;
            }
        } else if (!bundleId.equals(ubAdResponse.getBundleId())) {
            return false;
        }
        // impressionCountingType is required, so it is compared without a null check.
        if (!this.impressionCountingType.equals(ubAdResponse.getImpressionCountingType())) {
            return false;
        }
        // csm is checked last: null matches only null; otherwise String.equals decides the result.
        String csm = this.csm;
        if (csm == null) {
            if (ubAdResponse.getCsm() != null) {
                equal = false;
            }
            // equal stays true unless the other csm is non-null.
            return equal;
        } else if (!csm.equals(ubAdResponse.getCsm())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the references as passed, with no copying or null checks. Builder.autoBuild calls it
     * only after rejecting missing required values.
     */
    public AutoValue_UbAdResponse(AdFormat adFormat, byte[] body, Map<String, List<String>> responseHeaders, String charset, String requestUrl, Expiration expiration, String sessionId, String creativeId, String bundleId, ImpressionCountingType impressionCountingType, String csm) {
        this.adFormat = adFormat;
        this.body = body;
        this.responseHeaders = responseHeaders;
        this.charset = charset;
        this.requestUrl = requestUrl;
        this.expiration = expiration;
        this.sessionId = sessionId;
        this.creativeId = creativeId;
        this.bundleId = bundleId;
        this.impressionCountingType = impressionCountingType;
        this.csm = csm;
    }

    @NonNull
    public final AdFormat getAdFormat() {
        return this.adFormat;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this response,
     * including its equals and hashCode results.
     */
    @NonNull
    public final byte[] getBody() {
        return this.body;
    }

    @NonNull
    public final Map<String, List<String>> getResponseHeaders() {
        return this.responseHeaders;
    }

    @NonNull
    public final String getCharset() {
        return this.charset;
    }

    @NonNull
    public final String getRequestUrl() {
        return this.requestUrl;
    }

    @NonNull
    public final Expiration getExpiration() {
        return this.expiration;
    }

    @NonNull
    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * May return null, since the Builder does not require creativeId; the same holds for
     * getBundleId and getCsm.
     */
    @Nullable
    public final String getCreativeId() {
        return this.creativeId;
    }

    @Nullable
    public final String getBundleId() {
        return this.bundleId;
    }

    public final String getCsm() {
        return this.csm;
    }

    @NonNull
    public final ImpressionCountingType getImpressionCountingType() {
        return this.impressionCountingType;
    }

    /**
     * Mixes the fields in declaration order. It starts from adFormat's hash XOR 1000003, then, for
     * each next field, multiplies by 1000003 and XORs in that field's hash. A null field adds 0,
     * and the body uses Arrays.hashCode, matching equals. Example with two fields a and b: ((a ^
     * 1000003) * 1000003) ^ b. Int overflow simply wraps.
     */
    public final int hashCode() {
        int creativeIdHash;
        // Folds in the seven required fields from adFormat through sessionId and ends with the
        // multiply that readies the value for creativeId.
        int result = (((((((((((((this.adFormat.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.body)) * 1000003) ^ this.responseHeaders.hashCode()) * 1000003) ^ this.charset.hashCode()) * 1000003) ^ this.requestUrl.hashCode()) * 1000003) ^ this.expiration.hashCode()) * 1000003) ^ this.sessionId.hashCode()) * 1000003;
        String creativeId = this.creativeId;
        int csmHash = 0;
        if (creativeId == null) {
            creativeIdHash = 0;
        } else {
            creativeIdHash = creativeId.hashCode();
        }
        int withBundleId = (result ^ creativeIdHash) * 1000003;
        String bundleId = this.bundleId;
        if (bundleId == null) {
            // XOR with 0 leaves the value unchanged, so a null bundleId contributes only the
            // multiply step.
            withBundleId = (withBundleId ^ 0) * 1000003;
        } else {
            withBundleId = (withBundleId ^ bundleId.hashCode()) * 1000003;
        }
        int withCountingType = (withBundleId ^ this.impressionCountingType.hashCode()) * 1000003;
        String csm = this.csm;
        if (csm != null) {
            csmHash = csm.hashCode();
        }
        // csm is XORed in last with no final multiply; a null csm adds 0.
        return withCountingType ^ csmHash;
    }

    /**
     * Lists every field as name=value; Arrays.toString prints the body as its signed byte values,
     * so a large body gives a long string.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UbAdResponse{adFormat=");
        sb.append(this.adFormat);
        sb.append(", body=");
        sb.append(Arrays.toString(this.body));
        sb.append(", responseHeaders=");
        sb.append(this.responseHeaders);
        sb.append(", charset=");
        sb.append(this.charset);
        sb.append(", requestUrl=");
        sb.append(this.requestUrl);
        sb.append(", expiration=");
        sb.append(this.expiration);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", creativeId=");
        sb.append(this.creativeId);
        sb.append(", bundleId=");
        sb.append(this.bundleId);
        sb.append(", impressionCountingType=");
        sb.append(this.impressionCountingType);
        sb.append(", csm=");
        sb.append(this.csm);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable holder filled by the setters below. Apart from the null checks in the required
     * setters, nothing is validated until autoBuild.
     */
    public static final class Builder extends UbAdResponse.Builder {

        public AdFormat adFormat;
        public byte[] body;
        public String bundleId;
        public String charset;
        public String creativeId;
        public Map<String, List<String>> responseHeaders;
        public String csm;
        public Expiration expiration;
        public ImpressionCountingType impressionCountingType;
        public String requestUrl;
        public String sessionId;

        /**
         * Each required setter throws NullPointerException naming the property instead of storing
         * null, and returns this so calls can chain.
         */
        public final UbAdResponse.Builder adFormat(@NonNull AdFormat adFormat) {
            if (adFormat != null) {
                this.adFormat = adFormat;
                return this;
            }
            throw new NullPointerException("Null adFormat");
        }

        public final UbAdResponse.Builder body(@NonNull byte[] body) {
            if (body != null) {
                this.body = body;
                return this;
            }
            throw new NullPointerException("Null body");
        }

        /**
         * Reading an unset body throws IllegalStateException. UbAdResponse.Builder.build calls
         * this getter, so a missing body throws here before autoBuild can list other missing
         * properties.
         */
        @NonNull
        public final byte[] getBody() {
            if (this.body != null) {
                return this.body;
            }
            throw new IllegalStateException("Property \"body\" has not been set");
        }

        public final UbAdResponse.Builder responseHeaders(@NonNull Map<String, List<String>> responseHeaders) {
            if (responseHeaders != null) {
                this.responseHeaders = responseHeaders;
                return this;
            }
            throw new NullPointerException("Null responseHeaders");
        }

        /**
         * UbAdResponse.Builder.build reads this to wrap the map. It throws if the map was never
         * set, which builder() prevents by presetting an empty map.
         */
        @NonNull
        public final Map<String, List<String>> getResponseHeaders() {
            if (this.responseHeaders != null) {
                return this.responseHeaders;
            }
            throw new IllegalStateException("Property \"responseHeaders\" has not been set");
        }

        public final UbAdResponse.Builder charset(@NonNull String charset) {
            if (charset != null) {
                this.charset = charset;
                return this;
            }
            throw new NullPointerException("Null charset");
        }

        public final UbAdResponse.Builder requestUrl(@NonNull String requestUrl) {
            if (requestUrl != null) {
                this.requestUrl = requestUrl;
                return this;
            }
            throw new NullPointerException("Null requestUrl");
        }

        public final UbAdResponse.Builder expiration(@NonNull Expiration expiration) {
            if (expiration != null) {
                this.expiration = expiration;
                return this;
            }
            throw new NullPointerException("Null expiration");
        }

        public final UbAdResponse.Builder sessionId(@NonNull String sessionId) {
            if (sessionId != null) {
                this.sessionId = sessionId;
                return this;
            }
            throw new NullPointerException("Null sessionId");
        }

        /**
         * creativeId, bundleId and csm accept null and are optional in autoBuild.
         */
        public final UbAdResponse.Builder creativeId(@Nullable String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public final UbAdResponse.Builder bundleId(@Nullable String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public final UbAdResponse.Builder csm(String csm) {
            this.csm = csm;
            return this;
        }

        public final UbAdResponse.Builder impressionCountingType(@NonNull ImpressionCountingType impressionCountingType) {
            if (impressionCountingType != null) {
                this.impressionCountingType = impressionCountingType;
                return this;
            }
            throw new NullPointerException("Null impressionCountingType");
        }

        /**
         * Collects the name of every unset required property into one message. Example: with body
         * and sessionId unset, it throws "Missing required properties: body sessionId". The
         * optional fields may stay null.
         */
        public final UbAdResponse autoBuild() {
            // Each missing name is appended with a leading space, so an empty string at the end
            // means all required values are present.
            String missing = "";
            if (this.adFormat == null) {
                missing = missing + " adFormat";
            }
            if (this.body == null) {
                missing = missing + " body";
            }
            if (this.responseHeaders == null) {
                missing = missing + " responseHeaders";
            }
            if (this.charset == null) {
                missing = missing + " charset";
            }
            if (this.requestUrl == null) {
                missing = missing + " requestUrl";
            }
            if (this.expiration == null) {
                missing = missing + " expiration";
            }
            if (this.sessionId == null) {
                missing = missing + " sessionId";
            }
            if (this.impressionCountingType == null) {
                missing = missing + " impressionCountingType";
            }
            if (missing.isEmpty()) {
                // Passes the builder's references straight to the constructor, so whether body and
                // headers are copied depends on the caller of autoBuild.
                AutoValue_UbAdResponse autoValue_UbAdResponse = new AutoValue_UbAdResponse(this.adFormat, this.body, this.responseHeaders, this.charset, this.requestUrl, this.expiration, this.sessionId, this.creativeId, this.bundleId, this.impressionCountingType, this.csm);
                return autoValue_UbAdResponse;
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}

/*
 * Holds shared constants: allowed characters, envelope timing defaults, HTTP status codes, and
 * preference key names for IAB consent data and ATS bookkeeping.
 */
package com.selmemex.ats.util

import java.util.concurrent.TimeUnit

internal object Constants {
    internal val validCharacters = charArrayOf('Y', 'N', '-')

    // ATS constants
    internal val ENVELOPE_DEFAULT_TTL: Long = TimeUnit.DAYS.toMillis(15) // 15 days by default
    /**
     * 30 minutes is 1,800,000 ms.
     */
    internal val ENVELOPE_DEFAULT_REFRESH_INTERVAL: Long = TimeUnit.MINUTES.toMillis(30) // 30 minutes by default

    enum class ResponseCode(val value: Int) {
        OK(200),
        NO_CONTENT(204),
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        PAYMENT_REQUIRED(402),
        FORBIDDEN(403),
        NOT_FOUND(404)
    }

    enum class IABKeys(val value: String) {
        IAB_CCPA_KEY("IABUSPrivacy_String"),
        IABTCF_TC_STRING_KEY("IABTCF_TCString"),
        IABTCF_VENDOR_CONSENTS_KEY("IABTCF_VendorConsents"),
        IABTCF_PURPOSE_CONSENTS_KEY("IABTCF_PurposeConsents"),
        IABGPP_STRING_KEY("IABGPP_HDR_GppString")
    }

    enum class ATSKeys(val value: String) {
        CONFIG_LAST_MODIFIED_KEY("ConfigLastModified"),
        APP_ID_DATE_CHECKED_KEY("AppIdChecked")
    }

    /**
     * Lists four of the IAB keys; the TC string key is not among them.
     */
    internal val consentKeysObserved = listOf(
        IABKeys.IAB_CCPA_KEY.value,
        IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value,
        IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value,
        IABKeys.IABGPP_STRING_KEY.value
    )
}

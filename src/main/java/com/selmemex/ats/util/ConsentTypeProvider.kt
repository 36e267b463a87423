/*
 * Reads stored consent data from shared preferences and records which consent string, GPP string,
 * consent type and GPP section apply for a given legal rule. checkConsentString fills consentValue
 * or gppString. checkConsentType sets consentType for GDPR and USP1. For GPP it picks a section id
 * from the region, using isConsentValid to require that all of a section's keys are stored.
 * Results stay in mutable properties that callers read after the calls, and the two check methods
 * do not depend on each other's order.
 */
package com.selmemex.ats.util

import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.GppSection
import com.selmemex.ats.model.GppSupportedState
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.model.UsCaData
import com.selmemex.ats.model.UsCoData
import com.selmemex.ats.model.UsCtData
import com.selmemex.ats.model.UsNationalData
import com.selmemex.ats.model.UsUtData
import com.selmemex.ats.model.UsVaData
import com.selmemex.ats.persistance.SharedPreferencesStorage

internal class ConsentTypeProvider(
    private val sharedPreferencesStorage: SharedPreferencesStorage?,
    var consentType: Int? = null,
    var consentValue: String? = null,
    var usStateId: Int? = null,
    var gppString: String? = null,
) {
    /**
     * Stored strings that are missing, or a null storage, become an empty string. NONE, null and
     * any other rule clear consentValue. The GPP branch leaves consentValue as it was.
     */
    fun checkConsentString(rule: LegalRule?) {
        when (rule) {
            LegalRule.GDPR ->
                consentValue =
                    sharedPreferencesStorage?.defaultSharedPreferences?.getString(
                        Constants.IABKeys.IABTCF_TC_STRING_KEY.value,
                        null
                    ) ?: ""

            LegalRule.USP1 -> consentValue = sharedPreferencesStorage?.iabCCPA ?: ""
            LegalRule.GPP -> gppString = sharedPreferencesStorage?.iabGPPString ?: ""
            else -> consentValue = null
        }
    }

    /**
     * GPP writes only usStateId and leaves consentType unchanged. GDPR maps to 4 and USP1 to 3,
     * while NONE and unknown rules set it to null.
     */
    fun checkConsentType(rule: LegalRule?, geolocation: Geolocation?) {
        when (rule) {
            LegalRule.GDPR -> consentType = 4
            LegalRule.NONE -> consentType = null
            LegalRule.USP1 -> consentType = 3
            LegalRule.GPP -> {
                var sectionId: Int? = null
                // A matching state whose keys are not all stored leaves sectionId null, so it
                // drops to the national check below. Any region not listed here does the same.
                when (geolocation?.region) {
                    GppSupportedState.CALIFORNIA.isoCode -> if (isConsentValid(UsCaData.IabKeys.values().map { it.keyName } as ArrayList<String>)) sectionId =
                        GppSection.US_CA.id

                    GppSupportedState.VIRGINIA.isoCode -> if (isConsentValid(UsVaData.IabKeys.values().map { it.keyName } as ArrayList<String>)) sectionId =
                        GppSection.US_VA.id

                    GppSupportedState.COLORADO.isoCode -> if (isConsentValid(UsCoData.IabKeys.values().map { it.keyName } as ArrayList<String>)) sectionId =
                        GppSection.US_CO.id

                    GppSupportedState.UTAH.isoCode -> if (isConsentValid(UsUtData.IabKeys.values().map { it.keyName } as ArrayList<String>)) sectionId =
                        GppSection.US_UT.id

                    GppSupportedState.CONNECTICUT.isoCode -> if (isConsentValid(UsCtData.IabKeys.values().map { it.keyName } as ArrayList<String>)) sectionId =
                        GppSection.US_CT.id
                }

                // Fall back to the national section when no state section applies
                if (sectionId == null && isConsentValid(UsNationalData.IabKeys.values().map { it.keyName } as ArrayList<String>)) {
                    sectionId = GppSection.US_NAT.id
                }

                // If neither the state keys nor the national keys are all present, usStateId is
                // overwritten with null.
                usStateId = sectionId
            }

            else -> consentType = null
        }
    }

    /**
     * Only the presence of each key is checked, not its value. An empty list, or a null storage,
     * yields true.
     */
    fun isConsentValid(consentKeys: ArrayList<String>): Boolean {
        consentKeys.forEach {
            if (sharedPreferencesStorage != null) {
                if (!sharedPreferencesStorage.defaultSharedPreferences.contains(it)) {
                    return false
                }
            }
        }

        return true
    }
}

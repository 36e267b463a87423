/*
 * Checks user privacy consent from IAB-style strings and stored preferences. One overload
 * validates a four-character USP1 string, another reads the GDPR flag string and per-purpose
 * consent digits, and isConsentValid checks that required keys exist in shared preferences. The
 * hasConsent overloads return false on missing or malformed input rather than throwing.
 */
package com.selmemex.ats.util

import com.selmemex.ats.persistance.SharedPreferencesStorage

class ConsentHandler(
    var ccpaString: String?,
    var purposeConsentString: String?,
    var vendorConsentString: String?,
    private var gppString: String?,
    private val sharedPreferencesStorage: SharedPreferencesStorage?
) {

    fun hasConsent(usp1: String?): Boolean {
        logD(this, "Checking USP1 consent...")
        return if (usp1.isNullOrEmpty() || usp1.length != 4) {
            logW(this, "CCPA string in SharedPrefs is not 4 characters long, it is invalid.")
            false
        } else {
            val usp1CharArray = usp1.substring(1).toCharArray()
            val validChars = arrayListOf<Char>()
            for (item in usp1CharArray) {
                if (Constants.validCharacters.contains(item)) {
                    validChars.add(item)
                }
            }
            // The first character must be a digit, and the number of the last three characters
            // found in Constants.validCharacters must equal that collection's size.
            if (!Character.isDigit(usp1[0]) || validChars.size != Constants.validCharacters.size) {
                logW(
                    this,
                    "CCPA string contains invalid characters. " +
                            "Only valid characters are 'Y', 'N' and '-'. Passed string: $usp1"
                )
                return false
            }
            // Consent means the character at index 2 is 'N': once the checks above pass, "1YNN"
            // returns true and "1YYN" returns false.
            usp1[2] == 'N'
        }
    }

    fun hasConsent(gdprFlag: String?, consentDataByUser: String?): Boolean {
        if (gdprFlag.isNullOrEmpty() || consentDataByUser.isNullOrEmpty()) {
            logW(
                this,
                "Consent fast check string, requested by IAB standard is missing, consent is not present."
            )
            return false
        } else if (gdprFlag.getOrNull(96) == '1') {
            // The first ten purpose consents must all be granted
            consentDataByUser.take(10).takeIf { it.length == 10 }?.let { purposeConsents ->
                purposeConsents.forEach { character ->
                    if (character != '1') {
                        logW(this, "Consent is not given by user.")
                        return false
                    }
                }
                return true
            }
        }
        // Reached when the flag is not '1' or consentDataByUser has fewer than ten characters.
        logW(this, "Consent is not given by user.")
        return false
    }

    fun isConsentValid(requiredConsentKeys: ArrayList<String>): Boolean {
        var consentValid = true
        requiredConsentKeys.forEach { key ->
            sharedPreferencesStorage?.let {
                if (!sharedPreferencesStorage.defaultSharedPreferences.contains(key)) {
                    consentValid = false
                }
            }
        }
        // With a null sharedPreferencesStorage or an empty key list this stays true.
        return consentValid
    }
}

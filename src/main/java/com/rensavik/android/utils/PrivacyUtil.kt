package com.rensavik.android.utils

object PrivacyUtil {
    /**
     * Country codes (ISO 3166-1 alpha-2) where the GDPR applies: the EU and EEA states, and the
     * United Kingdom and Switzerland, which follow it.
     */
    @JvmField
    val GDPRRegions: Set<String> = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO",
        "GB", "CH",
    )
}

/*
 * Each constant turns its country codes into a set once, when the enum is initialised, and the
 * lookup scans the constants in declaration order, returning the first whose set holds the
 * upper-cased code.
 */
package io.wondrous.sns.util

/**
 * The world regions that live streams can be filtered by, each made of the countries (ISO 3166
 * alpha-2 codes) it covers.
 */
enum class Region(vararg countryCodes: String) {
    /**
     * Because the lookup takes the first match, a code listed under two regions would resolve to
     * the earlier one in this order.
     */
    SOUTH_EAST_ASIA("BN", "KH", "ID", "LA", "MY", "MM", "PH", "SG", "TH", "TL", "VN"),
    EAST_ASIA("CN", "HK", "JP", "KP", "KR", "MN", "MO", "TW"),
    MIDDLE_EAST("AE", "BH", "CY", "EG", "IL", "IQ", "IR", "JO", "KW", "LB", "OM", "PS", "QA", "SA", "SY", "TR", "YE"),
    SOUTH_ASIA("AF", "BD", "BT", "IN", "LK", "MV", "NP", "PK"),
    LATIN_AMERICA_AND_CARIBBEAN(
        "AG", "AI", "AR", "AW", "BB", "BO", "BR", "BS", "BZ", "CL", "CO", "CR", "CU", "CW", "DM", "DO", "EC", "GD",
        "GT", "GY", "HN", "HT", "JM", "KN", "KY", "LC", "MX", "NI", "PA", "PE", "PR", "PY", "SR", "SV", "TT", "UY",
        "VC", "VE", "VG", "VI"
    ),
    AUSTRALIA_AND_OCEANIA("AU", "FJ", "FM", "KI", "MH", "NR", "NZ", "PG", "PW", "SB", "TO", "TV", "VU", "WS"),
    WESTERN_EUROPE(
        "AD", "AT", "BE", "CH", "DE", "DK", "ES", "FI", "FO", "FR", "GB", "GI", "GR", "IE", "IS", "IT", "LI", "LU",
        "MC", "MT", "NL", "NO", "PT", "SE", "SM", "VA"
    ),
    EASTERN_EUROPE(
        "AL", "AM", "AZ", "BA", "BG", "BY", "CZ", "EE", "GE", "HR", "HU", "KZ", "KG", "LT", "LV", "MD", "ME", "MK",
        "PL", "RO", "RS", "RU", "SI", "SK", "TJ", "TM", "UA", "UZ", "XK"
    ),
    US_AND_CANADA("US", "CA"),
    AFRICA(
        "AO", "BF", "BI", "BJ", "BW", "CD", "CF", "CG", "CI", "CM", "CV", "DJ", "DZ", "ER", "ET", "GA", "GH", "GM",
        "GN", "GQ", "GW", "KE", "KM", "LR", "LS", "LY", "MA", "MG", "ML", "MR", "MU", "MW", "MZ", "NA", "NE", "NG",
        "RW", "SC", "SD", "SL", "SN", "SO", "SS", "ST", "SZ", "TD", "TG", "TN", "TZ", "UG", "ZA", "ZM", "ZW"
    );

    /**
     * Built from the constructor's vararg; a set makes each membership check quick, and a code
     * repeated within one region collapses to one entry.
     */
    private val countries: Set<String> = countryCodes.toSet()

    companion object {

        /**
         * The region of the country with this code (any case), or null for a country not listed.
         */
        @JvmStatic
        fun getRegionForCountryCode(countryCode: String?): Region? {
            // Kotlin's uppercase() is locale-independent, so "gb" becomes "GB" and matches
            // WESTERN_EUROPE; a null code returns null before any scan.
            val code = countryCode?.uppercase() ?: return null
            // A code no constant lists, such as "XX", falls through every set and yields null.
            return values().firstOrNull { code in it.countries }
        }
    }
}

/*
 * Maps the repeat-guest permission between its API string and enum form.
 */
package io.wondrous.sns.data.model.nextguest

enum class NextGuestAllowRepeats(val apiValue: String) {
    ALL("all"),
    FAVORITES("favorites"),
    NOBODY("nobody");

    companion object {

        /**
         * Matching is exact and case-sensitive, so null, unknown or differently cased input such
         * as "All" yields NOBODY.
         */
        fun from(apiValue: String?): NextGuestAllowRepeats =
                when (apiValue) {
                    ALL.apiValue -> ALL
                    FAVORITES.apiValue -> FAVORITES
                    else -> NOBODY
                }
    }
}

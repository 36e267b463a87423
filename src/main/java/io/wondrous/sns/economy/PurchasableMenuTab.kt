/*
 * Maps server tab ids to menu tabs along with their title string resources. Lookup by id falls
 * back to UNKNOWN, so an unrecognized id never fails.
 */
package io.wondrous.sns.economy

import androidx.annotation.StringRes
import io.reactivex.Maybe
import sns.core.R

enum class PurchasableMenuTab(val tabId: String, @StringRes val titleResId: Int) {
    POPULAR("popular", R.string.sns_tab_title_popular),
    EXCLUSIVE("exclusive", R.string.sns_tab_title_exclusive),
    PREMIUM("premium", R.string.sns_tab_title_premium),
    RECENT("recent", R.string.sns_tab_title_recent),
    GLOBAL("global", R.string.sns_tab_title_global),
    MYSTERY("mystery", R.string.sns_tab_title_mystery),
    KEY("key", R.string.sns_tab_title_key),
    CONTEST("contest", R.string.sns_tab_title_contest),
    ITEMS("items", R.string.sns_tab_title_items),
    BADGES("badges", R.string.sns_tab_title_badges),
    SPECIAL("special", R.string.sns_tab_title_special),
    TESTING("testing", R.string.sns_tab_title_testing),
    // Fallback for tab ids this client doesn't know.
    UNKNOWN("unknown", sns.common.ui.R.string.sns_empty),
    VAULT("vault", R.string.sns_name_vault);

    companion object {

        /**
         * Scans values(), which creates a new array on each call; matching is exact and
         * case-sensitive, so "Popular" yields UNKNOWN.
         */
        @JvmStatic
        fun fromId(id: String): PurchasableMenuTab =
            values().firstOrNull { it.tabId == id } ?: UNKNOWN

        /**
         * Defers the lookup until subscription; because fromId never returns null, the Maybe
         * always emits a value rather than completing empty.
         */
        @JvmStatic
        fun fromIdMaybe(id: String): Maybe<PurchasableMenuTab> =
            Maybe.fromCallable { fromId(id) }

    }
}

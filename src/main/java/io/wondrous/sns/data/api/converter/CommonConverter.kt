/*
 * Converts in both directions between the app's enums and the strings the API sends and expects.
 * Feed tabs use one map that is read both ways, and the other types use fixed when tables.
 * Decoding drops or nulls any input it doesn't know, while encoding a tab that has no map entry
 * throws.
 */
package io.wondrous.sns.data.api.converter

import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab

/**
 * Wire values shared by the live SDK's API clients (gender, feed tabs and actions, report reasons,
 * ethnicities) and the enums the app uses for them.
 */
object CommonConverter {

    /**
     * Serves both directions. Encoding uses getValue, which throws NoSuchElementException for a
     * tab that has no entry here. Decoding scans the entries with an exact-case match, so "ForYou"
     * is dropped. "unknown" is an ordinary entry, so that string decodes to UNKNOWN instead of
     * being dropped.
     */
    private val TAB_VALUES = mapOf(
        LiveFeedTab.TRENDING to "trending",
        LiveFeedTab.FOR_YOU to "forYou",
        LiveFeedTab.NEARBY to "nearby",
        LiveFeedTab.NEWEST to "new",
        LiveFeedTab.FOLLOWING to "following",
        LiveFeedTab.FOLLOWING_MARQUEE to "followingMarquee",
        LiveFeedTab.BATTLES to "battles",
        LiveFeedTab.LEADERBOARDS to "leaderboards",
        LiveFeedTab.NEXT_DATE to "nextDate",
        LiveFeedTab.DISCOVER to "discover",
        LiveFeedTab.DISCOVER_CATEGORY to "discoverCategory",
        LiveFeedTab.SPOTLIGHT to "spotlight",
        LiveFeedTab.UNKNOWN to "unknown"
    )

    /** "male"/"female" and the other gender names, case-insensitive; null stays null. */
    @JvmStatic
    fun genderFromApi(value: String?): Gender? = Gender.from(value)

    /**
     * Lowercases the value first, so "MALE" and "Female" both match; null and any other value give
     * null.
     */
    @JvmStatic
    fun searchGenderFromApi(value: String?): SearchGender? = when (value?.lowercase()) {
        "male" -> SearchGender.MALE
        "female" -> SearchGender.FEMALE
        else -> null
    }

    @JvmStatic
    fun genderToApi(gender: Gender?): String? = gender?.name?.lowercase()

    /**
     * Lowercases the constant's name, so SearchGender.FEMALE gives "female", which
     * searchGenderFromApi reads back.
     */
    @JvmStatic
    fun genderToApi(gender: SearchGender?): String? = gender?.name?.lowercase()

    /** Unknown or null names are left out, so the list may be shorter than the input. */
    @JvmStatic
    fun mapToLiveFeed(values: List<String?>): List<LiveFeedTab> =
        values.mapNotNull { value -> TAB_VALUES.entries.firstOrNull { it.value == value }?.key }

    /**
     * The result is exact-case, so FOR_YOU gives "forYou".
     */
    @JvmStatic
    fun convertLiveFeedTabToString(tab: LiveFeedTab): String = TAB_VALUES.getValue(tab)

    /**
     * Keeps the order and size of the input, and throws like the single-tab form if any tab is
     * unmapped.
     */
    @JvmStatic
    fun convertLiveFeedTabToString(tabs: List<LiveFeedTab>): List<String> = tabs.map(::convertLiveFeedTabToString)

    /** "search", "schedule" and "leaderboards"; unknown names are left out. */
    @JvmStatic
    fun mapToLiveFeedAction(values: List<String>): List<LiveFeedAction> = values.mapNotNull {
        // Matches exact case only; both "schedule" and "shows" decode to SHOWS.
        when (it) {
            "search" -> LiveFeedAction.SEARCH
            "schedule", "shows" -> LiveFeedAction.SHOWS
            "leaderboards" -> LiveFeedAction.LEADERBOARDS
            else -> null
        }
    }

    @JvmStatic
    fun reportReasonToApi(reason: ReportStreamReason): String = reason.consulValue

    @JvmStatic
    fun convertEthnicities(ethnicities: Collection<Ethnicity>): List<String> = ethnicities.map {
        // The when has no else, so it has to list every Ethnicity constant. The strings are not
        // derived from the names: NATIVE_AMERICAN gives "native" and MULTIRACIAL gives
        // "multi_racial". Duplicates and input order are kept.
        when (it) {
            Ethnicity.WHITE -> "white"
            Ethnicity.ASIAN -> "asian"
            Ethnicity.MIDDLE_EASTERN -> "middle_eastern"
            Ethnicity.LATINO -> "latino"
            Ethnicity.BLACK -> "black"
            Ethnicity.NATIVE_AMERICAN -> "native"
            Ethnicity.MULTIRACIAL -> "multi_racial"
            Ethnicity.PACIFIC_ISLANDER -> "pacific_islander"
            Ethnicity.SOUTH_ASIAN -> "south_asian"
            Ethnicity.OTHER -> "other"
            Ethnicity.NOT_SPECIFIED -> "not_specified"
        }
    }
}

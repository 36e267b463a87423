/*
 * Describes the JSON shape of a rewards configuration that Gson reads through the SerializedName
 * keys. A top-level object holds offer settings per provider, optional placement settings and a
 * time-to-live in seconds. The nested data classes mirror nested JSON objects. Offers keeps one
 * optional block per provider, each with its own placement list, and Placements keeps per-screen
 * PlacementConfig entries that each carry a Menu of offer strings. The types hold only data and
 * share no state, and their nullable properties mark the parts that may be absent.
 */
package io.wondrous.sns.api.tmg.rewards.response

import com.google.gson.annotations.SerializedName

/**
 * Top-level object whose offers are declared non-null while placements may be null.
 */
@Deprecated("Should be removed in the upcoming releases")
data class TmgRewardsConfig(
    @SerializedName("offers") val offers: Offers,
    @SerializedName("placements") val placements: Placements?,
    @SerializedName("timeToLiveSeconds") val timeToLiveSeconds: Long
) {

    @Deprecated("Should be removed in the upcoming releases")
    data class Offers(
        @SerializedName("mopub") val mopub: Mopub?,
        @SerializedName("fyber") val fyber: Fyber?,
        @SerializedName("adjoe") val adjoe: AdJoe?
    ) {

        /**
         * AdJoe and Fyber have the same shape but stay separate types, so each nests its own
         * Placement class; a null placements list is distinct from an empty one.
         */
        data class AdJoe(
            @SerializedName("appKey") val appKey: String,
            @SerializedName("adUnitId") val adUnitId: String,
            @SerializedName("placements") val placements: List<Placement>?
        ) {
            data class Placement(
                @SerializedName("name") val name: String,
                @SerializedName("enabled") val enabled: Boolean?
            )
        }

        data class Fyber(
            @SerializedName("appKey") val appKey: String,
            @SerializedName("adUnitId") val adUnitId: String,
            @SerializedName("placements") val placements: List<Placement>?
        ) {
            data class Placement(
                @SerializedName("name") val name: String,
                @SerializedName("enabled") val enabled: Boolean?
            )
        }

        /**
         * Unlike the other two providers, Mopub has no appKey but adds availableViews and amount
         * as plain Ints.
         */
        data class Mopub(
            @SerializedName("adUnitId") val adUnitId: String,
            @SerializedName("availableViews") val availableViews: Int,
            @SerializedName("amount") val amount: Int,
            @SerializedName("placements") val placements: List<Placement>?
        ) {

            /**
             * Every property here except name is nullable, so a placement may leave out its own
             * adUnitId, availableViews, countdown flag or bidding block.
             */
            data class Placement(
                @SerializedName("name") val name: String,
                @SerializedName("adUnitId") val adUnitId: String?,
                @SerializedName("availableViews") val availableViews: Int?,
                @SerializedName("showCountdown") val showCountdown: Boolean?,
                @SerializedName("bidding") val bidding: Bidding?
            )

            /**
             * timeoutMillis is in milliseconds, unlike the seconds used by the top-level
             * time-to-live.
             */
            data class Bidding(
                @SerializedName("timeoutMillis") val timeoutMillis: Long,
                @SerializedName("providers") val providers: List<Partner>?
            ) {

                /**
                 * Every Partner parameter has a default, so Kotlin also generates a no-argument
                 * constructor; Gson prefers such a constructor, so keys missing from the JSON keep
                 * these default values.
                 */
                data class Partner(
                    @SerializedName("name") val name: String = "",
                    @SerializedName("appKey") val appKey: String = "",
                    @SerializedName("adUnitId") val adUnitId: String = "",
                    @SerializedName("enableLocation") val enableLocation: Boolean = false,
                    @SerializedName("enableTestMode") val enableTestMode: Boolean = false
                )
            }

        }
    }

    /**
     * Only menu is not deprecated; the five per-screen entries share the PlacementConfig shape and
     * use snake_case JSON keys such as live_gifts.
     */
    @Deprecated("Should be removed in the upcoming releases")
    data class Placements(
        @SerializedName("menu") val menu: Menu?,
        @Deprecated("Should be removed in the upcoming releases")
        @SerializedName("live") val live: PlacementConfig?,
        @Deprecated("Should be removed in the upcoming releases")
        @SerializedName("live_gifts") val liveGifts: PlacementConfig?,
        @Deprecated("Should be removed in the upcoming releases")
        @SerializedName("chat") val chat: PlacementConfig?,
        @Deprecated("Should be removed in the upcoming releases")
        @SerializedName("chat_gifts") val chatGifts: PlacementConfig?,
        @Deprecated("Should be removed in the upcoming releases")
        @SerializedName("me_credits") val meCredits: PlacementConfig?
    ) {
        /**
         * The two tooltip timings are in seconds; iconOfferAmount is the only parameter with a
         * default, so its 0 applies when the class is built from Kotlin code.
         */
        data class PlacementConfig(
            @SerializedName("menu") val menu: Menu,
            @SerializedName("softDismissTooltipAfterSeconds") val softDismissTooltipAfterSeconds: Long,
            @SerializedName("hardDismissTooltipAfterSeconds") val hardDismissTooltipAfterSeconds: Long,
            @SerializedName("iconPaths") val iconPaths: List<String>,
            @SerializedName("chanceToShow") val chanceToShow: Float,
            @SerializedName("iconOfferAmount") val iconOfferAmount: Int = 0
        )

        /**
         * Menu appears both directly in Placements, where it may be null, and inside each
         * PlacementConfig, where it is required.
         */
        data class Menu(
            @SerializedName("offers") val offers: List<String>
        )
    }

}

package io.wondrous.sns.data.tmg.converter

import android.graphics.Color
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import io.wondrous.sns.api.tmg.contests.model.TmgContest
import io.wondrous.sns.api.tmg.contests.model.TmgContestAward
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBackgroundVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBattleFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBingoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsContestsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsFaceMaskVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsGoalsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsHdStreamVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsMultiGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextDateFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsPollsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSpotlightFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsUnknownFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsViewerContestsBroadcastFeature
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.contests.SnsContestAward
import io.wondrous.sns.data.contests.SnsContestDiamondAward
import io.wondrous.sns.data.contests.SnsContestPlacementInMode
import io.wondrous.sns.data.contests.SnsContestState
import io.wondrous.sns.data.contests.SnsContestStyle
import io.wondrous.sns.data.contests.SnsFavoriteTheme
import io.wondrous.sns.data.contests.SnsUnknownAward
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.messages.TmgCustomizableGiftMessage
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.broadcast.guest.SnsGuestFeature
import io.wondrous.sns.data.model.customizable.CustomizableGiftMessage
import io.wondrous.sns.data.model.customizable.CustomizableMetadata
import io.wondrous.sns.data.model.customizable.GiftCustomizationInfo
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.metadata.SnsUnknownFeature
import io.wondrous.sns.data.model.multiguest.metadata.SnsMultiGuestFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.data.model.spotlight.SnsSpotlightFeature
import io.wondrous.sns.data.model.videofeatures.SnsHdStreamVideoFeature
import io.wondrous.sns.data.model.videofeatures.SnsVideoFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.economy.ProductUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The only state held is the dpi resolver, so one shared instance serves all callers.
 */
@Singleton
class TmgConverter @Inject constructor(
    private val tmgDpiResolver: TmgDpiResolver
) {

    /**
     * Unrecognised product types are dropped by mapNotNull. Mystery boxes are always converted,
     * and only they use canDevicePlayHiFi. Any product whose category stays NOT_DEFINED is removed
     * afterwards.
     */
    fun convertConsumables(
        items: List<ConsumablesResponseItem>,
        productUrl: ProductUrl,
        canDevicePlayHiFi: Boolean
    ): List<ConsumablesProduct> =
        items
            .mapNotNull { item ->
                when (item) {
                    is ConsumablesResponseItem.Item -> when (item.productType) {
                        "template" -> item.toConsumablesKey(productUrl)
                        "spotlight" -> item.toConsumablesSpotlight(productUrl)
                        "battle-skip" -> item.toConsumablesBattleSkip(productUrl)
                        "battle-streak-saver" -> item.toConsumablesBattleStreakSaver(productUrl)
                        "shoutout" -> item.toConsumablesShoutout(productUrl)
                        "boost" -> item.toConsumablesBoost(productUrl)
                        else -> null
                    }
                    is ConsumablesResponseItem.MysteryBox -> item.toConsumablesMysteryBox(productUrl, canDevicePlayHiFi)
                }
            }
            // Products without a resolved category are dropped
            .filterNot { it.categoryType == ConsumablesProductCategoryType.NOT_DEFINED }


    fun convertContest(item: TmgContest): SnsContest {
        // The dpi is resolved once and substituted into both image path tokens, so banner and logo
        // use the same density.
        val dpi = tmgDpiResolver.dpi.toString()

        // A null timeLeftToShowTimerMinutes becomes Long.MAX_VALUE minutes, and TimeUnit saturates
        // on overflow, so timeLeftToShowTimerMs is Long.MAX_VALUE rather than a wrapped negative
        // value. Color.parseColor throws IllegalArgumentException on a string it can't parse, so
        // one bad color fails the whole contest conversion. An unrecognised showPlacementInMode
        // maps to ALL.
        return SnsContest(
            id = item.id,
            name = item.name,
            networks = item.networks,
            startDateMs = item.startDateMs,
            endDateMs = item.endDateMs,
            timeLeftToShowTimerMs = TimeUnit.MINUTES.toMillis(item.details.timeLeftToShowTimerMinutes ?: Long.MAX_VALUE),
            streamMinStartPosition = item.streamMinStartPosition,
            userType = convertContestUserType(item.details.userType),
            style = SnsContestStyle(
                winnersCount = item.style.winners,
                infoUrl = item.style.siteUrl,
                bannerImagePath = item.style.bannerImagePath?.resolveDpiToken(dpi),
                logoImagePath = item.style.logoImagePath?.resolveDpiToken(dpi),
                primaryColor = Color.parseColor(item.style.primaryColorHex),
                buyGemsColor = Color.parseColor(item.style.secondaryColorHex),
                buyGemsTextColor = Color.parseColor(item.style.tertiaryColorHex),
                loadingTextColor = Color.parseColor(item.style.textColorHex),
                positionDisplay = convertPositionDisplay(item.style.positionDisplay),
                positionStrokeColor = Color.parseColor(item.style.positionStrokeColorHex),
                hideInStreamMinPositions = item.style.hideInStreamMinPosition,
                favoriteTheme = if (item.style.favoriteAsset == "dark") {
                    SnsFavoriteTheme.DARK
                } else {
                    // Any value other than exactly "dark", including null, selects LIGHT.
                    SnsFavoriteTheme.LIGHT
                }
            ),
            awards = convertContestAwards(item.details.awards),
            state = convertContestState(item.state),
            positions = item.details.sweetSpot.convertPositions(),
            showPlacementInMode = when (item.details.showPlacementInMode) {
                "battles" -> SnsContestPlacementInMode.BATTLES
                "live" -> SnsContestPlacementInMode.LIVE
                else -> SnsContestPlacementInMode.ALL
            }
        )
    }

    /**
     * Order and count are preserved. Any type other than "diamonds" keeps its value as an unknown
     * award.
     */
    fun convertContestAwards(awards: List<TmgContestAward>): List<SnsContestAward> {
        return awards.map {
            if (it.type == "diamonds") {
                SnsContestDiamondAward(it.value)
            } else {
                SnsUnknownAward(it.value)
            }
        }
    }

    /**
     * This when is exhaustive over the enum, so adding a placement forces a new mapping here.
     */
    fun convertContestIconPlacementToApiUserType(iconPlacement: SnsTimedIconPlacement): String {
        return when (iconPlacement) {
            SnsTimedIconPlacement.BOTTOM -> "viewer"
            SnsTimedIconPlacement.TOP -> "streamer"
        }
    }

    /**
     * A null or unrecognised state maps to CREATED, the same as an explicit "CREATED".
     */
    fun convertContestState(state: String?): SnsContestState {
        return when (state) {
            CONTEST_STATE_CREATED -> SnsContestState.CREATED
            CONTEST_STATE_FINALIZED -> SnsContestState.FINALIZED
            else -> SnsContestState.CREATED
        }
    }

    /**
     * A null list stays null, and an empty list gives an empty list.
     */
    fun convertCurrencies(balances: List<TmgCurrencyBalance>?): List<CurrencyBalance>? =
        balances?.map { convertCurrency(it) }

    fun convertCurrency(value: TmgCurrencyBalance): CurrencyBalance =
        CurrencyBalance(
            currencyCode = value.currencyCode,
            balance = value.balance
        )

    /**
     * This is the null-tolerant form of convertCurrency.
     */
    fun convertCurrencyOrNull(value: TmgCurrencyBalance?): CurrencyBalance? {
        if (value == null) return null

        return convertCurrency(value)
    }

    fun convertCustomizableGiftMessage(response: TmgCustomizableGiftMessage): CustomizableGiftMessage {
        val senderId = response.senderUserId
        val giftId = response.giftId
        val recipientId = response.recipientUser
        val giftType = response.giftType
        val broadcastId = response.participantId
        // A missing customization or missing text becomes an empty string, never null.
        val metadata = CustomizableMetadata(
            customization = GiftCustomizationInfo(
                text = response.metadata.customization?.text.orEmpty()
            )
        )
        // Falls back to the current time when the creation date can't be parsed
        val timestamp = runCatching {
            // A new formatter is built on every call, so no formatter instance is shared between
            // callers. Any exception thrown while parsing is caught by runCatching.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(response.createdAt)
        }.getOrElse { Date() }
        return CustomizableGiftMessage(
            senderId = senderId,
            giftId = giftId,
            recipientId = recipientId,
            type = giftType,
            broadcastId = broadcastId,
            metadata = metadata,
            timestamp = timestamp
        )
    }

    /**
     * Each feature type is mapped to its fixed type string, except guest and the unknown variants,
     * which pass the server's type through.
     */
    @Deprecated("")
    fun convertFeature(
        feature: TmgSnsBroadcastFeature,
        tag: SnsTag?,
        meanDeltaInSeconds: Long,
        giftUrl: ProductUrl
    ): SnsBroadcastFeature {
        // UnsupportedFeatureAction.from can yield null. Every branch below that builds its feature
        // here asserts it with !!, so an unrecognised action throws NullPointerException. The
        // next-guest, subscriptions and bingo branches delegate and ignore this value.
        val incompatibleAction = UnsupportedFeatureAction.from(feature.incompatibleAction)
        // Subtypes are tested in this order and the first match wins.
        if (feature is TmgSnsBattleFeature) {
            // When no tag is passed in, one is built from the battle's own tag, used for both
            // fields.
            return SnsBattlesFeature(
                    battle = convertBattle(feature.battle, tag ?: SnsTag(feature.battle.tag, feature.battle.tag), meanDeltaInSeconds, giftUrl),
                    type = "battles",
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsNextDateFeature) {
            return SnsNextDateFeature(
                    nextDateGame = convertNextDateGameData(feature.payload.nextDateGame),
                    contestantData = convertNextDateContestantData(feature.payload.participantInfo),
                    queueCount = feature.payload.queueCount,
                    type = "nextDate",
                    incompatibleAction = incompatibleAction!!)
        } else if (feature is TmgSnsNextGuestFeature) {
            return convertToSnsNextGuestFeature(feature)
        } else if (feature is TmgSnsPollsFeature) {
            return SnsPollsFeature(
                    convertPoll(feature.polls),
                    "polls",
                    incompatibleAction = incompatibleAction!!)
        } else if (feature is TmgSnsFaceMaskVideoFeature) {
            // Per-network actions are mapped one by one and are not asserted, so individual values
            // may be null.
            return SnsVideoFeature(
                    type = "facemask",
                    incompatibleAction = incompatibleAction!!,
                    incompatibleActionByNetwork = feature.incompatibleActionByNetwork.mapValues {
                        UnsupportedFeatureAction.from(it.value)
                    }
            )
        } else if (feature is TmgSnsBackgroundVideoFeature) {
            return SnsVideoFeature(
                    type = "background",
                    incompatibleAction = incompatibleAction!!,
                    incompatibleActionByNetwork = feature.incompatibleActionByNetwork.mapValues {
                        UnsupportedFeatureAction.from(it.value)
                    }
            )
        } else if (feature is TmgSnsHdStreamVideoFeature) {
            return SnsHdStreamVideoFeature(
                    type = "hdStream",
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsGuestFeature) {
            return SnsGuestFeature(
                    type = feature.type,
                    incompatibleAction = incompatibleAction!!,
                    settings = convertGuestSettings(feature.settings))
        } else if (feature is TmgSnsUnknownFeature) {
            return SnsUnknownFeature(
                    type = feature.type,
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsViewerContestsBroadcastFeature) {
            // Viewer contests features are exposed as unknown features that keep the server's type
            // string.
            return SnsUnknownFeature(
                    type = feature.type,
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsContestsBroadcastFeature) {
            // Contests broadcast features are likewise exposed as unknown features.
            return SnsUnknownFeature(
                    type = feature.type,
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsSubscriptionsFeature) {
            return convertSubscriptionsFeature(feature)
        } else if (feature is TmgSnsBingoFeature) {
            return convertBingoFeature(feature)
        } else if (feature is TmgSnsGoalsFeature) {
            return SnsGoalsFeature(
                    goal = convertTmgGoalsResponse(feature.goal),
                    type = "goals",
                    incompatibleAction = incompatibleAction!!)
        } else if (feature is TmgSnsMultiGuestFeature) {
            return SnsMultiGuestFeature(
                    type = "multiGuest",
                    incompatibleAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsSpotlightFeature) {
            return SnsSpotlightFeature(
                    feature.spotlight.rank,
                    "spotlights",
                    incompatibleAction = incompatibleAction!!)
        }
        // Reached only when the feature matches none of the subtypes checked above.
        throw IllegalStateException("Unable to convert feature type " + feature.incompatibleAction)
    }

    companion object {
        private const val CONTEST_STATE_CREATED = "CREATED"
        private const val CONTEST_STATE_FINALIZED = "FINALIZED"
    }

}

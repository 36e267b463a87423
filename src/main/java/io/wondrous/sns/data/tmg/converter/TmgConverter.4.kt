package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem
import io.wondrous.sns.api.tmg.economy.model.TmgCustomizable
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.api.tmg.levels.model.TmgLevelRewardResponse
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantData
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestContestantData
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestGameData
import io.wondrous.sns.api.tmg.payments.model.TmgProductCost
import io.wondrous.sns.api.tmg.economy.model.TmgProductAwardOption
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesSpotlight
import io.wondrous.sns.data.consumables.spotlight.SpotlightDetails
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.messages.TmgNextDateAcceptedDateMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextDateStartedMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantEndMessage
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureProductData
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsNextDateAcceptedDateUsers
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UnlockableProductData
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.announcement.Announcement
import io.wondrous.sns.data.model.announcement.FeedbackAnnouncement
import io.wondrous.sns.data.model.gifts.ProductAnimation
import io.wondrous.sns.data.model.gifts.ProductAward
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.levels.LevelRewardItem
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestContestantData
import io.wondrous.sns.data.model.nextguest.NextGuestGameData
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.util.extensions.orFalse
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import javax.inject.Inject
import javax.inject.Singleton
import sns.option.Option
import sns.profile.data.tmg.converter.convertPhoto

/**
 * Turns TMG products, gestures, levels, next-date and next-guest payloads, and
 * announcements into app models.
 */
@Singleton
class TmgConverter @Inject constructor() {

    /**
     * Formats with '.' as the decimal separator whatever the device locale, up to three fraction
     * digits, with no trailing zeros and no grouping: 1.5 gives "1.5", 2.0 gives "2", 1234.5 gives
     * "1234.5".
     */
    private val decimalFormatter: NumberFormat = DecimalFormat("#.###", DecimalFormatSymbols().apply {
        decimalSeparator = '.'
    })

    private fun toConsumablesSpotlight(
        item: ConsumablesResponseItem.Item,
        productUrl: ProductUrl
    ): ConsumablesProduct {
        // The !! throws when the item has no customizable block or no spotlight inside it, so only
        // spotlight items may be passed here.
        return ConsumablesSpotlight(
            delegate = item.toConsumablesProductDelegate(productUrl),
            details = toSpotlightDetails(
                item.details.customizable
            )!!
        )
    }

    private fun toGestureProduct(
        item: UnlockablesResponseItem,
        userInventory: UserInventory,
        workingDir: String,
    ): GestureProduct? {
        // Items whose tags match no gesture type yield null rather than a product.
        val gestureType = findGestureType(item.details.tags)
        return if (gestureType != null) {
            GestureProductData(
                gestureType = gestureType,
                unlockableProduct = item.toUnlockableProduct(userInventory, workingDir)
            )
        } else {
            null
        }
    }

    private fun toLevelRewardItem(
        item: TmgLevelRewardResponse,
        isLocked: Boolean,
        baseUrl: String,
        dpi: String,
    ): LevelRewardItem =
        LevelRewardItem(
            text = item.getLocalizedName(),
            url = item.imageUrl(baseUrl, dpi),
            isLocked = isLocked,
        )

    private fun toNextDateAcceptedDateMessage(
        message: TmgNextDateAcceptedDateMessage
    ): NextDateAcceptedDateMessage {
        return with(message) {
            // A missing broadcaster or participant image leaves that side's URL null instead of
            // failing.
            NextDateAcceptedDateMessage(
                gameId = gameId,
                matchedUserId = matchedUserId,
                matchedUsers = SnsNextDateAcceptedDateUsers(
                    broadcaster = images.broadcaster?.square,
                    participant = images.participant?.square
                )
            )
        }
    }

    private fun toNextDateContestantEndMessage(
        message: TmgNextDateContestantEndMessage
    ): NextDateContestantEndMessage {
        return with(message) {
            NextDateContestantEndMessage(
                gameId = gameId,
                userNetworkId = data.userNetworkId,
                streamClientId = data.streamClientId.toLong().toInt(),
                endReason = NextDateContestantEndReason.from(data.reason),
                currentRound = data.currentRound ?: 1,
                datedRound = data.datedRound ?: 0
            )
        }
    }

    private fun toNextDateContestantStartMessage(
        message: TmgNextDateContestantStartMessage
    ): NextDateContestantStartMessage {
        return NextDateContestantStartMessage(
            gameId = message.gameId,
            data = toSnsNextDateContestantData(message.data)
        )
    }

    private fun toProductCost(cost: TmgProductCost) =
        CurrencyAmount(
            currency = cost.currency,
            amount = cost.price,
        )

    private fun toProductOptions(
        map: Map<String, TmgProductAwardOption>,
        productUrl: ProductUrl,
        canDevicePlayHiFi: Boolean,
    ): ProductOptions {
        // Keeps the keys of the incoming map, so each option can still be looked up by its
        // original key.
        val newMap = mutableMapOf<String, ProductOption>()
        for (entry in map) {
            val metadata = entry.value.metadata
            // A missing animation list gives an option with no animations. The main animation goes
            // through requiredLottieUrl, while the hi-fi one goes through the plain lottieUrl.
            val animations = metadata.animations.orEmpty().map {
                ProductAnimation(
                    lottieUrl = productUrl.requiredLottieUrl(it.animation),
                    hiFi = productUrl.lottieUrl(it.hiFiAnimation),
                    audioUrl = productUrl.audioUrl(it.audio),
                    canDevicePlayHiFi = canDevicePlayHiFi,
                )
            }
            val productOption = ProductOption(
                name = metadata.name,
                imageUrl = productUrl.thumbnailUrl(metadata.thumbnailUrlPattern),
                weight = entry.value.weight,
                0,
                animations = animations,
                items = entry.value.items.map {
                    ProductAward(
                        amount = it.amount,
                        currency = it.currency,
                    )
                },
            )
            newMap[entry.key] = productOption
        }
        return ProductOptions(newMap)
    }

    private fun toSnsNextDateContestantData(data: TmgNextDateContestantData) =
        with(data) {
            SnsNextDateContestantData(
                userNetworkId = userNetworkId,
                streamClientId = streamClientId.toLong().toInt(),
                timeLeftSeconds = timeLeftSeconds,
                firstName = firstName,
                fullName = Profiles.formatFullName(firstName = firstName, lastName = lastName),
                photo = images.orEmpty().firstOrNull().convertPhoto(),
                dateCount = dateMatch,
                avgLoveMeter = loveMeterRating ?: 0f,
                availableVotes = availableVotes,
                oneVoteInPercents = oneVoteInPercents,
                gameBadges = gameBadges,
            )
        }

    private fun toSnsNextDateGameData(data: TmgNextDateStartedMessage) =
        with(data) {
            SnsNextDateGameData(
                gameId = gameId,
                latitude = lat,
                longitude = lon,
                targetGender = CommonConverter.genderFromApi(targetGender),
                targetAgeFrom = targetAgeFrom,
                targetAgeTo = targetAgeTo,
                maxDistanceInKm = maxDistanceInKm,
                blindDateMode = blindDateMode.orFalse(),
                gameBadges = gameBadges.orEmpty()
            )
        }

    private fun toSnsNextGuestContestantData(data: TmgNextGuestContestantData) =
        with(data) {
            NextGuestContestantData(
                userNetworkId = userNetworkId,
                streamClientId = streamClientId.toLong().toInt(),
                timeLeftSeconds = timeLeftSeconds,
                firstName = firstName,
                fullName = Profiles.formatFullName(firstName = firstName, lastName = lastName),
                photo = images.orEmpty().firstOrNull().convertPhoto()
            )
        }

    private fun toSnsNextGuestEndContestantMessage(message: TmgNextGuestContestantEndMessage) =
        NextGuestContestantEndMessage(
            gameId = message.gameId,
            userNetworkId = message.data.userNetworkId,
            streamerClientId = message.data.streamClientId.toLong().toInt(),
            endReason = NextDateContestantEndReason.from(message.data.reason),
        )

    private fun toSnsNextGuestGameData(data: TmgNextGuestGameData) =
        NextGuestGameData(
            gameId = data.gameId,
            allowRepeats = NextGuestAllowRepeats.from(data.allowRepeats)
        )

    /**
     * Returns null when either the customizable block or its spotlight is absent.
     */
    private fun toSpotlightDetails(customizable: TmgCustomizable?): SpotlightDetails? {
        return customizable?.spotlight?.let {
            SpotlightDetails(
                groupKey = it.groupKey,
            )
        }
    }

    private fun UnlockablesResponseItem.toUnlockableProduct(
        userInventory: UserInventory,
        workingDir: String,
    ): UnlockableProduct {
        // The downloaded bundle path is derived from the working directory and the product URL.
        val questBundlePath = getPathToDownloadedBundle(workingDir, details.productUrl)
        // The purchase cost is computed once and used both as the price and as the source of
        // formattedAmount.
        val amount = toProductCost(purchase)
        return UnlockableProductData(
            productId = productId,
            price = amount,
            exchangePrice = toProductCost(exchange),
            buttonImageUrl = details.productImageUrl,
            productSku = productSku,
            displayName = details.displayName,
            productUrl = details.productUrl,
            lockedProductImageUrl = details.lockedProductImageUrl,
            liveDate = details.liveDate,
            expirationDate = details.expirationDate,
            tags = details.tags.toSet(),
            unlockRequirements = toProductRequirements(requirements),
            hint = convertUnlockableHint(details),
            sortWeight = sortWeight,
            canSell = purchasable,
            state = getState(userInventory),
            questBundlePath = questBundlePath,
            formattedAmount = decimalFormatter.format(amount.amount)
        )
    }

    /**
     * Returns a new read-only list with the feedback entry last; the receiver is left unchanged.
     */
    private fun List<Announcement>.withFeedbackAnnouncement(feedbackUrl: String): List<Announcement> {
        return toMutableList()
            .apply { add(FeedbackAnnouncement(feedbackUrl)) }
            .toList()
    }


    /**
     * Announcements for which convertAnnouncement returns null are dropped. The feedback entry is
     * appended only when the option holds a URL, so empty input with a URL yields a list holding
     * just that entry.
     */
    fun convertAnnouncements(
        announcements: List<TmgAnnouncement>,
        feedbackOption: Option<String>,
    ): List<Announcement> {
        return announcements.mapNotNull {
            convertAnnouncement(it)
        }.run {
            // get() is reached only after isDefined is checked.
            if (feedbackOption.isDefined) {
                withFeedbackAnnouncement(feedbackOption.get())
            } else {
                this
            }
        }
    }
}

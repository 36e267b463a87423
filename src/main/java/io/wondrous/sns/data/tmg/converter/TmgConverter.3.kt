package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.announcement.model.TmgWebLinkAnnouncement
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallenge
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem
import io.wondrous.sns.api.tmg.economy.model.TmgOptionAward
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesBattleStreakSaver
import io.wondrous.sns.data.consumables.ConsumablesBoost
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategory
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.ConsumablesProductDelegate
import io.wondrous.sns.data.consumables.ConsumablesShoutout
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostDetails
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.consumables.mysterybox.MysteryBoxDetails
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.messages.TmgVideoCallDataMessage
import io.wondrous.sns.data.messages.TmgVideoCallGiftMessage
import io.wondrous.sns.data.messages.TmgVideoCallRealtimeMessage
import io.wondrous.sns.data.messages.TmgVoteTotal
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.data.model.ProductLockReason
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.announcement.WebLinkAnnouncement
import io.wondrous.sns.data.model.battles.VoteTotal
import io.wondrous.sns.data.model.gifts.ProductAward
import io.wondrous.sns.data.model.gifts.isLocked
import io.wondrous.sns.data.model.videocall.VideoCallAcceptCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallCancelMessage
import io.wondrous.sns.data.model.videocall.VideoCallEndMessage
import io.wondrous.sns.data.model.videocall.VideoCallGiftRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallLeaveMessage
import io.wondrous.sns.data.model.videocall.VideoCallRejectMessage
import io.wondrous.sns.data.model.videocall.VideoCallTimeoutMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.tmg.vip.convertBadgeTier
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.HashGeneratorUtils
import java.io.File
import java.text.NumberFormat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgConverter @Inject constructor(
    private val tracker: SnsLogger,
    private val tmgDpiResolver: TmgDpiResolver
) {

    /**
     * Formats with the default locale captured when the singleton is created. For example, 1500
     * becomes "1,500" in a US locale.
     */
    private val decimalFormatter: NumberFormat = NumberFormat.getInstance()

    /**
     * Each payload-bearing type is cast to its concrete message class, so a type that does not
     * match its class throws ClassCastException. LEAVE and END carry no payload.
     */
    private fun convertVideoCallRealtimeMessage(message: TmgVideoCallRealtimeMessage): RealtimeMessage =
            when (message.type) {
                MessageType.VIDEO_CALL_ACCEPT_CALL -> VideoCallAcceptCallMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_CALL -> VideoCallCallMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_TIMEOUT -> VideoCallTimeoutMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_REJECT -> VideoCallRejectMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_LEAVE -> VideoCallLeaveMessage()
                MessageType.VIDEO_CALL_CANCEL -> VideoCallCancelMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_GIFT -> VideoCallGiftRealtimeMessage(
                        convertVideoCallGiftResponse((message as TmgVideoCallGiftMessage).payload)
                )
                MessageType.VIDEO_CALL_END -> VideoCallEndMessage()
                else -> {
                    // Unhandled types are logged and the original message is passed through
                    // unchanged rather than dropped.
                    tracker.trackException(SnsException("Video Call Message was not explicitly converted: ${message.type}, ${message.javaClass.simpleName}"))
                    message
                }
            }

    /**
     * Order is preserved, and each userId maps one-to-one to a VoteTotal id.
     */
    private fun convertVoteTotals(voteTotals: List<TmgVoteTotal>): List<VoteTotal> =
            voteTotals.map {
                VoteTotal(
                        id = it.userId,
                        totalScore = it.votes
                )
            }

    private fun convertWebLinkAnnouncement(announcement: TmgWebLinkAnnouncement): WebLinkAnnouncement {
        return WebLinkAnnouncement(
                id = announcement.id,
                imageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.getDpi().toString()),
                webPageUrl = announcement.details.webPageUrl,
                displayType = convertAnnouncementDisplayType(announcement.details.display)
        )
    }

    /**
     * The first tag that maps to a gesture wins, so tag order matters. An empty list or no match
     * returns null.
     */
    private fun findGestureType(tags: List<String>): GestureType? {
        for (v in tags) {
            toGestureType(v)
                    ?.let {
                        return it
                    }
        }
        return null
    }

    /**
     * Leading slashes are stripped from the path and trailing ones from the base, so exactly one
     * slash joins them. For example, base "a/" and path "/b" give "a/b". The DPI token is filled
     * with the size bucket for the given density. A null url returns null.
     */
    private fun fullyQualifiedDpiUrl(url: String?, baseUrl: String, densityDpi: Int): String? {
        return url?.run {
            trimStart('/').resolveDpiToken(TmgDpiSize.sizeForDeviceDensity(densityDpi).sizeValue.toString())
        }?.run {
            "${baseUrl.trimEnd('/')}/${this}"
        }
    }

    private fun generateMd5Name(url: String) = HashGeneratorUtils.generateMd5Name(url)

    private fun getChallengeGroup(group: String?) =
            when (group) {
                "viewer" -> ChallengeGroup.VIEWER
                "streamer" -> ChallengeGroup.STREAMER
                "all" -> ChallengeGroup.ALL
                else -> ChallengeGroup.UNKNOWN
            }

    /**
     * Matching ignores case. This differs from getChallengeGroup, which is case-sensitive and maps
     * null to UNKNOWN.
     */
    private fun getChallengeStatus(status: String) =
            when (status.lowercase()) {
                "active" -> ChallengeStatus.ACTIVE
                "claimed" -> ChallengeStatus.CLAIMED
                "completed" -> ChallengeStatus.COMPLETED
                else -> ChallengeStatus.UNKNOWN
            }

    /**
     * "flat" is checked before "timed", so a list with both yields FLAT. A null list or one with
     * neither gives NOT_DEFINED.
     */
    private fun getConsumablesBoostType(categories: List<String>?): ConsumablesBoostType {
        return categories?.let {
            when {
                categories.contains("flat") -> {
                    ConsumablesBoostType.FLAT
                }
                categories.contains("timed") -> {
                    ConsumablesBoostType.TIMED
                }
                else -> {
                    ConsumablesBoostType.NOT_DEFINED
                }
            }
        } ?: ConsumablesBoostType.NOT_DEFINED
    }

    /**
     * Checks run in a fixed priority, so a list holding both "viewer" and "streamer" yields
     * VIEWER. The "unlockable" category maps to KEY. A null list or one with no known tag gives
     * NOT_DEFINED.
     */
    private fun getConsumablesProductCategoryType(categories: List<String>?): ConsumablesProductCategoryType {
        return categories?.let {
            when {
                categories.contains("viewer") -> {
                    ConsumablesProductCategoryType.VIEWER
                }
                categories.contains("streamer") -> {
                    ConsumablesProductCategoryType.STREAMER
                }
                categories.contains("mystery-box") -> {
                    ConsumablesProductCategoryType.MYSTERY_BOX
                }
                categories.contains("battle-skip") -> {
                    ConsumablesProductCategoryType.BATTLE_SKIP
                }
                categories.contains("unlockable") -> {
                    ConsumablesProductCategoryType.KEY
                }
                else -> {
                    ConsumablesProductCategoryType.NOT_DEFINED
                }
            }
        } ?: ConsumablesProductCategoryType.NOT_DEFINED
    }

    /**
     * The file name is the MD5-based name of the url, so the same url always maps to the same
     * file. A zero-length file counts as not downloaded and returns null.
     */
    private fun getPathToDownloadedBundle(workingDir: String, url: String): String? {
        return File(workingDir, generateMd5Name(url)).let { file ->
            if (file.exists() && file.length() > 0L) file.absolutePath
            else null
        }
    }

    /**
     * An explicit unlocked flag from the server wins. True gives Unlocked and false gives Locked
     * with the default reason. Only when the flag is null do purchasability and inventory decide.
     */
    private fun getState(unlockable: UnlockablesResponseItem, userInventory: UserInventory): UnlockableProductState {
        return unlockable.unlocked?.let {
            if (it) {
                UnlockableProductState.Unlocked
            } else {
                UnlockableProductState.Locked()
            }
        }
                ?: if (!unlockable.purchasable) UnlockableProductState.Locked(ProductLockReason.NOT_PURCHASABLE)
                else {
                    // If the requirements are not met, the item stays listed only when visible is
                    // exactly true. A false or null visible hides it.
                    if (unlockable.requirements.toProductRequirements().self.isLocked(userInventory)) {
                        if (unlockable.details.visible == true) UnlockableProductState.Locked(ProductLockReason.INVENTORY)
                        else UnlockableProductState.Hidden
                    } else {
                        UnlockableProductState.Unlocked
                    }
                }
    }

    private fun toChallenge(
        challenge: TmgChallenge,
        baseUrl: String
    ): Challenge {
        // Unlike fullyQualifiedDpiUrl, the token is filled with the resolver's DPI value directly.
        // A null path stays null before the base url is joined.
        val rewardImageUrl = challenge.details.rewardImagePath?.resolveDpiToken(tmgDpiResolver.getDpi().toString())
        val requirements = challenge.requirements.toProductRequirements()
        return Challenge(
                productId = challenge.productId,
                productSku = challenge.productSku,
                name = challenge.name,
                categories = challenge.categories.toSet(),
                requirements = requirements,
                group = getChallengeGroup(challenge.details.group),
                completionAmount = challenge.details.completionAmount,
                startTimeMillis = challenge.availability.startTimeMillis,
                endTimeMillis = challenge.availability.endTimeMillis,
                onboardingChallenge = challenge.productSku == "challenge:onboarding",
                purchase = challenge.purchase.toProductCost(),
                exchange = challenge.exchange.toProductCost(),
                rewardImageUrl = concatBaseUrl(baseUrl, rewardImageUrl),
                priceFormatted = decimalFormatter.format(challenge.exchange.price),
                requiresBadges = requirements.recipient.any.map {
                    it.value.convertBadgeTier()
                }.filterNotNull().isNotEmpty(),
                prizeName = challenge.details.prizeName,
                autoClaim = challenge.details.autoClaim,
                awards = challenge.awards.map { tmgProductAward ->
                    ProductAward(tmgProductAward.amount, tmgProductAward.currency)
                }
        )
    }

    private fun toConsumablesBattleSkip(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBattleSkip(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }

    private fun toConsumablesBattleStreakSaver(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBattleStreakSaver(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }

    private fun toConsumablesBoost(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBoost(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl),
            details = ConsumablesBoostDetails(
                boostType = getConsumablesBoostType(categories = item.categories),
                isMultiUse = item.details.isMultiUse,
                amount = item.details.amount,
                duration = item.details.duration
            )
        )
    }

    private fun toConsumablesKey(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesKey(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }

    private fun toConsumablesMysteryBox(response: ConsumablesResponseItem.MysteryBox, productUrl: ProductUrl, canDevicePlayHiFi: Boolean): ConsumablesProduct {
        // Expects at least one award, with the first being a TmgOptionAward. An empty list or
        // another award type throws here, and any later awards are ignored.
        val awardOption = (response.awards[0] as TmgOptionAward)
        val mysteryBoxLottieUrl = response.details.lottieAnimationPath
        return ConsumablesMysteryBox(
            delegate = toConsumablesProductDelegate(item = response, productUrl = productUrl),
            details = MysteryBoxDetails(
                productOptions = toProductOptions(awardOption.options, productUrl, canDevicePlayHiFi),
                lottieUrl = productUrl.formatUrl(mysteryBoxLottieUrl.orEmpty())
            )
        )
    }

    /**
     * Category is always ITEM for every consumable subtype. The finer distinction lives in
     * categoryType, which is derived from the tags.
     */
    private fun toConsumablesProductDelegate(item: ConsumablesResponseItem, productUrl: ProductUrl): ConsumablesProductDelegate {
        return ConsumablesProductDelegate(
            category = ConsumablesProductCategory.ITEM,
            categoryType = getConsumablesProductCategoryType(item.categories),
            name = item.name,
            categories = item.categories.toSet(),
            requirements = item.requirements.toProductRequirements(),
            promotion = convertProductPromotion(item.details.promotion),
            productId = item.productId,
            productSku = item.productSku,
            priceFormatted = decimalFormatter.format(item.purchase.price),
            purchase = item.purchase.toProductCost(),
            exchange = item.exchange.toProductCost(),
            productImageUrl = productUrl.imageUrl(item.details.productImageUrl),
            thumbnailImageUrl = productUrl.thumbnailUrl(item.details.thumbnailImageUrl),
            description = item.details.description,
            purchasable = item.purchasable
        )
    }

    private fun toConsumablesShoutout(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesShoutout(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }

}

/*
 * Adapts a LiveGift from the economy API into a VideoGiftProduct by resolving every property once,
 * in init, from the gift and its optional details object. Raw references for images, Lottie, Rive
 * and audio pass through the ProductUrl helpers, and the canDevicePlayHiFi flag decides which
 * Lottie variant is used. When details are absent, most values fall back to null, false,
 * transparent, the default option flags or the no-badge tier. Assignment order in init matters,
 * because later values read earlier ones such as productImageUrl, gift and lottieAnimationMedia.
 */
package io.wondrous.sns.data.economy

import android.graphics.Color

import io.wondrous.sns.api.tmg.economy.model.GiftDetails
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.model.OptionFlags
import io.wondrous.sns.api.tmg.economy.model.TmgGiftHeal
import io.wondrous.sns.api.tmg.gift.customizable.TmgGiftTextInfo
import io.wondrous.sns.data.model.ProductConfirmation
import io.wondrous.sns.data.model.ProductVerbiage
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.customizable.CustomizableInfo
import io.wondrous.sns.data.model.customizable.CustomizableTextInfo
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.gifts.ProductAnimation
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.SendLimitation
import io.wondrous.sns.data.tmg.converter.toProductRequirements
import io.wondrous.sns.economy.ProductUrl

import java.text.NumberFormat

import sns.anim.scene.data.AnimationMediaSource
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia

/**
 * The numberFormat parameter is used only for humanReadableCost, and canDevicePlayHiFi drives the
 * Lottie choice, the lo-fi flag and each option animation's canUseHiFi.
 */
class TmgGift(
    gift: LiveGift,
    private val numberFormat: NumberFormat,
    private val canDevicePlayHiFi: Boolean,
    private val giftUrl: ProductUrl,
    override val promotion: SnsProductPromotion,
    override val source: GiftSource,
    override val verbiage: ProductVerbiage,
    override val currencyIconResourceId: Int? = null,
    override val expirationTime: Long? = null,
    override val sendLimitation: SendLimitation = SendLimitation.Unlimited
) : VideoGiftProduct {
    override val id: String

    override val productSku: String

    override val exchangeValue: CurrencyAmount

    override val purchaseValue: CurrencyAmount

    /**
     * Built from the purchase price after toLong, so any fractional part is dropped before
     * formatting.
     */
    override val humanReadableCost: String

    override val name: String

    /**
     * Holds the standard Lottie URL; lottieAnimationUrl below holds whichever of this or the hi-fi
     * URL was chosen.
     */
    private val lottieUrl: String?

    private val hifiLottieUrl: String?

    private val lottieAnimationUrl: String?

    private val lottieAnimationUrls: List<String>?

    override val lottieAnimationMedia: List<LottieAnimationMedia>?

    override val isPremium: Boolean

    override val soundUrl: String?

    override val isPurchasable: Boolean

    override val isFreeOffer: Boolean

    override val categoryTags: List<String>?

    override val vipTier: Int

    override val isVisible: Boolean

    override val lockedGiftImageUrl: String?

    override val lockedName: String?

    override var productImageUrl: String?

    override var giftPillImageUrl: String?

    override val productOptions: ProductOptions?

    override val requirements: ProductRequirements

    private val optionFlags: OptionFlags

    override val showDialogOnGiftSelection: Boolean

    override val giftRevealAnimationStartIndex: Int

    override val productConfirmation: ProductConfirmation?

    override val backgroundColor: Int

    private val customizableTextInfo: TmgGiftTextInfo?

    override val isCustomizable: Boolean

    override val customizableInfo: CustomizableInfo?

    override val riveAnimationMedia: RiveAnimationMedia?

    override val isLoFiAnimationUsedForThisDevice: Boolean

    override val battlesAttack: BattlesAttack?

    override val battlesHeal: BattlesHeal?

    private val gift: LiveGift

    /**
     * Cached copy of gift.details; null means every details-derived property takes its fallback.
     */
    private val giftDetails: GiftDetails?

    override var isSpecialOffer: Boolean = false
        private set

    override var upsellText: String? = null
        private set

    override val isOnboardingGift: Boolean

    /**
     * Reads gift.categoryTags rather than the categoryTags field, so it works before that field is
     * assigned; a null tag list yields false, and matching is exact.
     */
    override fun hasCategory(categoryTag: String): Boolean {
        val tags: List<String>? = gift.categoryTags
        return tags?.contains(categoryTag) ?: false
    }

    /**
     * Returns null, not false, when the gift has no details, so callers can tell "unspecified"
     * from an explicit answer.
     */
    override fun shouldDismissGiftMenu(): Boolean? {
        return giftDetails?.getShouldDismissGiftMenu()
    }

    init {
        // Must come before hasCategory is called for isOnboardingGift, which reads this field.
        this.gift = gift
        giftDetails = gift.details
        // Assigned first because the pill image and the locked image both fall back to it.
        productImageUrl = giftUrl.thumbnailUrl(if (giftDetails != null) giftDetails.getThumbnail() else null)
        val pillUrl: String? =
            giftUrl.thumbnailUrl(if (giftDetails != null) giftDetails.getGiftPill() else null)
        // With no resolvable pill reference, the pill reuses the thumbnail URL, which may itself
        // be null.
        giftPillImageUrl = if (pillUrl != null) pillUrl else productImageUrl
        id = gift.productId
        productSku = gift.productSku
        purchaseValue = CurrencyAmount(
            gift.purchase.currency, gift.purchase
                .price
        )
        exchangeValue = CurrencyAmount(
            gift.exchange.currency, gift.exchange
                .price
        )
        humanReadableCost = numberFormat.format(gift.purchase.price.toLong())
        name = gift.name
        this.lottieUrl =
            giftUrl.lottieUrl(if (giftDetails != null) giftDetails.getLottieAnimation() else null)
        this.hifiLottieUrl =
            giftUrl.lottieUrl(if (giftDetails != null) giftDetails.getHiFiLottie() else null)
        // Hi-fi is chosen only when the device supports it and the resolved hi-fi URL is
        // non-empty; otherwise the standard URL is used, even if null.
        this.lottieAnimationUrl =
            if (canDevicePlayHiFi && hifiLottieUrl != null && !hifiLottieUrl.isEmpty()) hifiLottieUrl else lottieUrl
        // Only multipart gifts with a non-null list get one; mapNotNull drops references for which
        // lottieUrl returns null, so the result can be shorter than the source or empty.
        val multipartAnimations: List<String>? = if (giftDetails != null
                && giftDetails.isMultipart() && giftDetails.getLottieAnimations() != null
        ) giftDetails.getLottieAnimations()!!.mapNotNull { lottieRef: String? ->
            giftUrl.lottieUrl(
                lottieRef
            )
        } else null
        this.lottieAnimationUrls = multipartAnimations
        // A multipart list wins even when empty: an empty list gives empty media rather than
        // falling back to the single URL.
        this.lottieAnimationMedia = when {
            multipartAnimations != null -> multipartAnimations.map { LottieAnimationMedia.fromUrl(it) }
            lottieAnimationUrl != null -> listOf(LottieAnimationMedia.fromUrl(lottieAnimationUrl))
            else -> null
        }
        val riveUrl: String? = giftUrl.riveUrl(
            if (giftDetails != null)
                (giftDetails.getRiveAnimation())?.url
            else
                null
        )
        // Rive media carries only the URL source, with null extras and 0 for the last argument.
        this.riveAnimationMedia = riveUrl?.let {
            RiveAnimationMedia(AnimationMediaSource.Url(it), null, null, 0)
        }
        // A details premium flag alone is not enough; at least one Lottie item or a Rive animation
        // is required, so a premium gift with an empty multipart list and no Rive is not premium.
        this.isPremium = giftDetails != null && giftDetails.isPremium() &&
                (!lottieAnimationMedia.isNullOrEmpty() || riveAnimationMedia != null)

        this.soundUrl = giftUrl.audioUrl(if (giftDetails != null) giftDetails.getAudio() else null)
        this.isPurchasable = gift.purchasable
        this.isFreeOffer = gift.freeOffer
        this.categoryTags = gift.categoryTags
        this.vipTier = if (giftDetails != null) giftDetails.getVipTier() else SnsBadgeTier.TIER_NONE.tier
        // A missing details object or a null visibility value both mean hidden.
        this.isVisible = if (giftDetails != null) giftDetails.isVisible() ?: false else false
        val lockedUrl: String? =
            giftUrl.imageUrl((if (giftDetails != null) giftDetails.getLockedMeta() else null)?.thumbnail)
        // Falls back to the normal thumbnail when no locked thumbnail URL resolves.
        this.lockedGiftImageUrl = if (lockedUrl == null) productImageUrl else lockedUrl
        this.lockedName = if (giftDetails != null) giftDetails.getLockedName() else null
        // This holds when the gift has a hi-fi Lottie URL but the device cannot play it, so the
        // standard Lottie was selected for lottieAnimationUrl in its place.
        this.isLoFiAnimationUsedForThisDevice =
            !canDevicePlayHiFi && hifiLottieUrl != null && !hifiLottieUrl.isEmpty()

        // Each option key maps to a ProductOption; every option animation's standard Lottie
        // reference must resolve, because the non-null assertion throws otherwise.
        this.productOptions =
            giftDetails?.giftOptions?.entries?.associate { (key, givenOption) ->
                val options = givenOption.animations.map { animation ->
                    ProductAnimation(
                        animation = giftUrl.lottieUrl(animation.animation)!!,
                        hiFiAnimation = giftUrl.lottieUrl(animation.hiFiAnimation),
                        audio = giftUrl.audioUrl(animation.audio),
                        canUseHiFi = canDevicePlayHiFi
                    )
                }

                key to ProductOption(
                    name = givenOption.name,
                    thumbnail = giftUrl.thumbnailUrl(givenOption.thumbnail),
                    weight = givenOption.weight,
                    exchangePrice = givenOption.exchangePrice,
                    animations = options
                )
            }?.let { ProductOptions(it) }
        val giftRequirements = gift.requirements
        this.requirements = giftRequirements.toProductRequirements()
        val properties = if (giftDetails != null) giftDetails.optionFlags else null
        // Missing flags use OptionFlags.DEFAULT, so the two flag-derived properties below always
        // have values.
        this.optionFlags =
            if (properties != null) properties else OptionFlags.DEFAULT
        this.showDialogOnGiftSelection = optionFlags.showGiftConfirmation
        this.giftRevealAnimationStartIndex = optionFlags.giftRevealAnimationIndex
        val confirmation = (if (giftDetails != null) giftDetails.getConfirmation() else null) ?: null
        // Each confirmation part contributes its name, or null when that part is absent.
        this.productConfirmation = if (confirmation != null) ProductConfirmation(
            if (confirmation.title != null) confirmation.title!!.name else null,
            if (confirmation.text != null) confirmation.text!!.name else null,
            if (confirmation.buttonText != null) confirmation.buttonText!!.name else null
        ) else null
        val color: String? = if (giftDetails != null) giftDetails.getBackgroundColor() else null
        // A malformed colour string falls back to transparent
        this.backgroundColor =
            if (color != null) {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; for example
                // "#FF0000" gives opaque red.
                try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    Color.TRANSPARENT
                }
            } else Color.TRANSPARENT
        // Text info comes from the details' customizable info when present.
        this.customizableTextInfo =
            if (giftDetails?.getCustomizableInfo() != null) giftDetails.getCustomizableInfo()!!.textInfo else null
        val maxLength = customizableTextInfo?.maxLength
        // A gift counts as customizable only when a max length exists; it is narrowed with toInt
        // for CustomizableTextInfo.
        this.customizableInfo =
            if (maxLength != null) CustomizableInfo(CustomizableTextInfo(maxLength.toInt())) else null
        this.isCustomizable = customizableTextInfo?.maxLength != null
        // Matches the exact tag "onboarding" via hasCategory.
        this.isOnboardingGift = hasCategory("onboarding")
        val liveGiftAttack = if (giftDetails != null) giftDetails.getAttack() else null
        // Each attack image reference goes through requiredImageUrl, while the counts and delay
        // are copied unchanged.
        this.battlesAttack = if (liveGiftAttack != null) BattlesAttack(
            liveGiftAttack.type,
            liveGiftAttack.images.map { imageReference ->
                giftUrl.requiredImageUrl(imageReference)
            },
            liveGiftAttack.segmentsAmount,
            liveGiftAttack.appliedHealsAmount,
            liveGiftAttack.segmentsAppearingDelayMs
        ) else null
        // Built only when the verbiage is the same BATTLES_HEAL instance; a missing heal entry
        // still yields a BattlesHeal with null type and null segments.
        this.battlesHeal =
            if (giftDetails != null && verbiage === ProductVerbiage.BATTLES_HEAL) {
                val heal: TmgGiftHeal? = giftDetails.getBattlesHeal()
                BattlesHeal(
                    (heal)?.type,
                    (heal)?.segmentsRemoved
                )
            } else null
    }
}

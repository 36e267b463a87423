/*
 * Wraps a VideoGiftProduct and reads every member from the wrapped product, changing only the
 * displayed name and image by lock state. isUnlocked is computed once at construction from
 * lockedState, so a wrapper keeps the same locked or unlocked view for its whole lifetime, and a
 * new state needs a new wrapper. When locked, name and productImageUrl prefer the wrapped
 * product's locked variants and fall back to the normal ones when those are null.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.ProductConfirmation
import io.wondrous.sns.data.model.ProductVerbiage
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.customizable.CustomizableInfo
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.SendLimitation
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia

/**
 * Implements VideoGiftProduct itself, so it can be passed anywhere the wrapped product is
 * accepted, including into another wrapper.
 */
class LockableVideoGiftProduct(
        val product: VideoGiftProduct,
        val lockedState: UnlockableProductState
) : VideoGiftProduct {

    /**
     * True only for Unlocked; every other UnlockableProductState value is treated as locked.
     */
    val isUnlocked: Boolean = lockedState == UnlockableProductState.Unlocked

    override val productSku: String
        get() = product.productSku

    override fun hasCategory(categoryTag: String): Boolean =
            product.hasCategory(categoryTag)

    override val isCustomizable: Boolean
        get() = product.isCustomizable

    /**
     * Example: unlocked shows product.name; locked with lockedName set shows lockedName; locked
     * with lockedName null falls back to product.name.
     */
    override val name: String
        get() =
            if (isUnlocked) product.name
            else product.lockedName ?: product.name

    override fun shouldDismissGiftMenu(): Boolean? = product.shouldDismissGiftMenu()

    override val giftRevealAnimationStartIndex: Int
        get() = product.giftRevealAnimationStartIndex

    override val source: GiftSource
        get() = product.source

    override val id: String
        get() = product.id

    /**
     * Passed through unchanged in both states, so a caller reading lockedName directly gets the
     * wrapped value even when the product is unlocked.
     */
    override val lockedName: String?
        get() = product.lockedName

    override val purchaseValue: CurrencyAmount
        get() = product.purchaseValue

    override val exchangeValue: CurrencyAmount
        get() = product.exchangeValue

    override val isOnboardingGift: Boolean
        get() = product.isOnboardingGift

    override val sendLimitation: SendLimitation
        get() = product.sendLimitation

    override val requirements: ProductRequirements
        get() = product.requirements

    override val isVisible: Boolean
        get() = product.isVisible

    override val categoryTags: List<String>?
        get() = product.categoryTags

    override val currencyIconResourceId: Int?
        get() = product.currencyIconResourceId

    override val customizableInfo: CustomizableInfo?
        get() = product.customizableInfo

    override val humanReadableCost: String
        get() = product.humanReadableCost

    override val promotion: SnsProductPromotion
        get() = product.promotion

    override val expirationTime: Long?
        get() = product.expirationTime

    override val giftPillImageUrl: String?
        get() = product.giftPillImageUrl

    override val lockedGiftImageUrl: String?
        get() = product.lockedGiftImageUrl

    override val isPurchasable: Boolean
        get() = product.isPurchasable

    override val isFreeOffer: Boolean
        get() = product.isFreeOffer

    override val backgroundColor: Int
        get() = product.backgroundColor

    /**
     * Same rule as name: a locked product shows lockedGiftImageUrl when it is non-null, else the
     * regular image; the result is still null if both are null.
     */
    override val productImageUrl: String?
        get() =
            if (isUnlocked) product.productImageUrl
            else product.lockedGiftImageUrl ?: product.productImageUrl

    override val productOptions: ProductOptions?
        get() = product.productOptions

    override val soundUrl: String?
         get() = product.soundUrl

    override val lottieAnimationMedia: List<LottieAnimationMedia>?
        get() = product.lottieAnimationMedia

    override val riveAnimationMedia: RiveAnimationMedia?
        get() = product.riveAnimationMedia

    override val showDialogOnGiftSelection: Boolean
        get() = product.showDialogOnGiftSelection

    override val verbiage: ProductVerbiage
        get() = product.verbiage

    override val productConfirmation: ProductConfirmation?
        get() = product.productConfirmation

    override val upsellText: String?
        get() = product.upsellText

    override val vipTier: Int
        get() = product.vipTier

    override val isPremium: Boolean
        get() = product.isPremium

    override val isLoFiAnimationUsedForThisDevice: Boolean
        get() = product.isLoFiAnimationUsedForThisDevice

    override val isSpecialOffer: Boolean
        get() = product.isSpecialOffer

    override val battlesAttack: BattlesAttack?
        get() = product.battlesAttack

    override val battlesHeal: BattlesHeal?
        get() = product.battlesHeal
}

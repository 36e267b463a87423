package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.customizable.CustomizableInfo
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.SendLimitation
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia

interface VideoGiftProduct : Product {

    fun isPremium(): Boolean
    fun getVipTier(): Int = 0
    fun getName(): String

    fun getLockedName(): String? = null
    fun getSoundUrl(): String?

    fun getGiftPillImageUrl(): String? = null
    fun getLottieAnimationMedia(): List<LottieAnimationMedia>?
    fun getRiveAnimationMedia(): RiveAnimationMedia?
    fun getLockedGiftImageUrl(): String? = null
    /**
     * Defaults to zero, the first index.
     */
    fun getGiftRevealAnimationStartIndex(): Int = 0

    fun getCategoryTags(): List<String>?
    fun hasCategory(categoryTag: String): Boolean
    fun getProductConfirmation(): ProductConfirmation?
    fun getPromotion(): SnsProductPromotion
    fun getBackgroundColor(): Int = 0
    fun getExpirationTime(): Long? = null
    fun getSendLimitation(): SendLimitation
    fun isPurchasable(): Boolean
    fun isOnboardingGift() = false
    fun getCurrencyIconResourceId(): Int? = null

    fun getBattlesAttack(): BattlesAttack?
    fun getBattlesHeal(): BattlesHeal?
    fun getCustomizableInfo(): CustomizableInfo? = null
    fun isCustomizable() = false
    /**
     * Defaults to false, so an implementation must override this to report itself visible.
     */
    fun isVisible() = false

    /**
     * Builds a new ProductRequirements on every call unless overridden.
     */
    fun getRequirements() = ProductRequirements()
    fun getShowDialogOnGiftSelection() = false
    /**
     * No default: every implementation must supply it, and it may return null.
     */
    fun shouldDismissGiftMenu(): Boolean?

    fun getProductOptions(): ProductOptions? = null
    fun isFreeOffer() = false

    fun getSource(): GiftSource = GiftSource.VIDEO
    fun getVerbiage() = ProductVerbiage.SEND

    fun isLoFiAnimationUsedForThisDevice() = false

    companion object {
        /**
         * Category tag value that can be passed to hasCategory or found in getCategoryTags.
         */
        const val CATEGORY_TYPE_PREMIUM_SUBSCRIPTION = "premium-subscription"
    }
}

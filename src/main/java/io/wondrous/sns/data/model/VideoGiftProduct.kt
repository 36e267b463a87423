/*
 * Describes a video gift product, extending Product with display, animation, sound, battle, limit
 * and requirement details. Many properties have getter defaults such as false, 0, null or a fixed
 * enum value, so an implementation overrides only what a given gift uses. Properties without a
 * default must be supplied by every implementation.
 */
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

    val isPremium: Boolean
    val vipTier: Int
        get() = 0
    val name: String
    val lockedName: String?

        get() = null
    val soundUrl: String?
    val giftPillImageUrl: String?

        get() = null
    val lottieAnimationMedia: List<LottieAnimationMedia>?
    val riveAnimationMedia: RiveAnimationMedia?
    val lockedGiftImageUrl: String?
        get() = null
    val giftRevealAnimationStartIndex: Int
        get() = 0
    val categoryTags: List<String>?
    fun hasCategory(categoryTag: String): Boolean
    val productConfirmation: ProductConfirmation?
    val promotion: SnsProductPromotion
    val backgroundColor: Int
        get() = 0
    val expirationTime: Long?
        get() = null
    val sendLimitation: SendLimitation
    val isPurchasable: Boolean
    val isOnboardingGift: Boolean
        get() = false
    val currencyIconResourceId: Int?
        get() = null
    val battlesAttack: BattlesAttack?
    val battlesHeal: BattlesHeal?
    val customizableInfo: CustomizableInfo?
        get() = null
    val isCustomizable: Boolean
        get() = false
    val isVisible: Boolean
        get() = false
    /**
     * This default getter builds a new ProductRequirements on every read, so repeated reads return
     * distinct instances.
     */
    val requirements: ProductRequirements
        get() = ProductRequirements()
    val showDialogOnGiftSelection: Boolean
        get() = false
    /**
     * This returns a nullable Boolean, so callers must handle null as well as true and false.
     */
    fun shouldDismissGiftMenu(): Boolean?

    val productOptions: ProductOptions?

        get() = null
    val isFreeOffer: Boolean
        get() = false
    /**
     * This defaults to GiftSource.VIDEO unless an implementation overrides it.
     */
    val source: GiftSource

        get() = GiftSource.VIDEO
    val verbiage: ProductVerbiage
        get() = ProductVerbiage.SEND
    val isLoFiAnimationUsedForThisDevice: Boolean

        get() = false
    companion object {
        /**
         * This is a category tag string that can be passed to hasCategory.
         */
        const val CATEGORY_TYPE_PREMIUM_SUBSCRIPTION = "premium-subscription"
    }
}

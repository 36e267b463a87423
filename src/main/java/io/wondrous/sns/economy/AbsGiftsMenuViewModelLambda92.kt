/*
 * Filters VideoGiftProducts for a gift menu tab, using the tier, inventory, balance, config flag,
 * user id and avatar captured when the filter is built.
 */
package io.wondrous.sns.economy

import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.VideoGiftProduct
import sns.option.Option

class AbsGiftsMenuViewModelLambda92(
    val purchasableMenuTab: PurchasableMenuTab,
    model: AbsGiftsMenuViewModel,
    val tier: SnsBadgeTier?,
    val inventory: UserInventory?,
    val balance: Option<String>?,
    val configSuccess: Boolean,
    val userId: String?,
    val userAvatar: String?
) : Predicate<Any> {
    override fun test(it: Any): Boolean {
        val it: io.wondrous.sns.data.model.VideoGiftProduct = it as io.wondrous.sns.data.model.VideoGiftProduct
        val purchasableMenuTab: PurchasableMenuTab = this.purchasableMenuTab
        // On tabs other than EXCLUSIVE and VAULT, any non-onboarding gift passes without computing
        // a state. In every other case the gift passes only when computeState does not return
        // Hidden. Example: an onboarding gift on a regular tab is kept unless its state is Hidden.
        return purchasableMenuTab !== PurchasableMenuTab.EXCLUSIVE && purchasableMenuTab !== PurchasableMenuTab.VAULT && !it.isOnboardingGift ||
            AbsGiftsMenuViewModel.computeState(it, tier, inventory, balance, configSuccess, userId, userAvatar) != UnlockableProductState.Hidden
    }
}

/*
 * Builds, for each tab category, a pair of the tab and its sorted list of products from eight
 * combined inputs. The inputs must arrive in the order tab categories, all gifts, VIP tier,
 * inventory, subscriptions, subscribe flag, optional recipient id and purchaser id, or the casts
 * fail. Each tab runs the whole gift list through the filters and the product mapping
 * synchronously, collects the result with blockingGet and then sorts it. The view model's flags
 * are read every time this runs.
 */
package io.wondrous.sns.economy

import io.reactivex.Observable
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.economy.data.TabCategories
import com.maticoo.sdk.video.exo.`x$$ExternalSyntheticLambda4`
import sns.option.Option

class AbsGiftsMenuViewModelLambda30(val viewModel: AbsGiftsMenuViewModel) : Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
        p8: Any?
    ): Any? {
        val tabCategories: List<TabCategories> = p1 as List<TabCategories>
        val allGifts: List<*> = p2 as List<*>
        val vipTier: SnsBadgeTier = p3 as SnsBadgeTier
        val inventory: UserInventory = p4 as UserInventory
        val subs: Option<*> = p5 as Option<*>
        val canSubscribe: Boolean = p6 as Boolean
        val recipientIdOption: Option<*> = p7 as Option<*>
        val purchaserId: String = p8 as String
        return tabCategories.map {
            val tab: PurchasableMenuTab = it.tab
            val categories: List<String> = it.categories
            // The recipient id is read again for every tab and passed as nullable to both the
            // filter and the mapper.
            val recipientId: String? = recipientIdOption.orNull() as String?
            // Each tab gets the gifts that pass its filters, mapped to products
            val gifts = Observable.fromIterable(allGifts)
                .filter(AbsGiftsMenuViewModelLambda92(tab, viewModel, vipTier, inventory, subs, canSubscribe, recipientId, purchaserId))
                .filter(`x$$ExternalSyntheticLambda4`(viewModel.showOnlyPremiumGifts))
                .filter(AbsGiftsMenuViewModelLambda93(viewModel, 0))
                .filter(AbsGiftsMenuViewModelLambda8(categories, 9))
                .filter(AbsGiftsMenuViewModelLambda93(viewModel, 1))
                .map(AbsGiftsMenuViewModelLambda8(AbsGiftsMenuViewModelLambda90(viewModel, vipTier, inventory, subs, canSubscribe, recipientId, purchaserId), 8))
                .toList()
                .blockingGet()
            // The comparator is chosen from showUnlockedGiftsFirst as it stands for this tab, so a
            // flag change takes effect on the next combination.
            Pair(
                tab,
                gifts.sortedWith(
                    if (viewModel.showUnlockedGiftsFirst) AbsGiftsMenuViewModelMapAvailableGiftsSortedBy1()
                    else AbsGiftsMenuViewModelMapAvailableGiftsSortedBy2()
                )
            )
        }
    }
}

package io.wondrous.sns.data.config

/**
 * @property emptyBalanceCustomization Customization for the empty balance case
 * @property rechargeMenuItems Custom items for the recharge menu
 * @property listLayoutEnabled Whether items are displayed in a list layout
 * @property listLayoutVisibleItemsCount Number of visible items in the list layout
 * @property itemIdleAnimationDelaySeconds Delay before showing idle animation for list layout items
 * @property itemIdleAnimationRepeatCount How many times idle animation will be repeated for list layout items
 * @property layoutScrollBehavior Scroll behavior for list layout
 */
data class RechargeCustomization(
    val emptyBalanceCustomization: EmptyBalanceCustomization = EmptyBalanceCustomization(),
    val rechargeMenuItems: RechargeMenuItems = RechargeMenuItems(),
    val listLayoutEnabled: Boolean = true,
    val listLayoutVisibleItemsCount: Int = 4,
    val itemIdleAnimationDelaySeconds: Int = 5,
    val itemIdleAnimationRepeatCount: Int = 3,
    val layoutScrollBehavior: ScrollBehavior = ScrollBehavior.PAGINATE
)

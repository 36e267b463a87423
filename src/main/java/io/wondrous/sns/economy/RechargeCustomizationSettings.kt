/*
 * Holds recharge menu customization options with defaults. By default, list layout and the
 * experimental design are off, product value formatting is on, four list items are visible, and
 * scrolling paginates.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.config.ScrollBehavior

data class RechargeCustomizationSettings(
    val isExperimentalDesignEnabled: Boolean = false,
    val isListLayoutEnabled: Boolean = false,
    val listLayoutVisibleItemsCount: Int = 4,
    val isFormatProductValueEnabled: Boolean = true,
    val layoutScrollBehavior: ScrollBehavior = ScrollBehavior.PAGINATE,
    val idleAnimationSetting: IdleAnimationSetting = IdleAnimationSetting(),
    val placementModifiers: RechargeMenuPlacementModifiers = RechargeMenuPlacementModifiers()
)

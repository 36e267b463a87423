/*
 * Holds stateless mappings from one input to an Option, Boolean or List, with the branch picked by
 * classId. Branches 0 and 2 turn any Throwable into None or an empty list. The other branches read
 * a config, route, balance, eligibility value or an array of Options. Any id outside 0 to 8 is
 * treated as the subscription eligibility check.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.live.subs.data.SubscriptionEligibility
import sns.option.Option
import sns.option.toOption
import sns.tools.menu.ext.SnsToolsMenuItemExtension

/**
 * Stateless mappings used by [ToolsMenuViewModel]; [classId] selects which one is applied.
 */
class ToolsMenuViewModelLambda13(val classId: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (classId) {
            0 -> {
                p1 as Throwable
                Option.None
            }
            1 -> {
                // Keeps the present extension menu items out of the combined results
                val results = p1 as Array<*>
                val options = ArrayList<Option<*>>()
                // Array entries that are not Options are skipped.
                for (result in results) {
                    if (result is Option<*>) {
                        options.add(result)
                    }
                }
                val items = ArrayList<SnsToolsMenuItemExtension.ExtensionMenuItem>()
                for (option in options) {
                    // A present value that is not an ExtensionMenuItem throws here. Entries whose
                    // orNull gives null are dropped, so with orNull giving a, null and b the list
                    // is [a, b].
                    val item = option.orNull() as SnsToolsMenuItemExtension.ExtensionMenuItem?
                    if (item != null) {
                        items.add(item)
                    }
                }
                items
            }
            2 -> {
                p1 as Throwable
                emptyList<Any>()
            }
            3 -> {
                // The list is only type-checked, and the result is always false.
                p1 as List<*>
                false
            }
            4 -> {
                val config = p1 as ChallengesConfig
                config.enabled
            }
            5 -> {
                val route = p1 as NavigationRoute
                // Only CHALLENGES gives true, and every other route gives false.
                route == NavigationRoute.CHALLENGES
            }
            6 -> {
                p1 as NavigationRoute
                // Every route maps to true, so this passes all routes.
                true
            }
            7 -> {
                val balance = p1 as CurrencyBalance
                // Wraps the balance amount with toOption.
                balance.balance.toOption()
            }
            8 -> {
                val config = p1 as LiveConfig
                config.streamerSubscriptionConfig.enabled
            }
            else -> {
                val eligibility = p1 as SubscriptionEligibility
                // Only Subscribable gives true, and any other eligibility gives false.
                eligibility == SubscriptionEligibility.Subscribable
            }
        }
    }
}

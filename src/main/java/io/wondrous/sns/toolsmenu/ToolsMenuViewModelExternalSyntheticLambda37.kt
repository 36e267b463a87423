/*
 * Each invocation dispatches on classId and builds a value from the captured target without
 * arguments. Branch 0 maps the subscription eligibility stream to Booleans, and branch 1 builds
 * navigation through the fragment's navigationFactory. Branch 2 returns a refresh callback, while
 * branches 3 and the fallback return the first registered subscription navigator, or null if none
 * is registered.
 */
package io.wondrous.sns.toolsmenu

import sns.live.subs.data.SubscriptionsRepository
import sns.live.subs.nav.SnsStreamerMySubscriptionsNavigatorExtension
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigatorExtension
import sns.plugins.requirePluginRegistry

// classId selects which of the merged lambdas runs; target is the value it captured
class ToolsMenuViewModelExternalSyntheticLambda37(
    val target: Any?,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val repository = target as SubscriptionsRepository
            repository.subscriptionEligibility().map { it.isEligible }
        }
        1 -> {
            val fragment = target as ToolsMenuDialogFragment
            fragment.navigationFactory.create(fragment)
        }
        2 -> {
            val fragment = target as ToolsMenuDialogFragment
            // refreshItems is not run here; it runs each time the returned callback is invoked.
            val refresh: () -> Unit = { fragment.refreshItems() }
            refresh
        }
        3 -> {
            val fragment = target as ToolsMenuDialogFragment
            // requireContext throws if the fragment is not attached, so branches 3 and the
            // fallback must run only while it is attached.
            fragment.requireContext().requirePluginRegistry().getExtensions(
                SnsStreamerSubscriptionToolsNavigatorExtension.Descriptor
            ).firstOrNull()?.navigator()
        }
        else -> {
            val fragment = target as ToolsMenuDialogFragment
            fragment.requireContext().requirePluginRegistry().getExtensions(
                SnsStreamerMySubscriptionsNavigatorExtension.Descriptor
            ).firstOrNull()?.navigator()
        }
    }
}

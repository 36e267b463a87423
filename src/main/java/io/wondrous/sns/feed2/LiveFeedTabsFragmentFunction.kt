/*
 * Works as a single function type whose behaviour is picked by the constructor id. Id 0 takes an
 * SnsBadgeTier and opens a VIP notification dialog through a navigator from the plugin registry,
 * then returns null. Any other id takes a LiveDataEvent<Boolean>, shows the onboarding dialog when
 * the event is true, and returns Unit.
 */
package io.wondrous.sns.feed2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog
import kotlin.jvm.functions.Function1
import sns.plugins.requirePluginRegistry
import sns.vip.nav.SnsVipNotificationNavigator
import sns.vip.nav.SnsVipNotificationNavigatorExtension
import sns.vip.nav.VipNotificationParams

class LiveFeedTabsFragmentFunction(
    private val fragment: LiveFeedTabsFragment,
    private val classId: Int
) : Function1<Any, Any?> {
    companion object {
        const val CLASS_ID = 0
    }

    override fun invoke(value: Any): Any? {
        when(classId) {
            LiveFeedTabsFragmentFunction.CLASS_ID -> {
                val tier = value as SnsBadgeTier
                val context = fragment.requireContext()
                // Only the first registered extension is used; with none registered, or with a
                // null navigator, the tier is silently dropped.
                val extension = requirePluginRegistry(context)
                    .getExtensions(SnsVipNotificationNavigatorExtension.Descriptor)
                    .firstOrNull() as SnsVipNotificationNavigatorExtension?
                val navigator: SnsVipNotificationNavigator? = extension?.vipNotification()
                if (navigator != null) {
                    val params = VipNotificationParams(
                        tier,
                        fragment.mAppSpecifics.appDefinition,
                        Bundle.EMPTY
                    )
                    // Shown through the parent fragment manager, so the dialog is hosted alongside
                    // this fragment rather than inside it.
                    navigator.navigateToVipNotificationDialog(
                        fragment.requireContext(),
                        fragment.parentFragmentManager,
                        params
                    )
                }
                return null
            }
            else -> {
                val event = value as LiveDataEvent<Boolean>
                // Compared with == true, so a null or a false content both skip the dialog.
                if (event.contentIfNotHandled == true) {
                    val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                    // The tag lookup stops a second onboarding dialog from being stacked when one
                    // is already attached under the same tag.
                    if (parentFragmentManager.findFragmentByTag(LiveOnboardingNueDialog.TAG) == null) {
                        LiveOnboardingNueDialog().show(parentFragmentManager, LiveOnboardingNueDialog.TAG)
                    }
                }
                return Unit
            }
        }
    }
}

/*
 * One single-argument callback whose action is picked by variant. It can update a
 * TimedIconContainer's wanted visibility, return a held SnsVideo, show the live onboarding dialog,
 * or build a heartbeat stream for a multi-guest background manager. Each branch casts target and
 * value to the types it needs, so a mismatch with the variant throws ClassCastException.
 */
package io.wondrous.sns

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.wondrous.sns.broadcast.contest.view.TimedIconContainer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog

class BroadcastFragmentExternalSyntheticLambda13(
    @JvmField
    val target: Any,
    @JvmField
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val container = target as TimedIconContainer
                container.desiredVisibility = value as Boolean
                val isHidden = container.isHidden
                // Animates when isHidden is null or false, or while an animation is already
                // running. When isHidden is true and nothing is animating, only desiredVisibility
                // is recorded.
                if (isHidden == null || !isHidden || container.animatingVisibility) {
                    container.animateChildVisibility(container.desiredVisibility)
                }
                return Unit
            }
            1 -> {
                // The input is ignored, so the held video acts as a constant result for any value.
                return target as SnsVideo
            }
            2 -> {
                val fragment: Fragment = target as LiveBroadcastFragment
                // A false value does nothing, and an open dialog stays as it is.
                if (value as Boolean) {
                    val childFragmentManager: FragmentManager = fragment.childFragmentManager
                    val tag = LiveOnboardingNueDialog.TAG
                    // Show the onboarding dialog only once
                    if (childFragmentManager.findFragmentByTag(tag) == null) {
                        LiveOnboardingNueDialog().show(childFragmentManager, tag)
                    }
                }
                return Unit
            }
            else -> {
                val manager = target as MultiGuestStreamerBackgroundManager
                val details = value as SnsUserDetails
                // Each heartbeat config item is flat-mapped through a function built from manager
                // and details. The stream is only returned, so nothing runs until a caller
                // subscribes.
                val observable: Observable<*> = manager.heartBeatConfig.flatMap(
                    LiveBroadcastFragmentExternalSyntheticLambda0(
                        BroadcastFragmentExternalSyntheticLambda49(manager, details, 3),
                        2
                    )
                )
                return observable
            }
        }
    }
}

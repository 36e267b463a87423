/*
 * Injects dependencies into a fragment, with the route picked by variant. Variant 0 injects a
 * BroadcastFragment through its own fragment component's broadcast component. Any other variant
 * injects a LiveBroadcastFragment through the app-wide Injector, then gives a fresh
 * LiveBroadcastActivityHelper to the fragment.
 */
package io.wondrous.sns

import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.fragment.SnsFragment

class BroadcastFragmentExternalSyntheticLambda105(
    @JvmField
    val fragment: SnsDaggerFragment,
    @JvmField
    val variant: Int,
) : SnsInjector<Any> {
    override fun inject(target: Any) {
        when (variant) {
            0 -> {
                val owner: SnsFragment = fragment as BroadcastFragment
                owner.fragmentComponent().broadcastComponent().inject(target as BroadcastFragment)
            }
            else -> {
                val lbFragment = fragment as LiveBroadcastFragment
                val injected = target as LiveBroadcastFragment
                // requireContext throws IllegalStateException if the target is not attached, so
                // this branch must run after attach.
                Injector.get(injected.requireContext()).inject(injected)
                // The helper goes to the stored fragment, which need not be the injected target.
                lbFragment.helper = LiveBroadcastActivityHelper()
            }
        }
    }
}

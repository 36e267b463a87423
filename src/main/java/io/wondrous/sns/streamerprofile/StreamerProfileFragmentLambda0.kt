/*
 * Supplies one of three values for a StreamerProfileFragment as a no-argument function, with id
 * picking which: a subscription-cancel navigator, a photo navigator, or a lifecycle owner. Each
 * invoke builds its result anew. Ids 0 and 1 need the fragment attached, because requireContext
 * throws otherwise.
 */
package io.wondrous.sns.streamerprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.photo.SnsPhotoNavigatorExtension
import sns.live.subs.nav.SnsStreamerSubscriptionCancelNavigatorExtension
import sns.plugins.requirePluginRegistry

class StreamerProfileFragmentLambda0(
    val fragment: StreamerProfileFragment,
    val id: Int,
) : () -> Any? {
    public override fun invoke(): Any? {
        when (id) {
            0 -> {
            val context = fragment.requireContext()
            // Takes the first extension registered for the descriptor; when none is registered,
            // the safe call returns null instead of a navigator.
            return (context.requirePluginRegistry().getExtensions(SnsStreamerSubscriptionCancelNavigatorExtension.Descriptor).firstOrNull() as SnsStreamerSubscriptionCancelNavigatorExtension?)?.navigator()
            }
            1 -> {
            val context = fragment.requireContext()
            // Same lookup as id 0, against the photo navigator descriptor, so it also yields null
            // when nothing is registered.
            return (context.requirePluginRegistry().getExtensions(SnsPhotoNavigatorExtension.Descriptor).firstOrNull() as SnsPhotoNavigatorExtension?)?.navigator()
            }
            else -> {
            // Lifecycle owner that skips the fragment's started state
            val skippableLifecycle = SkippableStartStateLifecycle(fragment)
            // Any id other than 0 or 1 ends up here, including negative ids.
            skippableLifecycle.startStateSkipped = true
            return object : LifecycleOwner {
                override val lifecycle: Lifecycle
                    get() = skippableLifecycle
            }
            }

        }
    }
}

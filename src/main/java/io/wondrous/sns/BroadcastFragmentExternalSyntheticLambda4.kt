/*
 * Listens for fragments attaching to a FragmentManager and gives BroadcastFragment's callback to
 * either broadcast-end screen, viewer or extended.
 */
package io.wondrous.sns

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedFragment
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerFragment

class BroadcastFragmentExternalSyntheticLambda4(
    val broadcastFragment: BroadcastFragment,
) : FragmentOnAttachListener {
    override fun onAttachFragment(
        manager: FragmentManager,
        fragment: Fragment,
    ) {
        // Other fragment types are ignored. The callback is read once at attach, so reassigning it
        // later does not reach a screen that is already attached.
        if (fragment is BroadcastEndViewerFragment) {
            fragment.callback = broadcastFragment.callback
        } else if (fragment is BroadcastEndExtendedFragment) {
            fragment.callback = broadcastFragment.callback
        }
    }
}

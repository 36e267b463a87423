/*
 * Shows the viewer overlay over any SnsActivity and, among fragments, only over
 * LiveFeedTabsFragment. Every other fragment gets false.
 */
package io.wondrous.sns.overlays.viewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.wondrous.sns.feed2.LiveFeedTabsFragment
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.overlays.OverlayConfig

class ViewerDefaultOverlayConfig : OverlayConfig {

    override fun shouldShowForActivity(activity: FragmentActivity): Boolean {
        return activity is SnsActivity
    }

    override fun shouldShowForFragment(fragment: Fragment): Boolean {
        // An instance check, so subclasses of LiveFeedTabsFragment also match.
        if (fragment is LiveFeedTabsFragment) {
            return true
        }
        return false
    }
}

/*
 * Overlay config that declines every fragment and every activity, returning false from both checks
 * whatever it is passed.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.wondrous.sns.overlays.OverlayConfig

class ChallengesDefaultOverlayConfig : OverlayConfig {

    override fun shouldShowForFragment(fragment: Fragment): Boolean = false

    override fun shouldShowForActivity(activity: FragmentActivity): Boolean = false

}

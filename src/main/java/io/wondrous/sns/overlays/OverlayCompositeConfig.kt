/*
 * Combines several overlay configurations so that an activity or fragment qualifies when any one
 * of them accepts it. The checks run in the given order and stop at the first match.
 */
package io.wondrous.sns.overlays

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class OverlayCompositeConfig(vararg val configs: OverlayConfig) : OverlayConfig {

    override fun shouldShowForActivity(activity: FragmentActivity): Boolean {
        for (config in configs) {
            if (config.shouldShowForActivity(activity)) {
                return true
            }
        }
        // With no configs, nothing qualifies.
        return false
    }
    override fun shouldShowForFragment(fragment: Fragment): Boolean {
        for (config in configs) {
            if (config.shouldShowForFragment(fragment)) {
                return true
            }
        }
        return false
    }
}

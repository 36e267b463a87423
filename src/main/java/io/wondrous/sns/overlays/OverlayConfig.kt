package io.wondrous.sns.overlays

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Interface that defines where Overlays (such as Gifts) should be presented against.
 */
interface OverlayConfig {
    /**
     * When this returns false, fragments are checked one by one as they start.
     */
    fun shouldShowForActivity(activity: FragmentActivity): Boolean
    fun shouldShowForFragment(fragment: Fragment): Boolean
}

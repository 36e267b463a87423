/*
 * Attaches a ChallengesOverlayServiceFragment to an activity without a container view and later
 * detaches it, finding it both times by one fixed tag. unregister looks the fragment up by that
 * tag and hands the result, which may be null, to Fragments.remove. config returns the
 * OverlayConfig given at construction.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import androidx.fragment.app.FragmentActivity
import com.meetme.util.android.Fragments
import io.wondrous.sns.overlays.OverlayConfig
import io.wondrous.sns.overlays.OverlayService

class ChallengesOverlayService(
    val configCallback: OverlayConfig
) : OverlayService {

    override fun config(): OverlayConfig = configCallback

    override fun register(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val managedFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // The tag lookup makes register idempotent: repeated calls on the same activity leave a
        // single fragment instead of stacking copies.
        if (managedFragment == null) {
            val fragment = ChallengesOverlayServiceFragment()
            Fragments.commit(
                fragmentManager.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
            )
        }
    }

    override fun unregister(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        Fragments.remove(
            fragmentManager,
            fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        )
    }

    companion object {
        private const val FRAGMENT_TAG = "ChallengesOverlayServiceFragment:Tag"
    }

}

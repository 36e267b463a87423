/*
 * Tracks the started fragments in one activity that match the overlay configuration. The activity
 * is registered when the first matching fragment starts and unregistered when the set becomes
 * empty.
 */
package io.wondrous.sns.overlays

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class OverlayServiceFragmentCallbacks(val service: OverlayService) :
    FragmentManager.FragmentLifecycleCallbacks() {

    // Using a Set to prevent duplicates
    private val registeredFragments: MutableSet<Fragment> = LinkedHashSet()

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (service.config().shouldShowForFragment(f)) {
            // Registering only when the set goes from empty to non-empty gives one register call
            // per run of matching fragments.
            if (registeredFragments.isEmpty()) {
                service.register(f.requireActivity())
            }
            registeredFragments.add(f)
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        registeredFragments.remove(f)
        // Removing a fragment that was never added changes nothing, but an empty set still
        // triggers unregister.
        if (registeredFragments.isEmpty()) {
            service.unregister(f.requireActivity())
        }
    }
}

/*
 * Lifecycle callbacks that hide the favorite-gifts fragment while the fragment tagged
 * rechargeFragmentTag is resumed and show it again after that fragment stops, finding the favorite
 * fragment by id in the manager that reported the event.
 */
package sns.live.gifts.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import sns.experimental.SnsInternal

@SnsInternal
class FavoriteGiftsFragmentVisibilityCallbacks(
    val favoriteFragmentId: Int,
    val rechargeFragmentTag: String
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        if (fragment.tag == rechargeFragmentTag) {
            updateFavoriteVisibility(fm, false)
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        if (fragment.tag == rechargeFragmentTag) {
            updateFavoriteVisibility(fm, true)
        }
    }

    fun updateFavoriteVisibility(fm: FragmentManager, visible: Boolean) {
        val favoriteGifts = fm.findFragmentById(favoriteFragmentId)
        // Acts only on a favorite fragment that exists and is resumed; a change requested at any
        // other time is dropped.
        if (favoriteGifts != null && favoriteGifts.isResumed) {
            fm.beginTransaction().apply {
                if (visible) show(favoriteGifts) else hide(favoriteGifts)
            }.commit()
        }
    }
}

/*
 * Fragment state pager adapter that keeps a position-keyed map of the fragments currently
 * instantiated, so callers can reach a live page's fragment by position.
 */
package io.wondrous.sns

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class SavedFragmentStatePageAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    val registeredFragments = SparseArray<Fragment>()

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Whether the superclass creates a new fragment or returns an existing one, this
        // position's map entry is overwritten with it.
        registeredFragments.put(position, fragment)
        return fragment
    }
}

/*
 * Routes profile-hub navigation into the content frame of the hosting MyProfileHubFragment through
 * its child fragment manager. Each method acts only if the fragment is valid and the manager has
 * not saved its state, because committing after state is saved throws; otherwise the call is
 * dropped. openMyProfile places the user's own profile with no back stack entry. The followers,
 * favourites and matches routes push FavouritesMainFragment onto the back stack, so the fragment's
 * Up handling can return to the profile.
 */
package com.rensavik.android.features.home.profile

import android.content.Context
import android.widget.FrameLayout

import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.android.fragments.FavouritesMainFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.utils.helpers.isValid

class MyProfileHubRouter(context: Context, val fragment: MyProfileHubFragment) : BaseRouter(context) {

    override fun openMyProfile(myProfileId: Long) {
        val presenter = this.fragment.presenter
        // The presenter supplies the member data, so a call made before onCreate is dropped.
        if (presenter != null && this.fragment.isValid()) {
            val fragmentManager = this.fragment.childFragmentManager
            if (!fragmentManager.isStateSaved) {
                val transaction = fragmentManager.beginTransaction()
                // The profile is built from the presenter's own member search result.
                val guyProfileFragment = GuyProfileFragment.buildWith(
                    presenter.getOwnMemberSearchResult(),
                    true,
                    null
                )
                // Any fragment already in the content frame is removed before the new one is
                // added, so the frame holds a single child.
                val oldFragment = fragmentManager.findFragmentById(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id)
                if (oldFragment != null) {
                    transaction.remove(oldFragment)
                }
                transaction.add(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id, guyProfileFragment, generateFragmentTag(guyProfileFragment))
                // No transition and no back stack entry are used, so this profile acts as the base
                // screen and Up never pops it.
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                transaction.commit()
            }
        }
    }

    override fun openMemberFollowers(memberId: Long) {
        if (this.fragment.isValid()) {
            val fragmentManager = this.fragment.childFragmentManager
            if (!fragmentManager.isStateSaved) {
                val transaction = fragmentManager.beginTransaction()
                // 0 selects the followers list
                val guyProfileFragment = FavouritesMainFragment.buildWith(memberId, 0L)
                // Looks up the fragment currently shown in the content frame, the same way
                // openMyProfile does.
                val oldFragment = fragmentManager.findFragmentById(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id)
                if (oldFragment != null) {
                    transaction.remove(oldFragment)
                }
                transaction.add(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id, guyProfileFragment, generateFragmentTag(guyProfileFragment))
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // The back stack entry lets Up in MyProfileHubFragment reverse this transaction,
                // which re-adds the removed fragment.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    override fun openMemberFavourites(memberId: Long) {
        if (this.fragment.isValid()) {
            val fragmentManager = this.fragment.childFragmentManager
            if (!fragmentManager.isStateSaved) {
                val transaction = fragmentManager.beginTransaction()
                // 1 selects the favourites list
                val guyProfileFragment = FavouritesMainFragment.buildWith(memberId, 1L)
                // Removal, transition and back stack handling work as in openMemberFollowers; only
                // the list selector passed to buildWith differs.
                val oldFragment = fragmentManager.findFragmentById(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id)
                if (oldFragment != null) {
                    transaction.remove(oldFragment)
                }
                transaction.add(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id, guyProfileFragment, generateFragmentTag(guyProfileFragment))
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    override fun openMemberMatches(memberId: Long) {
        if (this.fragment.isValid()) {
            val fragmentManager = this.fragment.childFragmentManager
            if (!fragmentManager.isStateSaved) {
                val transaction = this.fragment.childFragmentManager.beginTransaction()
                // 2 selects the matches list
                val guyProfileFragment = FavouritesMainFragment.buildWith(memberId, 2L)
                // replace clears every fragment in the content frame and adds the matches list in
                // one step, and the back stack entry lets Up undo it.
                transaction.replace(this.fragment.view!!.findViewById<FrameLayout>(R.id.content).id, guyProfileFragment, generateFragmentTag(guyProfileFragment))
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}

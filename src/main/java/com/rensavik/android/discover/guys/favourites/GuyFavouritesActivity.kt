/*
 * Hosts a favourites screen whose starting tab is carried as the intent action. The presenter
 * reads that action and calls one of three router methods. Each method puts a
 * FavouritesMainFragment into the content frame with a different default position. The presenter
 * and the router are both created lazily on first use and refer to each other: the presenter
 * receives the router, and the router asks the presenter for canShowFollowing when it builds a
 * fragment. onCreate sets up the toolbar before it calls onViewCreated.
 */
package com.rensavik.android.discover.guys.favourites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.fragments.FavouritesMainFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.hasTranslucentNavigationBar
import com.rensavik.android.utils.helpers.hasTranslucentStatusBar
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra

@Layout(layoutId = R.layout.activity_favourites)
class GuyFavouritesActivity : PresenterBaseActivity<GuyFavouritesPresenter>(), GuyFavouritesContract.GuyFavouritesView, RouterProvider {
    companion object {
        /**
         * The tab goes in as the intent action rather than an extra. The presenter only acts on
         * its three known action strings, so any other value opens no fragment.
         */
        fun buildIntent(context: Context, startingTab: String, memberId: Long): Intent {
            return Intent(context, GuyFavouritesActivity::class.java).apply {
                action = startingTab
                // The extra is keyed by the memberId property reference, the same property whose
                // delegate below reads it back.
                putExtra(GuyFavouritesActivity::memberId, memberId)
            }
        }
    }

    val memberId by activityLongExtra()

    /**
     * This activity is passed as both the view and the context. The router is only resolved when
     * the presenter is built, and the router only reaches the presenter when one of its methods
     * runs, so creating either one does not loop.
     */
    override val presenter by mainThreadLazy { GuyFavouritesPresenter(memberId, this@GuyFavouritesActivity, router, this) }
    override val router: Router by mainThreadLazy {
        object : BaseRouter(this@GuyFavouritesActivity) {
            override fun openMemberMatches(memberId: Long) {
                // Committing after the state is saved would throw, so the transaction is skipped
                // entirely when the state is saved or the activity is not valid.
                if (this@GuyFavouritesActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().apply {
                        // Default positions per route are: matches 2, followers 0, favourites 1.
                        val fragment = FavouritesMainFragment.buildWith(
                            memberId,
                            defaultPosition = 2L,
                            showFollowingTab = presenter.canShowFollowing()
                        )
                        // replace clears whatever is in the content frame. The other two routes
                        // get the same effect with an explicit remove followed by add.
                        this.replace(
                            findViewById<FrameLayout>(R.id.content).id,
                            fragment,
                            fragment.generateFragmentTag()
                        )
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        // Back presses finish the activity (see onBackPressed), so this entry is
                        // not popped by the back key.
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            override fun openMemberFollowers(memberId: Long) {
                if (this@GuyFavouritesActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    with(supportFragmentManager.beginTransaction()) {
                        val fragment = FavouritesMainFragment.buildWith(
                            memberId,
                            defaultPosition = 0L,
                            showFollowingTab = presenter.canShowFollowing()
                        )
                        // The existing fragment is removed in the same transaction, so the frame
                        // holds only the new fragment once it commits.
                        val fragmentById = supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.content).id)
                        if (fragmentById != null)
                            remove(fragmentById)

                        add(
                            findViewById<FrameLayout>(R.id.content).id,
                            fragment,
                            fragment.generateFragmentTag()
                        )
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            override fun openMemberFavourites(memberId: Long) {
                if (this@GuyFavouritesActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    // When following cannot be shown, the activity closes instead of opening
                    // favourites.
                    if (presenter.canShowFollowing()) {
                        with(supportFragmentManager.beginTransaction()) {
                            val fragment = FavouritesMainFragment.buildWith(
                                memberId,
                                defaultPosition = 1L,
                                showFollowingTab = presenter.canShowFollowing()
                            )
                            val fragmentById = supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.content).id)
                            if (fragmentById != null)
                                remove(fragmentById)

                            add(
                                findViewById<FrameLayout>(R.id.content).id,
                                fragment,
                                fragment.generateFragmentTag()
                            )
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            addToBackStack(null)
                            commit()
                        }
                    } else this@GuyFavouritesActivity.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Toolbar setup and onViewCreated run only when isValid holds, so an invalid activity
        // never routes to a fragment.
        if (isValid) {
            setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
            configureActionBarWithBackArrow()

            // Toolbar navigation ends the activity with any shared-element exit transition instead
            // of popping fragments.
            findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { supportFinishAfterTransition() }

            // With a translucent status or navigation bar, the toolbar is moved down by the status
            // bar height so it does not sit under that bar. The cast requires MarginLayoutParams.
            if (hasTranslucentStatusBar || hasTranslucentNavigationBar) {
                findViewById<Toolbar>(R.id.toolbar).layoutParams.apply {
                    (this as ViewGroup.MarginLayoutParams).topMargin = getStatusBarHeightPixelSize(resources)
                }
            }

            // Called last, once the action bar and toolbar margins are in place.
            onViewCreated()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home arrow goes through onBackPressed, which finishes the activity.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This finishes the whole activity instead of popping the fragment back stack, so one press
     * always leaves the screen.
     */
    override fun onBackPressed() {
        finish()
    }
}

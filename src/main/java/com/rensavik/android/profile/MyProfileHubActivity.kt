/*
 * Hosts the member's own profile hub. One content frame shows either the own-profile fragment or a
 * followers, favourites or matches list, and fragments are swapped by a router that the lazily
 * built presenter drives. The resume and pause callbacks attach and detach a banner ad when remote
 * config, the screen list and the session allow it, and onResume also resets the bottom navigation
 * bar. The presenter calls back through the view methods to fade toolbar icons, drive the FAB and
 * the premium button. Setting focusedProfileFragment refreshes the username label and the overflow
 * icons.
 */
package com.rensavik.android.profile

import com.rensavik.android.views.BezelImageView
import com.rensavik.android.commons.components.PremiumButtonView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import android.widget.ImageView
import android.widget.FrameLayout
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BadgedBottomNavigationView
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentTransaction

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.android.fragments.FavouritesMainFragment
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.fadeIn
import com.rensavik.android.utils.fadeOut
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.widget.setShowingAllowed

/**
 * The view getters below look up ids from this layout, so they work only once the layout is in
 * place.
 */
@Layout(layoutId = R.layout.activity_my_profile_hub)
class MyProfileHubActivity() : PresenterBaseActivity<MyProfileHubPresenter>(), MyProfileHubView, GuyProfileFragment.GuyProfileContainer, RouterProvider, BannerScreen {

    /**
     * Each getter calls findViewById on every read and caches nothing, so repeated reads repeat
     * the lookup.
     */
    private val content: FrameLayout get() = findViewById(R.id.content)
    private val overflowExpanded: ImageView get() = findViewById(R.id.overflowExpanded)
    private val overflowCollapsed: ImageView get() = findViewById(R.id.overflowCollapsed)
    private val fab: FloatingActionButton get() = findViewById(R.id.fab)
    private val backCollapsed: ImageView get() = findViewById(R.id.backCollapsed)
    private val backExpanded: ImageView get() = findViewById(R.id.backExpanded)
    private val premiumButtonView: PremiumButtonView get() = findViewById(R.id.premiumButtonView)
    private val username: TextView get() = findViewById(R.id.username)
    private val adContainer: FrameLayout get() = findViewById(R.id.adContainer)
    private val overflowClickable: BezelImageView get() = findViewById(R.id.overflowClickable)
    private val toolbarContainer: ConstraintLayout get() = findViewById(R.id.toolbarContainer)
    private val navigationView: BadgedBottomNavigationView get() = findViewById(R.id.navigationView)

    /**
     * Passed as the duration to every fadeIn and fadeOut call in imageCollapsed.
     */
    private val FADE_DURATION = 200L

    /**
     * The super<BannerScreen> qualifier selects the interface's own implementation; detachBanner
     * does the same.
     */
    override fun attachBanner(bannerTag: String, bannerContainer: ViewGroup) {
        super<BannerScreen>.attachBanner(bannerTag, bannerContainer)
    }

    override fun detachBanner(bannerContainer: ViewGroup) {
        super<BannerScreen>.detachBanner(bannerContainer)
    }

    /**
     * Assigned only inside onCreate's isValid() branch, yet onResume, onPause and
     * isBannerAdEnabled read it unconditionally, so it must be set before those run.
     */
    private lateinit var adPresenter: AATPresenter

    /**
     * Created on first access with this activity and its lazily built router; the router in turn
     * reads presenter.ownMemberSearchResult when it opens the own profile.
     */
    override val presenter: MyProfileHubPresenter by mainThreadLazy { MyProfileHubPresenter(this, this.router, this) }

    /**
     * Nullable, so onResume refreshes the profile image only when a navigation view has been set.
     */
    override var appNavigationView: AppNavigationView? = null

    override fun resetNavBar(navigationView: BadgedBottomNavigationView, activity: BaseActivity) {
        super<MyProfileHubView>.resetNavBar(navigationView, activity)
    }

    override fun getDefaultNavigationItem() = NavigationItem.MY_PROFILE

    override fun getSnackbarHostView() = findViewById<FixedCoordinatorLayout>(R.id.rootView)

    /**
     * Blocking a member needs no handling in this screen, so the callback does nothing.
     */
    override fun closeMemberBlocked(memberId: Long) {}

    /**
     * Computed once on first read and cached, so onPause sees the same value onResume used and a
     * detach matches an attach. Kotlin's Boolean `and` does not short-circuit, so the premium
     * session check runs even when config is not fetched.
     */
    private val isBannerAdEnabled: Boolean
            by mainThreadLazy { FirebaseRemoteConfigHelper.configFetched and adConfig.enabled and adConfig.screens.contains(screenName) and adPresenter.sessionExistsAndPremiumIsNotActive() }

    private val adConfig: FirebaseRemoteConfigHelper.AdConfig by mainThreadLazy {
        // Tablets use "htb", other devices "hpb"; onResume repeats this same choice for the banner
        // tag.
        val adConfigName = if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb"
        FirebaseRemoteConfigHelper.getAdConfig(adConfigName)
    }

    override val screenName: String
        get() = "profile"

    /**
     * Each override first checks isValid() and fm.isStateSaved and otherwise does nothing.
     * Committing a transaction after state is saved would throw IllegalStateException.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
            /**
             * Drops whatever fragment currently sits in the content frame and adds a fresh
             * own-profile fragment without a back-stack entry, so Back cannot return to the
             * dropped fragment.
             */
            override fun openMyProfile(myProfileId: Long) {

                if (isValid()) {
                    val fm = supportFragmentManager
                    if (!fm.isStateSaved) {
                        val transaction = fm.beginTransaction()

                        val guyProfileFragment = GuyProfileFragment.buildWith(presenter.ownMemberSearchResult, true, null)
                        // findFragmentById returns the fragment added to this container most
                        // recently, so only that one is removed here.
                        val existingFragment = fm.findFragmentById(this@MyProfileHubActivity.content.id)
                        existingFragment?.let {
                            transaction.remove(existingFragment)
                        }
                        transaction.add(this@MyProfileHubActivity.content.id, guyProfileFragment, guyProfileFragment.generateFragmentTag())
                        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                        transaction.commit()
                    }
                }

            }

            /**
             * Builds the list with 0 as the second argument, while favourites passes 1 and matches
             * passes 2. The remove and add share one back-stack entry, so popping it restores the
             * removed fragment.
             */
            override fun openMemberFollowers(memberId: Long) {

                if (isValid()) {
                    val fm = supportFragmentManager
                    if (!fm.isStateSaved) {
                        val transaction = fm.beginTransaction()

                        val favouritesMainFragment = FavouritesMainFragment.buildWith(memberId, 0)
                        val existingFragment = fm.findFragmentById(this@MyProfileHubActivity.content.id)
                        existingFragment?.let {
                            transaction.remove(existingFragment)
                        }
                        transaction.add(this@MyProfileHubActivity.content.id, favouritesMainFragment, favouritesMainFragment.generateFragmentTag())
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                        transaction.addToBackStack(null)
                        transaction.commit()
                    }

                }
            }

            override fun openMemberFavourites(memberId: Long) {
                if (isValid()) {
                    val fm = supportFragmentManager
                    if (!fm.isStateSaved) {
                        val transaction = fm.beginTransaction()

                        val favouritesMainFragment = FavouritesMainFragment.buildWith(memberId, 1)
                        val existingFragment = fm.findFragmentById(this@MyProfileHubActivity.content.id)
                        existingFragment?.let {
                            transaction.remove(existingFragment)
                        }
                        transaction.add(this@MyProfileHubActivity.content.id, favouritesMainFragment, favouritesMainFragment.generateFragmentTag())
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                        transaction.addToBackStack(null)
                        transaction.commit()
                    }

                }
            }

            /**
             * Unlike the other routes, this uses replace, which removes every fragment in the
             * container rather than only the topmost one, then adds the new list.
             */
            override fun openMemberMatches(memberId: Long) {
                if (isValid()) {
                    val fm = supportFragmentManager
                    if (!fm.isStateSaved) {
                        val transaction = supportFragmentManager.beginTransaction()
                        val favouritesMainFragment = FavouritesMainFragment.buildWith(memberId, 2)
                        transaction.replace(this@MyProfileHubActivity.content.id, favouritesMainFragment, favouritesMainFragment.generateFragmentTag())
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }
            }
        }
    }

    /**
     * All setup is skipped when isValid() fails, and adPresenter then stays unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid()) {

            // disable back/up button
            backCollapsed.visibility = View.GONE
            backExpanded.visibility = View.GONE
            // Tapping the overflow area logs the tap through the presenter before launching the
            // settings screen.
            overflowClickable.setOnClickListener {
                presenter.logTapOnSettings()
                openProfileSettings()
            }

            adPresenter = AATPresenter
            // Called after adPresenter is assigned, so any base-class work in onViewCreated runs
            // with it set.
            onViewCreated()
            Analytics.setScreen(this, "my_profile")
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        (toolbarContainer.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            topMargin = resources.getStatusBarHeightPixelSize()
        }
    }

    override fun showPremiumCta() {
        // show() returns the view, so the upload-more-photos click handler is chained onto it.
        premiumButtonView.show().setOnClickListenerUploadMorePhotos()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the extra is true, this instance finishes and the same intent is started again; any
        // other new intent is ignored.
        if (intent.getBooleanExtra("open-from-promote-account", false)) {
            supportFinishAfterTransition()
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        adPresenter.onResume(this)
        // Runs after adPresenter.onResume, and uses the same tablet-dependent tag that adConfig is
        // read under.
        if (isBannerAdEnabled) attachBanner(if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb", adContainer)
        if (isValid())
            resetNavBar(navigationView, this as BaseActivity)
        appNavigationView?.updateProfileImage()
    }

    override fun onPause() {
        // The reverse of onResume's order: the banner is detached first, then the ad presenter
        // pauses, then super.
        if (isBannerAdEnabled) detachBanner(adContainer)
        adPresenter.onPause(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the active flag held on the shared NavigationItem.MY_PROFILE entry when this
        // screen goes away.
        NavigationItem.MY_PROFILE.active = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                val fragmentManager = supportFragmentManager
                // Up pops one back-stack entry, for example a followers list opened from the
                // profile. With an empty stack, or for any other item, super decides.
                if (fragmentManager.backStackEntryCount >= 1) {
                    fragmentManager.popBackStack()
                    handled = true
                }
                // Fallthrough
            }
        }

        if (!handled) {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    // MARK: - MyProfileHubView

    private fun openProfileSettings() {
        Answers.getInstance().logCustom(CustomEvent("Navigation: Tap Settings Menu"))
        SettingsActivity_.intent(this).start()
    }

    /**
     * Collapsed swaps the expanded back and overflow icons for their collapsed forms, shows the
     * username and collapses the premium button. Expanded does the opposite. `fast` is passed
     * through to every fade.
     */
    override fun imageCollapsed(collapsed: Boolean, fast: Boolean) {
        if (collapsed) {
            backExpanded.fadeOut(fast, FADE_DURATION)
            backCollapsed.fadeIn(fast, FADE_DURATION)

            overflowExpanded.fadeOut(fast, FADE_DURATION)
            overflowCollapsed.fadeIn(fast, FADE_DURATION)

            username.fadeIn(fast, FADE_DURATION)
            premiumButtonView.collapse()
        } else if (!collapsed) {
            backExpanded.fadeIn(fast, FADE_DURATION)
            backCollapsed.fadeOut(fast, FADE_DURATION)

            overflowExpanded.fadeIn(fast, FADE_DURATION)
            overflowCollapsed.fadeOut(fast, FADE_DURATION)

            username.fadeOut(fast, FADE_DURATION)
            premiumButtonView.expand()
        }
    }

    /**
     * Tint, icon and listener are applied before show(), so the FAB appears fully configured;
     * nothing happens when the activity is not valid.
     */
    override fun showFab(@ColorRes backgroundColor: Int, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        if (isValid()) {
            with(fab) {
                backgroundTintList = ResourcesCompat.getColorStateList(resources, backgroundColor, null)
                setImageResource(icon)
                setOnClickListener(onClickListener)
                show()
            }
        }
    }

    override fun hideFab() {
        fab?.apply {
            hide()
        }
    }

    /**
     * enableFab and disableFab only toggle the setShowingAllowed flag; they neither show nor hide
     * the button.
     */
    override fun enableFab() {
        fab?.apply {
            setShowingAllowed(true)
        }
    }

    override fun disableFab() {
        fab?.apply {
            setShowingAllowed(false)
        }
    }

    override var focusedProfileFragment: GuyProfileFragment? = null
        set(value) {
            field = value

            if (isValid()) {
                username.text = focusedProfileFragment?.memberSearchResult?.username?.let { "@$it" } ?: ""

                if (focusedProfileFragment?.isOwnProfile == true) {
                    overflowExpanded.setImageResource(R.drawable.ic_settings_shadow)
                    overflowCollapsed.setImageResource(R.drawable.ic_settings_white_24dp)
                } else {
                    overflowExpanded.setImageResource(R.drawable.ic_overflow_shadow)
                    overflowCollapsed.setImageResource(R.drawable.ic_overflow_shadow)
                }
            }

        }

}

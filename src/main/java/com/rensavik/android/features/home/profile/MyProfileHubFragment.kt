/*
 * Hosts the signed-in user's own profile inside the home screen, serving as the view for
 * MyProfileHubPresenter and as the router provider. onCreate builds the presenter with the lazily
 * created router, which needs an attached context. onViewCreated hides the back arrows, wires the
 * toolbar and then notifies the presenter. The router places profile and list fragments into this
 * fragment's child fragment manager, and imageCollapsed swaps header widgets as the header
 * collapses or expands. headerCollapsed is shared between imageCollapsed and the
 * focusedProfileFragment setter, so a newly focused profile gets the overflow tint that matches
 * the current header.
 */
package com.rensavik.android.features.home.profile

import android.content.Intent
import androidx.fragment.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout

import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.commons.components.PremiumButtonView
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.android.features.home.HomeFragment
import com.rensavik.android.features.profile.ProfileBottomSheetHelper
import com.rensavik.android.features.profile.ProfileBottomSheetInterface
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.profile.MyProfileHubPresenter
import com.rensavik.android.profile.MyProfileHubView
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.fadeIn
import com.rensavik.android.utils.fadeOut
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.BezelImageView

/**
 * Show your profile.
 */
class MyProfileHubFragment : HomeFragment(R.layout.fragment_my_profile_hub), ProfileBottomSheetInterface, MyProfileHubView, GuyProfileFragment.GuyProfileContainer, RouterProvider, BannerScreen {

    /**
     * Fade time in milliseconds, passed along with the fast flag to every fadeIn and fadeOut call
     * in imageCollapsed.
     */
    private val FADE_DURATION = 200L

    /**
     * Public so MyProfileHubRouter can read it; it is null until onCreate, and openMyProfile does
     * nothing while it is null.
     */
    var presenter: MyProfileHubPresenter? = null

    private var bottomSheetHelper: ProfileBottomSheetHelper? = null

    /**
     * Last state reported by imageCollapsed, where false means the header is expanded; the
     * focusedProfileFragment setter reads it to choose the overflow tint.
     */
    private var headerCollapsed = false

    override var focusedProfileFragment: GuyProfileFragment? = null
        set(value) {
            field = value
            // Without a view there is nothing to update. The overflow icon follows the
            // current header state: white when expanded, black when collapsed.
            if (isValid()) {
                // Shows the username with an @ prefix, so "bob" becomes "@bob"; the text is empty
                // when there is no focused fragment or no username.
                view!!.findViewById<TextView>(R.id.username).text = focusedProfileFragment?.memberSearchResult?.username?.let { "@$it" } ?: ""
                view!!.findViewById<ImageView>(R.id.overflowExpanded).setImageResource(if (headerCollapsed) R.drawable.ic_more_horiz_black_24dp else R.drawable.ic_more_horiz_white_24dp)
                view!!.findViewById<ImageView>(R.id.overflowCollapsed).setImageResource(R.drawable.ic_more_horiz_black_24dp)
            }
        }

    /**
     * Snackbars attach to the root coordinator layout; this throws if it is called while no view
     * exists, because of the !! on view.
     */
    override fun getSnackbarHostView(): View = view!!.findViewById<FixedCoordinatorLayout>(R.id.rootView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading router here triggers the lazy MyProfileHubRouter, which calls requireContext, so
        // this must run after the fragment is attached.
        presenter = MyProfileHubPresenter(this, router, requireContext())
        activity?.let { Analytics.setScreen(it, "my_profile") }

        // The helper receives this fragment as its ProfileBottomSheetInterface and reaches the
        // context and child fragment manager through contextHelper and fragmentManagerHelper.
        bottomSheetHelper = ProfileBottomSheetHelper(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both back arrows start hidden; imageCollapsed later fades one in and the other out.
        view!!.findViewById<ImageView>(R.id.backCollapsed).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.backExpanded).visibility = View.GONE

        configureToolbar()

        presenter?.onViewCreated()
    }

    private fun configureToolbar() {
        // Because of the safe calls, the overflow click is left unwired, with no crash, if either
        // view is missing from the layout.
        view!!.findViewById<ConstraintLayout>(R.id.toolbarContainer)?.findViewById<BezelImageView>(R.id.overflowClickable)?.setOnClickListener {
            this.bottomSheetHelper?.showBottomSheetMenu()
        }

        // The edit button in the toolbar stays hidden on this screen.
        view!!.findViewById<ConstraintLayout>(R.id.toolbarContainer)?.findViewById<ImageView>(R.id.editProfileButton)?.visibility = View.GONE
    }

    override val intent: Intent?
        get() = activity?.intent

    override fun showPremiumCta() {
        view!!.findViewById<PremiumButtonView>(R.id.premiumButtonView).show().setOnClickListenerUploadMorePhotos()
    }

    override fun onResume() {
        super.onResume()
        // On every resume, this fragment registers itself as the activity's profile container and
        // selects My Profile in the navigation.
        homeActivity?.let {
            it.guyProfileContainer = this
            it.selectNavigationItem(NavigationItem.MY_PROFILE)
        }
        // The video feed carousel is hidden while this screen is visible; onStart and onResume
        // both hide it, and onPause shows it again.
        homeActivity?.showVideoFeedCarousel = false
    }

    override fun onStart() {
        super.onStart()
        homeActivity?.showVideoFeedCarousel = false
    }

    override fun onPause() {
        super.onPause()
        homeActivity?.showVideoFeedCarousel = true
    }

    override fun onDestroy() {
        // Clears the navigation item's active flag before the base class tears the fragment down.
        NavigationItem.MY_PROFILE.isActive = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up pops a followers, favourites or matches screen that the router pushed onto
                // the child back stack; if that stack is empty, the event goes to the base class.
                if (childFragmentManager.backStackEntryCount >= 1) {
                    childFragmentManager.popBackStack()
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun openProfileEdit() {
        presenter?.logTapOnEdit()
        router.openMyEditProfile()
    }

    override fun openProfileInsights() {
        router.openMyProfileInsights()
        presenter?.logTapOnInsight()
    }

    override val contextHelper: Context?
        get() = context

    /**
     * This is the same child fragment manager that MyProfileHubRouter fills, so the bottom sheet
     * and the routed screens share it.
     */
    override val fragmentManagerHelper: FragmentManager?
        get() = childFragmentManager

    override fun openProfileSettings() {
        presenter?.logTapOnSettings()
        Answers.logCustom("Navigation: Tap Settings Menu")
        SettingsActivity_.intent(this).start()
    }

    /**
     * The state is stored first so a later focus change picks the matching overflow tint. For
     * example, collapsed=true fades out backExpanded, fades in backCollapsed and the username,
     * collapses the premium button and tints the overflow black; false does the reverse and tints
     * it white.
     */
    override fun imageCollapsed(collapsed: Boolean, fast: Boolean) {
        headerCollapsed = collapsed
        if (collapsed) {
            view!!.findViewById<ImageView>(R.id.backExpanded).apply { this.fadeOut(fast, FADE_DURATION) }
            view!!.findViewById<ImageView>(R.id.backCollapsed).apply { this.fadeIn(fast, FADE_DURATION) }
            view!!.findViewById<TextView>(R.id.username).apply { this.fadeIn(fast, FADE_DURATION) }
            view!!.findViewById<PremiumButtonView>(R.id.premiumButtonView).collapse()
            view!!.findViewById<ImageView>(R.id.overflowExpanded).setImageResource(R.drawable.ic_more_horiz_black_24dp)

        } else if (!collapsed) {
            view!!.findViewById<ImageView>(R.id.backExpanded).apply { this.fadeIn(fast, FADE_DURATION) }
            view!!.findViewById<ImageView>(R.id.backCollapsed).apply { this.fadeOut(fast, FADE_DURATION) }
            view!!.findViewById<TextView>(R.id.username).apply { this.fadeOut(fast, FADE_DURATION) }
            view!!.findViewById<PremiumButtonView>(R.id.premiumButtonView).expand()
            view!!.findViewById<ImageView>(R.id.overflowExpanded).setImageResource(R.drawable.ic_more_horiz_white_24dp)
        }
    }

    override fun closeMemberBlocked(memberId: Long) {
        // Do nothing
    }

    override fun getScreenName(): String = "profile"

    /**
     * Built on first access on the main thread; the router holds this fragment so it can reach its
     * presenter, view and child fragment manager.
     */
    override val router: Router by mainThreadLazy {
        MyProfileHubRouter(requireContext(), this)
    }
}

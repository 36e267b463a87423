/*
 * A swipeable screen of member profiles built around an AutoloadingViewPager. The adapter is
 * created when the first batch of results arrives from GuyProfilePagerPresenter. Each page
 * fragment registers itself through put, so the focused fragment can drive the toolbar. Selecting
 * a page records the profile as viewed, logs the swipe direction and may show an interstitial ad.
 * The pager asks the presenter for more pages, and the back, overflow and username views fade
 * between expanded and collapsed styles as the profile image collapses. buildIntent packs the
 * extras the activity reads back.
 */
package com.rensavik.android.discover.guys.profile

import android.widget.TextView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensavik.android.views.BezelImageView
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.analytics.ScreenReferrer
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.features.profile.ProfileBottomSheetHelper
import com.rensavik.android.features.profile.ProfileBottomSheetInterface
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.fadeIn
import com.rensavik.android.utils.fadeOut
import com.rensavik.android.utils.helpers.activityIntExtra
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.profile.AutoloadingViewPager

/**
 * Opens the system share chooser with plain text: the settings_account_public_url string filled in
 * with the username.
 */
fun GuyProfilePagingActivity.shareUsernameIntent(username: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_account_public_url, username))
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, getString(R.string.profile_share_via)))
}

/**
 * Serves both as the pager's view and as the container that page fragments report into. The
 * presenter is built lazily from the intent extras.
 */
@Layout(layoutId = R.layout.activity_discover_profile)
@dagger.hilt.android.AndroidEntryPoint
open class GuyProfilePagingActivity : Hilt_GuyProfilePagingActivity<GuyProfilePagerPresenter>(),
    ProfileBottomSheetInterface, GuyProfilePagingContract.GuyProfilePagingView,
    GuyProfilePagingContract.GuyProfilePager, GuyProfileFragment.GuyProfileContainer,
    RouterProvider,
    AutoloadingViewPager.AutoloadingViewPagerListener {
    // Views of the layout, looked up on each use.
    /** The toolbar title; the profile pages write the shown member's username into it. */
    val usernameTextView: TextView?
        get() = findViewById(R.id.usernameTextView)
    private val backClickable: BezelImageView
        get() = findViewById(R.id.backClickable)
    private val backCollapsed: ImageView
        get() = findViewById(R.id.backCollapsed)
    private val backExpanded: ImageView
        get() = findViewById(R.id.backExpanded)
    private val editProfileButton: ImageView
        get() = findViewById(R.id.editProfileButton)
    private val overflowClickable: BezelImageView
        get() = findViewById(R.id.overflowClickable)
    private val overflowCollapsed: ImageView
        get() = findViewById(R.id.overflowCollapsed)
    private val overflowExpanded: ImageView
        get() = findViewById(R.id.overflowExpanded)
    private val pager: AutoloadingViewPager
        get() = findViewById(R.id.pager)
    private val toolbarContainer: ConstraintLayout
        get() = findViewById(R.id.toolbarContainer)


    /**
     * Length in milliseconds of each toolbar fade in imageCollapsed.
     */
    private val FADE_DURATION = 200L

    //TODO clean this up, move modal to its own and assign tags
    private var bottomSheetHelper: ProfileBottomSheetHelper? = null

    /**
     * The presenter is built with memberListId!!, so this must be non-null by the time presenter
     * is first used.
     */
    val memberListId: MemberListId? by activityParcelableExtra(MemberListId.Nearby)
    val selectedMemberId: Long by activityLongExtra()
    /**
     * Passed to the pager adapter; buildIntent writes 0 unless a chat member id is given.
     */
    val openedFromChatWithMemberId: Long by activityLongExtra()
    /**
     * Stays -1 until the first page is selected, so that first selection logs no swipe and
     * triggers no ad attempt.
     */
    var previousPosition: Int = -1
    /**
     * Page size the presenter uses for each member request; buildIntent writes it from pageSize.
     */
    override val perPage: Int by activityIntExtra(12) //TODO Is this doing something? But also this is not OK.

    override fun openProfileEdit() {
        GuyProfileAnalytics.logTapOnEdit()
        router.openMyEditProfile()
    }

    override fun openProfileInsights() {
        router.openMyProfileInsights()
    }

    override fun openProfileSettings() {
        ProfileEventLogger.myProfileTapOnSettings()
        Answers.logCustom("Navigation: Tap Settings Menu")
        SettingsActivity_.intent(this).start()
    }

    /**
     * Created on first access, on the main thread.
     */
    override val presenter by mainThreadLazy { GuyProfilePagerPresenter(this, memberListId!!, selectedMemberId, this) }
    var adapter: GuyProfilesPagerAdapter? = null
    private val adPresenter = AATPresenter
    override val router: Router by mainThreadLazy {
        object : BaseRouter(this@GuyProfilePagingActivity) {
        }
    }

    // hold all the views in mem so it's easy to update them when the viewpager moves
    val fragments = HashMap<Int, GuyProfileFragment>()

    /**
     * Each page fragment calls this with its pager position, and a later fragment at the same
     * position replaces the earlier one. While nothing has focus yet, the fragment at the
     * grid-selected index becomes focused, which updates the toolbar through the
     * focusedProfileFragment setter.
     */
    override fun put(positionInPager: Int, guyProfileFragment: GuyProfileFragment) {
        fragments.put(positionInPager, guyProfileFragment)
        if (focusedProfileFragment == null) {
            // you went into an image from the grid
            if (selectedMemberIndexFromGrid != null && positionInPager == selectedMemberIndexFromGrid) {
                focusedProfileFragment = guyProfileFragment
            }
        }
    }

    /**
     * Index of selectedMemberId in the adapter; null while no adapter exists.
     */
    val selectedMemberIndexFromGrid: Int?
        get() = adapter?.getMemberIndexById(selectedMemberId)

    /**
     * Stays 0 until the first results create the adapter.
     */
    override val displayedMembersCount: Int
        get() = adapter?.count ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isValid is false, none of the setup below runs: no pager listener, no onViewCreated
        // and no bottom sheet helper.
        if (isValid) {
            // Registers this activity for the pager's page-selected and load-more callbacks.
            pager.setListener(this)
            onViewCreated()

            // legacy bottomSheetHelper
            bottomSheetHelper = ProfileBottomSheetHelper(this)
        }
    }

    /**
     * The toolbar gets the status bar height as its top margin only when its layout params are
     * RelativeLayout params. Otherwise the safe cast yields null and nothing changes.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        (toolbarContainer.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
            resources.getStatusBarHeightPixelSize()

        backClickable.setOnClickListener {
            onBackPressed()
        }

        // The owner's own profile opens the legacy bottom sheet menu. Any other profile, or no
        // focused fragment, opens the overflow sheet.
        overflowClickable.setOnClickListener {
            if (focusedProfileFragment != null && focusedProfileFragment?.isOwnProfile == true) {
                bottomSheetHelper?.showBottomSheetMenu()
            } else {
                openProfileOverflowMenu()
            }
        }

        editProfileButton?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        adPresenter.onResume(this)
    }

    /**
     * Only when the activity is finishing: an interstitial gets a chance to show and the dismiss
     * is logged, all before the base pause runs.
     */
    override fun onPause() {
        adPresenter.onPause(this)
        if (isFinishing) {
            adPresenter.notifyInterstitialTriggeringEvent(this)
            adPresenter.tryShowInterstitialAd()
            presenter.onDismiss()
        }
        super.onPause()
    }

    override val contextHelper: Context
        get() = this
    override val fragmentManagerHelper: FragmentManager
        get() = supportFragmentManager

    /**
     * Collapsed shows the collapsed back icon and the username, with the black overflow icon.
     * Expanded shows the expanded back icon, hides the username and uses the white icon. fast is
     * passed straight to the fade helpers.
     */
    override fun imageCollapsed(collapsed: Boolean, fast: Boolean) {
        if (collapsed) {
            backExpanded.fadeOut(fast, FADE_DURATION)
            backCollapsed.fadeIn(fast, FADE_DURATION)
            usernameTextView?.fadeIn(fast, FADE_DURATION)
            overflowExpanded.setImageResource(R.drawable.ic_more_horiz_black_24dp)
        } else {
            if (collapsed.not()) {
                backExpanded.fadeIn(fast, FADE_DURATION)
                backCollapsed.fadeOut(fast, FADE_DURATION)
                usernameTextView?.fadeOut(fast, FADE_DURATION)
                overflowExpanded.setImageResource(R.drawable.ic_more_horiz_white_24dp)
            }
        }
    }

    /**
     * Creates the adapter on the first batch, ends the pager's loading state, appends the results
     * (a null list adds nothing) and refreshes. Only when exactly one member is shown afterwards
     * is the first member tracked here; a first batch of 12 tracks nothing.
     */
    override fun addMemberSearchResults(memberSearchResults: List<MemberList.MemberSearchResult>?) {
        if (isValid) {
            ensureAdapter()
            pager.onLoadingEnd()
            adapter!!.memberSearchResults.addAll(memberSearchResults.orEmpty())
            adapter!!.notifyDataSetChanged()
            if (displayedMembersCount == 1) {
                //TODO - is this correct? Is first always the important member?
                adapter!!.memberSearchResults.first().id?.let { id ->
                    presenter.trackProfileView(id)
                }
            }
        }
    }

    /**
     * Moves the pager to the first result whose id matches and returns. With no adapter yet, or no
     * matching id, the pager stays where it is.
     */
    override fun setCurrentMemberId(memberId: Long) {
        if (isValid) {
            adapter?.let {
                it.memberSearchResults.forEachIndexed { index, member ->
                    if (member?.id == memberId) {
                        pager.currentItem = index
                        return
                    }
                }
            }
        }
    }

    /**
     * If isValid is false, the load is cancelled at once. Otherwise a dialog offers retry, and
     * both its cancel button and dismissing the dialog run the cancel callback.
     */
    override fun onMemberIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (!isValid) {
            cancelCallback.invoke()
            return
        }
        val errorTitle = R.string.profile_failed_to_load
        AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
            .setMessage(errorTitle)
            .setCancelable(true)
            .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback.invoke() }
            .setOnCancelListener { cancelCallback.invoke() }
            .show()
    }

    /**
     * Returns USER_BLOCK as the result code, with the blocked member id under USER_BLOCK_ID_EXTRA.
     */
    override fun closeMemberBlocked(memberId: Long) {
        setResultAndFinish(GuyProfileFragment.USER_BLOCK, Intent().apply {
            putExtra(GuyProfileFragment.USER_BLOCK_ID_EXTRA, memberId)
        })
    }

    fun setResultAndFinish(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        // supportFinishAfterTransition runs any activity exit transition before finishing.
        supportFinishAfterTransition()
    }

    override fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    /**
     * Returns without showing anything when isValid is false or after state is saved, since
     * showing a dialog fragment after state is saved throws.
     */
    private fun openProfileOverflowMenu() {
        if (!isValid) {
            return
        }
        if (supportFragmentManager.isStateSaved) {
            return
        }
        // Falls back to the fragment at the grid-selected index when nothing is focused yet; the
        // assignment also runs the setter's toolbar update.
        if (focusedProfileFragment == null) {
            focusedProfileFragment = fragments[selectedMemberIndexFromGrid]
        }
        focusedProfileFragment?.let { fragment ->
            ProfileOverflowBottomSheet.buildWith(fragment.memberSearchResult?.displayName.orEmpty(), object : ProfileOverflowBottomSheet.ProfileOverflowListener {
                override fun blockUser() {
                    fragment.blockUser()
                }

                override fun reportUser() {
                    fragment.reportUser()
                }

                override fun noteUser() {
                    fragment.onAddNoteClicked()
                }

                // Shares the adapter's selectedMemberSearchResult, whose position the page
                // listener keeps in step with the pager.
                override fun shareUser() {
                    adapter?.selectedMemberSearchResult?.let {
                        shareUsernameIntent(it.username)
                    }
                }
            }).show(supportFragmentManager, "")
        }
    }

    /**
     * Each assignment refreshes the toolbar. The username text becomes @ plus the username, or
     * empty. Own profiles get the white overflow icons and others the shadowed icon, and the edit
     * button is hidden either way.
     */
    override var focusedProfileFragment: GuyProfileFragment? = null
        set(value) {
            field = value
            if (isValid) {
                usernameTextView?.text =
                        focusedProfileFragment?.memberSearchResult?.username?.let { "@$it" } ?: ""

                if (focusedProfileFragment?.isOwnProfile == true) {
                    overflowExpanded.setImageResource(R.drawable.ic_more_horiz_white_24dp)
                    overflowCollapsed.setImageResource(R.drawable.ic_more_horiz_white_24dp)
                    editProfileButton?.let { it.visibility = View.GONE }
                } else {
                    overflowExpanded.setImageResource(R.drawable.ic_overflow_shadow)
                    overflowCollapsed.setImageResource(R.drawable.ic_overflow_shadow)
                    editProfileButton?.let { it.visibility = View.GONE }

                }
            }
        }

    /**
     * When the adapter has no id for the position, the activity finishes and opens the premium
     * membership screen with the unlimited grid message. Otherwise the member is tracked, and from
     * the second selection on the swipe is logged: next when the position grew, previous when it
     * shrank. For example, selecting 3 after 4 logs previous.
     */
    override fun onViewPageSelected(position: Int) {
        adapter!!.getItemId(position)?.let {
            presenter.trackProfileView(it)
            adPresenter.notifyInterstitialTriggeringEvent(this)
            if (previousPosition != -1) {
                presenter.onMemberSwiped(
                    adapter!!.getItemId(position)!!,
                    if (previousPosition < position) "next" else "previous"
                )
                adPresenter.tryShowInterstitialAd()
            }
            previousPosition = position
        } ?: run {
            finish()
            PremiumMembershipUtils.showPremiumMembershipScreen(this, PrefsDecorator(this), ScreenReferrer("Grid member cell"), R.string.settings_premium_feature_unlimited_grid)
        }
    }

    override fun onShouldLoadNextViewPage(): Boolean {
        return presenter.handleShouldLoadNextViewPage()
    }

    /**
     * Builds the adapter only once, with the own id and the chat member id. It starts at the
     * grid-selected index or 0 and keeps one page on each side alive. The page listener keeps the
     * adapter's selected position and the focused fragment in step with the pager; a position not
     * yet registered through put sets focus to null.
     */
    private fun ensureAdapter() {
        if (this.adapter == null) {
            val adapter = GuyProfilesPagerAdapter(
                supportFragmentManager,
                presenter.getOwnId(),
                openedFromChatWithMemberId
            )
            adapter.selectedPosition = selectedMemberIndexFromGrid ?: 0
            this.adapter = adapter
            pager?.setAdapter(this.adapter)
            pager?.setOffscreenPageLimit(1)
            pager?.setCurrentItem(selectedMemberIndexFromGrid ?: 0, false)

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    this@GuyProfilePagingActivity.adapter?.selectedPosition = position
                    focusedProfileFragment = fragments[position]

                    debugx("i-cxx postion ${position}")
                }
            })
        }
    }

    companion object {
        @JvmOverloads
        fun buildIntent(
            context: Context,
            memberListId: MemberListId,
            selectedMemberId: Long,
            pageSize: Int,
            openedFromChatWithMemberId: Long = 0L
        ): Intent {
            return Intent(context, GuyProfilePagingActivity::class.java).apply {
                putExtra(GuyProfilePagingActivity::memberListId.name, memberListId)
                putExtra(GuyProfilePagingActivity::selectedMemberId, selectedMemberId)
                putExtra(GuyProfilePagingActivity::perPage, pageSize)
                putExtra(GuyProfilePagingActivity::openedFromChatWithMemberId, openedFromChatWithMemberId)
            }
        }
    }

    /**
     * On KitKat and later, sets the toolbar's top margin to the status bar height; the cast to
     * FrameLayout params is unchecked.
     */
    private fun setToolbarMargin(mToolbar: Toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val params = mToolbar.layoutParams as FrameLayout.LayoutParams
            params.topMargin = resources.getStatusBarHeightPixelSize()
            mToolbar.layoutParams = params
        }
    }

    override fun gridEntitlementExpired() {
    }
}

/*
 * Hosts a two-page pager of feed and notifications, wiring it both ways with the presenter. Page
 * swipes are reported to the presenter, and the router's feed and notification routes move the
 * pager through switchToTab. onCreate must assign adPresenter before onResume and onPause use it.
 * A banner is attached on resume and detached on pause only when remote config, ad settings, the
 * screen list and account state all allow it; that decision is made once and cached. The presenter
 * also drives the floating action button and the newsletter dialog through the view methods.
 */
package com.rensavik.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.getHasTranslucentNavigationBar
import com.rensavik.android.utils.helpers.getHasTranslucentStatusBar
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.presenter.NewsletterDialogPresenter
import com.rensavik.android.widget.setShowingAllowed

@Layout(layoutId = R.layout.activity_feed_hub)
class ActivityHubActivity : PresenterBaseActivity<ActivityHubPresenter>(), ActivityHubView, RouterProvider, BannerScreen {

    // region LIFECYCLE
    private lateinit var adPresenter: AATPresenter
    /**
     * Computed on first read, in onResume, and then kept for this activity instance, so a later
     * config fetch or premium change does not alter it. It reads adPresenter, so it must not be
     * read before onCreate assigns that.
     */
    private val isBannerAdEnabled by mainThreadLazy {
        val isConfigFetched = FirebaseRemoteConfigHelper.configFetched

        val isAdEnabled = adConfig.enabled
        val isAdAvailableForScreen = adConfig.screens.contains(getScreenName())
        val isOnAppropriateAccountType = adPresenter.sessionExistsAndPremiumIsNotActive()

        // For example, if the config is fetched, ads are enabled and "feed" is listed, but premium
        // is active, the result is false and no banner is shown.
        isConfigFetched and isAdEnabled and isAdAvailableForScreen and isOnAppropriateAccountType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isValid()) {
            setSupportActionBar(findViewById(R.id.toolbar))
            with(supportActionBar!!) {
                title = getString(R.string.activity_title)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_hornet_paddingless_logo_white)
                setHomeButtonEnabled(false)
            }

            if (!getHasTranslucentStatusBar()) {
                getHasTranslucentNavigationBar()
            }

            with(findViewById<ViewPager>(R.id.containerViewPager)) {
                // Maps the selected page index to a presenter call; any index other than the two
                // tab constants is ignored.
                this?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            TAB_FEED -> presenter.onFeedClick()
                            TAB_NOTIFICATIONS -> presenter.onNotificationsClick()
                        }
                    }
                })
            }

            // The adapter is set after the listener, so only later page selections reach the
            // presenter.
            findViewById<ViewPager>(R.id.containerViewPager)?.adapter = ActivityPagerAdapter(supportFragmentManager, resources)

            // Assigned here, ahead of setupGDPR and ahead of the onResume and onPause calls that
            // use it.
            adPresenter = AATPresenter
            Analytics.setScreen(this@ActivityHubActivity, "feed")
            onViewCreated()
            adPresenter.setupGDPR(this@ActivityHubActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Restart the hub when it is reopened from the promote account flow
        if (intent.getBooleanExtra("open-from-promote-account", false)) {
            supportFinishAfterTransition()
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        adPresenter.onResume(this@ActivityHubActivity)

        if (isBannerAdEnabled) {
            // Tablets use the "htb" slot and other devices "hpb", the same choice adConfig makes,
            // so the config and the banner refer to one slot.
            attachBanner(if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb", findViewById(R.id.adContainer))
        }

        if (isValid()) {
            resetNavBar(findViewById(R.id.navigationView), this@ActivityHubActivity)
        }
    }

    override fun onPause() {
        // Uses the same cached flag as onResume, so each banner attached there is detached here.
        if (isBannerAdEnabled) {
            detachBanner(findViewById(R.id.adContainer))
        }
        adPresenter.onPause(this@ActivityHubActivity)
        super.onPause()
    }

    override fun onDestroy() {
        // NavigationItem.FEED is shared state, so its active flag is cleared when this screen is
        // destroyed.
        NavigationItem.FEED.active = false
        super.onDestroy()
    }
    // endregion

    // region LOGIC
    override val presenter: ActivityHubPresenter by mainThreadLazy { ActivityHubPresenter(this, router, this) }

    override val router: Router by mainThreadLazy {
        // Each route checks isValid() before moving the pager, so calls made while the activity is
        // not valid do nothing.
        object : BaseRouter(this) {
            override fun openActivityFeed() {
                if (isValid()) {
                    switchToTab(TAB_FEED)
                }
            }

            override fun openActivityNotifications() {
                if (isValid()) {
                    switchToTab(TAB_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Restricted to TAB_FEED or TAB_NOTIFICATIONS by ActivityTab; nothing happens if the pager is
     * not in the layout.
     */
    fun switchToTab(@ActivityTab tabIndex: Int) {
        val containerViewPager = findViewById<ViewPager?>(R.id.containerViewPager)
        containerViewPager?.currentItem = tabIndex
    }

    override fun showFab(backgroundColor: Int, icon: Int, onClickListener: View.OnClickListener) {
        if (isValid()) {
            findViewById<FloatingActionButton>(R.id.fab).apply {
                backgroundTintList = ResourcesCompat.getColorStateList(resources, backgroundColor, null)
                setImageResource(icon)
                setOnClickListener(onClickListener)
                show()
            }
        }
    }

    override fun hideFab() {
        if (isValid()) {
            findViewById<FloatingActionButton>(R.id.fab).hide()
        }
    }

    override fun enableFab() {
        // Only toggles whether the button may be shown; it neither shows nor hides it.
        findViewById<FloatingActionButton>(R.id.fab)?.setShowingAllowed(true)
    }

    override fun disableFab() {
        findViewById<FloatingActionButton>(R.id.fab)?.setShowingAllowed(false)
    }

    override fun showNewsletterOptInDialog() {
        // The extra is removed after the dialog is shown, so repeated calls with the same intent
        // show it only once.
        if (intent?.getBooleanExtra("first_time_login", false) == true) {
            intent?.removeExtra("first_time_login")
            NewsletterDialogPresenter.showNewsletterDialog(this)
        }
    }

    override fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        dialogFragment.show(supportFragmentManager, tag)
    }
    // endregion

    companion object {
        const val TAB_FEED = 0
        const val TAB_NOTIFICATIONS = 1
    }

    override var appNavigationView: AppNavigationView? = null

    /**
     * Read only inside isBannerAdEnabled, so it is fetched at that first read.
     */
    private val adConfig by mainThreadLazy { FirebaseRemoteConfigHelper.getAdConfig(if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb") }

    override fun getScreenName() = "feed"

    override fun getDefaultNavigationItem() = NavigationItem.FEED

    /**
     * Limits ActivityTab arguments to the two tab constants, and the annotation is kept at
     * runtime.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(TAB_FEED, TAB_NOTIFICATIONS)
    annotation class ActivityTab
}

/*
 * Binds a BadgedBottomNavigationView to NavigationItem values and turns taps into screen changes
 * for the host activity. Construction paints the stored INBOX badge, installs the selection
 * listener and checks the starting item. A tap is mapped through NavigationItem.fromId and handled
 * 50 ms later on the main thread. With the new home on and a handler given, implemented items go
 * to that handler. The moment item opens for a result. Any other item is launched, or reached by
 * backing out of a legacy host, and only when its activity differs from the host's. Badges are
 * written both to the process-wide enum and to the view.
 */
package com.rensavik.android.navigation

import android.os.Looper
import android.support.design.widget.BadgedBottomNavigationView
import android.support.design.widget.NavigationBadge
import android.view.MenuItem

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.contentType
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.features.FeatureToggle
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.navigation.NavigationItem.DISCOVER
import com.rensavik.android.navigation.NavigationItem.FEED
import com.rensavik.android.navigation.NavigationItem.INBOX
import com.rensavik.android.navigation.NavigationItem.MY_PROFILE
import com.rensavik.android.utils.helpers.isValid

import android.content.Intent

/**
 * This class is responsible for navigating between different activites that are
 * represented by the [NavigationItem] items.
 */
class AppNavigationViewAsBottomNavigation<out T>(
    val view: BadgedBottomNavigationView,
    selectedNavigationItem: NavigationItem,
    val hostActivity: T,
    private val navigationHandler: ((NavigationItem) -> Unit)? = null
) : AppNavigationView where T : BaseActivity {

    /**
     * The handler is bound to the main looper, so the delayed navigation below runs on the UI
     * thread whichever thread posts it.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())

    init {
        // The badge is read from the INBOX enum constant, which outlives any one bar, so a new bar
        // shows a badge set while an earlier bar was in use; it is applied without animation.
        view.setItemBadge(
            INBOX.menuItemId, INBOX.navigationBadge,
            false
        )

        view.selectedListener = (object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                // An unknown menu id makes fromId throw. The error is logged to Crashlytics, and
                // returning false tells the view not to mark that item as selected.
                return try {
                    onNavigationItemSelected(NavigationItem.fromId(menuItem.itemId))
                    true
                } catch (ex: Throwable) {
                    Crashlytics.logException(ex)
                    false
                }
            }
        })
        selectNavigationItem(selectedNavigationItem)
    }

    override fun selectNavigationItem(selectedNavigationItem: NavigationItem) {
        selectedNavigationItem.isActive = true

        // isActive is set before this line, so the other tab items are cleared even if findItem
        // returns null and the !! throws.
        view.menu.findItem(selectedNavigationItem.menuItemId)!!.isChecked = true

    }

    override fun updateProfileImage() {
        view.updateProfileImage()
    }

    override fun setItemBadge(
        navigationItem: NavigationItem, badge: NavigationBadge,
        animate: Boolean
    ) {
        // The badge is stored on the shared enum constant as well as the view, so a later bar's
        // init can re-apply it; it does so only for INBOX.
        navigationItem.navigationBadge = badge
        view.setItemBadge(navigationItem.menuItemId, badge, animate)
    }

    private fun onNavigationItemSelected(navigationItem: NavigationItem) {
        // The action runs 50 ms after the tap, not inside the listener. The host is checked with
        // isValid at that moment, and nothing happens if the check fails.
        handler.postDelayed({
            if (hostActivity.isValid()) {
                // This path needs the new-home toggle, a non-null handler and an item
                // FeatureToggle reports as implemented. In that case nothing is launched or logged
                // here.
                if (FeatureToggle.isNewHomeEanbled && navigationHandler != null && FeatureToggle.isNavigationItemImplemented(
                        navigationItem
                    )
                ) {
                    navigationHandler?.invoke(navigationItem)
                } else if (navigationItem.menuItemId != R.id.moment_nav_item) {
                    // A tap on the host's own activity does nothing, not even logging. For
                    // example, with HomeActivity as host, tapping DISCOVER finds HomeActivity ==
                    // HomeActivity and returns.
                    if (hostActivity::class.java != navigationItem.classToLaunch) {

                        if (FeatureToggle.isNewHomeEanbled && FeatureToggle.isNavigationItemImplemented(
                                navigationItem
                            ) && hostActivity !is HomeActivity
                        ) {
                            // Under the new home, a host other than HomeActivity does not launch
                            // anything. It stores the target in FeatureToggle.legacyNavigateToItem
                            // and calls onBackPressed.
                            FeatureToggle.legacyNavigateToItem = navigationItem
                            hostActivity.onBackPressed()
                            ActivityOptionsCompat.makeCustomAnimation(
                                hostActivity,
                                R.anim.fade_in, R.anim.fade_out
                            )
                        } else {
                            // Otherwise the item's activity is started with fade-in and fade-out
                            // animations.
                            ActivityCompat.startActivity(
                                hostActivity,
                                Intent(hostActivity, navigationItem.classToLaunch),
                                ActivityOptionsCompat.makeCustomAnimation(
                                    hostActivity, R.anim.fade_in, R.anim.fade_out
                                ).toBundle()
                            )
                        }

                        logNavigationItemSelectedEvent(navigationItem)

                        // Without the new home, finishAffinity finishes the host and the
                        // activities below it that share its affinity, so the launched screen
                        // replaces them.
                        if (!FeatureToggle.isNewHomeEanbled) {
                            ActivityCompat.finishAffinity(hostActivity)
                        }
                    }
                } else {
                    // The moment screen's result returns to the host's onActivityResult under
                    // request code 1004. The tap is logged as sharing a moment rather than through
                    // logNavigationItemSelectedEvent.
                    hostActivity.startActivityForResult(
                        Intent(hostActivity, navigationItem.classToLaunch),
                        1004
                    )
                    Analytics.log(
                        EventIn.Feed.TapOnShareAMoment(
                            contentType being "moment"
                        )
                    )
                }
            }
        }, 50)
    }

    /**
     * Only the four tab items send a navigation event; HOME and POST_MOMENT fall into the empty
     * else.
     */
    private fun logNavigationItemSelectedEvent(navigationItem: NavigationItem) {
        when (navigationItem) {
            FEED -> Analytics.log(EventIn.Navigation.TapOnFeed())
            DISCOVER -> Analytics.log(EventIn.Navigation.TapOnGuys())
            INBOX -> Analytics.log(EventIn.Navigation.TapOnChats())
            MY_PROFILE -> Analytics.log(EventIn.Navigation.TapOnMyProfile())
            else -> {
            }
        }
    }
}

/*
 * Wraps a badged bottom navigation view, turning its item callbacks into analytics events and
 * calls to an optional NavigationHandler. The constructor hides the inbox badge, attaches the
 * selection and reselection listeners, and then selects the starting item. Handler calls happen
 * only while the host activity is valid. Exceptions thrown in callbacks or during selection are
 * sent to Crashlytics instead of propagating. A badge is stored on its NavigationItem as well as
 * shown, so later calls can reuse it.
 */
package com.rensavik.android.features.home.navigation

import android.annotation.SuppressLint
import android.support.design.widget.NavigationBadge
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.utils.helpers.isValid

/**
 *  Bottom navigation view of the application. It provides the common interface for navigation:
 *  selection, reselection and badges.
 */
internal class AppNavigationViewImplementation<T : BaseActivity> (
  view: IBadgedBottomNavigationView,
  selectedNavigationItem: NavigationItem,
  private val hostActivity: T,
  private val navigationHandler: NavigationHandler?
) : AppNavigationView {

  private val view: IBadgedBottomNavigationView = view

  init {
    // Hides the inbox badge by passing visible false with whatever badge the INBOX item currently
    // holds.
    view.setItemBadge(NavigationItem.INBOX.navigationBadge, false)

    // The lambda returns true when the item was handled and false after a logged exception, for
    // example from an unknown item id.
    view.setOnItemSelected {
      try {
        onNavigationItemSelected(NavigationItem.fromId(it.itemId))
        true
      } catch (th: Throwable) {
        Crashlytics.logException(th)
        false
      }
    }

    // Reselection logs no analytics and only forwards the item to the handler.
    view.setOnItemReSelected { menuItemId: Int ->
      try {
        if (hostActivity.isValid()) {
          navigationHandler?.onReselected(NavigationItem.fromId(menuItemId))
        }
      } catch (th: Throwable) {
        Crashlytics.logException(th)
      }
    }

    // Runs after both listeners are attached, marking the starting item active and highlighting
    // its menu entry.
    selectNavigationItem(selectedNavigationItem)
  }

  /** This is invoked when the user selects a item from the navigation view.
   */
  private fun onNavigationItemSelected(navigationItem: NavigationItem) {
    if (hostActivity.isValid()) {
      // First log the appropriate event
      when (navigationItem) {
        // Only four items log a tap event. HOME, POST_MOMENT and VLS fall through to else and are
        // still passed to the handler.
        NavigationItem.FEED -> Analytics.log(EventIn.Navigation.TapOnFeed())
        NavigationItem.DISCOVER -> Analytics.log(EventIn.Navigation.TapOnGuys())
        NavigationItem.INBOX -> Analytics.log(EventIn.Navigation.TapOnInbox())
        NavigationItem.MY_PROFILE -> Analytics.log(EventIn.Navigation.TapOnProfile())
        else -> Unit
      }

      // Now pass the control to the other parts of the code.
      navigationHandler?.onSelected(navigationItem)
    }
  }

  @SuppressLint("RestrictedApi")
  override fun selectNavigationItem(selectedNavigationItem: NavigationItem) {
    try {
      // The flag is mutable state on the shared item, so it stays set even if the highlight below
      // throws.
      selectedNavigationItem.active = true
      // The when has no else branch, so adding a NavigationItem needs a new menu id mapping here.
      view.selectMenuItem(
        when (selectedNavigationItem) {
          // HOME and FEED both highlight the feed menu entry.
          NavigationItem.FEED, NavigationItem.HOME -> R.id.feed_nav_item
          NavigationItem.DISCOVER -> R.id.discover_nav_item
          NavigationItem.INBOX -> R.id.inbox_nav_item
          NavigationItem.MY_PROFILE -> R.id.profile_nav_item
          NavigationItem.POST_MOMENT -> R.id.moment_nav_item
          NavigationItem.VLS -> R.id.vls_nav_item
        }
      )
    } catch (th: Throwable) {
      Crashlytics.logException(th)
    }
  }

  /**
   * Stores the badge on the item and shows it on the navigation view.
   * @param navigationItem
   * @param badge
   * @param visible
   */
  override fun setItemBadge(
    navigationItem: NavigationItem,
    badge: NavigationBadge,
    visible: Boolean
  ) {
    // Stored before showing, so later reads of navigationBadge, like the one in the constructor,
    // use the latest badge.
    navigationItem.navigationBadge = badge
    view.setItemBadge(badge, visible)
  }

  override fun show() {
    view.show()
  }

  /**
   * Update Profile Image
   */
  override fun updateProfileImage() {
    view.loadProfileImage()
  }
}

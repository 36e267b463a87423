/*
 * Shows the timeline feed as a child fragment beneath a toolbar that holds notification and honey
 * icons. onCreate builds the router, the presenter and a consent helper. onViewCreated replaces
 * the child feed, wires the notification icons and asks the presenter to configure the honey icon;
 * the presenter calls back into configureHoneyIcon here. onResume marks the feed navigation item
 * and runs the privacy notice, then drops the helper.
 */
package com.rensavik.android.features.home.feed_hub

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.gdpr_consent.GDPRConsentHelper
import com.rensavik.android.features.home.HomeFragment
import com.rensavik.android.features.notifications.NewNotificationHelper
import com.rensavik.android.fragments.activity.TimelineFeedFragment
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.Router
import java.lang.reflect.InvocationTargetException

class TimeLineFeedFragmentWithToolBar : HomeFragment(R.layout.fragment_timeline_feed_with_toolbar),TimeLineFeedFragmentWithToolBarView  {

    private var gdprHelper: GDPRConsentHelper? = null
    var router: Router? = null
    var presenter: TimeLineFeedFragmentWithToolBarPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router and presenter are created here so that they exist before onViewCreated uses them.
        router = SimpleDi.router(requireContext())
        presenter = TimeLineFeedFragmentWithToolBarPresenter(router, this)
        // the GDPRConsentHelper is created once here and cleared after the privacy notice has run
        createGdprConsent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            try {
                val childFragmentManager = childFragmentManager
                // A commit after state is saved would throw, so the swap is skipped then; any
                // other exception from the transaction is swallowed.
                if (!childFragmentManager.isStateSaved) {
                    // The fragment uses replace rather than add, so each view creation puts a
                    // fresh feed into the container in place of any restored one.
                    childFragmentManager.beginTransaction().replace(R.id.childContainer, TimelineFeedFragment.buildWith()).commit()
                }
            } catch (ignored: Exception) {
            }

        }
        NewNotificationHelper.configure(
                requireContext(),
                requireView().findViewById(R.id.newNotificationsImageView))

        requireView().findViewById<ImageView>(R.id.notificationsImageView)?.setOnClickListener {
            router?.openNotificationsScreen()
        }
        presenter?.configureHoneyIcon()
    }

    private fun createGdprConsent() {
        gdprHelper = GDPRConsentHelper(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        homeActivity?.selectNavigationItem(NavigationItem.FEED)
        try {
            gdprHelper?.runPrivacyNotice()
            // The helper is cleared only after the call returns, so if it throws
            // InvocationTargetException the notice is tried again on the next resume.
            gdprHelper = null
        } catch (e: InvocationTargetException) {
            Crashlytics.logException(e)
        }
    }

    override fun configureHoneyIcon(isShowing: Boolean, onClicked: (() -> Unit)?) {
        // Hidden uses GONE, so the icon frees its space in the toolbar.
        requireView().findViewById<ImageView>(R.id.honeyIconImageView)?.let {
            it.visibility =
                    if (isShowing) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }

        requireView().findViewById<ImageView>(R.id.honeyIconImageView)?.setOnClickListener {
            // A null callback makes the click do nothing.
            onClicked?.invoke()
        }
    }
}

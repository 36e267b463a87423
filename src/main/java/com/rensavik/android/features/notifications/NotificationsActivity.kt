/*
 * Hosts the notifications screen. It inflates the layout, adds a NotificationsFragment into the
 * container, and sets the toolbar title and back navigation. It uses a router with no extra
 * routes. Each time it resumes, it stores false as the badge decision, so the bell's red dot stays
 * hidden until a later server comparison turns it back on.
 */
package com.rensavik.android.features.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.fragments.activity.NotificationsFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.mainThreadLazy

class NotificationsActivity : BaseActivity(), RouterProvider {

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
            // No custom routes needed
        }
    }

    companion object {
        fun buildIntent(context: Context): Intent {
            return Intent(
                    context, 
                    com.rensavik.android.features.notifications.NotificationsActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notifications)

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, NotificationsFragment())
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit()
        }

        configureActionBarWithBackArrow()?.title = getString(R.string.notifications_title)
        // The back arrow finishes the activity and lets any shared-element exit transition run.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()

        NotificationSharePref(this).setShouldDisplayBadge(false)
    }
}

/*
 * Hosts the older notifications list. It adds the list fragment to its container, sets a
 * back-arrow toolbar with the notifications title that closes the screen, and clears the badge
 * flag each time it returns to the foreground.
 */
package com.rensavik.android.features.notifications

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.fragments.activity.NotificationsFragmentOld
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider

@Deprecated("Handling of this Activity now handed by NotificationsActivity")
class NotificationsActivityOld : BaseActivity(), RouterProvider {

    /**
     * Built on first access without locking, as a plain BaseRouter subclass bound to this
     * activity.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        object : BaseRouter(this@NotificationsActivityOld) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_old)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NotificationsFragmentOld())
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit()
        }

        configureActionBarWithBackArrow()?.apply {
            title = getString(R.string.notifications_title)
        }

        findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so coming back to the screen also clears the
        // badge.
        NotificationSharePref(this).setShouldDisplayBadge(false)

    }

    companion object
}

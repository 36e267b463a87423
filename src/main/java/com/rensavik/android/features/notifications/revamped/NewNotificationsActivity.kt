/*
 * Hosts the notifications screen: a toolbar with back and settings actions above a tabbed pager
 * whose pages come from NotificationsViewPagerAdapter. onCreate asks for the notifications
 * permission, wires the toolbar, links the TabLayout to the pager, and can open the second page
 * when the launching intent asks for it. Each resume clears the stored badge flag.
 */
package com.rensavik.android.features.notifications.revamped

import android.os.Bundle

import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import com.rensavik.android.features.permissions.NotificationsPermissionController
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.rensavik.android.R
import com.rensavik.android.features.notifications.NotificationSharePref
import com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewNotificationsActivity : Hilt_NewNotificationsActivity(), RouterProvider {
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Created on first access without locking, so it must only be read from one thread, as the
     * main thread does.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        NewNotificationsActivityRouter(this)
    }

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    /**
     * Asks for the notifications permission. Built on first use in onCreate, so its launcher is
     * registered before the activity starts.
     */
    private val notificationsPermissionController: NotificationsPermissionController? by lazy(LazyThreadSafetyMode.NONE) {
        NotificationsPermissionController(this).apply {
            launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls below, since the toolbar, pager and tab layout
        // all live in this layout.
        setContentView(R.layout.activity_notifications_new)
        notificationsPermissionController?.requestNotificationsPermissions(this)
        toolbar.setNavigationIcon(R.drawable.ic_facelift_back)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_notifications_new)
        // Only the settings item is acted on, opening NotificationSettingsActivity; any other item
        // is reported as unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId != R.id.settings) {
                return@setOnMenuItemClickListener false
            }
            NotificationSettingsActivity.start(this)
            false
        }
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        viewPager.adapter = NotificationsViewPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        viewModel.state.observe(this, NewNotificationsActivitySamAndroidxLifecycleObserver0 { })
        val extras = intent.extras
        // A true live_tab extra selects page 1, which the pager adapter maps to
        // LiveNotificationsFragment; with no extras or a false value, page 0 stays selected.
        if (extras != null && extras.getBoolean("live_tab", false)) {
            viewPager.currentItem = 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so coming back to this screen also clears
        // the badge flag.
        NotificationSharePref(this).setShouldDisplayBadge(false)
    }

    companion object
}

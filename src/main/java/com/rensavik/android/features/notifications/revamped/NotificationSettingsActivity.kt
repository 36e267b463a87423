package com.rensavik.android.features.notifications.revamped

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.fragments.settings.NotificationsAndSoundsFragment_

/**
 * The notification settings (which pushes to get, sounds), opened from the notifications
 * screen's settings item. Hosts the notifications-and-sounds settings page.
 */
class NotificationSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_facelift_back)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setTitle(R.string.settings_title_notifications)
        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NotificationsAndSoundsFragment_.builder().build(), "settings:notifications-and-sounds")
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }
}

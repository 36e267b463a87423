/*
 * Hosts the notifications takeover screen as a full-window activity with no title. start puts the
 * entry location into the launch intent, and onCreate reads it back and passes it to the fragment
 * as arguments. The fragment is added under a fixed tag, so an existing one is reused when the
 * activity is recreated.
 */
package io.wondrous.sns.favorites.notifications.takeover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.meetme.util.android.Fragments
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.putParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs

import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation

class FavoriteNotificationsTakeoverActivity : AppCompatActivity() {

    companion object {
        fun start(
            context: Context,
            locationSource: NotificationsActionViewLocation
        ) {
            context.startActivity(
                Intent(
                    context,
                    FavoriteNotificationsTakeoverActivity::class.java
                ).putParcelableDataExtra(locationSource)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before any content is added, so this comes ahead
        // of the fragment transaction.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // The !! throws if the activity was started without extras, so launch it through start.
        val locationLocator =
            getParcelableDataExtra<NotificationsActionViewLocation>(intent.extras!!)
        val fragment = (supportFragmentManager.findFragmentByTag(TAG_CONTENT_FRAGMENT) ?: FavoriteNotificationsTakeoverFragment().also {
            it.arguments = locationLocator.toParcelableDataArgs()
            Fragments.commit(
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it, TAG_CONTENT_FRAGMENT)
            )
        }) as FavoriteNotificationsTakeoverFragment
    }

}

private const val TAG_CONTENT_FRAGMENT = "FavoriteNotifications"

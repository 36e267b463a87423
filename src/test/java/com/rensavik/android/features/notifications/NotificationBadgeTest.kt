/*
 * Checks the bell interactor's badge decision against the notifications_updated_at time in server
 * totals. It records one seen notification between the checks. All the asserts run as a single
 * sequence, so each answer depends on what setFirstNotification and the earlier calls left behind.
 */
package com.rensavik.android.features.notifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/** The bell shows a badge only when the server has notifications newer than the newest one seen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBadgeTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val bell = NotificationBellInteractor(context, unused())

    /**
     * A null time yields "{}", which leaves the field absent. Any other value is parsed by the
     * app's Gson instance, so the timestamp string goes through that instance's own adapters.
     */
    private fun totals(updatedAt: String?) = JsonUtils.getFullFeaturedGsonInstance().fromJson(
        if (updatedAt == null) "{}" else "{\"notifications_updated_at\":\"$updatedAt\"}", Totals::class.java
    )

    @Test
    fun theBadgeFollowsTheNewestSeenNotification() {
        // nothing seen yet: the badge shows
        assertEquals(true, bell.shouldDisplayBadge(totals("2026-03-01T10:00:00Z")))

        val seen = ZonedDateTime.of(2026, 3, 1, 10, 0, 0, 0, ZoneOffset.UTC)
        // The seen time is exactly the server time used in the next check. A false answer there
        // shows that an equal time does not count as newer.
        NotificationBellInteractor.setFirstNotification(context, Activities.Activity("1", "", "", "", false, seen))
        assertEquals(false, bell.shouldDisplayBadge(totals("2026-03-01T10:00:00Z")))
        // without a server time the last answer stands
        assertEquals(false, bell.shouldDisplayBadge(totals(null)))
        // One second past the seen time is enough to bring the badge back.
        assertEquals(true, bell.shouldDisplayBadge(totals("2026-03-01T10:00:01Z")))
        // Null totals, asked right after a true answer, still give true.
        assertEquals(true, bell.shouldDisplayBadge(null))
    }
}

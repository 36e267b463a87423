package com.rensavik.android.discover.guys

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.discover.guys.favourites.GuyFavouritesContract
import com.rensavik.android.discover.guys.favourites.GuyFavouritesPresenter
import com.rensavik.android.discover.guys.index.StandaloneMembersGridFramePresenter
import com.rensavik.android.discover.guys.index.StandaloneMembersGridFrameView
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 12 and 19 (member lists, favourites/fans/matches) and the session guard of job 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberListsTest {

    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
    }

    private val opened = mutableListOf<String>()
    private val router = object : Router by unused() {
        override fun openDiscoverGuysStandalone(memberListId: MemberListId) { opened += "grid:$memberListId" }
        override fun openMemberMatches(memberId: Long) { opened += "matches:$memberId" }
        override fun openMemberFollowers(memberId: Long) { opened += "followers:$memberId" }
        override fun openMemberFavourites(memberId: Long) { opened += "favourites:$memberId" }
    }
    private fun client(session: Boolean) = object : HornetApiClient by unused() {
        override val isSessionAvailable = session
    }
    private val gridView = object : StandaloneMembersGridFrameView by unused() {}

    @Test
    fun aStandaloneListOpensItsGridOnlyWithASession() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StandaloneMembersGridFramePresenter(gridView, router, MemberListId.NewGuys, activity, client(true)).onViewCreated()
        assertEquals(listOf("grid:NewGuys"), opened)
        assertNull(shadowOf(activity).nextStartedActivity)

        StandaloneMembersGridFramePresenter(gridView, router, MemberListId.NewGuys, activity, client(false)).onViewCreated()
        assertEquals(listOf("grid:NewGuys"), opened)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myProfileIntentsOpenTheMatchingMemberList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun open(action: String?) = GuyFavouritesPresenter(7L, object : GuyFavouritesContract.GuyFavouritesView {
            override fun getIntent() = Intent(action)
        }, router, activity, client(true)).onViewCreated()
        open("com.rensavik.android.intent.action.MY_PROFILE_MATCHES")
        open("com.rensavik.android.intent.action.MY_PROFILE_FOLLOWERS")
        open("com.rensavik.android.intent.action.MY_PROFILE_FAVOURITES")
        open("com.rensavik.android.intent.action.INBOX_HUB")
        open(null)
        assertEquals(listOf("matches:7", "followers:7", "favourites:7"), opened)
        assertFalse(activity.isFinishing)
    }
}

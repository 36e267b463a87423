/*
 * Signs in, sets up follows on the server through the API client and through a second member's
 * session, then opens the favourites screen from the profile tab and polls both of its lists. The
 * local `shown` helper searches the favourites activity's fragments and their child fragments for
 * the FavoritesFragment whose initial list id matches a predicate, so both pager pages are read
 * the same way. The server state is set up before the tab opens, so the count and lists the app
 * fetches already include every follow.
 */
package com.rensavik.android.discover.guys.favourites

import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.discover.guys.index.FavoritesFragment
import com.rensavik.android.net.HornetApiClientImpl
import org.json.JSONObject
import com.rensavik.commons.feature.discover.MemberListId
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The member follows Jonas and Ben, and Ben follows him; on his profile tab the
 * "Following" count opens his favourites: the followers page lists Ben, the following page Ben
 * and Jonas (the latest first).
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesListsTest {

    @Test
    fun theProfilesCountsOpenTheFollowersAndTheFollowed() {
        val home = SignInSteps.signInToHome().get()
        val client = HornetApiClientImpl.getInstance(SignInSteps.app)
        // The `!!` fails the test at once if the signed-in client holds no profile id; Ben's
        // favourite request below needs it.
        val me = client.profileId!!
        val ben = OtherMember("ben")
        // Jonas is looked up by username rather than created, so the test relies on the server
        // already holding `jonas_b`.
        val jonas = client.getFullMemberByUsername("jonas_b").blockingGet().member.id
        // The follows go out Jonas first, then Ben, so Ben is the latest and is expected first in
        // the following list.
        client.followMember(jonas).blockingGet()
        client.followMember(ben.id).blockingGet()
        // Ben favourites the signed-in member from his own session, which makes him the one
        // follower the last check expects.
        ben.call("POST", "favourites", JSONObject().put("favourite_id", me.toString()))

        MemberSteps.tab(home, R.id.profile_nav_item)
        // Waits until the tab has fetched both follows, seen as the text "2" on the following
        // count, before tapping it.
        idleUntil("the profile's counts", stepMs = 20) { home.findViewById<android.widget.TextView>(R.id.followingCount)?.text == "2" }
        SignInSteps.tap(home, R.id.profileFollowing)
        val favourites = MemberSteps.next(home, GuyFavouritesActivity::class.java)
        // Returns the ids shown by the first matching FavoritesFragment, or an empty list while
        // none is attached yet, so the polls below retry instead of throwing.
        fun shown(list: (MemberListId) -> Boolean): List<Long?> = favourites.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FavoritesFragment>()
            .firstOrNull { list(it.initialMemberListId) }?.let { MemberSteps.members(it).map { m -> m.id } }.orEmpty()
        idleUntil("the followed members", stepMs = 20) { shown { it is MemberListId.Following } == listOf(ben.id, jonas) }
        // The test takes page 0 of the pager as the followers list; switching to it lets that
        // fragment show its members.
        favourites.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        idleUntil("the followers", stepMs = 20) { shown { it is MemberListId.Followers } == listOf(ben.id) }
    }
}

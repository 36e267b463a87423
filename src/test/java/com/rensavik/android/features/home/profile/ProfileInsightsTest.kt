/*
 * Holds two profile-tab tests. The first uploads the same photo twice as moments through the API
 * client. It takes the newest activity id from getFeedPhotos, then goes profile tab, overflow
 * menu, Insights, Moments page. There the grid's first item must carry that id, and tapping it
 * must start SingleActivityActivity. The second opens the same overflow menu, recreates the
 * activity, and waits until no MenuBottomSheet is left among the hub's child fragments.
 */
package com.rensavik.android.features.home.profile

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.feeds.SingleActivityActivity
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridFragment
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.profile.insights.InsightsActivity
import com.rensavik.android.views.MenuBottomSheet
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The member has posted two photo moments; the profile tab's menu "Insights" opens his
 * insights, whose Moments page shows the two posts, the latest first, and a post opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileInsightsTest {

    @Test
    fun theInsightsShowTheMembersMomentsAndOpenThem() {
        val home = SignInSteps.signInToHome().get()
        val client = HornetApiClientImpl.getInstance(SignInSteps.app)
        // The photo path is resolved against the working directory.
        val photo = File("tools/steps/member-photo.png").absoluteFile
        // The image is decoded only for its size; the rectangle covers the whole picture and is
        // passed both as the crop and as width and height.
        val size = BitmapFactory.decodeFile(photo.path).let { Rect(0, 0, it.width, it.height) }
        repeat(2) { client.uploadFeedMoment(photo, size, size.width(), size.height(), null, true).blockingGet() }
        // The first entry of page 1 (page size 20) is taken as the latest post, which the Moments
        // grid must list first.
        val latest = client.getFeedPhotos(1, 20).blockingGet().photos.first().photo.activityId

        MemberSteps.tab(home, R.id.profile_nav_item)
        val hub = home.supportFragmentManager.fragments.filterIsInstance<MyProfileHubFragment>().single()
        hub.requireView().findViewById<View>(R.id.toolbarContainer).findViewById<View>(R.id.overflowClickable).performClick()
        idleUntil("the menu", stepMs = 20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        SignInSteps.tapText(home, "Insights")
        val insights = MemberSteps.next(home, InsightsActivity::class.java)
        insights.findViewById<ViewPager>(R.id.insightsViewPager).currentItem = 1 // "Moments"
        // The page fragment is looked up anew on each call by its insightsType argument, because
        // the pager may hold several grid fragments and the wanted one may not exist yet; null
        // keeps the wait going.
        fun moments() = insights.supportFragmentManager.fragments.filterIsInstance<InsightsGridFragment>()
            .firstOrNull { it.arguments?.getInt("insightsType") == InsightsGridFragment.Companion.InsightsType.MOMENT.toInt() }
        idleUntil("the two moments", stepMs = 20) { moments()?.adapter?.items?.size == 2 }

        assertEquals(latest, moments()!!.adapter.items.first().id)
        // A view holder for position 0 exists only once the grid has laid out its rows; the
        // non-null assertion fails otherwise.
        moments()!!.requireView().findViewById<RecyclerView>(R.id.gridView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val post = SignInSteps.nextScreen(insights)
        assertEquals(SingleActivityActivity::class.java.name, post.component!!.className)
    }
}

/** The profile tab's menu that the system builds anew, when the device turns, closes instead of failing. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTurnTest {
    @Test
    fun theMenuClosesWhenTheDeviceTurns() {
        val controller = SignInSteps.signInToHome()
        MemberSteps.tab(controller.get(), R.id.profile_nav_item)
        // The hub is looked up again on each call, because recreate replaces the activity and its
        // fragments and controller.get() returns the new one.
        fun hub() = controller.get().supportFragmentManager.fragments.filterIsInstance<MyProfileHubFragment>().single()
        hub().requireView().findViewById<View>(R.id.toolbarContainer).findViewById<View>(R.id.overflowClickable).performClick()
        // The menu is a MenuBottomSheet added to the hub's child fragment manager, which is where
        // its presence and later absence are checked.
        idleUntil("the menu", stepMs = 20) { hub().childFragmentManager.fragments.any { it is MenuBottomSheet } }
        controller.recreate() // the system builds the menu anew, without its menu and listener
        idleUntil("the menu closed") { hub().childFragmentManager.fragments.none { it is MenuBottomSheet } }
    }
}

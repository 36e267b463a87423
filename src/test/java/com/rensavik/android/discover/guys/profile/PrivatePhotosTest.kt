package com.rensavik.android.discover.guys.profile

import com.rensavik.android.discover.answersPrivatePhotosRequest
import com.rensavik.android.discover.photo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.discover.guys.profile.photo.FullscreenProfilePhotosAdapter
import com.rensavik.android.discover.guys.profile.photo.PhotoPagingActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ben has only private photos. On his profile the member asks for them (the button then
 * says the request is pending); once Ben has granted it, his open profile shows the photo, and a
 * touch on it opens it full screen.
 */
@RunWith(RobolectricTestRunner::class)
class PrivatePhotosTest {

    private fun GuyProfilePagingActivity.requestButton() =
        focusedProfileFragment?.view?.findViewById<TextView>(R.id.requestPrivateAccessTextView)

    @Test
    fun aRequestedAndGrantedPrivatePhotoOpensFullScreen() {
        SignInSteps.signInToHome().get()
        val me = HornetApiClientImpl.getInstance(SignInSteps.app).profileId!!
        val ben = OtherMember("ben").apply { photo(public = false) }

        val profile = MemberSteps.next(MemberSteps.openLink("hrnt://members/${ben.id}"), GuyProfilePagingActivity::class.java)
        idleUntil("the request button", stepMs = 20) { profile.requestButton()?.isShown == true }
        assertEquals(profile.getString(R.string.request_private_access), profile.requestButton()!!.text.toString())
        profile.requestButton()!!.performClick()
        idleUntil("the request sent", stepMs = 20) { profile.requestButton()!!.text.toString() == profile.getString(R.string.private_access_requested) }

        ben.answersPrivatePhotosRequest(me, grant = true)
        val pager = { profile.focusedProfileFragment?.view?.findViewById<RecyclerView>(R.id.photoGalleryRecyclerView) }
        val shows = { (pager()?.adapter as? FullscreenProfilePhotosAdapter)?.photos.orEmpty() }
        idleUntil("his private photo", stepMs = 20) { shows().any { it.isPrivate } && profile.requestButton()?.isShown == false }
        // He has no public photo: the profile's first page is its placeholder, his photo comes next.
        val at = shows().indexOfFirst { it.isPrivate }
        pager()!!.scrollToPosition(at)
        idleUntil("its page", stepMs = 20) { pager()!!.findViewHolderForAdapterPosition(at) != null }
        pager()!!.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(R.id.image).performClick()

        // The viewer drops the placeholder that the profile passes along: it shows his photo alone.
        val viewer = MemberSteps.next(profile, PhotoPagingActivity::class.java)
        assertEquals(1, viewer.photoList.size)
        assertFalse(viewer.photoList.single().isPublic)
    }
}

package com.rensavik.android.discover.places

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A link to a place (from a push or a post) opens its preview with its name and photos;
 * tapping the photo opens the place's page with its description and address.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePageTest {

    private fun texts(view: View) = SignInSteps.texts(SignInSteps.laidOut(view, 4000))

    @Test
    fun aPlaceLinkOpensThePreviewAndThePlacePage() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        // Home opened with a link, as the push's tap or a post's link opens it
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(landing).setData(Uri.parse("/places/p-101"))).setup().get()

        val preview = Robolectric.buildActivity(PlacePreviewsPagerActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        idleUntil("the place's preview") { "The Lantern Bar" in texts(preview.window.decorView) }
        val photos = preview.findViewById<RecyclerView>(R.id.photoGalleryRecyclerView)
        idleUntil("the place's photos") { texts(photos).let { photos.childCount > 0 } }
        photos.getChildAt(0).performClick()

        val page = Robolectric.buildActivity(PlaceShowActivity::class.java, SignInSteps.nextScreen(preview)).setup().get()
        idleUntil("the place's page") {
            texts(page.window.decorView).containsAll(listOf("A cosy bar with a piano night every Thursday.", "Lindenstrasse 12, Berlin"))
        }
    }
}

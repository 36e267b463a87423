package com.rensavik.android.discover.places

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.home.discovery.DiscoverHubFragment
import org.junit.Assert.assertEquals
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

/** A place's photo row that failed to load and is recycled shows the next photo loading. */
@RunWith(RobolectricTestRunner::class)
class PlacePhotoRecycledTest {
    @Test
    fun aRecycledPhotoWhoseLoadFailedShowsTheNextPhotoLoading() {
        val adapter = PlacePhotosAdapter(listOf("https://app.example/a.jpg", "https://app.example/b.jpg")) { }
        val holder = adapter.onCreateViewHolder(FrameLayout(SignInSteps.app), 0)
        PlacePhotoLoadListener(holder, adapter.storyPhotos[0]).onLoadFailed(null, adapter.storyPhotos[0], DrawableImageViewTarget(holder.photoView), true)
        adapter.onBindViewHolder(holder, 1) // the holder recycled for the next photo
        assertEquals(View.GONE, holder.reloadPhotoButton.visibility)
        assertEquals(View.VISIBLE, holder.progressIndicatorView.visibility)
    }
}

/** Home's Discover tab lists the places on its Places page. */
@RunWith(RobolectricTestRunner::class)
class DiscoverPlacesPageTest {
    @Test
    fun homesDiscoverTabListsThePlacesOnItsPlacesPage() {
        val home = SignInSteps.signInToHome().get()
        MemberSteps.tab(home, R.id.discover_nav_item)
        var hub: DiscoverHubFragment? = null
        idleUntil("the Discover hub") { hub = home.supportFragmentManager.fragments.filterIsInstance<DiscoverHubFragment>().firstOrNull(); hub?.view != null }
        hub!!.router.openDiscoverPlaces(PlacesListId.Places)
        idleUntil("the places") { home.findViewById<RecyclerView>(R.id.placesListRecyclerView)?.let { "The Lantern Bar" in SignInSteps.texts(SignInSteps.laidOut(it, 4000)) } == true }
    }
}

package com.rensavik.android.discover.guys.search

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.TestFirebase
import com.rensavik.android.net.HornetApiClient
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowGeocoder

/** Job 15: explore another city on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreMapTest {

    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        ShadowGeocoder.reset()
    }

    private val calls = mutableListOf<String>()
    private val view = object : ExploreMapView {
        override fun moveCameraTo(location: LatLng, zoom: Float) { calls += "camera:${location.latitude},${location.longitude}@$zoom" }
        override fun setSearchResult(searchCriteria: MemberListId) { calls += "search:$searchCriteria" }
        override val searchLocationName = "Lisbon"
        override fun onGeocodingNotAvailable() { calls += "noGeocoder" }
        override fun onGeocodingNoResults() { calls += "noResults" }
    }
    private val client = object : HornetApiClient by unused() {
        override val latlng = LatLng(52.5, 13.4)
    }

    private fun presenter(saved: LatLng?, zoom: Float?) =
        ExploreMapPresenter(view, saved, zoom, ApplicationProvider.getApplicationContext(), client)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theMapOpensWhereItWasOrWhereTheMemberIs() {
        presenter(LatLng(1.0, 2.0), null).onMapReady()
        presenter(null, 11f).onMapReady()
        assertEquals(listOf("camera:1.0,2.0@7.0", "camera:52.5,13.4@11.0"), calls)
    }

    @Test
    fun exploringHereSearchesThereEvenWithoutAPlaceNameAndAMissingGeocoderIsReported() {
        presenter(null, null).onExploreClick(LatLng(38.7, -9.1), 12f)
        ShadowGeocoder.setIsPresent(false)
        presenter(null, null).onExploreClick(LatLng(38.7, -9.1), 12f)
        presenter(null, null).geocodeLocationNameToLocation()
        idle()
        val there = "search:" + MemberListId.ExploreLocation(38.7, -9.1, "", 12f)
        assertEquals(listOf(there, there, "noGeocoder"), calls)
    }
}

package com.rensavik.android.discover.places

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 38: a place's page shows its details and followers, can be followed, and a failed load can be retried. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceDetailsTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val events = mutableListOf<String>()
    private val answers = ArrayDeque<Single<Place.Wrapper>>()
    private var retry: Runnable? = null

    private fun place(id: String) = Single.just(gson.fromJson("""{"place":{"id":"$id","title":"The Bar","description":"Drinks",
        "category_title":"Bar","location":{"lat":52.5,"lon":13.4,"address":"Main St 1"},
        "links":{"url":"bar.example","facebook":"https://facebook.example/the-bar-1234"},
        "reactions":{"total":12,"reacted_to_by_me":false}}}""", Place.Wrapper::class.java))

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun getPlaceById(placeId: String) = Single.defer { events += "place:$placeId"; answers.removeFirst() }
        override fun getSpecificListMembers(specific: String, specificId: String, page: Int, perPage: Int): Single<MemberList> {
            events += "followers:$specific/$specificId/$page/$perPage"
            return Single.just(gson.fromJson("""{"members":[{"member":{"id":5}},{"member":{"id":6}}]}""", MemberList::class.java))
        }
        override fun reactToPlace(placeId: String, reaction: ContentLike): Completable {
            events += "follow:$placeId/${reaction.like}"
            return Completable.complete()
        }
    }
    private val view = object : PlaceShowView by unused() {
        override val isViewValid = true
        override var category: CharSequence = ""
        override var headline: CharSequence = ""
        override var dateTime: CharSequence = ""
        override var location: CharSequence = ""
        override var description: CharSequence = ""
        override var phone: CharSequence = ""
        override var website: CharSequence = ""
        override var twitter: CharSequence = ""
        override var facebook: CharSequence = ""
        override var instagram: CharSequence = ""
        override val followersPreviewCount = 4
        override fun setFollowersCount(followersCount: Int) { events += "count:$followersCount" }
        override fun setFollowersList(followers: List<MemberList.MemberSearchResult>) { events += "shown:" + followers.map { it.id } }
        override fun setFollowState(followingNow: Boolean) { events += "following:$followingNow" }
        override fun setMapCoordinates(latitude: Double, longitude: Double, zoom: Float) { events += "map:$latitude,$longitude/$zoom" }
        override fun showProgressIndicator() {}
        override fun hideProgressIndicator() {}
        override fun onPlaceLoadFinished() { events += "loaded" }
        override fun onPlaceLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable) {
            events += "failed"
            retry = retryCallback
        }
        override fun onFollowStateChanged(followingNow: Boolean) { events += "followed:$followingNow" }
    }

    private fun open(id: String): PlaceShowPresenter {
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        val placeId = PlaceId.Place(id)
        val feed = PlaceFeedPresenter(object : TimelineFeedView by unused() { override val perPage = 10 }, unused<Router>(), FeedId.Place(id), activity, client)
        val presenter = PlaceShowPresenter(view, unused(), placeId, feed, activity, client)
        presenter.onViewCreated()
        shadowOf(Looper.getMainLooper()).idle()
        return presenter
    }

    @Test
    fun thePlaceShowsItsDetailsAndFollowersAndCanBeFollowed() {
        answers += place("p1")
        open("p1").onFollowClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("The Bar", "Bar", "Main St 1", "Drinks", "bar.example", "the-bar"),
            listOf(view.headline, view.category, view.location, view.description, view.website, view.facebook).map { it.toString() })
        assertEquals(listOf("place:p1", "map:52.5,13.4/17.0", "count:12", "following:false", "loaded",
            "followers:places/p1/1/4", "shown:[5, 6]", "follow:p1/true", "followed:true"), events)
    }

    @Test
    fun aFailedLoadCanBeRetried() {
        answers += Single.error(IOException("offline"))
        answers += place("p2")
        open("p2")
        retry!!.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("place:p2", "failed", "place:p2", "map:52.5,13.4/17.0", "count:12",
            "following:false", "loaded", "followers:places/p2/1/4", "shown:[5, 6]"), events)
    }
}

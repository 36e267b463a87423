package com.rensavik.android.discover.guys.profile.badge

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.discover.guys.profile.badge.models.HornetBadgeCardModel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.HornetBadgeProgressResponse
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 25: the badge programme screen shows my progress, its task cards and my public photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeProgressTest {

    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val answers = ArrayDeque<Single<HornetBadgeProgressResponse>>()

    private fun answer(json: String) = Single.just(
        JsonUtils.getFullFeaturedGsonInstance().fromJson(json, HornetBadgeProgressResponse::class.java))

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun getHornetBadgeProgress() = answers.removeFirst()
    }
    private val view = object : HornetBadgeView {
        override fun showProgressBar() { events += "loading" }
        override fun hideProgressBar() { events += "loaded" }
        override fun showError(error: String?) { events += "error" }
        override fun configureHeader(profilePhoto: String?, progress: Float) { events += "header:$profilePhoto/$progress" }
        override fun configureCards(cards: List<HornetBadgeCardModel>) {
            events += "cards:" + cards.map { "${it.titleText}/${it.buttonAction}/${it.isComplete}" }
        }
    }

    @Test
    fun progressAndCardsAreShownAndLateAnswersAreDropped() {
        SessionKernel.getInstance(activity).setSession(JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"id":5},"profile":{"id":5,"photos":[
                 {"photo":{"id":1,"is_public":false,"thumbnail_large_url":"private.jpg"}},
                 {"photo":{"id":2,"is_public":true,"thumbnail_large_url":"public.jpg"}}]}}""",
            SessionData.Session::class.java))
        answers += answer("""{"progress":0.5,"cards":[
            {"card":{"title":"Add a photo","button_action":"app://profile/edit","complete":true}},{}]}""") // an empty card still gets a row
        answers += Single.error(IOException("offline"))
        answers += answer("""{"progress":null}""") // no cards: the shown ones stay
        answers += answer("""{"progress":1.0}""")
        val presenter = HornetBadgePresenter(view, activity, unused<Router>(), client)
        repeat(3) {
            presenter.fetchHornetBadge()
            shadowOf(Looper.getMainLooper()).idle()
        }
        presenter.onDestroyView()
        presenter.fetchHornetBadge() // the screen is gone
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(
            "loading", "loaded", "cards:[Add a photo/app://profile/edit/true, /null/false]", "header:public.jpg/0.5",
            "loading", "loaded", "error",
            "loading", "loaded", "header:public.jpg/0.0",
        ), events)
        assertEquals(0, answers.size)
    }
}

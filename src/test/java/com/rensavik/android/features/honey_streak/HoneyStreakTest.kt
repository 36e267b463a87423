package com.rensavik.android.features.honey_streak

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import io.reactivex.Single
import org.junit.Assert.assertEquals
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** Job 47: the daily honey streak screen loads its campaign from the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoneyStreakTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val calls = mutableListOf<String>()

    @Before
    fun crashReportingStarts() {
        TestFirebase.start(context)
    }

    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    private fun apiAnswering(response: Single<GetHoneyStreakResponse>) =
        fake(HornetApiClient::class.java) { if (it == "getHoneyStreak") response else null }

    private val campaign = HoneyStreakAdhocCampaign("7", "u-7", null, "streak", null, null, null, null, null, null, null)

    private val view = object : HoneyStreakContract.View {
        override fun showHoneyStreak(honeyStreak: HoneyStreakAdhocCampaign?) { calls += "show:${honeyStreak?.id}" }
        override fun showGenericError() { calls += "error" }
    }

    private fun presenterLoading(response: Single<GetHoneyStreakResponse>) {
        val router = fake(Router::class.java) { null }
        HoneyStreakPresenter(view, context, router, "7", apiAnswering(response)).loadHoneyStreak()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScreenShowsTheCampaignOrAnError() {
        presenterLoading(Single.just(GetHoneyStreakResponse(campaign)))
        presenterLoading(Single.just(GetHoneyStreakResponse(null)))
        presenterLoading(Single.error(IOException("offline")))
        assertEquals(listOf("show:7", "show:null", "error"), calls)
    }

    @Test
    fun theInteractorTreatsAMissingCampaignAsAFailure() {
        val interactor = { response: Single<GetHoneyStreakResponse> ->
            HoneyStreakInteractor(apiAnswering(response)).getHoneyStreak({ calls += "ok:${it.uuid}" }, { calls += "failed:$it" })
            shadowOf(Looper.getMainLooper()).idle()
        }
        interactor(Single.just(GetHoneyStreakResponse(campaign)))
        interactor(Single.just(GetHoneyStreakResponse(null)))
        interactor(Single.error(IOException("offline")))
        assertEquals(listOf("ok:u-7", "failed:null", "failed:offline"), calls)
    }
}

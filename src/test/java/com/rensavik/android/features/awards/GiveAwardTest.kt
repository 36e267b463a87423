package com.rensavik.android.features.awards

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.features.awards.give_award.GiveAnAwardPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.testing.unused
import io.reactivex.Completable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** Job 35: giving an award to a post; a short balance leads to the paywall, other errors can be retried. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiveAwardTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    init {
        TestFirebase.start(context)
    }

    private val calls = mutableListOf<String>()
    private val answers = mutableListOf<Completable>()
    private var retry: () -> Unit = {}
    private val client = object : HornetApiClient by unused() {
        override fun giveAwards(activityId: String, awardTypeId: Int): Completable {
            calls += "give:$activityId/$awardTypeId"; return answers.removeAt(0)
        }
    }
    private val view = object : AwardsContracts.GiveAnAwardView by unused() {
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "hide" }
        override fun showError(error: String?, retry: () -> Unit) { calls += "error:$error"; this@GiveAwardTest.retry = retry }
        override fun onGiveAwardSuccess(awardType: Int) { calls += "given:$awardType" }
        override fun showNoBalancePaywall() { calls += "paywall" }
    }

    @Test
    fun anAwardIsSentAndFailuresLeadToThePaywallOrARetry() {
        val presenter = GiveAnAwardPresenter(view, context, AwardsInteractor.AwardTarget.ACTIVITY,
            AwardsInteractor(context, client, AwardsInteractor.AwardTarget.ACTIVITY))
        val rose = AwardType(3, 1, "Rose", 10.0, 1.0, true, null, null, null)
        answers += Completable.error(HttpException(Response.error<Any>(402, "{}".toResponseBody(null))))
        answers += Completable.error(IOException("offline"))
        answers += Completable.complete()
        presenter.giveAward("post-9", rose)
        presenter.giveAward("post-9", rose)
        shadowOf(Looper.getMainLooper()).idle()
        retry()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(
            "progress", "give:post-9/3", "progress", "give:post-9/3", "paywall", "hide", "error:offline", "hide",
            "progress", "give:post-9/3", "given:3", "hide",
        ), calls)
    }
}

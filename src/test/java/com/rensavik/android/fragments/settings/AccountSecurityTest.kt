/*
 * Drives SmsVerificationDialogPresenter.resend against a fake API client whose
 * smsVerificationResend returns whatever Completable the test last stored in answer. Each attempt
 * records "resend" in the shared calls list, and the presenter's callbacks append "sent" or
 * "failed". Idling the main looper lets each result reach its callback before the next attempt.
 * One assertion then checks the ordered trace of three attempts: a plain completion, an
 * HttpException carrying a 204 response and one carrying a 500.
 */
package com.rensavik.android.fragments.settings

import android.app.Application
import android.os.Looper
import com.rensavik.android.features.sms_verification.SmsVerificationDialogContracts
import com.rensavik.android.features.sms_verification.SmsVerificationDialogPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** A resent SMS code counts as sent on a 204 answer (AccountChangesTest and SmsVerificationTest go through the screens). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityTest {

    /**
     * Ordered trace written by both the fake client and the presenter's callbacks; the final
     * assertion compares it whole, so every entry's position matters.
     */
    private val calls = mutableListOf<String>()
    /**
     * Reassigned before each resend and read by the fake at call time, so the presenter gets the
     * result set just before it.
     */
    private var answer: Completable = Completable.complete()
    /**
     * Only smsVerificationResend is overridden; every other member goes to the delegate returned
     * by unused().
     */
    private val client = object : HornetApiClient by unused() {
        override fun smsVerificationResend(): Completable { calls += "resend"; return answer }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aResentCodeCountsAsSentOnA204AndFailsOtherwise() {
        // resend subscribes without an error handler, so its errors also reach Rx's global handler;
        // the Application installs one that logs them, and so does this test
        RxJavaPlugins.setErrorHandler { }
        val presenter = SmsVerificationDialogPresenter(client, unused<SmsVerificationDialogContracts.View>())
        fun resend(result: Completable) {
            answer = result
            presenter.resend({ calls += "sent" }, { calls += "failed" })
            idle()
        }
        // Wrapped in Response.success, this 204 becomes an HttpException that the presenter must
        // still report as sent.
        val noContent = okhttp3.Response.Builder().code(204).message("No Content").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("https://app-api.example/api/v3/sms_verification").build()).build()
        resend(Completable.complete())
        resend(Completable.error(HttpException(Response.success(null, noContent))))
        // A 500 with an empty body is the one attempt expected to end in "failed".
        resend(Completable.error(HttpException(Response.error<Any>(500, "".toResponseBody(null)))))
        assertEquals(listOf("resend", "sent", "resend", "sent", "resend", "failed"), calls)
    }

    /**
     * Clears the error handler this test installed so that it does not carry over to later tests.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()
}

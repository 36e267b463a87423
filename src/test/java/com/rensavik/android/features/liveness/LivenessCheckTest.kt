/*
 * Checks LivenessInteractor in two ways, both writing into outcomes. parseData is called directly
 * with a status and a try count to show which path each status takes: success, asking again, or
 * error with the server's message. getResult runs against a HornetApiService whose only overridden
 * member is getLivenessResult, placed in a HornetApiClient. The main looper is then idled so the
 * posted callbacks have run before the log is compared.
 */
package com.rensavik.android.features.liveness

import android.app.Application
import android.os.Looper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiService
import com.rensavik.testing.unused
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** Reading the result of a selfie liveness check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivenessCheckTest {

    /**
     * One log shared by the services and callbacks; the expected lists fix both order and content.
     */
    private val outcomes = mutableListOf<String>()
    /**
     * Every result uses session id s-1, so the request log always reads get:s-1.
     */
    private fun result(status: String?, message: String? = null) =
        LivenessResponse(LivenessResponse.Payload(sessionId = "s-1", status = status, message = message))

    private fun interactorAnswering(answer: Response<LivenessResponse>): LivenessInteractor {
        // Members that are not overridden are delegated to unused(); only getLivenessResult is
        // expected to be called.
        val service = object : HornetApiService by unused() {
            override suspend fun getLivenessResult(sessionId: String): Response<LivenessResponse> {
                outcomes += "get:$sessionId"; return answer
            }
        }
        return LivenessInteractor(object : HornetApiClient by unused() { override val service = service })
    }

    @Test
    fun aFinishedCheckSucceedsAPendingOneIsAskedAgainAFewTimesAndOthersFail() {
        // parseData is used here without any client.
        val interactor = LivenessInteractor(null)
        fun parse(response: LivenessResponse, tries: Int) = interactor.parseData(response, { outcomes += "ok" },
            { outcomes += "error:" + it.message }, tries) { outcomes += "again" }
        parse(result("SUCCEEDED"), 0)
        // Lower-case in_progress still leads to again, as the second expected entry shows, so the
        // status is matched regardless of case.
        parse(result("in_progress"), 0)
        // One try short of MAX_RESULT_QUERIES still asks again; at the limit the pending check
        // below becomes an error carrying its message.
        parse(result("CREATED"), LivenessInteractor.MAX_RESULT_QUERIES - 1)
        parse(result("IN_PROGRESS", "still working"), LivenessInteractor.MAX_RESULT_QUERIES)
        parse(result("FAILED", "no face found"), 0)
        assertEquals(listOf("ok", "again", "again", "error:still working", "error:no face found"), outcomes)
    }

    @Test
    fun theResultRequestReportsABodyAnEmptyAnswerOrTheServersError() {
        fun get(answer: Response<LivenessResponse>) {
            interactorAnswering(answer).getResult("s-1", { outcomes += "body:" + it.payload.status }, { outcomes += "error:" + it.message })
            shadowOf(Looper.getMainLooper()).idle()
        }
        get(Response.success(result("SUCCEEDED")))
        get(Response.success(null))
        get(Response.error(422, """{"header":"Sorry","message":"Session expired"}""".toResponseBody(null)))
        // Each answer logs one request first; an empty success body becomes an error with a null
        // message, and the 422 body's header and message are joined as "Sorry: Session expired".
        assertEquals(listOf("get:s-1", "body:SUCCEEDED", "get:s-1", "error:null", "get:s-1", "error:Sorry: Session expired"), outcomes)
    }
}

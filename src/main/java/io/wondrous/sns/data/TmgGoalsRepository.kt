/*
 * Implements GoalsRepository on top of the goals HTTP API and a realtime event feed. Realtime
 * topic events are parsed from JSON, kept only when their application is "goals", and converted to
 * GoalUpdateMessage for the four goal message types. Every other type is dropped. createGoal and
 * endGoal route their failures through mapException, which turns certain HTTP status codes into
 * domain exceptions.
 */
package io.wondrous.sns.data

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.wondrous.sns.api.tmg.goals.TmgGoalsApi
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget
import io.wondrous.sns.api.tmg.goals.request.CreateGoalRequest
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.goals.GoalsModerationException
import io.wondrous.sns.data.messages.TmgGoalUpdateMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.goals.GoalUpdateMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.tmg.converter.TmgConverter

import java.net.HttpURLConnection
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

@Singleton
class TmgGoalsRepository @Inject constructor(
    var converter: TmgConverter,
    private var goalsApi: TmgGoalsApi,
    private val realtimeApi: TmgRealtimeApi,
    private val gson: Gson
) : GoalsRepository {

    /**
     * groupBy makes one substream per message type. Unhandled types still go through
     * ignoreElements, so their group is consumed and completes without emitting. share() lets all
     * subscribers use one upstream subscription while any of them is subscribed.
     */
    private fun flatMapGoalsRealtime(source: Flowable<TopicEvent>): Flowable<GoalUpdateMessage> {
        return source
            .map { topicEvent -> gson.fromJson(topicEvent.message, TmgRealtimeMessage::class.java) }
            .filter { message -> message.application == "goals" }
            .groupBy { message -> message.type }
            .flatMap {
                when (it.key) {
                    // The cast assumes the parsed message for these types is a
                    // TmgGoalUpdateMessage. If it is not, a ClassCastException errors the shared
                    // stream.
                    MessageType.GOAL_CANCELED, MessageType.GOAL_CREATED, MessageType.GOAL_SUCCESSFUL,
                    MessageType.GOAL_UPDATED -> it.map { message -> converter.convertGoalUpdateMessage(message as TmgGoalUpdateMessage) }
                    else -> it.ignoreElements().toFlowable<GoalUpdateMessage>()
                }
            }
            .share()
    }

    /**
     * The topic path is built from the id, so userId "42" subscribes to "/general/user/42". Each
     * call builds a new shared stream.
     */
    override fun getUserEvents(userId: String): Flowable<GoalUpdateMessage> =
        flatMapGoalsRealtime(realtimeApi.events("/general/user/$userId"))

    override fun createGoal(broadcastId: String, title: String, type: String, amount: Int): Completable {
        // Each request is sent with a freshly generated unique id
        return goalsApi.createGoal(UUID.randomUUID().toString(), CreateGoalRequest(broadcastId, title, TmgGoalTarget(type, amount)))
            .onErrorResumeNext { err -> Completable.error(mapException(err)) }
    }

    override fun endGoal(goalsId: String): Completable {
        return goalsApi.endGoal(goalsId)
            .onErrorResumeNext { err -> Completable.error(mapException(err)) }
    }

    /**
     * Only HttpException is translated, and only for the listed codes. For example, 409 becomes an
     * SnsException saying a goal is already running, while a 500 is returned unchanged.
     */
    private fun mapException(throwable: Throwable): Throwable {
        return when (throwable) {
            is HttpException -> when (throwable.code()) {
                // The message embeds the Retrofit response's string form.
                HttpURLConnection.HTTP_BAD_REQUEST -> SnsException("Request failed with ${throwable.response()}")
                HttpURLConnection.HTTP_NOT_FOUND -> ApiNotFoundException("API does not exist")
                HttpURLConnection.HTTP_UNAVAILABLE -> TemporarilyUnavailableException("Goals does not exist")
                HttpURLConnection.HTTP_CONFLICT -> SnsException("There is already a running goal")
                HttpURLConnection.HTTP_FORBIDDEN -> SnsException("Caller is not the streamer")
                422 -> GoalsModerationException()
                else -> throwable
            }
            else -> throwable
        }
    }

}

/*
 * Routes callbacks from realtime message streams and live query event streams into a
 * BroadcastViewModel. The integer classId chosen at construction decides which branch of each
 * accept method runs. The one-argument accept handles incoming items: realtime messages are sorted
 * by type into the view model's subjects and LiveData fields, and Event items unwrap their value
 * into a matching LiveData. The two-argument accept reports a failed item and its error to the
 * view model's socket logger. The next-date branches read and write the view model's current game
 * id and participant id. Within this class only the game-started branch sets the game id, so the
 * updated, ended, queue, contestant, match and love-meter branches act only on messages whose game
 * id matches it.
 */
package io.wondrous.sns.broadcast

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.meetme.util.Objects
import com.selvetor.sns.features.SnsFeature

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.wondrous.sns.battles.BattlesViewModelExternalSyntheticLambda173
import io.wondrous.sns.data.model.ErrorMessage
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.BattlesMessage
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateEndedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.polls.Action
import io.wondrous.sns.data.model.polls.PollUpdateMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRankChangedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.util.SnsUtils

/**
 * Realtime and live query callbacks of [BroadcastViewModel], selected by [classId].
 */
class BroadcastViewModelExternalSyntheticLambda372(
    private val viewModel: BroadcastViewModel,
    private val classId: Int
) : Consumer<Any?>,
    BiConsumer<Any?, Any?> {
    /**
     * Each branch casts item to the type its classId expects, so a mismatched item throws
     * ClassCastException. Each instance must therefore be subscribed only to the stream its id was
     * built for.
     */
    override fun accept(item: Any?) {
        when (classId) {
            0 -> {
                val message = item as RealtimeMessage
                // Error messages are logged and go no further. Next-guest and battles messages are
                // ignored entirely by this branch, and every other message continues to the
                // spotlight check and the type dispatch.
                if (message is ErrorMessage) {
                    val error: Throwable = message.component1()
                    viewModel.socketLogger.trackRealtimeEventError(message, error)
                } else if (message !is NextGuestRealtimeMessage && message !is BattlesMessage) {
                    // A message whose application equals spotlights, ignoring case, is pushed to
                    // the spotlight subject in addition to the per-type handling below, so one
                    // message can reach two consumers.
                    if (message.application.equals("spotlights", true)) {
                        viewModel.spotlightRealtimeMessageSubject.onNext(message)
                    }
                    when (message.type) {
                        MessageType.NEXT_DATE_GAME_STARTED -> {
                            // The game id is recorded only when the next-date feature is active.
                            // With the feature off, the message raises the incompatible-type
                            // subject only when its action is INCOMPATIBLE_STATE_SCREEN, and is
                            // dropped otherwise.
                            if (viewModel.snsNewFeatures.isActive(SnsFeature.NEXT_DATE)) {
                                val startedMessage = message as NextDateStartedMessage
                                // Storing the id here lets the later next-date branches accept
                                // messages. They compare against it with TextUtils.equals, which
                                // treats two nulls as equal.
                                viewModel.currentNextDateGameId = startedMessage.nextDateGameData.gameId
                                viewModel.nextDateStartedMessageLiveData.setValue(startedMessage)
                            } else if (message.incompatibleAction
                                === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
                            ) {
                                viewModel.incompatibleTypeSubject.onNext(message.application)
                            }
                        }
                        MessageType.NEXT_DATE_GAME_UPDATED -> {
                            val nextDateViewModel: NextDateUpdatedMessage =
                                message as NextDateUpdatedMessage
                            // Updates for any other game are dropped without notice, for example a
                            // stored id of g1 and a message id of g2.
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    nextDateViewModel.nextDateGameData.gameId
                                )
                            ) {
                                viewModel.nextDateUpdatedMessageLiveData.setValue(nextDateViewModel)
                            }
                        }
                        MessageType.NEXT_DATE_GAME_ENDED -> {
                            val gameId = (message as NextDateEndedMessage).component1()
                            if (TextUtils.equals(viewModel.currentNextDateGameId, gameId)) {
                                // Stored next-date data is reset before null is posted to the
                                // ended LiveData, and the next-date feature is removed afterwards.
                                // The null value carries no payload and only marks the end.
                                viewModel.resetNextDateStoredData()
                                viewModel.nextDateEndedMessageLiveData.setValue(null)
                                viewModel.removeFeature(SnsNextDateFeature::class.java)
                            }
                        }
                        MessageType.NEXT_DATE_QUEUE_UPDATED -> {
                            val queueMessage = message as NextDateQueueUpdatedMessage
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    queueMessage.gameId
                                )
                            ) {
                                viewModel.nextDateQueueUpdatedMessageLiveData.setValue(queueMessage)
                            }
                        }
                        MessageType.NEXT_DATE_START_AS_CONTESTANT -> {
                            val contestantStartMessage = message as NextDateContestantStartMessage
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    contestantStartMessage.gameId
                                )
                            ) {
                                // The contestant's network id is remembered so the end and
                                // love-meter branches can match later messages to this
                                // participant.
                                viewModel.currentNextDateParticipantId =
                                    contestantStartMessage.data.userNetworkId
                                viewModel.nextDateContestantStartMessageLiveData.setValue(contestantStartMessage)
                            }
                        }
                        MessageType.NEXT_DATE_END_AS_CONTESTANT -> {
                            val contestantEndMessage = message as NextDateContestantEndMessage
                            // Both the game id and the participant id must match. Because the
                            // participant is then cleared, a repeated end message for the same
                            // user no longer passes this check.
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    contestantEndMessage.gameId
                                ) &&
                                TextUtils.equals(
                                    viewModel.currentNextDateParticipantId,
                                    contestantEndMessage.userNetworkId
                                )
                            ) {
                                viewModel.currentNextDateParticipantId = null
                                viewModel.nextDateContestantEndMessageLiveData.setValue(contestantEndMessage)
                            }
                        }
                        MessageType.NEXT_DATE_MATCH -> {
                            val acceptedDateMessage = message as NextDateAcceptedDateMessage
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    acceptedDateMessage.gameId
                                )
                            ) {
                                viewModel.nextDateAcceptedDateMessageLiveData.setValue(acceptedDateMessage)
                            }
                        }
                        MessageType.NEXT_DATE_LOVE_METER_UPDATED -> {
                            val loveMeterMessage = message as NextDateLoveMeterUpdatedMessage
                            if (TextUtils.equals(
                                    viewModel.currentNextDateGameId,
                                    loveMeterMessage.gameId
                                )
                            ) {
                                // Unlike the end branch, this branch rejects a null stored
                                // participant explicitly. Love-meter updates are therefore dropped
                                // while no contestant is set, even if the message's participant id
                                // is also null.
                                val currentNextDateParticipantId = viewModel.currentNextDateParticipantId
                                if (currentNextDateParticipantId != null &&
                                    TextUtils.equals(
                                        currentNextDateParticipantId,
                                        loveMeterMessage.participantId
                                    )
                                ) {
                                    viewModel.nextDateLoveMeterUpdatedMessageLiveData.setValue(loveMeterMessage)
                                }
                            }
                        }
                        // Created and voted polls go unchanged to the poll event subject.
                        MessageType.POLL_CREATED, MessageType.POLL_VOTED -> viewModel.pollUpdatedEvent.onNext(
                            (message as PollUpdateMessage).poll
                        )
                        MessageType.POLL_ENDED -> {
                            // An ended poll is changed in place to Action.END and wrapped in
                            // BroadcastMode.Poll. It updates the broadcast mode instead of going
                            // to the poll event subject.
                            val poll = (message as PollUpdateMessage).poll
                            poll.action = Action.END
                            viewModel.updateBroadcastMode(BroadcastMode.Poll(poll))
                        }
                        // Both rank-changed and score-increased messages publish only their rank,
                        // and both use the same subject.
                        MessageType.SPOTLIGHTS_RANK_CHANGED ->
                            viewModel.spotlightRankSubject.onNext((message as SpotlightRankChangedMessage).rank)
                        MessageType.SPOTLIGHTS_SCORE_INCREASED ->
                            viewModel.spotlightRankSubject.onNext((message as SpotlightScoreIncreasedMessage).rank)
                        MessageType.VIDEO_FEATURE_ENABLED -> {
                            // hdStream pushes true to the HD subject. A multiGuest message has no
                            // effect while the multi-guest feature is active. Any other
                            // application, or multiGuest with the feature off, is checked against
                            // the app's business id and raises the incompatible-type subject only
                            // for INCOMPATIBLE_STATE_SCREEN.
                            if ("hdStream".equals(message.application, true)) {
                                viewModel.hdStreamFeatureEnabledSubject.onNext(true)
                            } else if ("multiGuest".equals(message.application, true) && viewModel.snsNewFeatures.isActive(
                                    SnsFeature.MULTI_GUEST
                                )
                            ) {
                                // Multi-guest is supported here, nothing to report.
                            } else {
                                val businessId: String = viewModel.appSpecifics.appDefinition.businessId
                                if (message.getIncompatibleActionByNetwork(businessId) === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN) {
                                    viewModel.incompatibleTypeSubject.onNext(message.application)
                                }
                            }
                        }
                        MessageType.VIDEO_FEATURE_DISABLED -> {
                            // Mirrors the enabled branch but publishes false for hdStream. The
                            // multiGuest and fallback rules are the same.
                            if ("hdStream".equals(message.application, true)) {
                                viewModel.hdStreamFeatureEnabledSubject.onNext(false)
                            } else if ("multiGuest".equals(message.application, true) && viewModel.snsNewFeatures.isActive(
                                    SnsFeature.MULTI_GUEST
                                )
                            ) {
                                // Multi-guest is supported here, nothing to report.
                            } else {
                                val businessId: String = viewModel.appSpecifics.appDefinition.businessId
                                if (message.getIncompatibleActionByNetwork(businessId) === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN) {
                                    viewModel.incompatibleTypeSubject.onNext(message.application)
                                }
                            }
                        }
                        // Unknown types use the same business-id check as the fallback below. A
                        // message the client cannot interpret can still lead to the
                        // incompatible-state signal.
                        MessageType.UNKNOWN -> {
                            val businessId: String = viewModel.appSpecifics.appDefinition.businessId
                            if (message.getIncompatibleActionByNetwork(
                                    businessId
                                ) === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
                            ) {
                                viewModel.incompatibleTypeSubject.onNext(message.application)
                            }
                        }
                        else -> {
                            // Any type not listed above ends here, including next-date, poll or
                            // spotlight types not matched earlier. Such a message raises the
                            // incompatible-type subject only when the per-network action is
                            // INCOMPATIBLE_STATE_SCREEN.
                            val businessId: String = viewModel.appSpecifics.appDefinition.businessId
                            if (message.getIncompatibleActionByNetwork(
                                    businessId
                                ) === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
                            ) {
                                viewModel.incompatibleTypeSubject.onNext(message.application)
                            }
                        }
                    }
                }
            }
            1 -> {
                // The warning is queued before sendNextUserWarning is called, so that call already
                // sees it in the queue.
                viewModel.userWarningsQueue.add(item as SnsUserWarning)
                viewModel.sendNextUserWarning()
            }
            3 -> {
                val event = item as Event<*>
                val video = event.value as SnsVideo
                // The stream description is compared with a null-tolerant equality. Only a change,
                // such as Morning show becoming Q and A, updates the stored value and posts a
                // one-shot LiveDataEvent with the video. videoData is set on every event.
                if (!Objects.equals(viewModel.streamDescriptionValue, video.streamDescription)) {
                    viewModel.streamDescriptionValue = video.streamDescription
                    viewModel.streamDescriptionChangedLiveData.setValue(LiveDataEvent(video))
                }
                viewModel.videoData.setValue(video)
            }
            // The exposed LiveData is cast to MutableLiveData so the event's value can be set
            // directly. The cast throws if the underlying object is not a MutableLiveData. The
            // same pattern is used for favorites, top fans, free gift and viewer data.
            5 -> (viewModel.broadcastLikesLiveData as MutableLiveData<Any?>).setValue(
                (item as Event<*>).value
            )
            7 -> (viewModel.favoriteData as MutableLiveData<Any?>).setValue(
                (item as Event<*>).value
            )
            9 -> {
                val event = item as Event<*>
                // The diamond is posted to diamondData even when null. broadcasterDiamondData is
                // set only for a non-null diamond that either has no recipient or names the
                // broadcast's tmg user network id, for example recipient 42 against broadcaster
                // 42.
                val diamond = event.value as SnsDiamond?
                viewModel.diamondData.setValue(diamond)
                if (diamond != null) {
                    val tmgUserNetworkId = SnsUtils.getTmgUserNetworkId(viewModel.fetchedBroadcast.value)
                    if (diamond.recipientNetworkUserId == null || diamond.recipientNetworkUserId == tmgUserNetworkId) {
                        viewModel.broadcasterDiamondData.setValue(diamond)
                    }
                }
            }
            11 -> {
                val message = item as RealtimeMessage
                if (message is ErrorMessage) {
                    val error: Throwable = message.component1()
                    viewModel.socketLogger.trackRealtimeEventError(message, error)
                } else {
                    // Only NEW_GIFTER_BONUS messages act here. They start a subscription that maps
                    // the live config and delivers on the main thread. The subscription is
                    // registered in viewModel.disposables through plusAssign.
                    if (message.type === MessageType.NEW_GIFTER_BONUS) {
                        viewModel.plusAssign(
                            viewModel.disposables,
                            viewModel.liveConfig.map(
                                BroadcastViewModelExternalSyntheticLambda56(
                                    BroadcastViewModelExternalSyntheticLambda7(4),
                                    23
                                )
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    BroadcastViewModelExternalSyntheticLambda56(
                                        BattlesViewModelExternalSyntheticLambda173(
                                            24,
                                            viewModel,
                                            message
                                        ), 24
                                    )
                                )
                        )
                    }
                }
            }
            12 -> {
                val event = item as Event<*>
                val bouncer = event.value as SnsBouncer?
                val status = event.status
                // CREATE posts the bouncer even if it is null. UPDATE ignores a null bouncer and
                // otherwise posts whether the bouncer is not deleted. DELETE posts false, and any
                // other status changes nothing.
                if (status === Event.Status.CREATE) {
                    viewModel.createdBouncerLiveData.setValue(bouncer)
                } else if (status === Event.Status.UPDATE && bouncer != null) {
                    viewModel.isBouncerLiveData.setValue(!bouncer.isDeleted)
                } else if (status === Event.Status.DELETE) {
                    viewModel.isBouncerLiveData.setValue(false)
                }
            }
            15 -> (viewModel.topThreeFans as MutableLiveData<Any?>).setValue(
                (item as Event<*>).value
            )
            17 -> {
                val event = item as Event<*>
                // Only creation events set the free gift. Updates and deletions are ignored.
                if (Event.Status.CREATE === event.status) {
                    (viewModel.freeGift as MutableLiveData<Any?>).setValue(
                        event.value
                    )
                }
            }
            else -> {
                // The fallback covers every classId not listed above, including 0 through 17 ids
                // used by the error callback if one were passed here. It posts viewer data only
                // for a non-null value whose status is not UNKNOWN.
                val event = item as Event<*>
                val value = event.value
                if (value != null && event.status !== Event.Status.UNKNOWN) {
                    (viewModel.viewerData as MutableLiveData<Any?>).setValue(
                        value
                    )
                }
            }
        }
    }

    /**
     * Error callback in which every branch logs to socketLogger. Ids 2 and 14 treat the item as a
     * realtime message and track a realtime event error. All other ids, including unlisted ones,
     * treat the item as a live query Event. The error is cast to RuntimeException, so any other
     * Throwable type fails the cast.
     */
    override fun accept(item: Any?, error: Any?) {
        when (classId) {
            2 -> viewModel.socketLogger.trackRealtimeEventError(
                item as RealtimeMessage,
                error as RuntimeException
            )
            4 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            6 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            8 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            10 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            13 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            14 -> viewModel.socketLogger.trackRealtimeEventError(
                item as RealtimeMessage,
                error as RuntimeException
            )
            16 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            18 -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
            else -> viewModel.socketLogger.trackLiveQueryError(
                item as Event<*>,
                error as RuntimeException
            )
        }
    }
}

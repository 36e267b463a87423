/*
 * Provides the many small lambdas behind GuestViewModel's reactive guest pipelines as one
 * Function1, and the integer fixed at construction picks which branch runs. The branches map a
 * selected guest to a replace or accept action, load and store the guest display, track broadcast
 * mode and mute state, filter realtime guest events, and turn guest status events into streams of
 * content status. Most branches read shared model state, such as activeGuestList, singleGuestData,
 * the subjects and the debug flag, at the moment invoke runs, so results depend on that state at
 * call time.
 */
package io.wondrous.sns.broadcast.guest

import android.util.Log

import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.selvetor.sns.features.SnsFeature

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.guest.request.GuestSelectedAction
import io.wondrous.sns.data.config.AudioVolumeIndicationConfig
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay

import sns.option.Option

/**
 * The classId given at construction decides which branch every invoke call runs; any id outside 0
 * to 25 falls to the final branch, which builds an end-status stream for the guest broadcast.
 */
class GuestViewModelLambda(
    val model: GuestViewModel,
    private val classId: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p without a check, so an argument of the wrong type throws
     * ClassCastException. Return types differ by branch (Observable, Boolean, Unit, a config
     * copy), so each caller must treat the result as the type its id produces.
     */
    override fun invoke(p: Any?): Any? = when (classId) {
        // Emits a replace action while the chosen slot still holds an active guest; if that guest
        // has gone, it falls back to accepting the new broadcast.
        0 -> (p as Pair<*, *>).let { (guestUid, newGuestBroadcast) ->
            val newGuest = newGuestBroadcast as SnsVideoGuestBroadcast
            // -1 stands for the single guest slot
            val activeGuest = if (guestUid as Int == -1) model.singleGuestData else {
                // A uid that has no active broadcast leaves activeGuest null, which sends control
                // to the accept branch below.
                val multiGuestStatus = model.findActiveGuestBroadcast(guestUid)
                if (multiGuestStatus != null) getActiveGuest(multiGuestStatus) else null
            }
            if (activeGuest != null) Observable.just(
                GuestSelectedAction.ReplaceGuestBroadcast(newGuest, activeGuest)
            ) else {
                if (model.isDebugging) Log.i(
                    "GuestViewModel",
                    "Active guest left. Call accept instead of replace. newGuestUid=${newGuest.streamClientId}"
                )

                Observable.just(GuestSelectedAction.AcceptGuestBroadcast(newGuest))
            }
        }
        1 -> model.guestRepository.getPendingGuestBroadcasts(p as String)
        // Interleaves display values pushed locally through updateGuestDisplay with values read
        // from the metadata repository, in the order they arrive.
        2 -> Observable.merge(
            model.updateGuestDisplay,
            model.metadataRepository.getGuestDisplay(p as String)
        )
        // take(1) uses only the current guestDisplay value as the second argument, so each call
        // writes once; subscribeOn runs the subscription on the io scheduler.
        3 -> (p as GuestDisplay).let { display ->
            model.guestDisplay.take(1L).flatMap {
                model.metadataRepository.setGuestDisplay(display, it).toObservable<Unit>()
            }.subscribeOn(Schedulers.io())
        }
        // Returns Unit; its only lasting effect is storing the mode in lastGuestBroadcastMode for
        // later reads.
        4 -> Unit.apply {
            if (model.isDebugging) {
                Log.i("GuestViewModel", "broadcast mode changed $p")
            }
            model.lastGuestBroadcastMode = p as BroadcastMode
        }
        // Re-emits the given mode each time the VIP decoration config reports enabled; configs
        // that report disabled emit nothing.
        5 -> (p as BroadcastMode).let { mode ->
            model.guestVipDecorationUseCase.liveConfig.map { it.enabled }
                .filter { it }
                .map { mode }
        }
        6 -> with(p as SnsVideoGuestBroadcast) {
            GuestContentStatus.Broadcasting(getStreamUid(this), this, model.isCurrentUser(this))
        }
        // For true, maps each active-guest update to a (stream uid, muted) pair. For false,
        // singleOrNull yields a guest only when the list holds exactly one; an empty list or two
        // or more guests give an empty stream.
        7 -> when (p as Boolean) {
            true -> model.activeGuestUpdatedSubject.map {
                Pair(getStreamUid(it), it.isMuted)
            }
            false -> {
                (model.activeGuestList.get().singleOrNull()?.let {
                    getActiveGuest(it)
                }).let {
                    // A muted sole guest is reported as unmuted; only the broadcaster also calls
                    // toggleMuteGuest, while viewers just emit the pair.
                    if (it != null && it.isMuted) {
                        if (model.isBroadcaster()) {
                            model.toggleMuteGuest(it)
                        }
                        Observable.just(Pair(getStreamUid(it), false))
                    } else Observable.empty<Pair<Int, Boolean>>()
                }
            }
        }
        8 -> Unit.apply {
            val pair = p as Pair<*, *>
            // Number.toInt accepts any numeric type as the first element of the pair.
            val guestUid = (pair.first as Number).toInt()
            val isMuted = pair.second as Boolean
            if (model.isDebugging) {
                Log.i("GuestViewModel", "guestMuteUpdated: guestUid = $guestUid isMuted = $isMuted")
            }
        }
        9 -> (p as Pair<*, *>).let { (guestUid, _) ->
            val uid = (guestUid as Number).toInt()
            // Having no current broadcast gives null, and comparing with true turns that into
            // false.
            model.currentUserBroadcast()?.let { getStreamUid(it) == uid } == true
        }
        10 -> Unit.apply {
            if (model.isDebugging) {
                Log.i("GuestViewModel", "guestBroadcasterMuteUpdated: isMuted = $p")
            }
        }
        // Branches 11 and 12 split selections: a large single-guest display routes guest
        // selections only through 12, and every other mode routes them only through 11.
        // Observable.never keeps the unused side silent without completing.
        11 -> (p as BroadcastMode).let { mode ->
            if (mode is BroadcastMode.SingleGuest && mode.isLargeGuestDisplay) {
                Observable.never<Int?>()
            } else model.guestSelectedSubject
        }
        12 -> (p as BroadcastMode).let { mode ->
            if (mode is BroadcastMode.SingleGuest && mode.isLargeGuestDisplay) {
                model.guestSelectedSubject
            } else Observable.never<Int?>()
        }
        // Emits the active guest's user details, or completes empty when the uid has no active
        // guest; branch 14 is identical.
        13 -> model.getActiveGuestUserDetails(p as Int)?.let {
            Observable.just(
                it
            )
        } ?: Observable.empty()
        14 -> model.getActiveGuestUserDetails(p as Int)?.let {
            Observable.just(
                it
            )
        } ?: Observable.empty()
        // Starts analytics for the status once per emitted broadcast id, drops null results, and
        // emits the status string in their place.
        15 -> (p as String).let { status ->
            model.broadcastId.flatMapSingle { broadcastId ->
                model.liveAnalytics.startGuest(status, broadcastId)
            }.filter { null != it }.map { status }
        }
        16 -> (p as AudioVolumeIndicationConfig).let { config ->
            model.videoEvents.switchIfDefinedOrElseEmpty { it.audioVolumeIndications(config) }
        }
        // Multi-guest stays enabled only if both the feature flag and the config allow it. For
        // example, a config with enabled=true and MULTI_GUEST inactive yields a copy with
        // enabled=false and its other fields unchanged.
        17 -> (p as MultiGuestConfig).copy(enabled = model.features.isActive(SnsFeature.MULTI_GUEST) && (p as MultiGuestConfig).enabled)
        // p is ignored; emits one pair of whether the user is a guest broadcaster and whether a
        // guest request is pending.
        18 -> Observable.just(Pair(model.isGuestBroadcaster(), null != model.pendingGuestRequest))
        19 -> null != model.findActiveGuestBroadcast(p as Int)
        // A missing user still passes a null first name to Profiles.formatFirstName, so the
        // formatter decides what text is shown.
        20 -> model.getActiveGuestUserDetails(p as Int)?.firstName.let {
            Profiles.formatFirstName(it)
        }.let { Observable.just(it) }
        // An empty option gives an empty stream. Viewers must have viewerObjectId set, or
        // requireNotNull throws IllegalArgumentException with the given message; broadcasters pass
        // null.
        21 -> if ((p as Option<*>).isDefined) {
            (model.guestRepository::subscribeToBroadcastGuests).invoke(
                p.get() as String,
                if (!model.isBroadcaster()) requireNotNull(model.viewerObjectId) {
                    "viewerObjectId must be set for viewers"
                } else null
            ).toObservable()
        } else Observable.empty<Any>()
        22 -> Unit.apply {
            model.socketLogger.trackRealtimeError(p as Throwable)
        }
        // Returns true for every throwable after optional logging.
        23 -> (p as Throwable).let { err ->
            if (model.isDebugging) {
                Log.e("GuestViewModel", "Broadcast error. And retry", err)
            }
            true
        }
        // Keeps an event only when its status is known and its broadcast carries a non-null
        // status; a null value fails through the safe call.
        24 -> (p as Event<*>).let { event ->
            (event.status != Event.Status.UNKNOWN && (event.value as SnsVideoGuestBroadcast?)?.status != null).also {
                if (!it && model.isDebugging) {
                    Log.e(
                        "GuestViewModel",
                        "Guest event filtered out: event type=${event.status}, status=${(event.value as SnsVideoGuestBroadcast?)?.status}"
                    )
                }
            }
        }
        25 -> (p as SnsVideoGuestBroadcast).let { event ->
            if (model.isDebugging) {
                Log.i(
                    "GuestViewModel",
                    "New guest event. status = ${event.status}, streamUid = ${getStreamUid(event)}"
                )
            }
            // Routes a realtime guest event by its status string; any unlisted status yields an
            // empty stream.
            when (event.status) {
                "active" -> {
                    // A guest already in the active list counts as an update: it goes to
                    // activeGuestUpdatedSubject, and nothing further is emitted here.
                    if (model.activeGuestList.get().indexOfFirst {
                            getStreamUid(it) == getStreamUid(event)
                        } != -1) {
                        model.activeGuestUpdatedSubject.onNext(event)
                        Observable.empty<Any>()
                    } else {
                        // Uses the event directly when viewer and user details are loaded;
                        // otherwise it refetches the broadcast's active guests and picks the one
                        // with the same user objectId.
                        val activeGuest = if (event.videoViewer.isDataAvailable && event.videoViewer.userDetails.isDataAvailable) {
                            Observable.just(event)
                        } else {
                            if (model.isDebugging) {
                                Log.i("GuestViewModel", "Fetch guest broadcaster data.")
                            }
                            // single throws when zero or several guests match; onErrorResumeNext
                            // catches that and any fetch error and falls back to the event itself,
                            // so a Broadcasting status still follows.
                            model.guestRepository
                                .getActiveGuestBroadcasts(event.broadcast.objectId)
                                .toObservable()
                                .observeOn(Schedulers.io())
                                .flatMap { activeGuests ->
                                    Observable.just(activeGuests.single { activeGuest ->
                                        activeGuest.videoViewer.userDetails.objectId == event.videoViewer.userDetails.objectId
                                    })
                                }
                                .onErrorResumeNext { err: Throwable? ->
                                    if (model.isDebugging) {
                                        Log.e(
                                            "GuestViewModel",
                                            "Failed to fetch specific guest",
                                            err
                                        )
                                    }
                                    Observable.just(event)
                                }
                        }
                        // concat emits Broadcasting only after the end-status stream completes.
                        // The flag is true when the local list size equals event.total, for
                        // example 2 active guests with a total of 2.
                        Observable.concat(
                            model.createEndGuestStatusObservable(
                                event,
                                model.activeGuestList.get().size == event.total
                            ),
                            activeGuest.map {
                                GuestContentStatus.Broadcasting(getStreamUid(event), it, model.isCurrentUser(it))
                            }
                        )
                    }
                }
                "terminated" -> {
                    // A terminated event ends only a guest it can find among the active ones, and
                    // passes whether total equals the list size; unknown guests are ignored.
                    if (model.findActiveGuestBroadcast(getStreamUid(event)) != null) {
                        model.createEndGuestStatusObservable(
                            event,
                            event.total == model.activeGuestList.get().size
                        )
                    } else Observable.empty<Any>()
                }
                "abandoned", "complete", "end_by_admin", "end_by_backend" -> {
                    // These end statuses always pass false, whatever the counts.
                    if (model.findActiveGuestBroadcast(getStreamUid(event)) != null) {
                        model.createEndGuestStatusObservable(event, false)
                    } else Observable.empty<Any>()
                }
                else -> Observable.empty<Any>()
            }
        }
        else -> model.createEndGuestStatusObservable(p as SnsVideoGuestBroadcast, false)
    }
}

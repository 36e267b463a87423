/*
 * Runs each step of a view model's guest-broadcast streams through one function object, whose
 * integer id picks the branch that `invoke` executes. All branches read or change state held by
 * the `GuestViewModel`: the active guest list, the pending-request timestamp map, the pending
 * guest request and the last shown timestamp. Step 10 turns a fetch result into the list that step
 * 11 diffs against the stored active list, while step 12 applies a single status change to that
 * stored list. Some branches build further instances with ids 27, 28 and 29 and use them as
 * success, error and heartbeat-failure handlers inside their own Rx chains.
 */
package io.wondrous.sns.broadcast.guest

import android.util.Log

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`

import app.rive.runtime.kotlin.`RiveAnimationView$$ExternalSyntheticLambda1`

import com.meetme.util.Strings
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.parse.ParseVideoApiFunction
import io.wondrous.sns.block.BlockDurationMenuFragmentFunction
import io.wondrous.sns.broadcast.guest.request.GuestSelectedAction
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.ui.drawables.GuestBroadcastState

import sns.option.Option

/**
 * Shared callback for the [GuestViewModel] streams; [functionId] selects which step runs.
 */
class GuestViewModelFunction(val viewModel: GuestViewModel, val functionId: Int) : (Any?) -> Any? {

    /**
     * Each branch casts `arg` to the type it expects, so pairing an id with the wrong input throws
     * ClassCastException; the untyped result (a stream, a list, a state or Unit) has to be cast by
     * the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val model = viewModel
        return when (functionId) {
            0 -> {
                // Accepts a pending guest request; the first name is captured up front so the
                // success and error handlers can both use it.
                val acceptAction = arg as GuestSelectedAction.AcceptGuestBroadcast
                val guest = acceptAction.guest
                val firstName = guest.videoViewer.userDetails.firstName
                if (model.isDebugging) {
                    `ArraySet$$ExternalSyntheticOutline0`.m("Accept guest request. newGuestBroadcastId = ", guest.objectId, "GuestViewModel")
                }
                // Runs the request on the io scheduler; onErrorReturn turns a failure into an
                // ordinary emission, so an error does not terminate the subscribing stream.
                model.guestRepository.acceptGuestBroadcastRequest(guest.objectId)
                    .subscribeOn(Schedulers.io())
                    .map(GuestViewModelRxFunction(ParseVideoApiFunction(firstName, 17), 19))
                    .onErrorReturn(`RiveAnimationView$$ExternalSyntheticLambda1`(firstName, 18))
            }
            1 -> {
                val isEnabled = arg as Boolean
                // Switches to the subject only while the flag is true; false yields an empty
                // stream that completes without emitting.
                if (isEnabled) model.alternativeBroadcastStartedSubject else Observable.empty<Any>()
            }
            2 -> {
                val uid = arg as Int
                // A uid with no stored status, or a status without an active guest, produces an
                // empty stream rather than an error.
                val status = model.findActiveGuestBroadcast(uid)
                val isDebugging = model.isDebugging
                val activeGuest = if (status != null) getActiveGuest(status) else null
                if (activeGuest == null) {
                    if (isDebugging) {
                        Log.i("GuestViewModel", "Cannot start active guest broadcasting")
                    }
                    Observable.empty<Any>()
                } else {
                    if (isDebugging) {
                        Log.i("GuestViewModel", "Starting guest broadcast. uid=" + uid + ", activeGuest=" + activeGuest)
                    }
                    // The status records the uid, the guest and whether that guest is the current
                    // user, so later diffs and comparators can match entries by uid.
                    Observable.just(GuestContentStatus.Broadcasting(uid, activeGuest, model.isCurrentUser(activeGuest)))
                }
            }
            3 -> {
                val uid = arg as Int
                val status = model.findActiveGuestBroadcast(uid)
                val isDebugging = model.isDebugging
                val activeGuest = if (status != null) getActiveGuest(status) else null
                if (activeGuest == null) {
                    if (isDebugging) {
                        Log.i("GuestViewModel", "alternativeBroadcastEnded: activeGuest with uid=" + uid + " wasn't found in list of an active guests")
                    }
                    Observable.empty<Any>()
                } else {
                    if (isDebugging) {
                        Log.i("GuestViewModel", "alternativeBroadcastEnded: guest broadcast uid=" + uid + " has been ended")
                    }
                    // Builds the ending status with the flag set to false and runs a per-guest
                    // side effect on each emission, leaving the emitted values unchanged.
                    model.createEndGuestStatusObservable(activeGuest, false)
                        .doOnNext(GuestViewModelRxFunction(GuestViewModelGuestFunction(model, activeGuest, 1), 17))
                }
            }
            4 -> {
                val broadcastId = arg as String?
                if (model.isDebugging) {
                    Log.i("GuestViewModel", "broadcastId = " + broadcastId)
                }
                // This step only logs; its Unit result carries no data.
                Unit
            }
            5 -> {
                val config = arg as HeartbeatConfig
                // A heartbeat is sent only when both the current user's guest broadcast and a
                // broadcast id exist; otherwise the config passes through unchanged.
                val broadcast = model.currentUserBroadcast()
                val currentBroadcastId = model.currentBroadcastId
                if (broadcast != null && currentBroadcastId != null) {
                    model.videoRepository.sendGuestHeartbeat(currentBroadcastId, broadcast.videoViewer.objectId, broadcast.objectId, config.incrementInSeconds)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(GuestViewModelRxFunction(GuestViewModelHeartbeatFunction(model, currentBroadcastId, 0), 13))
                        .onErrorResumeNext(GuestViewModelRxFunction(GuestViewModelFunction(model, 29), 14))
                        .flatMap(GuestViewModelRxFunction(BlockDurationMenuFragmentFunction(config, 26), 15))
                } else {
                    Single.just(config)
                }
            }
            6 -> {
                val isNeedSendHeartbeat = arg as Boolean
                // Passing false stops the heartbeat interval by switching to an empty stream.
                if (isNeedSendHeartbeat) model.sendHeartbeatWithIntervalObservable else Observable.empty<Any>()
            }
            7 -> model.isGuestStreamingEnabled
            // firstElement takes only the first broadcast id the stream emits.
            8 -> model.broadcastId.firstElement()
            9 -> {
                val broadcastId = arg as String
                // toResult wraps the fetch so that step 10 receives a success or failure value
                // instead of an error signal.
                model.guestRepository.getActiveGuestBroadcasts(broadcastId).toResult()
            }
            10 -> {
                val result = arg as Result<*>
                val list = if (!result.isSuccess()) {
                    // This return leaves invoke directly, so the stored list comes back as it is,
                    // without being sorted, filtered or mapped again.
                    return model.activeGuestList.get().toList()
                } else {
                    result.data as List<SnsVideoGuestBroadcast>
                }
                // Sorting happens before the "active" filter, so the comparator sees every fetched
                // broadcast. A failed fetch yields the current list, so step 11 finds no guest
                // ending.
                list.sortedWith(ActiveGuestBroadcastComparator())
                    .filter { it.status == "active" }
                    .map { GuestContentStatus.Broadcasting(getStreamUid(it), it, model.isCurrentUser(it)) }
            }
            11 -> {
                val newList = arg as List<GuestContentStatus>
                val currentList = model.activeGuestList.get().toMutableList()
                // Entries that vanished become ended statuses holding their old index, highest
                // index first; for example, current [A,B,C] and new [A,C,D] gives ended B at
                // position 1.
                val endedStatuses = currentList.minus(newList).asReversed().map { status ->
                    val activeGuest = getActiveGuest(status)
                    GuestContentStatus.ActiveBroadcastEnded(getStreamUid(activeGuest), model.isCurrentUser(activeGuest), currentList.indexOf(status))
                }
                // Matching uses equality, so an entry whose fields changed counts as both added
                // and ended; in the example above, D is added.
                val addedStatuses = newList.minus(currentList)
                val currentUids = currentList.map { getStreamUid(it) }
                // Guests whose uid is already shown are pushed to the update subject; map serves
                // only as a side effect here and its result is discarded.
                newList.filter { currentUids.contains(getStreamUid(it)) }
                    .mapNotNull { getActiveGuest(it) }
                    .map { model.activeGuestUpdatedSubject.onNext(it) }
                if (model.isDebugging) {
                    Log.i("GuestViewModel", "Diff guest status list after fetch: " + addedStatuses.plus(endedStatuses))
                }
                // Added statuses come before ended ones in the emitted diff.
                addedStatuses.plus(endedStatuses)
            }
            12 -> {
                val guestStatus = arg as GuestContentStatus
                // Broadcasting and Loading are stored as they are; an end caused by a replace
                // leaves an Empty placeholder at the same position and uid, and any other status
                // only removes entries.
                val newStatus = when (guestStatus) {
                    is GuestContentStatus.Broadcasting, is GuestContentStatus.Loading -> guestStatus
                    is GuestContentStatus.ActiveBroadcastEnded -> {
                        if (guestStatus.endedByReplace) {
                            GuestContentStatus.Empty(guestStatus.position, guestStatus.streamUid)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
                val activeGuestList = model.activeGuestList
                val isDebugging = model.isDebugging
                val list = activeGuestList.get().toMutableList()
                // Existing entries that the predicate built from this status matches are removed
                // first, so a status replaces its older entry instead of sitting next to it.
                list.removeAll(BlockDurationMenuFragmentFunction(guestStatus, 27))
                if (newStatus != null) {
                    list.add(newStatus)
                    // The list is re-sorted only after an insertion, since a removal alone keeps
                    // the existing order.
                    if (list.size > 1) {
                        list.sortWith(GuestContentStatusComparator())
                    }
                }
                // The list is capped at four entries: an overflowing result is discarded, a fresh
                // fetch is started, and the unchanged stored list is returned.
                if (list.size > 4) {
                    if (isDebugging) {
                        Log.e("GuestViewModel", "Amount of guest more then 4. status = " + guestStatus + ". activeGuestList = " + list)
                    }
                    model.fetchActiveGuestBroadcasts()
                    activeGuestList.get()
                } else {
                    if (isDebugging) {
                        Log.i("GuestViewModel", "status = " + guestStatus + ". activeGuestList = " + list)
                    }
                    // Only a list within the cap is written back to the shared state.
                    activeGuestList.set(list)
                    list.toList()
                }
            }
            13 -> {
                val config = arg as MultiGuestConfig
                if (config.enabled) {
                    model.activeGuestStatuses
                        .map(GuestViewModelRxFunction(GuestUserRoleFunction(13), 5))
                        .startWith(model.activeGuestList.get().mapNotNull { getActiveGuest(it) })
                } else {
                    // With multi-guest disabled, a single empty list is emitted.
                    Observable.just(emptyList<SnsVideoGuestBroadcast>())
                }
            }
            14 -> model.isBroadcaster() || model.pendingGuestRequest != null
            15 -> {
                model.broadcastId.firstElement()
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle(GuestViewModelRxFunction(GuestViewModelBroadcastFunction(model, 1), 18))
            }
            16 -> {
                val pendingGuests = arg as List<SnsVideoGuestBroadcast>
                val broadcaster = model.isBroadcaster()
                val pendingRequestsTimestampSet = model.pendingRequestsTimestampSet
                if (!broadcaster) {
                    // Viewer path: the viewer stays pending only while the saved request id still
                    // appears in the fetched pending list.
                    val pendingRequest = pendingGuests.firstOrNull { it.objectId == model.pendingGuestRequest?.objectId }
                    if (pendingRequest == null) {
                        // The saved request is cleared once the server no longer lists it as
                        // pending.
                        model.pendingGuestRequest = null
                        return GuestBroadcastState.VIEWER_INACTIVE
                    }
                    return GuestBroadcastState.VIEWER_PENDING
                }
                // Broadcaster path: the timestamp map is replaced with the full fetched set, which
                // drops requests that are no longer pending.
                pendingRequestsTimestampSet.clear()
                pendingRequestsTimestampSet.putAll(pendingGuests.associate { it.objectId to it.createdAt.time })
                model.getNewBroadcasterGuestRequestState()
            }
            17 -> model.isCurrentUser(arg as SnsVideoGuestBroadcast)
            18 -> {
                val replaceAction = arg as GuestSelectedAction.ReplaceGuestBroadcast
                val oldGuestId = replaceAction.oldGuest.objectId
                val newGuest = replaceAction.newGuest
                val newGuestId = newGuest.objectId
                val firstName = newGuest.videoViewer.userDetails.firstName
                if (model.isDebugging) {
                    Log.d("GuestViewModel", "Replace guest. activeGuestUid=" + oldGuestId + ", newGuestUid=" + newGuestId)
                }
                model.guestRepository.replaceGuestBroadcast(newGuest.broadcast.objectId, oldGuestId!!, newGuestId!!)
                    .subscribeOn(Schedulers.io())
                    .map(GuestViewModelRxFunction(ParseVideoApiFunction(firstName, 18), 21))
                    .onErrorReturn(`RiveAnimationView$$ExternalSyntheticLambda1`(firstName, 19))
            }
            19 -> {
                val guestBroadcast = arg as SnsVideoGuestBroadcast
                // The saved request is cleared first, so only a pending status sets it again.
                model.pendingGuestRequest = null
                when (guestBroadcast.status) {
                    "pending" -> {
                        model.pendingGuestRequest = guestBroadcast
                        Observable.just(GuestBroadcastState.VIEWER_PENDING)
                    }
                    "active" -> Observable.just(GuestBroadcastState.VIEWER_ACTIVE)
                    else -> Observable.just(GuestBroadcastState.VIEWER_INACTIVE)
                }
            }
            20 -> model.isBroadcaster()
            21 -> {
                val pendingRequestsTimestampSet = model.pendingRequestsTimestampSet
                val guestBroadcast = arg as SnsVideoGuestBroadcast
                if (guestBroadcast.status == "pending") {
                    // Unlike step 16, this step updates one entry in the map; any status other
                    // than pending removes that request's timestamp.
                    pendingRequestsTimestampSet.put(guestBroadcast.objectId, guestBroadcast.createdAt.time)
                } else {
                    pendingRequestsTimestampSet.remove(guestBroadcast.objectId)
                }
                Observable.just(model.getNewBroadcasterGuestRequestState())
            }
            22 -> {
                val userUid = arg as Int
                // A uid of 0 is rejected before any repository call is made.
                if (userUid == 0) {
                    Single.error<Any>(IllegalArgumentException("Cannot request guest broadcast with userId 0"))
                } else {
                    val currentBroadcastId = model.currentBroadcastId
                    if (currentBroadcastId != null) {
                        // The uid is converted with Strings.fromUnsignedInt before it is sent to
                        // the repository.
                        model.guestRepository.requestToGuestBroadcast(currentBroadcastId, Strings.fromUnsignedInt(userUid))
                    } else {
                        // Fails the Single when there is no current broadcast id.
                        Single.error<Any>(IllegalStateException("Cannot request guest broadcast without a broadcast id"))
                    }
                }
            }
            23 -> {
                // Marks the guest icon as pending; the Unit result carries no data.
                model.guestIconStateSubject.onNext(GuestBroadcastState.VIEWER_PENDING)
                Unit
            }
            24 -> model.broadcastId
            25 -> {
                val broadcastId = arg as String
                // On success, step 27 records the newest timestamp; a failure goes through step
                // 28, which reports it and yields Option.None, before the result is filtered and
                // mapped to an observable.
                model.guestRepository.getPendingGuestBroadcasts(broadcastId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(GuestViewModelRxFunction(GuestViewModelFunction(model, 27), 8))
                    .flatMap(GuestViewModelRxFunction(GuestUserRoleFunction(model), 9))
                    .onErrorResumeNext(GuestViewModelRxFunction(GuestViewModelFunction(model, 28), 10))
                    .filter(GuestViewModelRxFunction(GuestUserRoleFunction(16), 11))
                    .map(GuestViewModelRxFunction(GuestUserRoleFunction(18), 12))
                    .toObservable()
            }
            // True only for the broadcaster while at least one pending request timestamp is
            // stored.
            26 -> model.isBroadcaster() && !model.pendingRequestsTimestampSet.isEmpty()
            27 -> {
                // Remember the newest pending request time.
                model.lastShownGuestTimestamp = model.pendingRequestsTimestampSet.values.maxOrNull() ?: 0L
                Unit
            }
            28 -> {
                val error = arg as Throwable
                // The error is published to the subject and then swallowed, so the pending-guest
                // chain continues with an empty option.
                model.guestRequestErrorSubject.onNext(error)
                Single.just(Option.None)
            }
            else -> {
                // Reached for id 29, the heartbeat error handler, and for any other unmatched id;
                // the emitted false replaces the failed heartbeat result.
                if (model.isDebugging) {
                    Log.w("GuestViewModel", "Heartbeat: Unable to send guest heartbeat")
                }
                Single.just(false)
            }
        }
    }
}

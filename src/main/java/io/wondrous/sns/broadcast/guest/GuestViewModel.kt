package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastSocketLogger
import io.wondrous.sns.broadcast.guest.request.ActionType
import io.wondrous.sns.broadcast.guest.request.GuestSelectedAction
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.VideoGuestRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.BroadcastTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.properties.Delegates
import sns.option.Option
import sns.option.toOption

/*
 * Keeps the guest-streaming state of one live broadcast as RxJava streams: callers push input
 * through the public subjects and helper methods, and the view observes the derived streams. Guest
 * events from the repository, fetched active guests, alternative-broadcast signals and manual
 * clears all become GuestContentStatus values. These merge into guestContentStatus and are folded
 * into the shared activeGuestList, from which the guest list, diff pairs, layout mode, mute flags
 * and audio indications are derived. Plain fields such as currentBroadcastId, isBroadcaster and
 * viewerObjectId are read inside operators when items arrive, so they should be set before
 * subscribeToBroadcast pushes the broadcast id. Repository calls run on the io scheduler and list
 * diffs on the computation scheduler.
 */








/**
 * Nearly all state lives in streams built during construction, and they stay cold until something
 * subscribes; the mutable fields below are read lazily by those operators, so changing a field
 * affects only later emissions, never values already emitted.
 */
class GuestViewModel @Inject constructor(
    val features: SnsFeatures,
    val guestRepository: VideoGuestRepository,
    val videoRepository: VideoRepository,
    val metadataRepository: MetadataRepository,
    val socketLogger: BroadcastSocketLogger,
    val broadcastTracker: BroadcastTracker,
    val snsTracker: SnsTracker,
    configRepository: ConfigRepository,
    appSpecifics: SnsAppSpecifics,
    val guestAudioVolumeIndicationUseCase: GuestAudioVolumeIndicationUseCase,
    val guestVipDecorationUseCase: GuestVipDecorationUseCase
) : ViewModel() {

    companion object {
        // Empty diff used as the seed of activeGuestStatusDiffResultPair
        val noopDiffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object: DiffUtil.Callback() {
            override fun getOldListSize() = 0
            override fun getNewListSize() = 0
            // DiffUtil never calls the item callbacks when both lists are empty, so these return
            // values have no effect.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
        })
    }

    /**
     * Every log call in this class is guarded by this flag, so while it is false none of them run.
     */
    val isDebugging: Boolean = false

    /**
     * Read when items arrive by the guestEvents filter and retry, the heartbeat, fetch, request
     * and remove streams; a null value becomes an empty string in repository calls.
     * subscribeToBroadcast sets it even when it returns early.
     */
    var currentBroadcastId: String? = null
    /**
     * The maxGuests mapping reads this each time a live config arrives, choosing maxBroadcasting
     * or maxViewing, so a role change takes effect on the next config rather than immediately;
     * other filters read it per item.
     */
    var isBroadcaster: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (isDebugging) {
            Log.d("GuestViewModel", "isBroadcaster value changed from $oldValue to $newValue")
        }
    }

    /**
     * Set from the argument of terminatePendingRequest.
     */
    var rejoinRequestNeeded = false
    /**
     * Holds the request returned by the latest successful sendGuestBroadcastRequest;
     * clearPendingRequest nulls it, while terminatePendingRequest uses it without clearing it.
     */
    var pendingGuestRequest: SnsVideoGuestBroadcast? = null
    /**
     * isCurrentUser compares this with a guest's videoViewer.objectId; while it is null,
     * subscribeToBroadcast for a non-broadcaster stops before pushing the broadcast id.
     */
    var viewerObjectId: String? = null

    /**
     * The only record of shown guest slots. It is replaced atomically through updateAndGet and
     * read synchronously by the find helpers; it stays sorted by streamUid because new entries are
     * sorted in and other updates keep order.
     */
    val activeGuestList: AtomicReference<List<GuestContentStatus>> = AtomicReference(emptyList())
    /**
     * Maps a guest broadcast objectId to the time the broadcaster last saw an event for it; a
     * repeated id overwrites its time, and nothing here removes entries.
     */
    val pendingRequestsTimestampSet: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    var terminateRequestNeeded = false
    /**
     * getNewBroadcasterGuestRequestState compares the newest request time against this; at 0, any
     * recorded request counts as new.
     */
    var lastShownGuestTimestamp = 0L
    var isGuestPreparedToResume = false

    /**
     * A BehaviorSubject, so later subscribers start from the latest value. It holds an Option so
     * that none can be pushed, which makes guestEvents switch to an empty stream and drop the
     * previous broadcast's events.
     */
    val broadcastIdSubject = BehaviorSubject.create<Option<String>>()
    /**
     * The filter drops none values, so the throwing branch cannot run and the map only unwraps the
     * id; distinctUntilChanged means pushing the same id twice does not restart getGuestDisplay.
     */
    val broadcastId: Observable<String> = broadcastIdSubject
        .hide()
        .observeOn(Schedulers.io())
        .filter { it is Option.Some }
        .map {
            if (it is Option.Some) {
                it.value
            } else {
                throw IllegalArgumentException("broadcastId must not be null")
            }
        }
        .distinctUntilChanged()
        .doOnNext {
            if (isDebugging) {
                Log.d("GuestViewModel", "Guest broadcastId=$it")
            }
        }

    /**
     * One config subscription shared by every derived stream. replay() with no size replays all
     * configs seen while connected to late subscribers, and refCount disconnects when the last
     * subscriber leaves, so a later subscriber reconnects to the repository.
     */
    val liveConfig = configRepository.getLiveConfig()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    /**
     * Only true values pass, so this can signal the new design but never a switch back.
     */
    val showNewGuestIconDesign: Observable<Boolean> = liveConfig
        .map { it.guestStreamingConfig.newStreamerIcon.enabled }
        .filter { it }

    /**
     * Shared separately so the guest streaming, gifting and mute flags reuse one mapping.
     */
    private val guestConfig = liveConfig
        .map { it.guestStreamingConfig }
        .replay()
        .refCount()

    val isGuestStreamingEnabled: Observable<Boolean> = guestConfig
        .map { it.isEnabled }

    val isGuestGiftingDismissAnimationEnabled: Observable<Boolean> = guestConfig
        .map { it.isGiftingDismissAnimationEnabled }

    // Maximum number of guests for the current role
    private val maxGuests: Observable<Int> = liveConfig
        .map { it.multiGuestConfig }
        // (this version has one maximum for both roles: the multi-guest count, else one guest)
        .map { config -> if (config.enabled) config.maxGuestCount else 1 }
        .replay()
        .refCount()

    /**
     * Profile taps are paired with the broadcast id by openProfile.
     */
    val openProfileSubject = PublishSubject.create<String>()
    /**
     * combineLatest emits nothing until both a broadcast id and a tap exist; a later broadcast id
     * change re-emits the last tapped viewer id with the new broadcast id.
     */
    val openProfile: Observable<Pair<String, String>> = Observable.combineLatest(
        broadcastId,
        openProfileSubject,
        BiFunction { broadcastId: String, viewerId: String -> broadcastId to viewerId }
    )

    val viewerBtnClickedSubject = PublishSubject.create<Unit>()
    /**
     * Each tap becomes the value of isBroadcaster at the moment of the tap.
     */
    /** The viewer's guest button: (is already a guest broadcaster, has a request pending). */
    val onViewerBtnClicked: Observable<kotlin.Pair<Boolean, Boolean>> = viewerBtnClickedSubject
        .map { kotlin.Pair(isGuestBroadcaster(), pendingGuestRequest != null) }
        .hide()

    /**
     * Keeps the last tapped uid, so a tap made before removeGuestBroadcast is subscribed is still
     * handled, and is handled again on every new subscription.
     */
    val removeGuestClickedSubject = ReplaySubject.createWithSize<Int>(1)
    /**
     * Viewers' taps are ignored; for the broadcaster the uid becomes the objectId of the active
     * guest in that slot, or nothing when the slot is missing or has no active guest.
     */
    val removeGuestBroadcast: Observable<String> = removeGuestClickedSubject
        .filter { isBroadcaster }
        .switchMap { uid ->
            Observable.fromIterable(listOfNotNull(findActiveGuestBroadcast(uid)?.activeGuest?.objectId))
        }

    /**
     * Switches to the event stream of the latest pushed id. On error it resubscribes while
     * currentBroadcastId is set, restarting from the subject's latest value. Events for any other
     * broadcast than currentBroadcastId are dropped. share() lets the status, icon and mute
     * streams use one repository subscription.
     */
    val guestEvents = broadcastIdSubject
        .observeOn(Schedulers.io())
        .switchMap { option ->
            if (option is Option.Some) {
                // (broadcast id, guest broadcast) of each change the broadcast's guests report
                guestRepository.subscribeToBroadcastGuests(option.value, viewerObjectId)
                    .toObservable()
                    .filter { event -> event.value != null }
                    .map { event -> Pair(option.value, event.value!!) }
            } else {
                Observable.empty()
            }
        }
        .doOnError { error ->
            if (isDebugging) {
                Log.e("GuestViewModel", "Guest stream error", error)
            }
        }
        .retry { currentBroadcastId != null }
        .filter { (eventBroadcastId, _) -> eventBroadcastId == currentBroadcastId }
        .map { (_, guestBroadcast) -> guestBroadcast }
        .share()

    /**
     * An accepted guest becomes Loading; any other event ends that guest's slot if one exists.
     * concatMap keeps the events in arrival order.
     */
    private val guestEventStatuses: Observable<GuestContentStatus> = guestEvents
        .concatMap { guest ->
            if (guest.isAccepted) {
                Observable.just<GuestContentStatus>(GuestContentStatus.Loading(guest))
            } else {
                createEndGuestStatusObservable(guest, false)
            }
        }

    /**
     * clearGuests pushes each shown guest here to end its slot.
     */
    @Suppress("DuplicatedCode")
    val guestBroadcastEndedSubject = PublishSubject.create<SnsVideoGuestBroadcast>()
    private val guestBroadcastEnded: Observable<GuestContentStatus> = guestBroadcastEndedSubject
        .flatMap { createEndGuestStatusObservable(it, false) }

    val alternativeBroadcastStartedSubject = PublishSubject.create<Int>()
    /**
     * Only viewers get alternative-broadcast statuses, and only while guest streaming is enabled.
     * The uid must already be in activeGuestList; its guest is then marked as an alternative
     * broadcast, and unknown uids emit nothing.
     */
    private val alternativeBroadcastStarted: Observable<GuestContentStatus> = isGuestStreamingEnabled
        .switchMap { isEnabled ->
            if (isEnabled && !isBroadcaster) alternativeBroadcastStartedSubject else Observable.empty()
        }
        .flatMap { uid ->
            findActiveGuestBroadcast(uid)?.activeGuest?.let { guest ->
                Observable.just<GuestContentStatus>(GuestContentStatus.Broadcasting(guest.getStreamUid(), guest, isCurrentUser(guest)))
            } ?: Observable.empty()
        }

    val alternativeBroadcastEndedSubject = PublishSubject.create<Int>()
    /**
     * Passes true for isAlternated, so createEndGuestStatusObservable may locate the slot by the
     * guest's position instead of its streamUid.
     */
    private val alternativeBroadcastEnded: Observable<GuestContentStatus> = alternativeBroadcastEndedSubject
        .flatMap { uid ->
            findActiveGuestBroadcast(uid)?.activeGuest?.let { guest ->
                createEndGuestStatusObservable(guest, true)
            } ?: Observable.empty()
        }

    /**
     * Each config with a positive interval sends one heartbeat for currentBroadcastId and then
     * waits that many seconds; zero or negative intervals send nothing. repeat() resubscribes once
     * the chain completes. Any error ends the heartbeats, with no retry.
     */
    val sendHeartbeatWithIntervalObservable: Observable<Long> = liveConfig
        .map { it.heartbeatConfig }
        .filter { it.isEnabled && it.rateInMilliseconds > 0 }
        .flatMapSingle { config ->
            val broadcastId = currentBroadcastId.orEmpty()
            val interval = TimeUnit.MILLISECONDS.toSeconds(config.rateInMilliseconds)
            videoRepository.sendGuestHeartbeat(
                broadcastId,
                viewerObjectId.orEmpty(),
                guestRepository.guestIdIfCurrentlyBroadcasting(broadcastId).orEmpty(),
                config.incrementInSeconds
            ).map { interval }
        }
        .flatMap { interval ->
            Observable.timer(interval, TimeUnit.SECONDS)
        }
        .repeat()
        .onErrorResumeNext { t: Throwable ->
            if (isDebugging) {
                Log.w("GuestViewModel", "Heartbeat: Unable to start guest heartbeat")
            }
            Observable.empty<Long>()
        }

    // sendGuestHeartbeatSubject to control when we need toggle our heartbeat sending state
    val sendGuestHeartbeatSubject = PublishSubject.create<Boolean>()
    /**
     * true switches to the heartbeat loop; false switches to never(), which disposes the running
     * loop but keeps this stream open for the next toggle.
     */
    val viewerHeartbeatObservable: Observable<Long> = sendGuestHeartbeatSubject
        .observeOn(Schedulers.io())
        .switchMap { sendViewerHeartbeat ->
            when {
                sendViewerHeartbeat -> sendHeartbeatWithIntervalObservable
                else -> Observable.never<Long>()
            }
        }

    val fetchActiveGuestBroadcastsSubject = PublishSubject.create<Unit>()

    /**
     * Each fetch request loads the active guests of the current broadcast and emits a Loading
     * status for each uid not already in activeGuestList, one at a time. switchMap drops an
     * earlier fetch still in flight when a new request arrives.
     */
    private val fetchedActiveGuestStatuses: Observable<GuestContentStatus> = fetchActiveGuestBroadcastsSubject
        .observeOn(Schedulers.io())
        .switchMap {
            // Only the current streaming flag is used, so one request causes at most one fetch.
            isGuestStreamingEnabled.take(1)
        }
        .switchMap { isGuestEnabled ->
            if (isGuestEnabled) Observable.just(Unit) else Observable.empty<Unit>()
        }
        .switchMapMaybe {
            // A null currentBroadcastId gives an empty Maybe, so no repository call is made.
            Maybe.fromCallable<String> { currentBroadcastId }
        }
        .switchMapSingle { broadcastId ->
            guestRepository.getActiveGuestBroadcasts(broadcastId)
        }
        .map { guests ->
            guests.map<SnsVideoGuestBroadcast, GuestContentStatus> { guest -> GuestContentStatus.Loading(guest) }
        }
        // Skip guests that are already shown
        .map { statuses ->
            statuses.filter { status -> findActiveGuestBroadcast(status.streamUid) == null }
        }
        .flatMapIterable { it }

    /**
     * Merges every status source and shares it, so each status is folded into activeGuestList
     * once, however many observers subscribe downstream.
     */
    val guestContentStatus: Observable<GuestContentStatus> = Observable.mergeArray(
        alternativeBroadcastStarted,
        alternativeBroadcastEnded,
        fetchedActiveGuestStatuses,
        guestEventStatuses,
        guestBroadcastEnded
    ).share()

    /**
     * Folds each status into activeGuestList by streamUid. For example, from [uid 3 Loading],
     * Broadcasting for 3 replaces it in place, then Loading for 1 gives [1, 3], and Empty for 3
     * gives [1]. ActiveBroadcastEnded replaces its entry rather than removing it, so the slot
     * stays.
     */
    val activeGuestStatuses: Observable<List<GuestContentStatus>> = guestContentStatus
        .map { status ->
            activeGuestList.updateAndGet { currentList ->
                val itemIndex = currentList.indexOfFirst { guest -> guest.streamUid == status.streamUid }
                when {
                    // An Empty for a uid that is not in the list leaves the list unchanged.
                    status is GuestContentStatus.Empty ->
                        if (itemIndex == -1) currentList
                        else currentList.filterIndexed { index, _ -> index != itemIndex }
                    // Sorting after the append shifts the indexes of later entries, which the diff
                    // stream reports as moves and inserts.
                    itemIndex == -1 -> currentList.plus(status).sortedBy { it.streamUid }
                    else -> currentList.mapIndexed { index, guest -> if (index == itemIndex) status else guest }
                }
            }
        }
        .replay()
        .refCount()

    /**
     * Drops slots without an active guest and keeps the first maxGuests in streamUid order; a new
     * maxGuests resubscribes to activeGuestStatuses, which replays earlier lists to the new
     * subscriber.
     */
    val activeGuests: Observable<List<SnsVideoGuestBroadcast>> = maxGuests
        .switchMap { maxGuests ->
            activeGuestStatuses.map { statuses -> statuses.mapNotNull { it.activeGuest }.take(maxGuests) }
        }
        .replay()
        .refCount()

    /**
     * A Pair of [Pair.first] list of [GuestContentStatus] and it's [Pair.second] [DiffUtil.DiffResult].
     * This allows the caller to dispatch the updates and not worry about calculating them
     *
     * Calculating a DiffResult is an expensive operation, so these are done using [Observable.scan]
     * so that multiple observers won't need to redo them and they're done immediately when the
     * events are observed so that when the caller is ready it can immediately dispatch the updates
     * to the view.
     *
     * Note: This is best subscribed to with a method that calls `DiffResult.dispatchUpdatesTo(...)`
     * rather than attempting to modify the list in the adapter directly.
     */
    val activeGuestStatusDiffResultPair: Observable<Pair<List<GuestContentStatus>, DiffUtil.DiffResult>> = activeGuestStatuses
        // Create DiffResults off the main thread since these are expensive operations to perform
        .observeOn(Schedulers.computation())
        .scan(Pair(emptyList<GuestContentStatus>(), noopDiffResult)) { previous, update ->
            update to DiffUtil.calculateDiff(
                object: DiffUtil.Callback() {
                    // DiffUtil asks this only for pairs that areItemsTheSame already matched, and
                    // it compares whole statuses with equals.
                    override fun areContentsTheSame(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ) = previous.first[oldItemPosition] == update[newItemPosition]

                    override fun getOldListSize() = previous.first.size
                    override fun getNewListSize() = update.size
                    // Items match by streamUid, so a guest going from Loading to Broadcasting is
                    // reported as a change, not as a removal and an insertion.
                    override fun areItemsTheSame(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ) = previous.first[oldItemPosition].streamUid == update[newItemPosition].streamUid
                }
            )
        }
        // Always skipping the first because it's an empty list and doesn't have the same updates
        // as the standard in the stream
        .skip(1)

    /**
     * For example, maxGuests 3 with two active guests gives 1. It emits again whenever either
     * input changes, and it cannot go below zero for a non-negative maximum because activeGuests
     * is capped.
     */
    val remainingGuestSpotsCount: Observable<Int> = Observable.combineLatest(
        activeGuests,
        maxGuests,
        BiFunction { activeGuests: List<SnsVideoGuestBroadcast>, maxGuests: Int -> activeGuests to maxGuests }
    ).switchMap { (activeGuests, maxGuests) ->
        Observable.just(maxGuests - activeGuests.size)
    }

    val fetchGuestIconStateSubject = PublishSubject.create<Unit>()
    /**
     * Skipped while no broadcast is set. The broadcaster's state comes from the stored timestamps,
     * and the fetched list is not consulted; a viewer gets VIEWER_PENDING when any request is
     * their own, otherwise VIEWER_INACTIVE.
     */
    private val fetchedGuestIconState: Observable<GuestBroadcastState> = fetchGuestIconStateSubject
        .observeOn(Schedulers.io())
        .filter { currentBroadcastId != null }
        .switchMapSingle {
            guestRepository.getPendingGuestBroadcasts(currentBroadcastId.orEmpty())
        }
        .map { requests ->
            when {
                isBroadcaster -> getNewBroadcasterGuestRequestState()
                requests.any { isCurrentUser(it) } -> GuestBroadcastState.VIEWER_PENDING
                else -> GuestBroadcastState.VIEWER_INACTIVE
            }
        }

    // Icon state of the viewer when its own guest broadcast changes
    private val viewerGuestIconState: Observable<GuestBroadcastState> = guestEvents
        .filter { isCurrentUser(it) }
        .switchMap { guest ->
            Observable.just(
                if (guest.isAccepted) GuestBroadcastState.ALREADY_STREAMING else GuestBroadcastState.VIEWER_PENDING
            )
        }

    // Icon state of the broadcaster when a guest request arrives
    private val broadcasterGuestIconState: Observable<GuestBroadcastState> = guestEvents
        .filter { isBroadcaster }
        .switchMap { guest ->
            pendingRequestsTimestampSet[guest.objectId] = System.currentTimeMillis()
            // The timestamp is stored before the state is computed, so this event counts unless
            // lastShownGuestTimestamp was already set later than now.
            Observable.just(getNewBroadcasterGuestRequestState())
        }

    /**
     * Carries icon states pushed directly by the request, clear, terminate and remove helpers.
     */
    val guestIconStateSubject = PublishSubject.create<GuestBroadcastState>()

    /**
     * distinctUntilChanged works across all four sources, so the same state from two sources in a
     * row shows once.
     */
    val guestIconState = Observable.merge(
        guestIconStateSubject,
        viewerGuestIconState,
        broadcasterGuestIconState,
        fetchedGuestIconState
    ).distinctUntilChanged()

    val guestBroadcastRequestSubject = PublishSubject.create<Int>()
    /**
     * Each uid sends a request for currentBroadcastId; switchMapSingle drops the answer of an
     * earlier request still in flight. A success is stored as pendingGuestRequest and sets the
     * icon to VIEWER_PENDING before the result conversion and error extraction shape what
     * subscribers see.
     */
    val guestBroadcastRequestFailed = guestBroadcastRequestSubject
        .observeOn(Schedulers.io())
        .switchMapSingle { uid ->
            guestRepository.requestToGuestBroadcast(currentBroadcastId.orEmpty(), uid.toString())
        }
        .doOnNext { request ->
            pendingGuestRequest = request
            guestIconStateSubject.onNext(GuestBroadcastState.VIEWER_PENDING)
        }
        .toResult()
        .replay()
        .refCount()
        .error()

    /**
     * Each push reloads the pending requests; as a BehaviorSubject it replays the last push to a
     * new subscriber, which triggers a reload at subscription.
     */
    val guestRequestsSubject = BehaviorSubject.create<Unit>()

    val guestRequestErrorSubject = PublishSubject.create<Throwable>()
    /**
     * Load errors are sent to guestRequestErrorSubject and replaced by an empty list, so the
     * stream survives. Requests whose uid already has a shown slot are removed. flatMap lets
     * overlapping reloads each emit, in the order they finish.
     */
    private val pendingGuestsDataChanged: Observable<List<SnsVideoGuestBroadcast>> = guestRequestsSubject
        .flatMap {
            guestRepository.getPendingGuestBroadcasts(currentBroadcastId.orEmpty())
                .toObservable()
                .doOnError(guestRequestErrorSubject::onNext)
                .onErrorReturnItem(emptyList())
        }.flatMap { requests ->
            Observable.just(requests.filter { request -> findActiveGuestBroadcast(request.getStreamUid()) == null })
        }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    /**
     * Emits on every reload request, before its data arrives.
     */
    val showLoading = guestRequestsSubject.hide()
    val pendingGuestsError = guestRequestErrorSubject.hide()

    val activeGuestUpdatedSubject = PublishSubject.create<SnsVideoGuestBroadcast>()

    /**
     * Emits once both inputs have emitted, then again on each change of either.
     */
    val activeAndPendingGuests: Observable<Pair<List<SnsVideoGuestBroadcast>, List<SnsVideoGuestBroadcast>>> =
        Observable.combineLatest(
            activeGuests,
            pendingGuestsDataChanged,
            BiFunction { activeGuests: List<SnsVideoGuestBroadcast>, pendingGuests: List<SnsVideoGuestBroadcast> ->
                Pair(activeGuests, pendingGuests)
            }
        )

    val showNextGuestInMenu = Observable.combineLatest(
        configRepository.nextGuestConfig.map { config ->
            config.enabled
        },
        activeAndPendingGuests,
        BiFunction {
                isNextGuestEnabled: Boolean,
                activeAndPending: Pair<List<SnsVideoGuestBroadcast>, List<SnsVideoGuestBroadcast>> ->
            Pair(isNextGuestEnabled, activeAndPending)
        }
    ).subscribeOn(Schedulers.io())

    /**
     * The last guest picked from the menu; the replace and multi-accept actions read its latest
     * value through withLatestFrom.
     */
    val selectedGuestSubject = PublishSubject.create<SnsVideoGuestBroadcast>()

    val replaceGuestSubject = PublishSubject.create<Int>()
    val acceptMultiGuestSubject = PublishSubject.create<Unit>()

    /**
     * For example, with maxGuests 2 and two slots holding active guests the result is
     * AddGuestConfirmAction, while with one such slot it is AcceptGuestBroadcast. The count comes
     * from activeGuestList, not from the capped activeGuests.
     */
    private val selectedGuestAction: Observable<GuestSelectedAction> = selectedGuestSubject
        .withLatestFrom(
            maxGuests,
            BiFunction<SnsVideoGuestBroadcast, Int, GuestSelectedAction> { selectedGuest, maxGuests ->
                // Confirmation is needed once all guest spots are taken
                if (activeGuestList.get().count { it.activeGuest != null } >= maxGuests) {
                    GuestSelectedAction.AddGuestConfirmAction(
                        ActionType.MULTI_GUEST_ADD_GUEST,
                        newGuestName = selectedGuest.videoViewer.userDetails?.fullName
                    )
                } else {
                    GuestSelectedAction.AcceptGuestBroadcast(selectedGuest)
                }
            }
        )

    /**
     * withLatestFrom drops a replace tap made before any guest was selected, and the action is
     * skipped when the replaced uid has no active guest.
     */
    private val replaceGuestAction: Observable<GuestSelectedAction> = replaceGuestSubject
        .withLatestFrom(
            selectedGuestSubject,
            BiFunction { replacedUid: Int, selectedGuest: SnsVideoGuestBroadcast -> replacedUid to selectedGuest }
        )
        .switchMap { (replacedUid, selectedGuest) ->
            findActiveGuestBroadcast(replacedUid)?.activeGuest?.let { replacedGuest ->
                Observable.just<GuestSelectedAction>(
                    GuestSelectedAction.ReplaceGuestBroadcast(selectedGuest, replacedGuest)
                )
            } ?: Observable.empty()
        }

    /**
     * Accepts the last selected guest without checking the spot count; this is the path taken
     * after confirmation.
     */
    private val acceptMultiGuestAction: Observable<GuestSelectedAction> = acceptMultiGuestSubject
        .withLatestFrom(
            selectedGuestSubject,
            BiFunction<Unit, SnsVideoGuestBroadcast, GuestSelectedAction> { _, selectedGuest ->
                GuestSelectedAction.AcceptGuestBroadcast(selectedGuest)
            }
        )

    /**
     * Only the confirmation-needed actions, for the view to ask the user first.
     */
    val confirmGuestAction = selectedGuestAction
        .ofType(GuestSelectedAction.AddGuestConfirmAction::class.java)

    /**
     * Accept and replace calls run on the io scheduler. A failure becomes a GuestActionResult that
     * carries the error, so the stream does not terminate. The guest name is read before the call.
     * Each branch's switchMapSingle disposes its previous call when a new action arrives.
     */
    val guestActionResult: Observable<GuestActionResult> = Observable.merge(
        Observable.merge(
            selectedGuestAction.ofType(GuestSelectedAction.AcceptGuestBroadcast::class.java),
            acceptMultiGuestAction.ofType(GuestSelectedAction.AcceptGuestBroadcast::class.java)
        )
            .observeOn(Schedulers.io())
            .switchMapSingle { action ->
                val guestName = action.guest.videoViewer.userDetails?.fullName
                guestRepository.acceptGuestBroadcastRequest(action.guest.objectId)
                    .map { GuestActionResult(guestName) }
                    .onErrorReturn { GuestActionResult(guestName, it) }
            },
        replaceGuestAction
            .ofType(GuestSelectedAction.ReplaceGuestBroadcast::class.java)
            .observeOn(Schedulers.io())
            .switchMapSingle { action ->
                val guestName = action.newGuest.videoViewer.userDetails?.fullName
                guestRepository.replaceGuestBroadcast(currentBroadcastId.orEmpty(), action.oldGuest.objectId, action.newGuest.objectId)
                    .map { GuestActionResult(guestName) }
                    .onErrorReturn { GuestActionResult(guestName, it) }
            }
    )

    /**
     * Emits at most once, the first time the icon state becomes BROADCASTER_NEW_REQUESTS while
     * guest streaming is enabled, then completes.
     */
    val showFirstGuestRequestTooltip: Observable<Unit> = isGuestStreamingEnabled
        .switchIfTrueOrEmpty { guestIconState }
        .filter { it == GuestBroadcastState.BROADCASTER_NEW_REQUESTS }
        .map { Unit }
        .firstElement()
        .toObservable()

    /**
     * Follows the display of the current broadcast and restarts when the id changes; the result is
     * shared.
     */
    val guestDisplay = broadcastId
        .switchMap(metadataRepository::getGuestDisplay)
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
    val updateGuestDisplaySubject = PublishSubject.create<GuestDisplay>()
    /**
     * Sends each display for currentBroadcastId; flatMap lets several updates run at once.
     */
    val updateGuestDisplay: Observable<GuestDisplay> = updateGuestDisplaySubject
        .hide()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMap { display ->
            metadataRepository.updateGuestDisplay(currentBroadcastId.orEmpty(), display).andThen(Observable.just(display))
        }

    val guestDisplayChangeFailedSubject = PublishSubject.create<Unit>()
    /**
     * debounce turns a burst of failures into one emission, two seconds after the last failure.
     */
    val guestDisplayChangeFailed = guestDisplayChangeFailedSubject
        .hide()
        .debounce(2, TimeUnit.SECONDS)
        .observeOn(Schedulers.io())

    /**
     * Latest layout mode for synchronous reads; it updates only while guestBroadcastMode is
     * subscribed.
     */
    var lastGuestBroadcastMode: BroadcastMode = BroadcastMode.Default

    /**
     * With no statuses the mode is Default; otherwise Dynamic carries the full status list,
     * including Loading and ended slots, together with the display and maximum. Nothing is emitted
     * until all three inputs have values.
     */
    val guestBroadcastMode = Observable.combineLatest(
        activeGuestStatuses,
        guestDisplay,
        maxGuests,
        Function3<List<GuestContentStatus>, GuestDisplay, Int, BroadcastMode> { state, display, maxGuests ->
            if (state.isEmpty()) {
                BroadcastMode.Default
            } else if (maxGuests > 1) {
                BroadcastMode.MultiGuest(state.size)
            } else {
                BroadcastMode.SingleGuest(display)
            }
        }
    )
        .distinctUntilChanged()
        .doOnNext {
            lastGuestBroadcastMode = it
            if (isDebugging) {
                Log.i("GuestViewModel", "New guest layout: $it")
            }
        }
        .replay()
        .refCount()

    /**
     * Mute is offered only when guest spots exist, the config allows it and a guest layout is
     * shown.
     */
    val isGuestMuteEnabled = Observable.combineLatest(
        maxGuests.map { it > 0 },
        guestConfig.map { it.muteGuest.streamerEnabled },
        guestBroadcastMode,
        Function3<Boolean, Boolean, BroadcastMode, Boolean> { hasGuestSpots, isMuteEnabled, mode ->
            hasGuestSpots && isMuteEnabled && mode !is BroadcastMode.Default
        }
    )
        .distinctUntilChanged()
        .replay()
        .refCount()

    val guestViewerIconEnabled = liveConfig
        .map { it.multiGuestConfig.viewerGiftIconEnabled }

    val vipUiDecorationEnabled: Observable<Boolean> = guestVipDecorationUseCase.liveConfig
        .map { it.vipConfig.guestBoxDecorationEnabled }

    /**
     * false while no guest layout is shown; otherwise it follows the VIP decoration config.
     */
    val guestViewerVipBadgeEnabled = guestBroadcastMode
        .switchMap { mode ->
            if (mode is BroadcastMode.Default) Observable.just(false) else vipUiDecorationEnabled
        }
        .distinctUntilChanged()

    /**
     * Gives the slot index of each accepted guest update, or -1 when that guest is no longer
     * shown.
     */
    val activeGuestDataUpdated = activeGuestUpdatedSubject
        .filter { it.isAccepted }
        .map { guest ->
            activeGuestList.get().indexOfFirst { it.streamUid == guest.getStreamUid() }
        }

    val showLocation = liveConfig
        .map { it.isLocationDisplayEnabled }

    /**
     * While mute is enabled it forwards every guest event, not just mute changes, and republishes
     * each one on activeGuestUpdatedSubject, so activeGuestDataUpdated only fires while this
     * stream is subscribed.
     */
    val guestMuteUpdated = isGuestMuteEnabled
        .switchMap {
            when {
                it -> guestEvents
                else -> Observable.empty()
            }
        }
        .doOnNext { activeGuestUpdatedSubject.onNext(it) }
        .share()

    /**
     * The mute flag from guest events, passed on only for viewers.
     */
    val guestBroadcasterMuteUpdated = guestMuteUpdated
        .filter { !isBroadcaster }
        .map { it.isMuted }
        .doOnNext {
            if (isDebugging) {
                Log.i("GuestViewModel", "Updated broadcaster mute state= $it")
            }
        }

    val guestSelectedSubject = PublishSubject.create<Int>()
    val guestLargeNameBubbleSelectedSubject = PublishSubject.create<Int>()

    // Guest taps while no guest layout is shown
    private val guestSelectedOutsideLayout: Observable<Int> = guestBroadcastMode.switchMap { mode ->
        if (mode is BroadcastMode.Default) guestSelectedSubject else Observable.empty()
    }

    /**
     * Guest taps count only while a guest layout is shown, while name bubble taps always count. A
     * uid with no active guest, or whose viewer has no data available, emits nothing.
     */
    val onGuestBroadcastSelected: Observable<SnsUserDetails> = Observable.merge(
        guestBroadcastMode.switchMap { mode ->
            if (mode is BroadcastMode.Default) Observable.empty() else guestSelectedSubject
        },
        guestLargeNameBubbleSelectedSubject
    ).flatMap { uid ->
        getActiveGuestUserDetails(uid)?.let { Observable.just(it) } ?: Observable.empty()
    }

    val guestGiftSelected = PublishSubject.create<Int>()
    /**
     * switchMap keeps only the lookup of the latest tapped uid.
     */
    val onGuestGiftSelected: Observable<SnsUserDetails> = guestGiftSelected.switchMap { uid ->
        getActiveGuestUserDetails(uid)?.let { Observable.just(it) } ?: Observable.empty()
    }
    val onOutsideGuestClickedSubject = PublishSubject.create<Unit>()
    /**
     * Explicit outside clicks plus guest taps made while no guest layout is shown.
     */
    val onGuestOutsideSelected: Observable<Unit> = Observable.merge(
        onOutsideGuestClickedSubject,
        guestSelectedOutsideLayout.map { Unit }
    )

    val removeGuestsSubject = PublishSubject.create<String>()
    /**
     * The type string comes from the three remove helpers; switchMap cancels a previous removal
     * still running.
     */
    val removeGuestsResult = removeGuestsSubject
        .observeOn(Schedulers.io())
        .switchMap { type ->
            // The result carries the removed type, so the requests sheet knows what was removed.
            guestRepository.removeAllGuests(currentBroadcastId.orEmpty(), type).map { type }.toObservable()
        }
        .toResult()

    /**
     * Starts as none; as a BehaviorSubject it gives audioVolumeIndications the latest value
     * whenever that stream switches to it.
     */
    val videoEvents = BehaviorSubject.createDefault<Option<RxVideoEvents>>(Option.none())

    /**
     * Each mode or maxGuests change asks the use case whether indications apply. isBroadcaster is
     * read when the indications are switched on, and share() lets both mappers below use one
     * source.
     */
    private val audioVolumeIndications = guestBroadcastMode
        .switchMap { mode ->
            maxGuests.map { maxGuests -> guestAudioVolumeIndicationUseCase.isEnabled(mode, maxGuests) }
        }
        .switchIfTrueOrElseEmptyOption { videoEvents }
        .switchIfDefinedOrElseEmpty { events ->
            guestAudioVolumeIndicationUseCase.volumeIndications(events, isBroadcaster)
        }
        .share()

    val audioVolumeIndicationUpdateStreamer = audioVolumeIndications
        .map(guestAudioVolumeIndicationUseCase.mapSpeakerRatios)

    val audioVolumeIndicationUpdateViewer = audioVolumeIndications
        .map(guestAudioVolumeIndicationUseCase.mapLoudestSpeaker)

    /**
     * Ends each shown guest starting from the last slot, so removing an entry does not move the
     * entries still to be ended; map is used only to push each guest.
     */
    fun clearGuests() {
        if (isDebugging) {
            Log.i("GuestViewModel", "Clear all guests UI")
        }
        activeGuestList.get()
            .asReversed()
            .mapNotNull { it.activeGuest }
            .map { guestBroadcastEndedSubject.onNext(it) }
    }

    /**
     * Does nothing when no request is pending, so the icon is reset only when a request was held.
     */
    fun clearPendingRequest() {
        if (pendingGuestRequest != null) {
            if (isDebugging) {
                Log.d("GuestViewModel", "Clear current pending request")
            }
            pendingGuestRequest = null
            guestIconStateSubject.onNext(GuestBroadcastState.VIEWER_INACTIVE)
        }
    }

    /**
     * Finds the slot by streamUid, or, for alternated ends, takes the guest's position directly
     * when it is within the list. Loading becomes Empty, which removes the slot, Broadcasting
     * becomes ActiveBroadcastEnded, which keeps it, and other states emit nothing. For example,
     * ending uid 9 in [Loading 5, Broadcasting 9] gives ActiveBroadcastEnded at index 1.
     */
    fun createEndGuestStatusObservable(
        broadcast: SnsVideoGuestBroadcast,
        isAlternated: Boolean
    ): Observable<GuestContentStatus> {
        val list = activeGuestList.get()
        val index = if (!isAlternated || broadcast.position >= list.size) {
            list.indexOfFirst { it.streamUid == broadcast.getStreamUid() }
        } else {
            broadcast.position
        }
        if (index == -1) {
            return Observable.empty()
        }
        val status = when (val current = list[index]) {
            is GuestContentStatus.Loading -> GuestContentStatus.Empty(index, current.streamUid)
            is GuestContentStatus.Broadcasting -> GuestContentStatus.ActiveBroadcastEnded(
                current.streamUid,
                current.isCurrentUser,
                index,
                isAlternated
            )
            else -> null
        }
        if (status == null) {
            return Observable.empty()
        }
        return Observable.just(status)
    }

    /**
     * Returns null for the broadcaster, because isCurrentUser is false for that role.
     */
    fun currentUserBroadcast(): SnsVideoGuestBroadcast? =
        activeGuestList.get().firstOrNull { isCurrentUser(it.activeGuest) }?.activeGuest

    fun fetchActiveGuestBroadcasts() {
        if (isDebugging) {
            Log.i("GuestViewModel", "Fetch active guest broadcasts")
        }
        fetchActiveGuestBroadcastsSubject.onNext(Unit)
    }

    /**
     * First slot with that streamUid, read from the current list without waiting for any stream.
     */
    fun findActiveGuestBroadcast(uid: Int): GuestContentStatus? =
        activeGuestList.get().firstOrNull { it.streamUid == uid }

    /**
     * null unless the slot has an active guest whose viewer reports that its data is available.
     */
    fun getActiveGuestUserDetails(uid: Int): SnsUserDetails? {
        val videoViewer = findActiveGuestBroadcast(uid)?.activeGuest?.videoViewer
        return if (videoViewer != null && videoViewer.isDataAvailable) videoViewer.userDetails else null
    }

    /**
     * For example, times {1000, 2500} with lastShown 2000 give NEW_REQUESTS, and with lastShown
     * 2500 give NONE. An empty map yields 0, which gives NONE while lastShown is 0 or more.
     */
    fun getNewBroadcasterGuestRequestState(): GuestBroadcastState {
        val latestRequestTimestamp = pendingRequestsTimestampSet.values.maxOrNull() ?: 0L
        return if (latestRequestTimestamp > lastShownGuestTimestamp) {
            GuestBroadcastState.BROADCASTER_NEW_REQUESTS
        } else {
            GuestBroadcastState.BROADCASTER_NONE
        }
    }

    /**
     * The first slot by streamUid; null when that slot holds no active guest, even if later slots
     * do.
     */
    fun getSingleGuestData(): SnsVideoGuestBroadcast? =
        activeGuestList.get().firstOrNull()?.activeGuest

    fun isCurrentUser(broadcast: SnsVideoGuestBroadcast?): Boolean =
        broadcast != null && !isBroadcaster && viewerObjectId == broadcast.videoViewer.objectId

    fun isGuestBroadcaster(): Boolean = currentUserBroadcast() != null

    fun removeActiveGuests() {
        if (isDebugging) {
            Log.i("GuestViewModel", "Remove all active guests")
        }
        removeGuestsSubject.onNext("active")
    }

    fun removeAllGuests() {
        if (isDebugging) {
            Log.i("GuestViewModel", "Remove all guests")
        }
        removeGuestsSubject.onNext("active_and_pending")
        guestIconStateSubject.onNext(GuestBroadcastState.BROADCASTER_NONE)
    }

    fun removePendingGuests() {
        if (isDebugging) {
            Log.i("GuestViewModel", "Remove all pending guests")
        }
        removeGuestsSubject.onNext("pending")
        guestIconStateSubject.onNext(GuestBroadcastState.BROADCASTER_NONE)
    }

    fun sendGuestRequest(uid: Int) {
        if (isDebugging) {
            Log.d("GuestViewModel", "Send guest request. uid=$uid")
        }
        guestBroadcastRequestSubject.onNext(uid)
    }

    /**
     * The id is stored first, so filters use it even when returning early. A viewer without
     * viewerObjectId stops there, so no events flow until this is called again. Each push restarts
     * guestEvents, even for the same id.
     */
    fun subscribeToBroadcast(broadcastId: String) {
        currentBroadcastId = broadcastId
        if (!isBroadcaster && viewerObjectId == null) {
            return
        }
        if (isDebugging) {
            Log.i("GuestViewModel", "Guest subscribed to Live Queue broadcastId=$broadcastId")
        }
        broadcastIdSubject.onNext(broadcastId.toOption())
    }

    /**
     * Matches by the viewer's objectId among active guests only; an unknown id does nothing.
     */
    fun terminateActiveGuest(videoViewerObjectId: String) {
        val broadcast = activeGuestList.get()
            .mapNotNull { it.activeGuest }
            .firstOrNull { it.videoViewer.objectId == videoViewerObjectId }
        if (broadcast == null) {
            if (isDebugging) {
                Log.d(
                    "GuestViewModel",
                    "Terminate active guest. Active guest not exist with videoViewerObjectId = $videoViewerObjectId"
                )
            }
            return
        }
        if (isDebugging) {
            Log.d("GuestViewModel", "Terminate active guest. guestBroadcastId = ${broadcast.objectId}")
        }
        terminateGuest(broadcast.objectId)
    }

    /**
     * The request is subscribed on the io scheduler with SingleSubscriber.stub(), and this
     * ViewModel does not keep or dispose the subscription.
     */
    fun terminateGuest(objectId: String) {
        guestRepository.terminateGuestBroadcast(objectId)
            .subscribeOn(Schedulers.io())
            .subscribe(SingleSubscriber.stub())
    }

    /**
     * Only a viewer who holds a shown slot can end their own broadcast; otherwise nothing happens.
     */
    fun terminateOwnGuestBroadcast() {
        val broadcast = currentUserBroadcast()
        if (broadcast != null) {
            if (isDebugging) {
                Log.d("GuestViewModel", "Terminate current guest. objectId=${broadcast.objectId}")
            }
            terminateGuest(broadcast.objectId)
        }
    }

    @JvmOverloads
    fun terminatePendingRequest(rejoinRequestNeeded: Boolean = false) {
        val pendingGuestRequest = this.pendingGuestRequest
        if (pendingGuestRequest != null) {
            if (isDebugging) {
                Log.d(
                    "GuestViewModel",
                    "Terminate pending request: objectId=${pendingGuestRequest.objectId}, " +
                        "rejoinRequestNeeded=$rejoinRequestNeeded"
                )
            }
            this.rejoinRequestNeeded = rejoinRequestNeeded
            terminateGuest(pendingGuestRequest.objectId)
            guestIconStateSubject.onNext(GuestBroadcastState.VIEWER_INACTIVE)
        }
    }

    /**
     * Sends the inverse of the guest's current mute flag, keyed by the guest's objectId under the
     * main broadcast's objectId. The tracked state describes the new state, so a guest that was
     * muted is logged as Unmuted.
     */
    fun toggleMuteGuest(guestData: SnsVideoGuestBroadcast) {
        val broadcastObjectId = guestData.broadcast.objectId
        guestRepository.updateMuteGuestStatus(broadcastObjectId, mapOf(guestData.objectId to !guestData.isMuted))
            .subscribeOn(Schedulers.io())
            .subscribe(SingleSubscriber.stub())
        val muted = guestData.isMuted
        snsTracker.track(
            TrackingEvent.MUTE_TAPPED,
            Bundle().apply {
                putString("source", "Guest Mode")
                putString("state", if (muted) "Unmuted" else "Muted")
                putString("userType", "Guest")
            }
        )
    }

    /**
     * Looks up the active guest by stream uid; an empty slot or unknown uid does nothing.
     */
    fun terminateActiveGuest(uid: Int) {
        val activeGuest = findActiveGuestBroadcast(uid)?.activeGuest
        if (activeGuest == null) {
            if (isDebugging) {
                Log.d("GuestViewModel", "Terminate active guest. Active guest not exist with guestUid = $uid")
            }
            return
        }
        if (isDebugging) {
            Log.d("GuestViewModel", "Terminate active guest. guestUid = $uid")
        }
        terminateGuest(activeGuest.objectId)
    }

    /**
     * A null throwable marks success. Equality compares the name and the throwable with equals,
     * and hashCode combines the same two fields, so both stay consistent.
     */
    class GuestActionResult(val guestName: String?, val throwable: Throwable? = null) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is GuestActionResult) return false
            if (guestName != o.guestName) return false
            return if (throwable != o.throwable) false else true
        }

        override fun hashCode(): Int {
            var result = if (guestName != null) guestName.hashCode() else 0
            result = 31 * result + if (throwable != null) throwable.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "GuestActionResult(guestName=" + guestName + ", throwable=" + throwable + ")"
        }
    }
}

/**
 * Only Loading and Broadcasting carry guest data. Other states yield null.
 */
fun getActiveGuest(status: GuestContentStatus): SnsVideoGuestBroadcast? {
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData
        is GuestContentStatus.Broadcasting -> status.guestData
        else -> null
    }
}

fun getPosition(status: GuestContentStatus): Int {
    // This when has no else, so a new status subtype will not compile until it is handled here.
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData.position
        is GuestContentStatus.Broadcasting -> status.guestData.position
        is GuestContentStatus.Empty -> status.position
        is GuestContentStatus.ActiveBroadcastEnded -> status.position
    }
}

fun getStreamUid(status: GuestContentStatus): Int {
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData.getStreamUid()
        is GuestContentStatus.Broadcasting -> status.guestData.getStreamUid()
        is GuestContentStatus.Empty -> status.streamUid
        is GuestContentStatus.ActiveBroadcastEnded -> status.streamUid
    }
}

/**
 * Returns -1 when the broadcast or its client id is null. Narrowing to Int keeps the low 32 bits,
 * so 4294967297 becomes 1.
 */
fun SnsVideoGuestBroadcast?.getStreamUid(): Int =
        this?.streamClientId?.toLong()?.toInt() ?: -1

/** The guest's broadcast while the guest is loading or broadcasting, else null. */
@get:JvmName("activeGuestOf")
val GuestContentStatus.activeGuest: SnsVideoGuestBroadcast?
    get() = getActiveGuest(this)

/** The guest's request while it is not accepted yet (its status isn't active), else null. */
val GuestContentStatus.pendingGuest: SnsVideoGuestBroadcast?
    get() = getActiveGuest(this)?.takeIf { !it.isAccepted }

/** The stream uid of the guest's slot. */
@get:JvmName("streamUidOf")
val GuestContentStatus.streamUid: Int
    get() = getStreamUid(this)

package io.wondrous.sns.broadcast

import androidx.lifecycle.MutableLiveData

import com.meetme.util.Strings
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastEnd
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.rx.ErrorSafeConsumer

import java.util.ArrayList
import java.util.LinkedList
import javax.inject.Inject

import sns.live.subs.data.StreamPromptConfig
import sns.option.Option
import sns.tags.data.SnsTagsRepository
import sns.tags.data.TagsSource

class BroadcastViewModel @Inject constructor(
    val appSpecifics: SnsAppSpecifics,
    val broadcastRepository: BroadcastRepository,
    val tagsRepository: SnsTagsRepository,
    val configRepository: ConfigRepository,
    val tracker: SnsTracker
) : RxViewModel() {

    var broadcastSource: String? = null
    var broadcastCategory: String? = null
    var broadcastTransitionContext: String? = null
    var liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? = null
    var liveViewBroadcastEndEvent: SnsEventLiveViewBroadcastEnd? = null
    var currentPageScore: String? = null
    var currentContestId: String? = null
    var searchFilters: SnsSearchFilters? = null

    val features: ArrayList<Feature> = arrayListOf()

    fun removeFeature(feature: Class<*>) {
        val iterator = features.iterator()
        while (iterator.hasNext()) {
            // Matches the exact runtime class, so subclasses of the given class stay in the list.
            // Every matching entry is removed.
            if (feature == iterator.next().javaClass) iterator.remove()
        }
    }

    var currentNextDateParticipantId: String? = null
    var currentNextDateGameId: String? = null
    val isNextDateInitialised = MutableLiveData<Boolean>()

    fun resetNextDateStoredData() {
        // postValue applies later on the main thread, while the ids are cleared at once.
        isNextDateInitialised.postValue(false)
        currentNextDateParticipantId = null
        currentNextDateGameId = null
    }

    val lastUserWarning = MutableLiveData<SnsUserWarning?>()
    private val userWarningsQueue: LinkedList<SnsUserWarning> = LinkedList()

    fun sendNextUserWarning() {
        // Only one warning is shown at a time; the next one goes out only after lastUserWarning is
        // set back to null. An empty queue polls null, which leaves it null.
        if (lastUserWarning.value != null) return
        lastUserWarning.value = userWarningsQueue.pollFirst()
    }

    fun setBroadcastValues(broadcastSource: String, broadcastCategory: String?, broadcastTransitionContext: String?,
                           liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast?, currentPageScore: String?,
                           currentContestId: String?, searchFilters: SnsSearchFilters?) {
        this.broadcastSource = broadcastSource
        this.broadcastCategory = broadcastCategory
        this.broadcastTransitionContext = broadcastTransitionContext
        this.liveViewBroadcastStartEvent = liveViewBroadcastStartEvent
        // A null or empty score is stored as "0".
        this.currentPageScore = if (Strings.isEmpty(currentPageScore)) "0" else currentPageScore
        this.currentContestId = currentContestId
        this.searchFilters = searchFilters
    }

    /**
     * A null viewer starts no subscriptions.
     */
    fun subscribeToViewer(viewer: SnsVideoViewer?, broadcastId: String, isFree: Boolean) {
        if (viewer != null) {
            // Resubscribes after any error for as long as subscriptionDisposables is not disposed,
            // so errors never reach the empty error handlers here.
            subscriptionDisposables += broadcastRepository.subscribeToBroadcastViewer(broadcastId, viewer.objectId)
                    .retry { !subscriptionDisposables.isDisposed }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ErrorSafeConsumer({ currentBroadcastSubject.onNext(it.requireResult()) }, { }), { })
            if (!isFree) {
                // The balance stream runs only for paid broadcasts, and only if the economy config
                // is enabled.
                subscriptionDisposables += configRepository.getEconomyConfig()
                        .filter { it.isEnabled }
                        .flatMap { broadcastRepository.subscribeToBalanceApi(broadcastId, viewer, it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorSafeConsumer({ broadcastLoaded.onNext(it) }, { }), { })
            }
        }
    }

    /**
     * Observers get None before the streams stop. clear() disposes the current subscriptions but
     * leaves the composite usable for a later subscribeToViewer.
     */
    fun unsubscribe() {
        setBattleSubject.onNext(Option.None)
        currentBroadcastSubject.onNext(Option.None)
        broadcastLoaded.onNext(Option.None)
        subscriptionDisposables.clear()
    }

    val broadcastLoaded = BehaviorSubject.create<Option<BroadcastState>>()
    val currentBroadcastSubject = BehaviorSubject.create<Option<SnsVideoViewers>>()
    /**
     * Unlike the other subjects, this one does not replay its last battle to late subscribers.
     */
    private val setBattleSubject = PublishSubject.create<Option<SnsBattle>>()
    private val broadcastModeSubject = BehaviorSubject.create<BroadcastMode>()

    private val subscriptionDisposables = CompositeDisposable()

    fun updateBroadcastMode(mode: BroadcastMode) {
        broadcastModeSubject.onNext(mode)
    }

    fun updateLiveViewBroadcastEndEvent(ongoing: Boolean) {
        // Does nothing until an end event has been set. The tracked bundle is built before the
        // view duration is updated.
        liveViewBroadcastEndEvent?.run {
            this.ongoing = ongoing
            val bundle = toBundle("broadcast_view_event_info")
            tracker.track(TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED_END, bundle)
            updateViewDuration()
        }
    }

    // Saves the stream tags of the video that the tags repository does not know yet
    private fun updateStreamTags(video: SnsVideo): Completable {
        val streamTags = video.streamTags ?: emptyList()
        // Only the first emitted tag list is compared. If loading fails, nothing counts as known,
        // so every stream tag is saved. For example, stream tags [a, b] with known [b] save [a].
        return tagsRepository.getTags(TagsSource.VIDEO)
            .onErrorReturnItem(emptyList())
            .take(1)
            .map { tagsList -> streamTags.filter { it !in tagsList } }
            .doOnNext { missedTags ->
                if (missedTags.isNotEmpty()) tagsRepository.saveTags(missedTags, TagsSource.VIDEO)
            }
            .ignoreElements()
    }

    data class StreamPromptManagerConfig(
        val favoritesConfig: StreamPromptConfig,
        val subscriptionsConfig: StreamPromptConfig
    )

    data class TooltipPrompt(
        val trigger: TooltipPromptTrigger,
        val streamerId: String,
        val isFollowing: Boolean
    )

    enum class TooltipPromptTrigger { FAVORITE, GIFT, LIKES, LONG_WATCH }

    data class FollowState(
        val following: Boolean,
        val initial: Boolean
    )

    data class BattleRemoteSvCreated(val uid: Int, val streamerId: String, val broadcastId: String)

    companion object
}

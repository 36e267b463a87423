/*
 * Drives the screen for starting a broadcast: button taps and tag choices come in through
 * subjects, and results go out through LiveData fields and derived observables. A start tap is
 * paired with the current tag ids and the trimmed description to create a broadcast. On success
 * the video is published; on failure the error is published. An unacknowledged-warning failure
 * instead loads the user's warnings when the live config enables them. The observables derived
 * from config all share one replayed live-config subscription.
 */
package io.wondrous.sns.broadcast.start

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.StreamTaggingConfig
import io.wondrous.sns.data.exception.UserUnacknowledgedWarningException
import io.wondrous.sns.data.model.DistinctMediatorLiveData
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.util.SingleEventLiveData

import java.util.HashSet

import javax.inject.Inject

import sns.option.Option
import sns.option.toOption
import sns.tags.data.model.Tag

class BroadcastStartViewModel @Inject constructor(
        appSpecifics: SnsAppSpecifics,
        private val videoRepository: VideoRepository,
        val configRepository: ConfigRepository,
        val profileRepository: ProfileRepository,
        val rxTransformer: RxTransformer,
        val shareUrlUseCase: ShareUrlUseCase
) : RxViewModel() {

    /**
     * Emits once per start tap; the emitted value is ignored, and only when it arrives matters.
     */
    val startBroadcastClick = PublishSubject.create<Any>()
    val tagsClickSubject = PublishSubject.create<Unit>()

    val acknowledgeMessageError = MutableLiveData<Throwable>()
    val acknowledgedAllLiveData = SingleEventLiveData<Void>()
    val broadcastErrorLiveData = MutableLiveData<Throwable>()
    val broadcastLiveData = MutableLiveData<SnsVideo>()
    val faceDetectedLiveData = MutableLiveData<Boolean>()
    val streamDescriptionLiveData = DistinctMediatorLiveData<String>()
    val streamerTipConfigLiveData = MutableLiveData<StreamerTipConfig>()
    val userWarningsErrorLiveData = MutableLiveData<Throwable>()
    val userWarningsLiveData = MutableLiveData<List<SnsUserWarning>>()

    /**
     * Starts with an empty list, so withLatestFrom and combineLatest below always have a selection
     * to pair with; an empty list means no tags.
     */
    val tagsSelectedSubject: BehaviorSubject<List<Tag>> = BehaviorSubject.createDefault(emptyList())

    /**
     * distinctUntilChanged drops a config equal to the previous one, and replay().refCount() lets
     * every derived stream share one upstream subscription while any subscriber remains.
     */
    val liveConfig = configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()

    var guidelineUrl: String? = null
    val isBroadcasterSharingEnabled = liveConfig
            .map { it.isBroadcasterSharingEnabled }
    val isFlipCameraEnabled = liveConfig
            .map { it.cameraFlipEnabled }
    /**
     * Replayed again, so tagsEnabled and tagsSelectionParams share one mapping of the tagging
     * config.
     */
    private val tagsConfig = liveConfig
            .map { it.liveStreamTaggingConfig }
            .replay()
            .refCount()
    val tagsEnabled = tagsConfig
            .map { it.enabled }
    val tagsSelectionParams: Observable<Pair<List<Tag>, Int>> = Observable.combineLatest(tagsSelectedSubject, tagsConfig,
            BiFunction { tags: List<Tag>, config: StreamTaggingConfig -> tags to config.maxSelectableTags })
    /**
     * Each tag tap takes one current pair of selected tags and the maximum count, such as ([a],
     * 3), and wraps it as a one-off event; later changes to the selection do not emit again.
     */
    val showTagsSelection = tagsClickSubject.flatMap { tagsSelectionParams.map { LiveDataEvent(it) }.take(1) }
    val showStreamerDescription = liveConfig
            .map { it.streamDescriptionConfig }
    val navigateToShare = shareUrlUseCase.urlToShare

    val lastUserWarningIds = HashSet<Int>()

    init {
        // Errors are ignored, so guidelineUrl stays null if the lookup fails.
        disposables += videoRepository.getGuidelinesUrl(appSpecifics.appDefinition.appName)
                .subscribeOn(Schedulers.io())
                .subscribe({ url -> guidelineUrl = url }, { })

        // An empty selection becomes an empty Option, so createBroadcast receives null rather than
        // an empty list; tags with ids x and y give Some([x, y]).
        val selectedTagIds = tagsSelectedSubject.map { tags -> tags.takeIf { it.isNotEmpty() }?.map { tag -> tag.id }.toOption() }
        // flatMap starts a request for every tap, even while an earlier one is pending. The
        // description is trimmed of spaces and control characters, and an unset description
        // becomes an empty string.
        disposables += startBroadcastClick
                .withLatestFrom(selectedTagIds, BiFunction<Any, Option<List<String>>, Option<List<String>>> { _, ids -> ids })
                .flatMap { optTagIds ->
                    videoRepository.createBroadcast(streamDescriptionLiveData.value?.trim { it <= ' ' } ?: "", optTagIds.orNull())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .onErrorResumeNext(Function<Throwable, ObservableSource<SnsVideo>> { throwable ->
                                if (throwable is UserUnacknowledgedWarningException) {
                                    // Show the unacknowledged warnings when enabled, otherwise report the error
                                    disposables += liveConfig
                                            .map { it.isUserWarningEnabled }
                                            .take(1)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ userWarningsEnabled ->
                                                if (userWarningsEnabled) {
                                                    // The warnings are fetched and published in place of
                                                    // the error.
                                                    loadNewBroadcastUserWarnings()
                                                } else {
                                                    broadcastErrorLiveData.value = throwable
                                                }
                                            }, {
                                                // If the config can't be read, the original
                                                // broadcast failure is reported.
                                                broadcastErrorLiveData.value = throwable
                                            })
                                } else {
                                    broadcastErrorLiveData.value = throwable
                                }
                                // Replacing the error with an empty stream keeps the tap
                                // subscription alive; an error reaching the subscriber would end
                                // it and ignore later taps.
                                Observable.empty<SnsVideo>()
                            })
                }
                .compose(rxTransformer.composeObservableSchedulers())
                .subscribe(broadcastLiveData::setValue)
    }

    private fun loadNewBroadcastUserWarnings() {
        // Cleared first so the set holds only ids from the latest fetch; if that fetch fails, the
        // set stays empty.
        lastUserWarningIds.clear()
        disposables += profileRepository.getWarnings()
                .compose(rxTransformer.composeSingleSchedulers())
                .subscribe({ userWarnings ->
                    userWarnings.forEach { lastUserWarningIds.add(it.warningId) }
                    userWarningsLiveData.value = userWarnings
                }, {
                    userWarningsErrorLiveData.value = it
                })
    }

    companion object
}

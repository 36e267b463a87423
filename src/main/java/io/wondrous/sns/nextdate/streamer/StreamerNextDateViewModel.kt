/*
 * Streamer-side view model for the next-date game on a broadcast. It starts, restarts and ends
 * games, using the streamer's saved filter preferences trimmed to what the remote config allows,
 * and it pulls contestants from the queue. Queue counts and game status messages decide when the
 * first contestant is requested automatically, tracked by isWaitingForFirstContestant. That flag
 * is reset when the game ends or the queue runs dry. Outcomes are published through LiveData
 * fields. A prompts section combines config, publish subjects and cached preferences to show
 * prompts and to load a localized prompt list, falling back to English.
 */
package io.wondrous.sns.nextdate.streamer

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.okhttp.NotFoundException
import com.meetme.util.okhttp.OkHttps
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.exception.nextdate.NextDateNoNextContestantException
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateFiltersConfig
import io.wondrous.sns.data.model.nextdate.SnsNextDateStartGame
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.levels.view.badge.profile.RectGsonAdapter
import io.wondrous.sns.nextdate.NextDateViewModel
import io.wondrous.sns.util.SingleEventLiveData
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * disposables, errorMutable, nextDateFeatureData and nextDateConfigObservable are used here
 * without being declared, so they come from NextDateViewModel.
 */
class StreamerNextDateViewModel @Inject constructor(
    nextDateRepository: NextDateRepository,
    configRepository: ConfigRepository,
    profileRepository: ProfileRepository,
    rxTransformer: RxTransformer,
    appSpecifics: SnsAppSpecifics,
    snsClock: SnsClock,
    val nextDateFilterPrefs: StreamerNextDateFilterPreference,
    private val nextDatePromptsPrefs: StreamerPromptsPreference,
    val blindDateTooltipPrefs: StreamerBlindDateTooltipPreference
) : NextDateViewModel(
    nextDateRepository,
    configRepository,
    profileRepository,
    rxTransformer,
    appSpecifics,
    snsClock
) {

    companion object {
        @JvmStatic
        fun preparePromptsByLocaleUrl(rootUrl: String, locale: Locale): String {
            // Builds "<rootUrl>/<code>.json". The two Chinese locales are matched as whole
            // locales, so zh_HK falls through to its language "zh". The legacy Java codes in, iw
            // and ji become id, he and yi, so Locale("in") with root "base" gives "base/id.json".
            return "$rootUrl/${when {
                locale == Locale.SIMPLIFIED_CHINESE -> "cn"
                locale == Locale.TRADITIONAL_CHINESE -> "zh"
                else -> when (locale.language) {
                    "in" -> "id"
                    "iw" -> "he"
                    "ji" -> "yi"
                    else -> locale.language
                }
            }}.json"
        }
    }

    /**
     * Built once per view model and used only for the prompt downloads below.
     */
    private val httpClient: OkHttpClient = appSpecifics.createHttpClientBuilder().build()
    /**
     * Used only to parse the downloaded prompt JSON into a set of strings.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Rect::class.java, RectGsonAdapter()).create()

    private val _startError = MutableLiveData<Throwable>()
    val startError: LiveData<Throwable>
        get() = _startError
    val _gameId = MutableLiveData<String?>()
    val gameId: LiveData<String?>
        get() = _gameId
    private val _endGameSuccess = MutableLiveData<Unit>()
    val endGameSuccess: LiveData<Unit>
        get() = _endGameSuccess
    val _filterDialog = SingleEventLiveData<String>()
    val filterDialog: LiveData<String>
        get() = _filterDialog
    private val _acceptDateError = SingleEventLiveData<Throwable>()
    val acceptDateError: LiveData<Throwable>
        get() = _acceptDateError
    private val _nextRequestFinished = SingleEventLiveData<Void>()
    val nextRequestFinished: LiveData<Void>
        get() = _nextRequestFinished
    private val _dateDuplicatesError = SingleEventLiveData<String?>()
    val dateDuplicatesError: LiveData<String?>
        get() = _dateDuplicatesError
    private val _restartGame = MutableLiveData<Unit?>()
    val restartGame: LiveData<Unit?>
        get() = _restartGame
    /**
     * Each emission makes showBlindDateTooltip re-read the tooltip preference.
     */
    val blindDateTooltipSubject = PublishSubject.create<Unit>()

    var currentParticipantFirstName: String? = null
    var hasStreamerClosedPrompts: Boolean = false

    /**
     * True until a contestant has been requested. It goes back to true when the game ends, when
     * the server reports no next contestant, or when a status arrives with no contestant and an
     * empty queue.
     */
    private var isWaitingForFirstContestant = true
    /**
     * Stays empty until the first successful nextContestant call.
     */
    var currentParticipantId: String = ""

    // the first contestant is requested as soon as someone joins the queue
    override fun setQueueCount(queueCount: Int) {
        // Only the first positive count after waiting triggers a request, and the flag is cleared
        // first so later counts do not request again. For counts 0, 0, 3, 5, one request is made,
        // at 3.
        if (isWaitingForFirstContestant && queueCount > 0) {
            isWaitingForFirstContestant = false
            nextContestant(NextDateContestantEndReason.NEXT)
        }
        super.setQueueCount(queueCount)
    }

    /**
     * The no-argument overload only resets local state; endNextDateGame(broadcastId) is what calls
     * the repository.
     */
    override fun endNextDateGame() {
        super.endNextDateGame()
        // reset queue and waiting state
        setQueueCount(0)
        isWaitingForFirstContestant = true
        hasStreamerClosedPrompts = false
        promptsSubject.onNext(false)
    }

    @SuppressLint("DefaultLocale")
    fun startGameUsingPrefs(broadcastId: String, requestedFilterConfig: SnsNextDateFiltersConfig): Single<SnsNextDateStartGame> {
        val filterPreference = nextDateFilterPrefs.get()

        val isBlindDateEnabled = if (requestedFilterConfig.isBlindModeEnabled) {
            filterPreference.isBlindDateEnabled
        } else {
            false
        }
        // Locale.ROOT keeps the lowercase form independent of the device language.
        val gender = if (requestedFilterConfig.isGenderEnabled) filterPreference.gender.lowercase(Locale.ROOT) else null
        val roundTime = if (requestedFilterConfig.isRoundTimeEnabled) {
            val savedPreference = filterPreference.roundTime
            val defaultButtonId = requestedFilterConfig.roundTimeButtonIndex

            // With no saved round time, the config's default button index picks a RoundTime value.
            // An index outside the enum, such as the -1 from the fallback config, gives
            // ONE_AND_HALF_MIN.
            if (!nextDateFilterPrefs.isRoundTimePreferenceSet()) {
                if (defaultButtonId in RoundTime.values().indices) {
                    val defaultTime = RoundTime.values()[defaultButtonId]
                    defaultTime.timeInSec
                } else {
                    RoundTime.ONE_AND_HALF_MIN.timeInSec
                }
            } else {
                savedPreference
            }
        } else {
            // Typed as Int? so both branches give round time the nullable type that startGame
            // receives.
            null as Int?
        }
        val peopleCloseInAge = filterPreference.peopleCloseInAge
        val peopleNearMe = filterPreference.peopleNearMe
        return nextDateRepository.startGame(broadcastId, peopleCloseInAge, peopleNearMe, gender, roundTime, isBlindDateEnabled)
    }

    /**
     * Starts a game on [broadcastId] with the streamer's saved filters (as far as the config
     * offers them): the new game id goes to gameId, a failure to startError.
     */
    fun startNextDateGame(broadcastId: String) {
        // The config is read first so the start request only carries filters the config allows.
        // Since getStartGameConfig recovers from its own errors, startError receives failures of
        // the start call itself.
        disposables += getStartGameConfig()
            .flatMap { config -> startGameUsingPrefs(broadcastId, config) }
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe({ game -> _gameId.value = game.gameId }, { error -> _startError.value = error })
    }

    /** Ends the game on [broadcastId]; endGameSuccess fires once it has ended. */
    fun endNextDateGame(broadcastId: String) {
        // Failures go to the shared error stream rather than startError.
        disposables += nextDateRepository.endGame(broadcastId)
            .compose(rxTransformer.completableSchedulers())
            .subscribe({ _endGameSuccess.value = Unit }, { error -> errorMutable.value = error })
    }

    /**
     * Restarts the game on [broadcastId] with the filters just saved: the running game ends
     * (restartGame tells the screen) and a new one starts.
     */
    fun restartGame(broadcastId: String) {
        disposables += nextDateRepository.endGame(broadcastId)
            .compose(rxTransformer.completableSchedulers())
            .subscribe({
                // restartGame is set before the new start, and the start runs only after the end
                // completes. A failed end skips both.
                _restartGame.value = Unit
                startNextDateGame(broadcastId)
            }, { error -> errorMutable.value = error })
    }

    fun getStartGameConfig(): Single<SnsNextDateFiltersConfig> {
        // Only the first config emission is used. Preferences for features the config disables are
        // cleared, so those choices are treated as unset.
        return configRepository.nextDateConfig
            .firstOrError()
            .map { config ->
                if (!config.chooseRoundTimeEnabled) {
                    nextDateFilterPrefs.clearRoundTimePreference()
                }
                if (!config.genderFilterEnabled) {
                    nextDateFilterPrefs.clearGenderPreference()
                }
                if (!config.blindDateConfig.enabled) {
                    nextDateFilterPrefs.clearBlindDatePreference()
                }

                return@map SnsNextDateFiltersConfig(
                    isBlindModeEnabled = config.blindDateConfig.enabled,
                    isRoundTimeEnabled = config.chooseRoundTimeEnabled,
                    isGenderEnabled = config.genderFilterEnabled,
                    roundTimeButtonIndex = config.roundTimeDefaultButtonIndex
                )
            }
            // Without a config nothing is filterable; index -1 falls back to the default round time.
            .onErrorReturn { SnsNextDateFiltersConfig(isBlindModeEnabled = false, roundTimeButtonIndex = -1) }
            .subscribeOn(Schedulers.io())
    }

    fun nextContestant(reason: NextDateContestantEndReason) {
        // Both outcomes fire nextRequestFinished so the screen can end its pending state whether
        // or not a contestant came.
        disposables += nextDateRepository.nextContestant(reason.apiValue)
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe(
                {
                    _nextRequestFinished.setValue(null)
                    // The waiting flag is normally already false here, so this count does not
                    // start another request.
                    setQueueCount(it.queueCount)
                    currentParticipantId = it.participantId
                }, {
                    _nextRequestFinished.setValue(null)

                    // An empty queue is not surfaced as an error. The view model returns to
                    // waiting, so the next positive queue count requests again, and the prompts
                    // are hidden and reopened for the next contestant.
                    if (it is NextDateNoNextContestantException) {
                        isWaitingForFirstContestant = true
                        hasStreamerClosedPrompts = false
                        promptsSubject.onNext(false)
                    } else {
                        errorMutable.setValue(it)
                    }
                }
            )
    }

    override fun onContestantStart(message: NextDateContestantStartMessage, inProgress: Boolean) {
        super.onContestantStart(message, inProgress)

        // Kept so the screen can address the current contestant by name.
        currentParticipantFirstName = message.data.firstName

        // Prompts reappear for each new contestant unless the streamer closed them.
        if (!hasStreamerClosedPrompts) {
            promptsSubject.onNext(true)
        }
    }

    /**
     * The queue size is read from data.queueCount, and super is not called.
     */
    override fun onNextDateGameStatus(broadcastId: String, isNewSession: Boolean, data: SnsNextDateFeature, queueCount: Int) {
        nextDateFeatureData.setValue(data)
        val queue = data.queueCount
        val contestantData = data.contestantData
        setContestantData(isNewSession, contestantData)
        // The waiting flag is touched only when no contestant is active. For example, a queue of 2
        // clears the flag and requests a contestant at once with reason UNKNOWN, while a queue of
        // 0 sets it so setQueueCount will do so later.
        if (contestantData == null) {
            isWaitingForFirstContestant = queue == 0
            // request the next contestant right away if people are already waiting in the queue
            if (queue > 0) {
                nextContestant(NextDateContestantEndReason.UNKNOWN)
            }
        }
    }

    // region prompts
    val promptsEnabled = nextDateConfigObservable
        .map { it.promptsEnabled }
        .filter { it }

    /**
     * A PublishSubject, so values sent before promptsVisibility is subscribed are lost.
     */
    val promptsSubject = PublishSubject.create<Boolean>()
    /**
     * Nothing is emitted until the config has reported prompts as enabled. Each such config
     * emission re-subscribes to promptsSubject.
     */
    val promptsVisibility: Observable<Boolean> = promptsEnabled
        .switchMap { promptsSubject }

    /**
     * While the latest config has blind date on, each blindDateTooltipSubject emission yields the
     * negation of the stored tooltip preference. When blind date is off, nothing is emitted.
     */
    val showBlindDateTooltip: LiveData<Boolean> = LiveDataUtils.toLiveDataStream(
        nextDateConfigObservable
            // The blind date settings tooltip is offered while blind date is on.
            .map { it.blindDateConfig.enabled }
            .switchMap { tooltipEnabled ->
                if (tooltipEnabled) {
                    blindDateTooltipSubject.switchMap { Observable.just(!blindDateTooltipPrefs.get()) }
                } else {
                    Observable.empty<Boolean>()
                }
            }
            .subscribeOn(Schedulers.io())
    )

    /**
     * Each emission starts a fresh load, and switchMap drops any load still running.
     */
    val loadPromptsSubject = PublishSubject.create<Unit>()
    val promptsList: Observable<Result<List<String>>> = loadPromptsSubject
        .switchMap {
            // Follows the config stream, so a new config reloads the prompts.
            configRepository.nextDateConfig
                .switchMap { config ->
                    nextDatePromptsPrefs.clearPromptsIfNeeded(config.promptsUpdateIntervalInMillis)
                    if (nextDatePromptsPrefs.isPromptsPreferenceSet()) {
                        Observable.just(nextDatePromptsPrefs.get().promptsSet)
                    } else {
                        // Trimming the slash avoids a double slash when the file name is joined
                        // on: "base/" becomes "base/en.json".
                        val rootUrl = config.promptsTranslationsBaseUrl.trimEnd('/')
                        val promptsUrl = preparePromptsByLocaleUrl(rootUrl, Locale.getDefault())
                        OkHttps.loadFromUrl(httpClient, promptsUrl)
                            .onErrorResumeNext { error: Throwable ->
                                // When prompts cannot be loaded for selected language, try to load english prompts
                                if (error is NotFoundException) {
                                    Log.e("StreamerNextDateVM", "Prompts translations for selected locale were not found")
                                    // Only a missing translation retries in English. Other errors,
                                    // or a failed English request, end this load as a failed
                                    // Result.
                                    OkHttps.loadFromUrl(httpClient, preparePromptsByLocaleUrl(rootUrl, Locale.ENGLISH))
                                } else {
                                    Single.error<InputStream>(error)
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .map { stream -> stream.bufferedReader().use { gson.fromJson(it, Set::class.java) as Set<String> } }
                            .doOnSuccess {
                                // Cached with the language and load time, so later loads can reuse
                                // the set without a network call.
                                nextDatePromptsPrefs.set(
                                    PromptsData(
                                        Locale.getDefault().language,
                                        it,
                                        snsClock.currentTime()
                                    )
                                )
                            }
                            .toObservable()
                    }
                }
                .map { Result.success(it.toList()) }
                .onErrorReturn { Result.fail(it) }
        }
    // endregion
}

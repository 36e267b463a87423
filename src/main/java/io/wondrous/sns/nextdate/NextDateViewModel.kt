/*
 * Abstract base view model for the Next Date game inside a broadcast. fetchNextDateGameStatus
 * loads the game state and hands it to the subclass through onNextDateGameStatus.
 * activeContestantStreamId is shared state: the contestant start, end and game-end hooks set or
 * clear it, and setContestantData compares against it before emitting. Failures from status
 * fetches and reports go to errorMutable. The paired LiveData fields expose mutable sources as
 * read-only streams.
 */
package io.wondrous.sns.nextdate

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.util.SingleEventLiveData
import java.net.HttpURLConnection
import retrofit2.HttpException

abstract class NextDateViewModel(
    val nextDateRepository: NextDateRepository,
    val configRepository: ConfigRepository,
    val profileRepository: ProfileRepository,
    val rxTransformer: RxTransformer,
    protected val appSpecifics: SnsAppSpecifics,
    val snsClock: SnsClock
) : RxViewModel() {

    val deactivateGameEvent = SingleEventLiveData<Void>()
    val deactivateGame: LiveData<Void> = deactivateGameEvent

    val nextDateFeatureData = SingleEventLiveData<SnsNextDateFeature>()
    val nextDateFeature: LiveData<SnsNextDateFeature> = nextDateFeatureData

    /**
     * Public and mutable, so NextDateViewModelHandler can also write errors here.
     */
    val errorMutable = MutableLiveData<Throwable>()
    val errorResponse: LiveData<Throwable> = errorMutable

    // Contains the data for the currently connected contestant (or null if there is none)
    private val connectedContestantEvent = SingleEventLiveData<SnsNextDateContestantData?>()
    val connectedContestant: LiveData<SnsNextDateContestantData?> = connectedContestantEvent

    private val _queueCount = MutableLiveData<Int>()
    val queueCount: LiveData<Int> = _queueCount

    val _reportSuccess = SingleEventLiveData<Void>()
    val reportSuccess: LiveData<Void> = _reportSuccess

    val blindDateActivatedEvent = MutableLiveData<Boolean>()
    val blindDateActivated: LiveData<Boolean> = blindDateActivatedEvent

    /**
     * Holds the in-flight status request so that a new fetch cancels the previous one.
     */
    private var gameStatusDisposable: ConsumerSingleObserver<*>? = null

    /**
     * -1 means no active contestant. It is set on contestant start and cleared on contestant end
     * or game end.
     */
    var activeContestantStreamId = -1
    var currentReportInfo: ReportInfo? = null

    /**
     * Config errors end the stream quietly instead of failing. replay().refCount() shares one
     * upstream subscription and replays earlier values to later subscribers while any subscriber
     * stays attached.
     */
    val nextDateConfigObservable = configRepository.nextDateConfig
        .onErrorResumeNext(Observable.empty())
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val nextDateConfig = nextDateConfigObservable.toLiveDataStream()

    val acceptDateSubject = PublishSubject.create<SnsNextDateAcceptedDate>()
    /**
     * Each accepted date, once, for the success animation.
     */
    val acceptDateSuccess = acceptDateSubject
            .map { acceptedDate -> LiveDataEvent(acceptedDate) }
            .subscribeOn(Schedulers.io())
            .toLiveDataStream()

    /**
     * Called only when the status fetch succeeds, with the caller's arguments passed through
     * unchanged.
     */
    abstract fun onNextDateGameStatus(broadcastId: String, isBroadcaster: Boolean, nextDateFeature: SnsNextDateFeature, queueCount: Int)

    /**
     * Each call replaces the previous request, so only the latest response reaches
     * onNextDateGameStatus.
     */
    fun fetchNextDateGameStatus(queueCount: Int, broadcastId: String, currentBroadcasterId: String, isBroadcaster: Boolean) {
        if (gameStatusDisposable != null) {
            gameStatusDisposable?.dispose()
        }

        gameStatusDisposable = nextDateRepository.getGameStatus(broadcastId, currentBroadcasterId)
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe({ nextDateFeature ->
                onNextDateGameStatus(broadcastId, isBroadcaster, nextDateFeature, queueCount)
            }, { throwable ->
                if (isBroadcaster) {
                    // A broadcaster sees every failure. A viewer sees only HTTP errors other than
                    // 404, and non-HTTP failures are dropped for viewers.
                    errorMutable.value = throwable
                } else if (throwable is HttpException && throwable.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                    // we had an error other than 404 (this would mean no game), so lets show the error
                    errorMutable.value = throwable
                }
            }) as ConsumerSingleObserver<*>
        // Registered with the view model's disposables so the request is also cancelled when the
        // view model is cleared.
        gameStatusDisposable?.let { disposable -> addDisposable(disposable) }
    }

    /**
     * Reports the contestant of [reportInfo] ([userDetails] are theirs); the chat participant id
     * is resolved from the contestant's user id when they are in the chat.
     */
    fun reportUser(reportInfo: ReportInfo, userDetails: SnsUserDetails): Completable =
        nextDateRepository.reportContestant(
            reportInfo.broadcastId,
            reportInfo.networkUserId,
            reportInfo.chatParticipantIdProvider(userDetails.tmgUserId),
            reportInfo.streamClientId
        )

    /** A report that could not be made (or whose profile lookup failed) shows as the error. */
    fun onReportError(error: Throwable) {
        // postValue lets this be called from a background thread, unlike the value setter used
        // elsewhere.
        errorMutable.postValue(error)
    }

    /**
     * Overrides must call super so queueCount keeps updating.
     */
    @CallSuper
    open fun setQueueCount(newCount: Int) {
        _queueCount.value = newCount
    }

    @CallSuper
    open fun endNextDateGame() {
        // Ending the game clears the contestant and empties the queue.
        activeContestantStreamId = -1
        setQueueCount(0)
    }

    @CallSuper
    open fun onContestantEnd(isBroadcaster: Boolean) {
        activeContestantStreamId = -1
    }

    @CallSuper
    open fun onContestantStart(message: NextDateContestantStartMessage, isBroadcaster: Boolean) {
        activeContestantStreamId = message.data.streamClientId
    }

    /**
     * For a broadcaster with activeContestantStreamId 5, data with stream 5 is skipped as a
     * repeat, data with stream 7 emits it and sets the id to 7, and null emits null and resets the
     * id to -1. For a viewer, any non-null data is emitted, and null is ignored.
     */
    fun setContestantData(isBroadcaster: Boolean, contestantData: SnsNextDateContestantData?) {
        if ((isBroadcaster && (contestantData == null || activeContestantStreamId != contestantData.streamClientId)) ||
            (!isBroadcaster && contestantData != null)) {
            activeContestantStreamId = contestantData?.streamClientId ?: -1
            connectedContestantEvent.value = contestantData
        }
    }

    companion object
}

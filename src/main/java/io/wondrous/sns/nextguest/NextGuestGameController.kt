/*
 * Implements the next-guest game controller contract by handing most operations to the injected
 * repository and shaping the replies as reactive streams. Start and update first take one emission
 * of the current host settings and send round time and repeat rule only when their toggles are
 * enabled. A successful update is written back to the settings preference. Failures in the feature
 * and realtime message streams go through small handler classes that log them with socketLogger
 * and complete the stream. The client status and next contestant calls turn errors into
 * Result.fail.
 */
package io.wondrous.sns.nextguest

import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.NextGameController
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference
import io.wondrous.sns.broadcast.BroadcastSocketLogger
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.nextguest.usecase.NextGuestFaceObscureUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestStartUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestUpdateUseCase
import javax.inject.Inject
import sns.option.Option

class NextGuestGameController @Inject constructor(val nextGuestRepository: NextGuestRepositoryWithGameIdValidation,
                                                  val startGameUseCase: NextGuestStartUseCase,
                                                  val updateGameUseCase: NextGuestUpdateUseCase,
                                                  val showNueUseCase: NextGuestShowNueUseCase,
                                                  val incompatibleFeatureUseCase: IncompatibleFeatureUseCase,
                                                  val joinTooltipUseCase: NextGuestShowJoinTooltipUseCase,
                                                  val faceObscureUseCase: NextGuestFaceObscureUseCase,
                                                  val socketLogger : BroadcastSocketLogger)
    : NextGameController<NextGuestHostSettings,
        NextGuestRealtimeMessage,
        Option<SnsNextGuestFeature>,
        SnsNextDateContestantInfo,
        NextGuestClientStatus> {

    /**
     * take(1) keeps only the current settings, so a later settings change cannot send a second
     * start request. switchMapSingle then makes exactly one start call with those values.
     */
    override fun startGame(broadcastId: String): Observable<Result<String>> =
        startGameUseCase.nextGuestSettingsUseCase.execute()
            .take(1)
            .switchMapSingle { settings ->
                nextGuestRepository.startGame(broadcastId, settings.roundTime(), settings.allowRepeats())
            }
            .subscribeOn(Schedulers.io())
            .toResult()

    /**
     * Only settings that differ from the saved ones are sent; a successful update is remembered
     * as the host's preference, which the settings use case applies from then on.
     */
    override fun updateGame(gameId: String, settings: NextGuestHostSettings): Observable<Result<Boolean>> =
        updateGameUseCase.nextGuestSettingsUseCase.execute()
            .take(1)
            .map { saved -> saved != settings }
            .switchIfTrue {
                // Reached only when the saved settings differ from the requested ones, so
                // unchanged settings make no repository call. The completable is followed by true
                // so that doOnNext below can see the success.
                nextGuestRepository.updateGame(gameId, settings.roundTime(), settings.allowRepeats())
                    .andThen(Observable.just(true))
            }
            .doOnNext { updated ->
                if (updated) {
                    // Saves the raw roundTimeInSec and allowRepeats, not the toggle-filtered
                    // values sent to the repository. A disabled round time is therefore still
                    // remembered with its number.
                    updateGameUseCase.settingsPreference.set(
                        NextGuestSettingsPreference.Settings(settings.roundTimeInSec, settings.allowRepeats))
                }
            }
            .toResult()
            .subscribeOn(Schedulers.io())

    /**
     * The repository call yields only completion, so Unit is emitted afterwards to give toResult a
     * value to wrap.
     */
    override fun endGame(broadcastId: String): Observable<Result<Unit>> =
        nextGuestRepository.endGame(broadcastId)
            .andThen(Observable.just(Unit))
            .toResult()

    /**
     * The single status lookup becomes an observable. On failure the error is logged and the
     * stream completes without a value instead of signalling the error.
     */
    override fun fetchFeature(broadcastId: String, userId: String): Observable<Option<SnsNextGuestFeature>> =
        nextGuestRepository.gameStatus(broadcastId, userId)
            .toObservable()
            .onErrorResumeNext(Function { NextGuestGameControllerFetchFeatureErrorHandler(this).invoke(it) })
            .subscribeOn(Schedulers.io())

    /**
     * Same logging and empty fallback as fetchFeature, applied to the repository's feature-status
     * observable.
     */
    override fun featureStatus(broadcastId: String): Observable<Option<SnsNextGuestFeature>> =
        nextGuestRepository.featureStatus(broadcastId)
            .onErrorResumeNext(Function { NextGuestGameControllerFetchFeatureErrorHandler(this).invoke(it) })
            .subscribeOn(Schedulers.io())

    /**
     * The error handler runs on the Flowable before conversion because the handler returns a
     * Flowable. A logged error ends the message stream.
     */
    override fun gameMessages(broadcastId: String): Observable<NextGuestRealtimeMessage> =
        nextGuestRepository.nextGuestMessages(broadcastId)
            .onErrorResumeNext(Function { NextGuestGameControllerRealtimeMessagesErrorHandler(this).invoke(it) })
            .toObservable()

    /**
     * Counterpart of gameMessages for the private message stream, with its own handler of
     * identical behaviour.
     */
    override fun gamePersonalMessages(broadcastId: String): Observable<NextGuestRealtimeMessage> =
        nextGuestRepository.nextGuestPrivateMessages(broadcastId)
            .onErrorResumeNext(Function { NextGuestGameControllerPrivateRealtimeMessagesErrorHandler(this).invoke(it) })
            .toObservable()

    /**
     * Repository errors become Result.fail values instead of error signals on the Single.
     */
    override fun getClientStatus(broadcastId: String): Single<Result<NextGuestClientStatus>> =
        nextGuestRepository.clientStatus(broadcastId)
            .map<Result<NextGuestClientStatus>> { Result.success(it) }
            .onErrorReturn { Result.fail(it) }

    /**
     * The single reply becomes a one-item observable before toResult wraps it.
     */
    override fun joinQueue(gameId: String, streamClientId: String): Observable<Result<Int>> =
        nextGuestRepository.joinToGuestQueue(gameId, streamClientId)
            .toObservable()
            .toResult()

    /**
     * Same Unit-after-completion pattern as endGame.
     */
    override fun leaveQueue(gameId: String): Observable<Result<Unit>> =
        nextGuestRepository.leaveQueue(gameId)
            .andThen(Observable.just(Unit))
            .toResult()

    /**
     * Same success and fail wrapping as getClientStatus.
     */
    override fun nextContestant(reason: NextDateContestantEndReason): Single<Result<SnsNextDateContestantInfo>> =
        nextGuestRepository.nextContestant(reason)
            .map<Result<SnsNextDateContestantInfo>> { Result.success(it) }
            .onErrorReturn { Result.fail(it) }

    /**
     * Returned as is, with no scheduler or error handling added here.
     */
    override fun acceptRound(broadcastId: String, gameId: String): Completable =
        nextGuestRepository.acceptRound(broadcastId, gameId)

    /**
     * Disabled configs are filtered out, not reported as zero. For example, enabled with radius 25
     * emits 25, and disabled emits nothing.
     */
    override fun isContestantFaceObscured(): Observable<Int> =
        faceObscureUseCase.configRepository.nextGuestConfig
            .map { it.faceObscureConfig }
            .filter { it.enabled }
            .map { it.blurRadius }
            .subscribeOn(Schedulers.io())

    override fun getIncompatibleScreenType(featureType: String): Observable<Int> =
        incompatibleFeatureUseCase.execute(featureType)

    /**
     * Null when the toggle is off. For example, enabled with 60 gives 60, and disabled gives null
     * whatever roundTimeInSec holds.
     */
    private fun NextGuestHostSettings.roundTime(): Int? = if (roundTimeEnabled) roundTimeInSec else null

    /**
     * Converts the stored value with NextGuestAllowRepeats.from only when the toggle is on, and
     * gives null otherwise.
     */
    private fun NextGuestHostSettings.allowRepeats(): NextGuestAllowRepeats? =
        if (allowRepeatsEnabled) NextGuestAllowRepeats.from(allowRepeats) else null
}

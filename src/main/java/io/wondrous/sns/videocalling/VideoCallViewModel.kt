/*
 * Drives one video call screen. It turns remote config into the bottom bar button order and the
 * face filter and airbrush state, and loads the remote user's profile paired with render settings.
 * It also reacts to realtime call messages from the selected use case. Outgoing calls go through
 * startCall and incoming ones through joinCall; both fill callData, which disconnect and the
 * message handling read later. Failures and call events are posted to separate SingleEventLiveData
 * fields. remoteUserId must be set before startCall and channelName before joinCall, since both
 * are read with a non-null assertion.
 */
package io.wondrous.sns.videocalling

import androidx.lifecycle.toLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.distinctUntilChanged
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.config.VideoCallingConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.videocall.VideoCallAcceptCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallEndMessage
import io.wondrous.sns.data.model.videocall.VideoCallGiftRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallLeaveMessage
import io.wondrous.sns.data.model.videocall.VideoCallRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallRejectMessage
import io.wondrous.sns.data.model.videocall.VideoCallResponseRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallTimeoutMessage
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.SnsMaintenanceException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallBusyException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallNotFoundException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallUserNotReceivingCallsException
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.SingleEventLiveData
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption

class VideoCallViewModel @Inject constructor(
    val appSpecifics: SnsAppSpecifics,
    val profileRepository: SnsProfileRepository,
    sharedPreferences: SharedPreferences,
    private val configRepository: ConfigRepository,
    val airbrushActivatedPref: VideoCallAirbrushEnabledPreference,
    val videoCallRepository: VideoCallRepository,
    val giftsRepository: GiftsRepository,
    economyManager: SnsEconomyManager,
    val relationsRepository: RelationsRepository,
    useCaseSelector: VideoCallUseCaseSelector
) : RxViewModel() {

    companion object

    // --------------------------------------------------------------------- //
    // Call setup
    // --------------------------------------------------------------------- //

    val callData = MutableLiveData<VideoCallData>()

    /**
     * Setting this starts a new profile load in remoteUser through switchMap; startCall and
     * openGiftMenuObservable read its current value.
     */
    val remoteUserId = MutableLiveData<String>()
    /**
     * Filled from startCall's result or by the screen through setChannelName; joinCall answers the
     * call on this value and fails with a NullPointerException while it is unset.
     */
    val channelName = MutableLiveData<String>()

    /**
     * cache() makes the selector's source run once, so the realtime subscription in init and every
     * startCall share the same use case.
     */
    val useCase = useCaseSelector.useCase.cache()
    val renderConfig: Flowable<UserRenderConfig>
    val openGiftMenuSubject = PublishSubject.create<Unit>()
    /**
     * Each emission on openGiftMenuSubject maps to the remote user id current at that moment,
     * wrapped as an option that is empty while no id has been set.
     */
    val openGiftMenuObservable: Observable<Option<String>>

    // --------------------------------------------------------------------- //
    // Events
    // --------------------------------------------------------------------- //

    val callError = SingleEventLiveData<String>()

    /**
     * The busy, not-receiving and not-found events carry the remote user's formatted first name;
     * userBannedError carries the exception itself.
     */
    val callNotFoundError = SingleEventLiveData<String>()
    val userBannedError = SingleEventLiveData<Throwable>()
    val userBusyError = SingleEventLiveData<String>()
    val userNotReceivingCallsError = SingleEventLiveData<String>()

    private val _callAccepted = SingleEventLiveData<VideoCallData>()
    /**
     * distinctUntilChanged drops a value equal to the previous one, so an accept message arriving
     * after joinCall already posted the same call data does not notify observers twice.
     */
    public val callAccepted: LiveData<VideoCallData> = _callAccepted.distinctUntilChanged()

    /**
     * Void events are posted as null; observers react to the emission itself.
     */
    val callLeft = SingleEventLiveData<Void>()
    val callTimeout = SingleEventLiveData<String>()

    val callRejected = SingleEventLiveData<String>()

    val reportDialog = SingleEventLiveData<String>()

    val connectError = SingleEventLiveData<Throwable>()
    val callDisconnected = SingleEventLiveData<String>()
    val callDisconnectedError = SingleEventLiveData<Throwable>()

    val callCancel = SingleEventLiveData<VideoCallData>()

    val callCancelError = SingleEventLiveData<Throwable>()
    val giftSent = SingleEventLiveData<VideoGiftProduct>()
    val giftReceived = SingleEventLiveData<VideoGiftProduct>()
    val maintenance = SingleEventLiveData<Void>()

    // --------------------------------------------------------------------- //
    // Live Data
    // --------------------------------------------------------------------- //

    val bottomBarButtonsSort: LiveData<List<String>>

    // The profile of the remote user
    val remoteUser: LiveData<Result<Pair<Profile, UserRenderConfig>>>

    // Whether to enable modbot warning
    val modbotWarningEnabled: LiveData<Boolean>

    // Face filters
    val faceUnityConfig: LiveData<FaceUnityConfig>

    val airbrushVisible: LiveData<Boolean>
    /**
     * True only while the airbrush is available and the stored preference is on.
     */
    val airbrushActivated: LiveData<Boolean>

    /**
     * Config streams use replay().refCount(), so the combined streams and LiveData share one
     * upstream subscription while any of them is observed, and late subscribers get the last
     * value.
     */
    init {

        // Bottom bar buttons, without face filters when face unity is off
        fun combineFirst(config: VideoCallingConfig, faceUnityConfig: FaceUnityConfig): List<String> =
            if (faceUnityConfig.enabled) {
                config.bottomBarButtons
            } else {
                // For example, buttons CHAT, FACE_FILTERS, GIFTS with face unity off become CHAT,
                // GIFTS; the configured order is kept.
                config.bottomBarButtons.filterNot { it == "FACE_FILTERS" }
            }

        // Airbrush is only available next to the face filters
        fun combineSecond(buttons: List<String>, faceUnityConfig: FaceUnityConfig): Boolean =
            faceUnityConfig.enabled && buttons.contains("FACE_FILTERS")

        // Same as visible && enabled: a stored preference of true still gives false while the
        // airbrush button is hidden.
        fun combineAirbrush(airbrushVisible: Boolean, airbrushEnabled: Boolean) = if (airbrushVisible) {
            airbrushEnabled
        } else {
            false
        }

        // Live config mapped to the render config of the remote user
        renderConfig = configRepository.liveConfig
            .replay().refCount()
            .subscribeOn(Schedulers.io())
            .map { UserRenderConfig(it.isGenderDisplayEnabled, it.isLocationDisplayEnabled, it.isAgeDisplayEnabled, it.isHideIfNotEnoughDataEnabled) }
            .toFlowable(BackpressureStrategy.LATEST)

        openGiftMenuObservable = openGiftMenuSubject.map { remoteUserId.value.toOption() }

        val videoCallingConfig = configRepository.videoCallingConfig
            .replay().refCount()
            .subscribeOn(Schedulers.io())

        val videoCallFaceUnityConfig = configRepository.faceUnityConfig
            .replay().refCount()
            .subscribeOn(Schedulers.io())

        // combineLatest emits only after both configs have emitted once, then again whenever
        // either changes.
        val buttonsSort = Observable.combineLatest(
            videoCallingConfig,
            videoCallFaceUnityConfig,
            BiFunction<VideoCallingConfig, FaceUnityConfig, List<String>> { config, faceUnity ->
                combineFirst(config, faceUnity)
            }
        )
            .replay().refCount()

        // Since combineFirst keeps FACE_FILTERS only when face unity is on, this is true exactly
        // when face unity is enabled and the calling config lists FACE_FILTERS.
        val airbrushAvailable = Observable.combineLatest(
            buttonsSort,
            videoCallFaceUnityConfig,
            BiFunction<List<String>, FaceUnityConfig, Boolean> { buttons, faceUnity ->
                combineSecond(buttons, faceUnity)
            }
        )
            .replay().refCount()

        bottomBarButtonsSort = LiveDataUtils.toLiveData(buttonsSort)

        // Each new remoteUserId replaces the previous load, and a null id throws. withLatestFrom
        // drops a profile emitted before renderConfig has a value. Errors become Result.fail, so
        // the LiveData gets a failed value instead of nothing.
        remoteUser = remoteUserId.switchMap { userId ->
            (profileRepository.getProfile(userId!!)
                    .withLatestFrom(
                        renderConfig,
                        BiFunction<Profile, UserRenderConfig, Pair<Profile, UserRenderConfig>> { profile, userRenderConfig ->
                            profile to userRenderConfig
                        }
                    )
                    .subscribeOn(Schedulers.io())
                    .map { Result.success(it) }
                    .onErrorReturn { Result.fail(it) }).toLiveData()
        }

        // True only when video calling and its modbot warning are both enabled; if the config
        // stream fails, the warning is turned on.
        modbotWarningEnabled = LiveDataUtils.toLiveData(
            videoCallingConfig
                .map { it.enabled && it.modbotWarningEnabled }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(true)
        )

        // Messages are observed on the main thread because handleRealtime writes LiveData values
        // directly.
        disposables += useCase.flatMapPublisher {
            it.userNotifications
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleRealtime(it) }, { })

        faceUnityConfig = LiveDataUtils.toLiveData(videoCallFaceUnityConfig)

        // distinctUntilChanged keeps repeated config emissions with the same result from reaching
        // observers.
        airbrushVisible = LiveDataUtils.toLiveData(airbrushAvailable.distinctUntilChanged())

        airbrushActivated = LiveDataUtils.toLiveData(
            Observable.combineLatest(
                airbrushAvailable,
                airbrushActivatedPref.toObservable(),
                BiFunction<Boolean, Boolean, Boolean> { visible, enabled ->
                    combineAirbrush(visible, enabled)
                }
            )
        )
    }

    /**
     * Handle call errors
     */
    private fun handleCallError(throwable: Throwable) {
        // Safe calls pass null to Profiles.formatFirstName when the profile has not loaded yet or
        // its load failed.
        val firstName = Profiles.formatFirstName(remoteUser.value?.data?.first?.firstName)
        // Cases are checked in order; any other throwable, including a null pointer from a missing
        // remote user id, lands in callError.
        when (throwable) {
            is SnsBannedException -> userBannedError.value = throwable
            is SnsVideoCallBusyException -> userBusyError.value = firstName
            is SnsVideoCallUserNotReceivingCallsException -> userNotReceivingCallsError.value = firstName
            is SnsMaintenanceException -> maintenance.value = null
            else -> {
                callError.value = firstName
            }
        }
    }

    private fun handleRealtime(message: VideoCallRealtimeMessage) {
        // A response message replaces callData before the when, so if an accept message is also a
        // response, the accept branch posts that message's own payload.
        if (message is VideoCallResponseRealtimeMessage) {
            callData.value = message.payload
        }
        when (message) {
            is VideoCallAcceptCallMessage -> {
                _callAccepted.value = callData.value
            }
            is VideoCallRejectMessage -> {
                callRejected.value = Profiles.formatFirstName(remoteUser.value?.data?.first?.firstName)
            }
            is VideoCallLeaveMessage -> {
                callLeft.value = null
            }
            is VideoCallTimeoutMessage -> {
                callTimeout.value = Profiles.formatFirstName(remoteUser.value?.data?.first?.firstName)
            }
            is VideoCallGiftRealtimeMessage -> {
                // Fetches the gift named in the message and shows it as received; a failed fetch
                // triggers refreshGifts, and the received event is then not posted.
                disposables += giftsRepository.getVideoCallGift(message.payload.id)
                    .doOnError { refreshGifts() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ giftReceived.value = it }, { })
            }
            is VideoCallEndMessage -> {
                // An end message leaves the call with the reason "moderation", which posts
                // callDisconnected or callDisconnectedError like a user-initiated disconnect.
                disconnect("moderation")
            }
        }
    }

    // Refresh the video chat gifts
    fun refreshGifts() {
        // The refresh result is not used; only the repository's side effect matters, and errors
        // are dropped.
        disposables += giftsRepository
            .getGiftsRefreshedStatus(GiftSource.VIDEO_CHAT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * Leave this channel.
     * @param reason - The reason sent along when leaving the call.
     */
    fun disconnect(reason: String) {
        // The local copy keeps the success callback reporting the channel that was left, even if
        // callData changes before leaveCall completes.
        val callData = callData.value
        if (callData != null) {
            disposables += videoCallRepository.leaveCall(callData.channelName, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callDisconnected.value = callData.channelName
                }, {
                    callDisconnectedError.value = it
                })
        } else {
            // Without call data nothing is sent to the server; the screen gets an error event
            // instead.
            callDisconnectedError.value = IllegalArgumentException("No Call Data Available")
        }
    }

    fun setChannelName(name: String?) {
        channelName.value = name
    }

    /**
     * Start a video call with the remote user
     */
    fun startCall() {
        // remoteUserId is read when the use case resolves, not when startCall is called; if it is
        // null then, flatMap turns the thrown exception into an error that handleCallError posts
        // as callError.
        disposables += useCase
            .flatMap { it.startCall(remoteUserId.value!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                 // Storing both values lets disconnect and later realtime messages find this
                 // call's channel.
                 callData.value = it
                 setChannelName(it.channelName)
             }, {
                 handleCallError(it)
             })
    }

    /**
     * Answer the call of the channel this screen was opened with (the incoming call the user
     * accepted). The answered call is joined as an accepted one; a call that is gone reports a
     * missed call, other failures the call errors. Emits the face filter config for the camera
     * set-up.
     */
    fun joinCall(useCase: VideoCallUseCase): Single<FaceUnityConfig> =
        useCase.answerCall(channelName.value!!)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // observeOn above puts these writes on the main thread; the answered call counts
                // as accepted right away, without waiting for an accept message.
                callData.value = it
                _callAccepted.value = it
            }
            .doOnError {
                // A call that no longer exists gets its own event; every other failure goes
                // through the shared call error sorting.
                if (it is SnsVideoCallNotFoundException) {
                    callNotFoundError.value = Profiles.formatFirstName(remoteUser.value?.data?.first?.firstName)
                } else {
                    handleCallError(it)
                }
            }
            .flatMap { configRepository.faceUnityConfig.firstOrError().subscribeOn(Schedulers.io()) }

    /**
     * Block the reported user through the host app; where the host app has no blocking of its own
     * (it throws), through the relations API.
     */
    fun blockUser(context: Context, profile: Profile): Completable =
        Completable.fromAction { appSpecifics.blockUser(context, profile) }
            .onErrorResumeNext { relationsRepository.blockUsers(listOf(profile.tmgUserId)) }

    /**
     * Reload the wallet balances from the server.
     */
    fun loadBalance() {
        // Only issues the request; the new balances reach the screen through the repository, not
        // through this method.
        giftsRepository.requestUpdateCurrency()
    }

    /**
     * The wallet after a gift send: a send that went out has already put the response's balances
     * into the wallet (the repository does that), otherwise they are loaded again. Emits whether
     * the gift went out.
     */
    fun getUpdatedWalletBalance(sent: Boolean): Single<Boolean> = Single.fromCallable {
        // fromCallable runs this body at subscription, so the balance request goes out only when a
        // subscriber is present and the gift did not go out.
        if (!sent) {
            loadBalance()
        }
        sent
    }

    /**
     * A gift that went out is shown as sent by the current user.
     */
    fun onWalletBalanceUpdated(product: VideoGiftProduct, sent: Boolean) {
        // A failed send posts nothing here; its wallet state was already reloaded by
        // getUpdatedWalletBalance.
        if (sent) {
            giftSent.value = product
        }
    }

}

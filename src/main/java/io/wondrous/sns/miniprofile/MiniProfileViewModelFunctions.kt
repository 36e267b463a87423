/*
 * Bundles many small callbacks and stream factories for a mini profile view model into one
 * function type, chosen by an integer id. Each instance holds the view model and an id. invoke
 * casts its single untyped argument to the type that id expects. It then writes a LiveData and
 * returns Unit, or it returns a new Observable, Single or LiveData. Ids 6 and 15 build other
 * instances to chain streams: id 6 feeds user details into id 23's social media lookup, and id 15
 * feeds parameter updates into id 3's leaderboard fetch.
 */
package io.wondrous.sns.miniprofile

import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import com.meetme.utils.rxjava.toResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.filterValue

import sns.option.Option
import sns.option.toOption

/**
 * Functions used by [MiniProfileViewModel]; [functionId] selects which one an instance runs.
 */
class MiniProfileViewModelFunctions(model: MiniProfileViewModel, functionId: Int) : (Any?) -> Any? {
    /**
     * Fixed at construction and read on every invoke to pick a branch; an id from 0 to 28 selects
     * a case, and any other value falls to the error-posting branch.
     */
    @JvmField
    val functionId: Int = functionId

    /**
     * The view model whose repositories, subjects and LiveData fields every branch reads or
     * writes.
     */
    @JvmField
    val model: MiniProfileViewModel = model

    /**
     * The casts are unchecked, so an argument of the wrong type for the chosen id fails at runtime
     * with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val model = model
        return when (functionId) {
            0 -> {
                // setValue must run on the main thread, so this callback expects to be subscribed
                // on it.
                model.removeFromStreamErrorLiveData.value = o as Throwable
                Unit
            }
            1 -> {
                val profile = o as SnsMiniProfile
                // Example: a rank of 3 with a configured limit of 10 passes the filter and is
                // emitted; a rank of 0 or 12 emits nothing.
                val value = profile.component6()
                LiveDataReactiveStreams.fromPublisher(
                    model.liveConfig
                        .map { config: LiveConfig -> config.topStreamerBadgeRank }
                        .onErrorReturnItem(10)
                        .filter { limit -> value in 1..limit }
                        .map { value }
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                )
            }
            // Returns the mapped config stream without subscribing to it; the caller decides
            // threading.
            2 -> model.configRepository.liveConfig.map { config: LiveConfig -> config.minExperienceRequired }
            3 -> {
                val update = o as MiniProfileViewModel.ParamsUpdate
                val video = update.video
                if (video != null) {
                    // The non-null assertion throws if the broadcast carries no user details.
                    model.snsLeaderboardsRepository.getAllTimeLeaderboard(
                        video.userDetails!!.tmgUserId,
                        "DMD",
                        "PREVIOUS_WEEK",
                        null,
                        3,
                        SnsLeaderboardsRepository.FieldsBuilder("id").with("firstName").with("lastName")
                            .with("images").build()
                    ).map { leaderboard -> leaderboard.items }.toObservable()
                } else {
                    // With no broadcast there is nothing to rank, so an empty list is emitted at
                    // once.
                    Observable.just(emptyList<Any>())
                }
            }
            4 -> model.profileRepository.hiSent(o as String)
            5 -> {
                // The pair is destructured as (network rule, viewed user's details).
                val (network, details) = o as Pair<MiniProfileCustomContentEnabledByNetwork, SnsUserDetails>
                when (network) {
                    MiniProfileCustomContentEnabledByNetwork.NONE -> Observable.just(Option.None)
                    MiniProfileCustomContentEnabledByNetwork.ANY -> Observable.just(details.toOption())
                    // Emits the details only when the signed-in user's network matches the viewed
                    // user's network. filterValue is applied first, so the map only sees a present
                    // current profile.
                    MiniProfileCustomContentEnabledByNetwork.SAME ->
                        model.snsProfileRepository.currentProfile.subscribeOn(Schedulers.io()).filterValue()
                            .map { currentUser ->
                                if (currentUser.network == details.network) details.toOption() else Option.None
                            }
                }
            }
            6 -> {
                val config = o as SocialsConfig
                if (config.enabled) {
                    // The instance is built once here and reused for every details value passed to
                    // switchMap.
                    val socialMedia = MiniProfileViewModelFunctions(model, 23)
                    // distinctUntilChanged skips refetching for an identical consecutive value.
                    // switchMap drops the pending request when new details arrive.
                    model.userDetailsSubject.distinctUntilChanged()
                        .switchMap { details -> socialMedia(details) as Observable<Any> }
                } else {
                    // With socials turned off, one empty list is emitted so observers still get a
                    // value.
                    Observable.just(emptyList<Any>())
                }
            }
            7 -> {
                model.miniProfileLiveData.value = o as SnsMiniProfile
                Unit
            }
            8 -> {
                model.miniProfileErrorLiveData.value = o as Throwable
                Unit
            }
            9 -> {
                // Takes the first component, the user details, from the profile.
                val details = (o as SnsMiniProfile).component1()
                LiveDataReactiveStreams.fromPublisher(
                    model.configRepository.crossNetworkCompatibilityConfig
                        .map { config -> config.isCompatible(details.network) }
                        .onErrorReturnItem(false)
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                )
            }
            10 -> {
                val params = o as MiniProfileViewModel.ProfileParams
                val broadcastId = params.broadcastId
                if (broadcastId != null) {
                    // Loads the broadcast on the io scheduler, then pairs it with the requested
                    // user id.
                    model.videoRepository.getBroadcastFromDiskOrApi(broadcastId)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .map { video -> MiniProfileViewModel.ParamsUpdate(params.userId, video) }
                } else {
                    // Without a broadcast id, the update still carries the user id but has a null
                    // video.
                    Observable.just(MiniProfileViewModel.ParamsUpdate(params.userId, null))
                }
            }
            11 -> model.miniProfileObservable
            12 -> {
                // Same compatibility check as id 9, but returned as a plain stream instead of
                // main-thread LiveData.
                val details = (o as SnsMiniProfile).component1()
                model.configRepository.crossNetworkCompatibilityConfig
                    .map { config -> config.isCompatible(details.network) }
                    .onErrorReturnItem(false)
            }
            13 -> {
                model.streamerCanSendPhotoMessages = o as Boolean?
                Unit
            }
            14 -> {
                val details = (o as SnsMiniProfile).component1()
                // A profile without details yields an empty LiveData that never emits.
                if (details != null) {
                    val tmgUserId = details.tmgUserId
                    val flowable = model.snsProfileRepository.getProfile(tmgUserId)
                        .compose(model.transformer.composeSchedulers())
                    val onError = { e: Throwable -> model.miniProfileErrorLiveData.value = e }
                    LiveDataReactiveStreams.fromPublisher(
                        flowable
                            .map { Result.success(it) }
                            .onErrorReturn { Result.failure(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { result -> result.exceptionOrNull()?.let(onError) }
                            .filter { it.isSuccess }
                            .map { it.getOrThrow() }
                    )
                } else {
                    MutableLiveData<Any>()
                }
            }
            15 -> {
                val config = o as LeaderboardConfig
                if (config.previousWeekTopEnabled) {
                    // The leaderboard fetch is built once and reused for each update; switchMap
                    // drops the fetch for an older update.
                    val lastWeeksFans = MiniProfileViewModelFunctions(model, 3)
                    model.paramsUpdates.switchMap { update -> lastWeeksFans(update) as Observable<Any> }
                } else {
                    // With the previous-week feature off, one empty list is emitted.
                    Observable.just(emptyList<Any>())
                }
            }
            16 -> {
                model.deleteUserResultLiveData.value = o as Boolean
                Unit
            }
            17 -> {
                model.deleteUserErrorLiveData.value = o as Throwable
                Unit
            }
            18 -> {
                model.bouncerRemovedLiveData.value = o as Boolean
                Unit
            }
            19 -> {
                // Ids 19 and 21 share this error path. withToggleBouncer is applied to the current
                // profile, if one is loaded, before the error is published.
                val e = o as Throwable
                val miniProfileLiveData = model.miniProfileLiveData
                val value = miniProfileLiveData.value
                if (value != null) {
                    miniProfileLiveData.value = value.withToggleBouncer()
                }
                model.bouncerErrorLiveData.value = e
                Unit
            }
            20 -> {
                model.addedBouncerLiveData.value = o as SnsBouncer
                Unit
            }
            21 -> {
                val e = o as Throwable
                val miniProfileLiveData = model.miniProfileLiveData
                val value = miniProfileLiveData.value
                if (value != null) {
                    miniProfileLiveData.value = value.withToggleBouncer()
                }
                model.bouncerErrorLiveData.value = e
                Unit
            }
            22 -> {
                // Stores the broadcast for later use; it becomes null when the update has no
                // video.
                model.broadcast = (o as MiniProfileViewModel.ParamsUpdate).video
                Unit
            }
            23 -> {
                val details = o as SnsUserDetails
                val tmgUserId = details.tmgUserId
                // A failing social media lookup becomes an empty list, so the switchMap in id 6
                // keeps running.
                model.snsProfileRepository.getSocialMedia(tmgUserId, false)
                    .onErrorReturnItem(emptyList())
                    .subscribeOn(Schedulers.io())
            }
            24 -> {
                // postValue is used, so this may be called from any thread; the value may be null.
                model.topStreamerBadgeUrlLiveData.postValue(o as String?)
                Unit
            }
            25 -> {
                val profileRepository = model.profileRepository
                val update = o as MiniProfileViewModel.ParamsUpdate
                val userId = update.userId
                // The object id is null when there is no broadcast or it lacks user details.
                val objectId = update.video?.userDetails?.user?.objectId
                (if (UserIds.isTmgUserId(userId)) {
                    profileRepository.getMiniProfileFromNetworkUserId(userId, objectId)
                } else {
                    profileRepository.getMiniProfile(userId, objectId)
                }).toObservable()
            }
            26 -> {
                val option = o as Option<*>
                // With an empty option the answer is always false. Otherwise each distinct details
                // value emits whether it equals the option.
                if (option.isDefined()) {
                    model.userDetailsSubject.distinctUntilChanged()
                        .flatMap { details: SnsUserDetails -> Observable.just(option == details.toOption()) }
                } else {
                    Observable.just(false)
                }
            }
            27 -> {
                val (user, enabled) = o as Pair<SnsUser, Boolean>
                val objectId = user.objectId
                val profileRepository = model.profileRepository
                // As in id 25, the kind of object id selects the admin config lookup.
                val liveAdminConfigs: Single<SnsLiveAdminConfigs> = if (UserIds.isTmgUserId(objectId)) {
                    profileRepository.getLiveAdminConfigsFromNetworkUserId(objectId)
                } else {
                    profileRepository.getLiveAdminConfigs(objectId)
                }
                // Only the first emission of isShowBlockAndReportEnabled is taken. The flag passed
                // in is combined with it, so block and report shows only when both are true; a
                // missing emission fails the zip.
                Single.zip(
                    liveAdminConfigs,
                    model.isShowBlockAndReportEnabled.firstOrError(),
                    BiFunction { configs: SnsLiveAdminConfigs, showBlockAndReport: Boolean ->
                        Pair(configs, enabled && showBlockAndReport)
                    }
                ).toResult()
            }
            28 -> {
                val (userId, config) = o as Pair<String, LiveConfig>
                val profileRepository = model.profileRepository
                val liveAdminConfigs: Single<SnsLiveAdminConfigs> = if (UserIds.isTmgUserId(userId)) {
                    profileRepository.getLiveAdminConfigsFromNetworkUserId(userId)
                } else {
                    profileRepository.getLiveAdminConfigs(userId)
                }
                // Pairs the fetched admin configs with the live config that was passed in,
                // unchanged.
                liveAdminConfigs.map { configs -> Pair(configs, config) }.toResult()
            }
            else -> {
                // Any unmatched id treats its argument as an error, posts it and returns a stream
                // that completes at once.
                model.miniProfileErrorLiveData.postValue(o as Throwable)
                Observable.empty<Any>()
            }
        }
    }
}

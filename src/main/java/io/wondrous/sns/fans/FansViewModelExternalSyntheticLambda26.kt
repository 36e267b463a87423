/*
 * Holds one integer selector and two captured values, and call() uses the selector to pick one of
 * many unrelated operations. Each branch casts the two values to the types it expects and then
 * either does the work inline or passes them to a static helper. Several branches only build and
 * return reactive streams, so their work waits for a subscriber. Others write files or preferences
 * during call() itself. Branches read the pair in different orders, so the values stored must
 * match what the chosen branch casts, or call() throws ClassCastException.
 */
package io.wondrous.sns.fans

import android.content.Context
import android.net.Uri
import androidx.collection.LruCache
import androidx.media3.datasource.DataSourceBitmapLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.meetme.util.android.PreferenceHelper
import com.parse.ParseCloud
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import io.reactivex.Observable
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBingoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl
import io.wondrous.sns.battles.prefs.BattlesLastChosenTimeOptionPreference
import io.wondrous.sns.countdown.SnsCountDownViewExternalSyntheticLambda2
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.TmgContestsRepository
import io.wondrous.sns.data.TmgLeaderboardsRepository
import io.wondrous.sns.data.TmgMetadataRepository
import io.wondrous.sns.data.TmgPaymentsRepository
import io.wondrous.sns.data.TmgVideoCallRepository
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.economy.AuthorizeOrderRequest
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.model.SnsIapSaleOrderRecoveryRequest
import io.wondrous.sns.data.model.SnsIapSaleOrderRequest
import io.wondrous.sns.data.parse.ParseChatRepository
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.data.parse.converters.ParseConverterConvert11
import io.wondrous.sns.data.parse.converters.ParseConverterConvert15
import io.wondrous.sns.data.rx.RxSimpleCache
import io.wondrous.sns.economy.UnlockablesDiskCacheCleaner
import io.wondrous.sns.levels.view.LevelProfileBadgeView
import io.wondrous.sns.levels.view.badge.profile.ProfileBadge
import io.wondrous.sns.live.SimpleSnsLiveBuilder
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda11
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda7
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda8
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda9
import io.wondrous.sns.paging.PaginationDataSourceExternalSyntheticLambda4
import io.wondrous.sns.scheduledshows.ScheduledShowsDataSource
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel
import io.wondrous.sns.spotlights.SpotlightsViewModelExternalSyntheticLambda3
import io.wondrous.sns.streamerprofile.LevelBadgeSourceUseCase
import io.wondrous.sns.streamerprofile.LevelBadgeSourceUseCaseExternalSyntheticLambda2
import io.wondrous.sns.util.HashGeneratorUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import rx.bolts2.RxTask
import sns.option.Option

/**
 * Callable that runs one of several captured operations, selected by [classId],
 * on the two captured values [first] and [second].
 */
class FansViewModelExternalSyntheticLambda26(switch_field: Int, old: Any?, new: Any?) : Callable<Any?> {
    /**
     * Chooses the branch in call(); values 0 to 28 have their own branches and every other value
     * goes to the level-badge branch at the end.
     */
    val classId: Int
    /**
     * In branches that take a string key and a target object, this holds the key, because the
     * secondary constructor swaps its last two arguments before delegating.
     */
    val first: Any?
    val second: Any?

    init {
        classId = switch_field
        first = old
        second = new
    }

    // The string argument is captured as the first value, the other one as the second.
    constructor(switch_field: Int, target: Any?, key: String?) : this(switch_field, key, target)

    /**
     * Exceptions from file writes or from the delegated helpers are not caught here and reach
     * whoever runs call().
     */
    @Throws(java.lang.Exception::class)
    public override fun call(): Any? {
        // The casts happen inside each branch, so a selector that does not match the stored value
        // types fails only when call() runs, not at construction.
        when (classId) {
            0 -> {
                // A null broadcast id produces a stream of Option.None instead of a repository
                // lookup, so callers get a value either way.
                val broadcastId = first as String?
                val viewModel = second as FansViewModel
                val observable: Observable<*>
                if (broadcastId == null) {
                    observable = Observable.just(Option.None)
                } else {
                    // The repository result is turned into an Observable and mapped, so both paths
                    // return the same stream type.
                    observable = viewModel.videoRepository.getBroadcastFromDiskOrApi(broadcastId).toObservable()
                        .map(FansViewModelExternalSyntheticLambda2(FansViewModelExternalSyntheticLambda1(9), 29))
                }
                return observable
            }
            1 -> {
                // The loader is passed first and the byte array second.
                return DataSourceBitmapLoader.`$r8$lambda$H42hWp0ryWsU1xY_Gn8RWcDN7j4`(
                    first as DataSourceBitmapLoader,
                    second as ByteArray
                )
            }
            2 -> {
                // Same delegation as the byte-array branch, but with a Uri as the second argument.
                return DataSourceBitmapLoader.`$r8$lambda$wBXkEb6hTn31wBT_xYYREa2dG_8`(
                    first as DataSourceBitmapLoader,
                    second as Uri
                )
            }
            3 -> {
                // Branch 3 throws NullPointerException every time it runs.
                throw java.lang.NullPointerException()
            }
            4 -> {
                val remoteConfig: FirebaseRemoteConfig = first as FirebaseRemoteConfig
                // Supplies the fetch timeout and the minimum fetch interval to be stored.
                val principal: FirebaseRemoteConfigSettings = second as FirebaseRemoteConfigSettings
                val metadata: ConfigMetadataClient = remoteConfig.frcMetadata
                // Holding the metadata lock keeps other writers of these preferences out during
                // the edit. commit() writes synchronously, so both longs are stored before the
                // lock is released and null is returned.
                synchronized(metadata.frcInfoLock) {
                    // The fetch timeout and the minimum fetch interval both come from the
                    // settings.
                    metadata.frcMetadata.edit().putLong("fetch_timeout_in_seconds", principal.fetchTimeoutInSeconds).putLong(
                        "minimum_fetch_interval_in_seconds",
                        principal.minimumFetchInterval
                    ).commit()
                }
                return null
            }
            5 -> {
                val cacheClient: ConfigCacheClient = first as ConfigCacheClient
                val configContainer: ConfigContainer = second as ConfigContainer
                // The storage client supplies the context and the file name used below.
                val storageClient: ConfigStorageClient = cacheClient.storageClient
                // Locking on the storage client serializes writes to its file within this process.
                synchronized(storageClient) {
                    // Mode 0 is Context.MODE_PRIVATE, which overwrites any existing file content
                    // instead of appending to it.
                    val fileOutputStream: FileOutputStream = storageClient.context.openFileOutput(
                        storageClient.fileName,
                        0
                    )
                    try {
                        // The container JSON is written as UTF-8 bytes. The finally block closes
                        // the stream even if the write throws, and the exception still propagates.
                        fileOutputStream.write(
                            configContainer.containerJson.toString().toByteArray(
                                charset("UTF-8")
                            )
                        )
                    } finally {
                        fileOutputStream.close()
                    }
                }
                return null
            }
            6 -> {
                // The callable is passed first and the function second.
                return VungleThreadPoolExecutor.Companion.`$r8$lambda$M9AHpiMCwKIgt3bqjM9UbvpWnPY`(
                    first as Callable<*>,
                    second as Function0<*>
                )
            }
            7 -> {
                // Calls the Parse cloud function named by the first value, using the map as its
                // parameters, and wraps the resulting background task with RxTask.single.
                return RxTask.single(
                    ParseCloud.callFunctionInBackground<Any>(
                        first as String?,
                        second as MutableMap<String?, *>
                    )
                )
            }
            8 -> {
                // This branch and several later ones pass the target object first and the string
                // key second, which is the reverse of how the pair is stored.
                return TmgMetadataApi.`lambda$getCurrentFeatureResource$6`(second as TmgMetadataApi, first as String?)
            }
            9 -> {
                return TmgRealtimeApiImpl.`lambda$uploadChatImage$9`(second as TmgRealtimeApiImpl, first as String?)
            }
            10 -> {
                val preference = second as BattlesLastChosenTimeOptionPreference
                // The value is read under the fixed prefix joined to the key, for example
                // PREF_KEY_LAST_CHOSEN_TIME_OPTION_abc for key "abc". It returns 0 when nothing is
                // stored. A null key becomes the text "null" in the preference name.
                val key = first as String?
                return preference.preferences.getInt("PREF_KEY_LAST_CHOSEN_TIME_OPTION_" + key, 0)
            }
            11 -> {
                return GiftsRepository.`lambda$purchaseGift$13`(second as GiftsRepository, first as String?)
            }
            12 -> {
                return TmgContestsRepository.`lambda$updateUserContestPreferences$6`(
                    second as TmgContestsRepository,
                    first as String?
                )
            }
            13 -> {
                // The helper receives an LruCache as its target, not the repository itself.
                return TmgLeaderboardsRepository.`lambda$getScheduledProfileRequest$9`(
                    second as LruCache<*, *>,
                    first as String?
                )
            }
            14 -> {
                // The feature value can be null.
                return TmgMetadataRepository.`lambda$getBingoFeature$7`(
                    first as TmgMetadataRepository,
                    second as TmgSnsBingoFeature?
                )
            }
            15 -> {
                return TmgMetadataRepository.`lambda$getProfileContentFeature$8`(
                    first as TmgMetadataRepository,
                    second as TmgSnsSubscriptionsFeature?
                )
            }
            16 -> {
                return TmgPaymentsRepository.`lambda$restoreFreeStarsPurchase$9`(
                    first as TmgPaymentsRepository,
                    second as SnsIapSaleOrderRecoveryRequest?
                )
            }
            17 -> {
                // Here the request comes first and the repository second, which differs from the
                // string-key branches.
                return TmgPaymentsRepository.`lambda$fromModel$5`(
                    first as AuthorizeOrderRequest?,
                    second as TmgPaymentsRepository
                )
            }
            18 -> {
                return TmgPaymentsRepository.`lambda$fromModel$8`(
                    first as SnsIapSaleOrderRequest?,
                    second as TmgPaymentsRepository
                )
            }
            19 -> {
                return TmgVideoCallRepository.`lambda$postChallenge$9`(second as TmgVideoCallRepository, first as String?)
            }
            20 -> {
                return TmgGiftsRepository.`lambda$loadReceivers$6`(second as TmgGiftsRepository, first as String?)
            }
            21 -> {
                // The participant is passed first and the repository second.
                return ParseChatRepository.`lambda$loadLiveChatMessages$1`(
                    first as ParseSnsChatParticipant?,
                    second as ParseChatRepository
                )
            }
            22 -> {
                return ParseConverterConvert11.`lambda$convert$11`(
                    first as ParseSnsChatParticipant?,
                    second as ParseConverter
                )
            }
            23 -> {
                // The video is passed first and the converter second.
                return ParseConverterConvert15.`lambda$convert$15`(
                    first as ParseSnsVideo?,
                    second as ParseConverter
                )
            }
            24 -> {
                // The second value is passed through without a cast.
                return RxSimpleCache.`lambda$loadToMemoryIfNecessary$8`(first as RxSimpleCache<*>, second)
            }
            25 -> {
                val cleaner: UnlockablesDiskCacheCleaner = first as UnlockablesDiskCacheCleaner
                val faceUnityConfig: FaceUnityConfig = second as FaceUnityConfig
                // Converts the configured lifetime from days to milliseconds, so 7 days becomes
                // 604,800,000 ms.
                val convert: Long = TimeUnit.DAYS.toMillis(
                    faceUnityConfig.bundlesLocalStorageLifeTimeInDays.toLong()
                )
                // Reads the current time from the cleaner's clock. Each entry's stored timestamp
                // is compared against this value.
                val currentTime: Long = cleaner.clock.currentTime()
                val appContext: Context = cleaner.appContext
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append(appContext.cacheDir.absolutePath)
                stringBuilder.append("/unlockables")
                // The resulting directory is the app cache directory followed by /unlockables.
                val sb: String = stringBuilder.toString()
                // Each entry maps an id to a pair. The pair's first element names the cached file
                // and its second element is the last-use time in milliseconds.
                val unlockablesIds: HashMap<String, Pair<String, Long>> = cleaner.getRecentlyUsedUnlockables()
                val selectedGestureIds: List<String> = cleaner.gesturesPreferenceHelper.getSelectedGestureIds()
                // Unlockables that are not selected and have not been used within the configured lifetime
                val hashMap: LinkedHashMap<String, Pair<String, Long>> = LinkedHashMap()
                for (entry in unlockablesIds.entries) {
                    val str: String = entry.key
                    val pair: Pair<String, Long> = entry.value
                    // An entry is stale when its id is not among the selected gestures and its age
                    // has reached the lifetime. For example, with a 1-day lifetime, an entry last
                    // used 30 hours ago has an age of 108,000,000 ms, which is at least
                    // 86,400,000, so it is stale.
                    if (!selectedGestureIds.contains(str) && currentTime - pair.second >= convert) {
                        hashMap.put(entry.key, entry.value)
                    }
                }
                for (value in hashMap.values) {
                    // The file name is the MD5-based name of the pair's first element, placed
                    // inside the unlockables directory.
                    val file: File = File(sb, HashGeneratorUtils.generateMd5Name(value.first))
                    // Files that are missing or empty are left alone, so a zero-length file stays
                    // on disk.
                    if (file.exists() && file.length() > 0L) {
                        file.delete()
                    }
                }
                // Removes entries from the map using a predicate built from the same selected ids,
                // current time and lifetime as the filter above.
                unlockablesIds.entries.removeAll(
                    SnsCountDownViewExternalSyntheticLambda2(selectedGestureIds, currentTime, convert, 1)
                )
                // Saves the remaining map as JSON under unlockables.recently_used, replacing the
                // previously stored list.
                PreferenceHelper.savePreference(
                    appContext,
                    "unlockables.recently_used",
                    cleaner.gson.toJson(unlockablesIds)
                )
                // This branch runs for its side effects, so it returns Unit to mark completion.
                return Unit
            }
            26 -> {
                val view = second as LevelProfileBadgeView
                // The view's Gson parses the captured JSON text into a ProfileBadge.
                val json = first as String?
                val badge: ProfileBadge = view.gson.fromJson(json, ProfileBadge::class.java)
                return badge
            }
            27 -> {
                val builder = first as SimpleSnsLiveBuilder
                val callback = second as SimpleSnsLiveBuilderExternalSyntheticLambda11
                // Gets the profile repository from the builder's data component.
                val repository: SnsProfileRepository = builder.snsDataComponent.profile()
                val profileLookup = SimpleSnsLiveBuilderExternalSyntheticLambda7(0, repository, builder)
                // Each current user id is mapped to a profile lookup, and switchMap drops an
                // earlier lookup when a new id arrives. firstOrError keeps only the first result
                // and fails if the stream completes empty.
                val single = repository.currentUserId()
                    .switchMap(SimpleSnsLiveBuilderExternalSyntheticLambda8(profileLookup, 0))
                    .firstOrError()
                // The result is mapped through the captured callback, and errors are handed to the
                // builder through a side effect without being recovered.
                return single
                    .map(SimpleSnsLiveBuilderExternalSyntheticLambda8(SimpleSnsLiveBuilderExternalSyntheticLambda9(callback, 0), 15))
                    .doOnError(SimpleSnsLiveBuilderExternalSyntheticLambda8(SimpleSnsLiveBuilderExternalSyntheticLambda11(builder, 0), 16))
            }
            28 -> {
                val viewModel = first as ScheduledShowsViewModel
                val state = second as ScheduledShowState
                val factory = viewModel.sourceFactory as ScheduledShowsDataSource.Factory
                // Reads the cached list of shows from the data-source factory.
                val shows = factory.cache.get()
                // Drop the show from the cached list and reload the current page
                for (show in shows) {
                    // Shows are matched by id, not by object identity.
                    if (show.id != state.show.id) {
                        continue
                    }
                    // Removes by the index that indexOf finds. The loop breaks right after the
                    // removal, so it does not keep iterating over the modified list.
                    factory.cache.remove(shows.indexOf(show))
                    // Invalidating the data source makes paging load it again. The safe calls skip
                    // this when there is no current value or data source.
                    viewModel.data.value?.dataSource?.invalidate()
                    break
                }
                // Emits the state whether or not a matching show was found.
                return Observable.just(state)
            }
            else -> {
                // Reached for selector 29 and for any other value not handled above.
                val useCase = second as LevelBadgeSourceUseCase
                val key = first as String?
                val configured = useCase.config.flatMap(
                    LevelBadgeSourceUseCaseExternalSyntheticLambda2(SpotlightsViewModelExternalSyntheticLambda3(3), 2)
                )
                // The config stream is flat-mapped a second time, and this step receives the use
                // case and the captured key.
                return configured.flatMap(
                    LevelBadgeSourceUseCaseExternalSyntheticLambda2(PaginationDataSourceExternalSyntheticLambda4(20, useCase, key), 0)
                )
            }
        }
    }
}

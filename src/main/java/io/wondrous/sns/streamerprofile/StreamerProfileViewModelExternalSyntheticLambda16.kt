/*
 * Dispatches on an integer id to one of thirteen numbered transformations, or to a fallback for
 * any other id, over the streams of a captured StreamerProfileViewModel. Each branch casts its
 * untyped input to the type it expects and reads repositories, use cases, config or arguments from
 * the view model. It returns a plain value, a list or an Observable built from them. Branch 0
 * rewrites the view model's prevInProgressRequests list on every call, so its calls must arrive in
 * emission order. Branch 4 builds another instance of this class with id 7, so branches can nest.
 */
package io.wondrous.sns.streamerprofile

import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda2`

import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.config.StreamerProfileConfig
import io.wondrous.sns.data.model.SnsCounters
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.paging.`PaginationDataSource$$ExternalSyntheticLambda4`
import io.wondrous.sns.spotlights.`SpotlightsViewModel$$ExternalSyntheticLambda3`

import sns.media.uploader.CompletionProgress
import sns.media.uploader.work.UploadResult
import sns.option.Option

/**
 * Runs one of the [StreamerProfileViewModel] stream transformations, chosen by [`$r8$classId`].
 */
class `StreamerProfileViewModel$$ExternalSyntheticLambda16`(
    model: StreamerProfileViewModel,
    classId: Int
) : Function1<Any?, Any?> {
    /**
     * Selects the branch run by invoke; any value outside 0 to 12 falls through to the
     * notifications branch at the end.
     */
    @JvmField
    val `$r8$classId`: Int = classId

    /**
     * The captured view model, shared by every branch and read on each call.
     */
    @JvmField
    val `f$0`: StreamerProfileViewModel = model

    /**
     * The expected input type depends on the branch; a value of the wrong type fails its cast with
     * a ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        val model = `f$0`
        when (`$r8$classId`) {
            0 -> {
                // Collects the upload results of requests that were in progress on the previous emission
                // and have finished since.
                val prevInProgressRequests = model.prevInProgressRequests
                val completionRequestsProgress = o as List<*>
                var collection: Collection<UploadResult>
                // An empty progress list means nothing can have finished, so the call returns no
                // results and forgets every tracked id.
                if (completionRequestsProgress.isEmpty()) {
                    collection = emptyList()
                    prevInProgressRequests.clear()
                    prevInProgressRequests.addAll(emptyList())
                } else {
                    // Only Update entries count as still in progress, and their ids become the
                    // tracked set for the next call.
                    val updates = completionRequestsProgress.filterIsInstance<CompletionProgress.Update>()
                    val inProgressIds = updates.map { it.id }
                    // With nothing tracked yet, no completion can be matched, so this call only
                    // seeds the tracked ids; for example, a first emission of Update(a) and
                    // Update(b) returns an empty list and tracks a and b.
                    if (prevInProgressRequests.isEmpty()) {
                        prevInProgressRequests.clear()
                        prevInProgressRequests.addAll(inProgressIds)
                        collection = emptyList()
                    } else {
                        // Success and Error entries are the finished ones; an element that is not
                        // a CompletionProgress fails this cast.
                        val finished = completionRequestsProgress
                            .map { it as CompletionProgress }
                            .filter { it is CompletionProgress.Success || it is CompletionProgress.Error }
                        val results = ArrayList<List<UploadResult>>()
                        for (progress in finished) {
                            // A finished request is reported only if its id was tracked on the
                            // previous call. With a and b tracked, an emission of Success(a) and
                            // Update(b) returns a's results and leaves only b tracked. A later
                            // emission that still holds Success(a) then yields nothing for a, so
                            // each completion is reported once.
                            val previousId = prevInProgressRequests.firstOrNull { it == progress.id }
                            var parsed: List<UploadResult>? = null
                            if (previousId != null) {
                                // Results arrive as a string array under result_data_key. Each
                                // string that fails to parse becomes an UploadResult.Error holding
                                // the raw text, so no entry is dropped. A request without the
                                // array adds nothing.
                                val stringArray = progress.outputData.getStringArray("result_data_key")
                                if (stringArray != null) {
                                    parsed = stringArray.map { s ->
                                        UploadResult.Companion.parse(s)
                                            ?: UploadResult.Error("Unable to parse output data: $s")
                                    }
                                }
                            }
                            if (parsed != null) {
                                results.add(parsed)
                            }
                        }
                        collection = emptyList()
                        // Flattens the per-request lists in the order the finished entries
                        // appeared.
                        for (result in results) {
                            collection = collection + result
                        }
                        // The tracked set is replaced only after matching, because matching needs
                        // the ids from the previous call.
                        prevInProgressRequests.clear()
                        prevInProgressRequests.addAll(inProgressIds)
                    }
                }
                return collection
            }
            1 -> {
                val objectId = o as String
                // Loads live admin configs for a user id given directly as a string.
                return model.getLiveAdminConfigs(objectId)
            }
            2 -> {
                // Same lookup as branch 1, but the id is taken from an SnsUser.
                val user = o as SnsUser
                val objectId = user.objectId
                return model.getLiveAdminConfigs(objectId)
            }
            3 -> {
                val pair = o as Pair<*, *>
                val option = pair.first as Option<*>
                val profile = pair.second as StreamerProfile
                // Checks the subscription by the profile's tmgUserId, then maps the answer
                // together with the option and profile from the pair.
                return model.isUserSubscribedToCurrentUserUseCase.isSubscribed(profile.tmgUserId)
                    .map(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `PaginationDataSource$$ExternalSyntheticLambda4`(23, option, profile),
                            27
                        )
                    )
            }
            4 -> {
                val enabled = o as Boolean
                // When disabled, emits a single Hide state without touching the profile stream.
                // When enabled, each distinct mapped profile value goes to a new instance with id
                // 7, which expects a streamer id string. switchMap drops the previous status
                // stream whenever that value changes.
                return if (enabled) {
                    model.streamerProfile
                        .map(
                            `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                                `SpotlightsViewModel$$ExternalSyntheticLambda3`(14),
                                19
                            )
                        )
                        .distinctUntilChanged()
                        .switchMap(
                            `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                                `StreamerProfileViewModel$$ExternalSyntheticLambda16`(model, 7),
                                20
                            )
                        )
                } else {
                    Observable.just(StreamerProfileViewModel.StreamerButtonState.Hide)
                }
            }
            5 -> {
                val counts = o as Option<*>
                // Missing counters count as zero wins. Zero or negative wins give an empty
                // Observable that completes without emitting. A positive count filters and maps
                // battlesConfig with that count.
                val counters = counts.orNull() as SnsCounters?
                val totalBattleWins = counters?.totalBattleWins ?: 0
                return if (totalBattleWins <= 0) {
                    Observable.empty<Any>()
                } else {
                    model.configRepository.battlesConfig
                        .filter(
                            `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                                `ImageRequests_androidKt$$ExternalSyntheticLambda2`(totalBattleWins, 13),
                                16
                            )
                        )
                        .map(
                            `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                                `ImageRequests_androidKt$$ExternalSyntheticLambda2`(totalBattleWins, 14),
                                17
                            )
                        )
                }
            }
            6 -> {
                val profile = o as StreamerProfile
                // Reads subscription settings for the profile's tmgUserId, subscribed on the io
                // scheduler.
                return model.subscriptionsRepository.settings(profile.tmgUserId)
                    .map(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `SpotlightsViewModel$$ExternalSyntheticLambda3`(18),
                            28
                        )
                    )
                    .subscribeOn(Schedulers.io())
            }
            7 -> {
                val streamerId = o as String
                // Fetches subscription status on the io scheduler, and each status switches to a
                // stream built from the view model and this streamer id.
                return model.subscriptionsRepository.status(streamerId)
                    .subscribeOn(Schedulers.io())
                    .switchMap(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `PaginationDataSource$$ExternalSyntheticLambda4`(24, model, streamerId),
                            29
                        )
                    )
            }
            8 -> {
                val config = o as StreamerProfileConfig
                // True only when media upload is enabled in config and the viewed profile is the
                // user's own.
                return config.mediaUploadEnabled && model.args.isOwnProfile
            }
            9 -> {
                // The LevelsConfig value is only type-checked, not read; its arrival just triggers
                // a read of streamerProfileConfig.
                o as LevelsConfig
                return model.streamerProfileConfig
                    .map(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `SpotlightsViewModel$$ExternalSyntheticLambda3`(15),
                            23
                        )
                    )
            }
            10 -> {
                val profile = o as StreamerProfile
                // Each minExperienceRequired emission switches to a new stream combined with this
                // profile.
                return model.minExperienceRequired
                    .switchMap(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `StreamerProfileViewModel$$ExternalSyntheticLambda148`(profile, 0),
                            22
                        )
                    )
            }
            11 -> {
                val profile = o as StreamerProfile
                // A failing config stream turns into a single false item instead of ending with an
                // error.
                return model.configRepository.crossNetworkCompatibilityConfig
                    .map(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `StreamerProfileViewModel$$ExternalSyntheticLambda148`(profile, 2),
                            24
                        )
                    )
                    .onErrorReturnItem(false)
            }
            12 -> {
                val socialConfig = o as SocialsConfig
                // The SOCIALS parameter value is added to the default includes only when socials
                // are enabled.
                var includes = StreamerProfileViewModel.DEFAULT_INCLUDES
                if (socialConfig.enabled) {
                    includes = includes + StreamerProfileParams.SOCIALS.value
                }
                val metadataRepository = model.metadataRepository
                val args = model.args
                // The profile owner's id is derived from the network id and social network in the
                // view model's arguments.
                val tmgUserId = UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)
                return metadataRepository.streamerProfileUpdates(tmgUserId, includes)
                    .subscribeOn(Schedulers.io())
                    .toResult()
            }
            else -> {
                // Fallback for ids other than 0 to 12: maps the notifications toggle icon data
                // together with this profile.
                val profile = o as StreamerProfile
                return model.notificationsUseCase.notificationsToggleIconData
                    .map(
                        `LevelBadgeSourceUseCase$$ExternalSyntheticLambda2`(
                            `StreamerProfileViewModel$$ExternalSyntheticLambda148`(profile, 1),
                            18
                        )
                    )
            }
        }
    }
}

/*
 * Turns a user id into a stream of that user's streamer profile, requesting only the broadcast
 * parameter and subscribing on the IO scheduler. Being a function type, an instance can be handed
 * straight to switchMap, as the search view model does with clicked ids.
 */
package io.wondrous.sns.streamersearch

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.TmgUserId

class UserSearchMetadataMapper(private val repository: MetadataRepository) : (String) -> Observable<StreamerProfile> {
    /**
     * The repository result is converted to an Observable so it fits switchMap, then passed
     * through toResult and success.
     */
    override operator fun invoke(@TmgUserId userId: String): Observable<StreamerProfile> =
        repository.getStreamerProfile(userId, listOf(StreamerProfileParams.BROADCAST.value))
            .subscribeOn(Schedulers.io())
            .toObservable()
            .toResult()
            .success()

}

/*
 * Declares broadcast and streamer metadata operations, mixing one-shot Single fetches, Flowable
 * realtime streams for a broadcast, a user and a private broadcast channel, and Completable
 * actions for viewing, guest display and video features.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetrics
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.videofeatures.VideoFeature
import io.wondrous.sns.data.realtime.RealtimeMessage

interface MetadataRepository {

    /**
     * Runs synchronously and returns nothing, unlike the reactive calls around it.
     */
    fun clearBroadcastMetadataCache(broadcastId: String)

    fun viewBroadcast(): Completable

    @CheckResult
    fun getBroadcastMetadata(broadcastId: String): Single<BroadcastMetadataResponse>

    fun broadcastMetadata(broadcastId: String): Flowable<RealtimeMessage>

    fun userMetadata(@TmgUserId userId: String): Flowable<RealtimeMessage>

    fun privateBroadcastMetadata(broadcastId: String): Flowable<RealtimeMessage>

    /**
     * Returns BroadcastMetrics directly rather than through an Rx type, so the value is produced
     * on the calling thread.
     */
    fun getBroadcastMetrics(broadcastId: String): BroadcastMetrics

    fun moderationMessages(@TmgUserId userId: String): Flowable<SnsUserWarning>

    @CheckResult
    fun getStreamerProfile(userId: String): Single<StreamerProfile>

    /**
     * Same as the call above, with an added includes list of strings.
     */
    @CheckResult
    fun getStreamerProfile(userId: String, includes: List<String>): Single<StreamerProfile>

    /**
     * Takes the same arguments as the includes overload, but returns an Observable that can emit
     * more than one profile.
     */
    @CheckResult
    fun streamerProfileUpdates(userId: String, includes: List<String>): Observable<StreamerProfile>

    fun getGuestDisplay(broadcastId: String): Observable<GuestDisplay>

    fun updateGuestDisplay(broadcastId: String, display: GuestDisplay): Completable

    fun activateFeature(broadcastId: String, @VideoFeature feature: String): Completable

    fun deactivateFeature(broadcastId: String, @VideoFeature feature: String): Completable
}

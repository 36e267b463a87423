/*
 * Builds a streamer profile result from one argument. Id 0 merges the held profile with a Profile,
 * and any other id pairs the profile with a video's total likes and total viewers.
 */
package io.wondrous.sns.data

import io.wondrous.sns.broadcast.end.extended.StreamerProfileWithLikesAndViews
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.metadata.StreamerProfile

class TmgMetadataRepositoryLambda41(
    private val profile: StreamerProfile?,
    private val id: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (id) {
            // Only this branch passes the profile on as it is, possibly null. Other ids assert it
            // is non-null and throw if it is null.
            0 -> TmgMetadataRepository.mergeStreamerProfile(profile, p0 as Profile)
            else -> StreamerProfileWithLikesAndViews(
                profile!!,
                (p0 as SnsVideo).likes.totalLikes,
                p0.totalViewers
            )
        }
    }
}

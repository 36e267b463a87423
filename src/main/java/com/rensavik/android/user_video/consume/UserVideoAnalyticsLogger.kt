/*
 * Builds analytics events for user video interactions and logs each one through Analytics.log.
 * Most methods spread the video's analytics map and a profile id argument into the event, using
 * the private toArgs helper that takes the id from the feed entry. The award methods take the
 * profile id from the caller instead. The feed methods use the entry's own analytics or the chosen
 * audience.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.activityType
import com.rensavik.android.analytics.activity_Id
import com.rensavik.android.analytics.activity_Owner
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.privacy
import com.rensavik.android.analytics.profile_Id
import com.rensavik.android.commons.AnalyticsHelper
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry

object UserVideoAnalyticsLogger {

    /**
     * A null video gives a null analytics map and a null entry gives a null profile id, but both
     * are still passed on and the event is logged either way.
     */
    fun tapOnLike(userVideo: UserVideo?, userVideoEntry: UserVideoFeedEntry?) {
        Analytics.log(
            EventIn.Video.TapOnLike(
                *toArgs(userVideo?.analytics, userVideoEntry)
            )
        )
    }

    fun tapOnLikeComment(userVideo: UserVideo?, userVideoEntry: UserVideoFeedEntry?) {
        Analytics.log(
            EventIn.Video.TapOnLikeComment(
                *toArgs(userVideo?.analytics, userVideoEntry)
            )
        )
    }

    /**
     * Here the video cannot be null, and the profile id comes from the caller rather than from a
     * feed entry.
     */
    fun tapGiveAward(userVideo: UserVideo, profileId: Long) {
        Analytics.log(
            EventIn.Video.TapOnGiveAward(
                *AnalyticsHelper.toArgs(userVideo.analytics, being(profile_Id, profileId))
            )
        )
    }

    fun tapOnComments(userVideo: UserVideo?, userVideoEntry: UserVideoFeedEntry?) {
        Analytics.log(
            EventIn.Video.TapOnComments(
                *toArgs(userVideo?.analytics, userVideoEntry)
            )
        )
    }

    fun commentPosted(userVideo: UserVideo?, userVideoEntry: UserVideoFeedEntry?) {
        Analytics.log(
            EventIn.Video.CommentPosted(
                *toArgs(userVideo?.analytics, userVideoEntry)
            )
        )
    }

    fun tapOnAwardList(userVideo: UserVideo, profileId: Long) {
        Analytics.log(
            EventIn.Video.TapOnAwardList(
                *AnalyticsHelper.toArgs(userVideo.analytics, being(profile_Id, profileId))
            )
        )
    }

    fun videoViewed(userVideo: UserVideo?, userVideoEntry: UserVideoFeedEntry?) {
        Analytics.log(
            EventIn.Video.Viewed(
                *toArgs(userVideo?.analytics, userVideoEntry)
            )
        )
    }

    /**
     * A null entry logs nothing; otherwise the entry supplies the activity id, its owner's profile
     * id and a fixed activity type.
     */
    fun feedTapOnUserVideoStory(userVideoEntry: UserVideoFeedEntry?) {
        userVideoEntry?.let {
            Analytics.log(
                EventIn.Feed.TapOnUserVideoStory(
                    *AnalyticsHelper.toArgs(
                        it.analytics,
                        being(activity_Id, it.id),
                        being(activity_Owner, it.profile.id),
                        being(activityType, "user_video_story")
                    )
                )
            )
        }
    }

    /**
     * The audience is normalised first, so only the three known values or "unknown" reach the
     * privacy parameter.
     */
    fun feedUserVideoPosted(audienceOption: String) {
        Analytics.log(
            EventIn.Feed.UserVideoPosted(
                being(privacy, mapAudienceToEventParameter(audienceOption))
            )
        )
    }

    /**
     * "follower_audience" passes through as is, while any other value, such as "friends", becomes
     * "unknown".
     */
    private fun mapAudienceToEventParameter(audience: String) =
        when (audience) {
            "public_audience", "follower_audience", "private_audience" -> audience
            else -> "unknown"
        }

    /**
     * When the entry or its profile is missing, the profile_Id argument is still built, with a
     * null value.
     */
    private fun profileId(userVideoEntry: UserVideoFeedEntry?) =
        being(profile_Id, if (userVideoEntry != null && userVideoEntry.profile != null) userVideoEntry.profile.id else null)

    private fun toArgs(
        analytics: Map<String, Any?>?,
        userVideoEntry: UserVideoFeedEntry?
    ) = AnalyticsHelper.toArgs(analytics, profileId(userVideoEntry))
}

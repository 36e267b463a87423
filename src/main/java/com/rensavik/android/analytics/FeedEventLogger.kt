/*
 * Builds analytics events for taps and comments on feed activities. Each method passes the
 * activity to buildAnalytics, which starts from the activity's own analytics map, converts Double
 * values to Int and appends the call's parameters. The resulting pair array is wrapped in an
 * EventIn.Feed event, which is either returned to the caller or logged at once through Event.log.
 */
package com.rensavik.android.analytics

import com.rensavik.android.models.net.response.Activities.Activity

object FeedEventLogger {
    /** The signed-in account's email, sent with the share taps of the home sheet; null without a session. */
    val email: String?
        get() = com.rensavik.android.commons.di.SimpleDi.client()?.session?.account?.email

    /**
     * ProfileId is String-typed, so a profileId of 42L is sent as "42", and a null stays null and
     * is dropped from the bundle.
     */
    fun getTapOnGuy(activity: Activity?, profileId: Long? = null, source: String? = null): Event = buildAnalytics(activity,
        ProfileId being (profileId),
        Source being source
    ).let(EventIn.Feed::TapOnGuy)

    fun getTapOnStory(activity: Activity, isHornet: Boolean): Event =
        buildAnalytics(activity,
            ContentType being "story",
            ActivityId being activity.id,
            ProfileId being activity.profile?.id
        ).let(EventIn.Feed::TapOnStory)

    /**
     * The bare "profile_id" key passes the id unconverted, whereas the ProfileId key used in
     * tapOnLike turns it into a String under "profileId".
     */
    fun tapOnShare(activity: Activity?) {
        buildAnalytics(activity,
            "profile_id" being (activity?.profile?.id),
            ContentType being activity?.activityTypeForAnalytics(),
            Activity_Id being (activity?.id)
        ).let(EventIn.Feed::TapOnShare).log()
    }

    /**
     * Uses the camelCase ActivityId and ProfileId keys, while share and like-comment use
     * "activity_id" and "profile_id", so like events report these values under different names.
     */
    fun tapOnLike(activity: Activity?) {
        buildAnalytics(activity,
            ContentType being activity?.activityTypeForAnalytics(),
            ActivityId being (activity?.id),
            ProfileId being (activity?.profile?.id)
        ).let(EventIn.Feed::TapOnLike).log()
    }

    /**
     * Same keys as tapOnShare, so a like-comment event and a share event for one activity carry
     * matching parameter names.
     */
    fun tapOnLikeComment(activity: Activity?) {
        buildAnalytics(activity,
            "profile_id" being (activity?.profile?.id),
            ContentType being activity?.activityTypeForAnalytics(),
            Activity_Id being (activity?.id)
        ).let(EventIn.Feed::TapOnLikeComment).log()
    }

    /**
     * Carries no profile id, only the content type and the snake_case activity id.
     */
    fun tapOnComments(activity: Activity?) {
        buildAnalytics(activity,
            ContentType being activity?.activityTypeForAnalytics(),
            Activity_Id being (activity?.id)
        ).let(EventIn.Feed::TapOnComments).log()
    }

    /**
     * Sends the same parameters as tapOnComments and differs only in the EventIn.Feed event it
     * wraps.
     */
    fun commentPosted(activity: Activity?) {
        buildAnalytics(activity,
            ContentType being activity?.activityTypeForAnalytics(),
            Activity_Id being (activity?.id)
        ).let(EventIn.Feed::CommentPosted).log()
    }

    // Yields no parameters at all when the activity carries no analytics map
    fun buildAnalytics(activity: Activity?, vararg args: Pair<String, Any?>): Array<Pair<String, Any?>> =
        activity?.analytics
            ?.map { (k, v) -> k being (if (v is Double) v.toInt() else v) }
            ?.plus(args)
            ?.toTypedArray()
            ?: emptyArray()
}

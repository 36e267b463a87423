package com.rensavik.android.analytics

import com.rensavik.android.models.net.response.Activities

object TapOnCommentsEventLogger {
    /**
     * Tags the event with the activity's analytics content type and its id.
     */
    fun log(activity: Activities.Activity) {
        Analytics.log(EventIn.Feed.TapOnComments(
                "content_type" to activity.activityTypeForAnalytics(),
                "activity_id" to activity.id)
        )
    }
}

/*
 * Maps a feed activity type to its analytics label: new_blog_article gives story,
 * youtube_content_share gives video, and anything else gives moment.
 */
package com.rensavik.android.analytics

import com.rensavik.android.models.net.response.Activities

fun Activities.Activity.activityTypeForAnalytics(): String {
    return when (activityType) {
        "new_blog_article" -> "story"
        "youtube_content_share" -> "video"
        else -> "moment"
    }
}

package com.rensavik.android.entities.feeds

import io.mironov.smuggler.AutoParcelable

/**
 * Each case is parcelled through AutoParcelable and has a matching FeedId…AutoCreator that
 * rebuilds it.
 */
sealed class FeedId : AutoParcelable {

    object Global : FeedId()

    object Notifications : FeedId()

    data class Dynamic(val path: String) : FeedId()

    data class Member(val timelineId: Long) : FeedId()

    data class Story(val timelineId: Long) : FeedId()

    data class Place(val timelineId: String) : FeedId()

    data class Event(val timelineId: String) : FeedId()

}

/*
 * Parcelable snapshot pairing a scheduled show with its subscribed flag and streamer-favorite
 * flag.
 */
package io.wondrous.sns.scheduledshows.list

import android.os.Parcelable
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledShowState(
    val show: ScheduledShow,
    val isSubscribed: Boolean,
    val isStreamerFavorite: Boolean
) : Parcelable

/*
 * Holds one scheduled show as an immutable value: its text, start timestamp, streamer identity and
 * profile fields, broadcast id and a set of boolean flags. Being Parcelable, it can be written to
 * and read from an Android Parcel.
 */
package io.wondrous.sns.data.model.scheduledshows

import android.os.Parcelable
import io.wondrous.sns.data.model.SnsBadgeTier
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so any added property must
 * be a type it can write.
 */
@Parcelize
data class ScheduledShow(
        val id: String,
        val title: String,
        val description: String,
        val startTimestamp: Long,
        val streamerId: String,
        val streamerFirstName: String?,
        val streamerLastName: String?,
        val streamerProfilePhotoUrl: String?,
        val streamerNetworkId: String,
        val streamerSocialNetworkName: String,
        val streamerTmgUserId: String,
        val broadcastId: String?,
        val isLive: Boolean,
        val isTopStreamer: Boolean,
        val isTopGifter: Boolean,
        val badgeTier: SnsBadgeTier,
        val isStreamerFavorite: Boolean,
        val subscribed: Boolean,
        val category: Category?
) : Parcelable

/*
 * Holds the launch arguments for a streamer profile screen as a Parcelable data class, so it fits
 * in a fragment's arguments Bundle. The five identifier strings are required; every flag and
 * nullable id has a default.
 */
package io.wondrous.sns.streamerprofile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamerProfileArgs(
        val userNetworkId: String,
        val userId: String,
        val socialNetwork: String,
        val parseUserId: String,
        val streamerProfileSource: String,
        val isViewingBroadcaster: Boolean = false,
        val isBouncer: Boolean = false,
        val isBlockEnabled: Boolean = true,
        val isReportEnabled: Boolean = true,
        val isOwnProfile: Boolean = false,
        val isFromNotification: Boolean = false,
        val isBroadcasting: Boolean = false,
        val isBackBtnVisible: Boolean = true,
        val isNameVisible: Boolean = true,
        val isDisplayNameVisible: Boolean = true,
        val broadcastId: String? = null,
        val battleId: String? = null,
        val participantId: String? = null,
        val broadcastSource: String? = null
) : Parcelable

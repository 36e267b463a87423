/*
 * Bundles a required user id with display flags and optional broadcast-related ids into one
 * immutable Parcelable value, so it can be placed in a Bundle and restored intact.
 */
package io.wondrous.sns.miniprofile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and CREATOR from the constructor properties, and JvmField
 * lets Java read them as plain fields. Only userId is required; block, report and menu default to
 * enabled.
 */
@Parcelize
data class MiniProfileArgs(
        @JvmField val userId: String,
        @JvmField val isBroadcasting: Boolean = false,
        @JvmField val isViewingBroadcaster: Boolean = false,
        @JvmField val isBouncer: Boolean = false,
        @JvmField val isBlockEnabled: Boolean = true,
        @JvmField val isReportEnabled: Boolean = true,
        @JvmField val isMenuEnabled: Boolean = true,
        @JvmField val isOwnProfile: Boolean = false,
        @JvmField val isNextDateActivated: Boolean = false,
        @JvmField val isNextGuestActivated: Boolean = false,
        @JvmField val broadcastId: String? = null,
        @JvmField val participantId: String? = null,
        @JvmField val battleId: String? = null,
        @JvmField val followSource: String? = null,
        @JvmField val streamClientId: String? = null,
        @JvmField val broadcastSource: String? = null
) : Parcelable

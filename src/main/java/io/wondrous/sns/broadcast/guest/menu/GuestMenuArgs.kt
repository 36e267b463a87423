/*
 * Parcelable arguments for the guest menu, stored under "args_data" and read back by the fragment
 * and GuestMenuModule.
 */
package io.wondrous.sns.broadcast.guest.menu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GuestMenuArgs(
    val broadcastId: String,
    val userParseId: String,
    val isBroadcaster: Boolean,
    val userName: String?,
    val isSingleGuestMode: Boolean,
    val isGuestBroadcaster: Boolean
) : Parcelable

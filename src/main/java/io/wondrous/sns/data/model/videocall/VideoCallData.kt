/*
 * Parcelable snapshot of one video call: channel, caller and callee ids, state and numeric user
 * ids. The public key and shared secret default to null.
 */
package io.wondrous.sns.data.model.videocall

import android.os.Parcelable
import io.wondrous.sns.data.model.userids.TmgUserId
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCallData(
    val channelName: String,
    @TmgUserId val callerId: String,
    @TmgUserId val calleeId: String,
    val state: VideoCallState,
    val remoteUserId: Int,
    val localUserId: Int,
    val publicKey: String? = null,
    val sharedSecret: VideoCallSharedSecret? = null
) : Parcelable

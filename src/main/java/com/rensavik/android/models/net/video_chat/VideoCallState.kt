/*
 * Call states that Gson reads from lowercase strings; Parcelize lets a state travel inside a
 * Parcel.
 */
package com.rensavik.android.models.net.video_chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VideoCallState : Parcelable {
    @SerializedName("pending")
    PENDING,
    @SerializedName("accepted")
    ACCEPTED,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("missed")
    MISSED,
    @SerializedName("ended")
    ENDED,
    /**
     * The wire value ended_no_balance becomes NO_BALANCE, not ENDED.
     */
    @SerializedName("ended_no_balance")
    NO_BALANCE,
}

/*
 * Like count and own-like flag held as mutable Parcelable state; keys missing from the response
 * leave the defaults 0 and false.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Reactions(@SerializedName("total") @JvmField var totalLikes: Int = 0,
                @SerializedName("reacted_to_by_me") @JvmField var isLikedByUser: Boolean = false) : Parcelable

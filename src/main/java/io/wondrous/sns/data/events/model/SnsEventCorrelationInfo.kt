/*
 * Holds an optional id and source, which Gson serializes under those keys and Android can pass as
 * a Parcelable.
 */
package io.wondrous.sns.data.events.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsEventCorrelationInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("source") val source: String?
) : Parcelable

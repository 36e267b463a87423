/*
 * Holds one member search hit that Gson parses and that Android can pass between components as a
 * Parcelable. Its computed getters turn missing or empty fields into usable values.
 */
package com.rensavik.commons.net.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.commons.utils.JsonUtils
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime
import kotlin.jvm.JvmField

@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class MicroMemberSearchResult(
    @SerializedName("id")
    @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class, nullSafe = false)
    @JvmField
    val id: Long = 0L,

    @SerializedName("display_name")
    @JvmField
    val displayName: String? = null,

    @SerializedName("thumbnail_url")
    @JvmField
    val url: String? = "",

    @SerializedName("verification_level")
    @JvmField
    val verificationLevel: Int = 0,

    @SerializedName("identity_verified_at")
    @JvmField
    var verifiedAt: ZonedDateTime? = null
) : Parcelable {

    /**
     * This is declared outside the constructor, so equals, hashCode, copy and the Parcelize parcel
     * all leave it out.
     */
    var videoBoostState: String? = null

    /**
     * Falls back to a fixed placeholder name when display_name is null or empty. For example, ""
     * yields the placeholder.
     */
    val name: String
        get() = if (displayName.isNullOrEmpty()) "The Hornet User" else displayName

    /**
     * Turns both a null and an empty url into "", so callers always get a non-null String.
     */
    val thumbnail: String
        get() = if (url.isNullOrEmpty()) "" else url

    /**
     * This is true for any parsed timestamp. verificationLevel is not checked.
     */
    val isIdentityVerified: Boolean
        get() = verifiedAt != null
}

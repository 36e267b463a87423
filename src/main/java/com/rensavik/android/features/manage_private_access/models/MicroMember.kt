/*
 * Holds a member's profile as read from JSON. Gson maps the snake_case keys onto these properties,
 * and id has no annotation, so it reads the key "id".
 */
package com.rensavik.android.features.manage_private_access.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime
import kotlin.jvm.JvmField

/**
 * Parcelize generates the Parcelable code, so an instance can be passed in a Bundle or Intent.
 * JvmField exposes each property to Java as a plain field.
 */
@Parcelize
data class MicroMember(
    /**
     * user id
     */
    @JvmField
    val id: Long?,

    /**
     * display_name
     */
    @JvmField
    @SerializedName("display_name")
    val displayName: String? = null,

    @JvmField
    @SerializedName("thumbnail_url")
    val thumbnail: String = "",

    @JvmField
    @SerializedName("verification_level")
    val verificationLevel: Int = 0,

    @JvmField
    @SerializedName("identity_verified_at")
    var verifiedAt: ZonedDateTime? = null,

    @JvmField
    @SerializedName("badges")
    var badges: List<String>? = null
) : Parcelable

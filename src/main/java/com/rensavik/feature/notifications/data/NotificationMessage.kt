/*
 * Holds one push payload as parsed from JSON, with every wire field nullable, and derives a
 * NotificationProfile from it; the two @Transient flags never come from JSON.
 */
package com.rensavik.feature.notifications.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationMessage(
    @Json(name = "message_id")
    val id: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "hook")
    val action: String?,
    @Json(name = "message_title")
    val title: String?,
    @Json(name = "message_body")
    val body: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "image")
    val preview: String?,
    @Json(name = "member")
    val member: Long?,
    @Json(name = "profile_id")
    val profileId: Long?,
    @Json(name = "profile_display_name")
    val profileName: String?,
    @Json(name = "profile_thumbnail_url")
    val profileThumbnail: String?,
    @Json(name = "unread_from_sender")
    val unread: Int?,
    @Transient
    val profileEnabled: Boolean = false,
    @Transient
    val previewEnabled: Boolean = false,
) {
    /**
     * Built only when profileName and either profileId or member are present, preferring
     * profileId; e.g. profileId null, member 42 and name "" give NotificationProfile("The Hornet
     * User", 42, "").
     */
    val profile =
        ((profileId ?: member))?.let { profileId ->
            profileName?.let { profileName ->
                NotificationProfile(
                    profileName.ifBlank { "The Hornet User" },
                    profileId,
                    profileThumbnail ?: ""
                )
            }
        }
}

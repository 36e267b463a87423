/*
 * Holds one snapshot of the user's privacy choices, and compares it with another snapshot to
 * report which groups of settings differ. Each ...Changed method checks only its own fields
 * against the instance passed in. The wrapper property copies every value into a
 * PrivacySettingsUpdateWrapper and turns visibility into a hide flag on the way.
 */
package com.rensavik.feature.settings.domain.model.privacy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacySettingsUpdate(
    @JvmField
    val username: String, // The user's username
    @SerializedName("post_activity_to_fans")
    val sharePosts: Boolean,
    @SerializedName("prevent_screenshot")
    val disableScreenshots: Boolean,
    @SerializedName("show_distance")
    val showDistance: Boolean,
    @SerializedName("neighbourhoods")
    val neighbourhoods: Boolean,
    @SerializedName("visible")
    val visible: Boolean,
    @SerializedName("public")
    val publicProfile: Boolean = false,
    @SerializedName("email_opt_out")
    val newsletter: Boolean = false,
    @JvmField
    val notificationPreview: Boolean = false,
    @JvmField
    val notificationProfile: Boolean = false,
    @SerializedName("show_membership_badge")
    val showMembershipBadge: Boolean = false,
) {
    fun neighbourhoodsChanged(compare: PrivacySettingsUpdate): Boolean = neighbourhoods != compare.neighbourhoods
    fun newsletterChanged(compare: PrivacySettingsUpdate): Boolean = newsletter != compare.newsletter
    /**
     * Checks these four flags together. Neighbourhoods, screenshots, public profile and newsletter
     * have their own checks, and the notification fields have none, so a change to only those
     * leaves this false. showMembershipBadge is counted both here and in
     * showMembershipBadgeChanged.
     */
    fun privacySettingsChanged(compare: PrivacySettingsUpdate): Boolean =
        sharePosts != compare.sharePosts ||
                showDistance != compare.showDistance ||
                visible != compare.visible ||
                showMembershipBadge != compare.showMembershipBadge

    fun screenshotChanged(compare: PrivacySettingsUpdate): Boolean = disableScreenshots != compare.disableScreenshots
    fun shareProfileChanged(compare: PrivacySettingsUpdate): Boolean = publicProfile != compare.publicProfile

    fun showMembershipBadgeChanged(compare: PrivacySettingsUpdate): Boolean =
        showMembershipBadge != compare.showMembershipBadge

    /**
     * Built fresh on every read, so it always reflects the current values. visible is inverted
     * here, so visible = true gives hideProfile = false.
     */
    internal val wrapper: PrivacySettingsUpdateWrapper
        get() = PrivacySettingsUpdateWrapper(
            username = username,
            sharePosts = sharePosts,
            disableScreenshots = disableScreenshots,
            showDistance = showDistance,
            neighbourhoods = neighbourhoods,
            hideProfile = !visible,
            publicProfile = publicProfile,
            newsletter = newsletter,
            notificationPreview = notificationPreview,
            notificationProfile = notificationProfile,
            showMembershipBadge = showMembershipBadge
        )
}

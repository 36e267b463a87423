/*
 * Reads the server's four onboarding objective flags and decides whether onboarding is finished.
 * Each has getter counts a flag as met unless it is exactly false, so a flag missing from the JSON
 * (null) counts as done. isCompleted needs all four to be met.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class OnboardingObjectives(
        @SerializedName("upload_profile_photo") private val profilePhoto: Boolean? = null,
        @SerializedName("set_display_name") private val displayName: Boolean? = null,
        @SerializedName("follow_member") private val followedMembers: Boolean? = null,
        @SerializedName("post_moment") private val postedMoment: Boolean? = null,
        @SerializedName("updated_at") private val updatedAt: ZonedDateTime? = null
) {

    val isCompleted: Boolean
        get() = hasUploadedProfilePhoto && hasSetDisplayName && hasFollowedMembers && hasPostedMoment

    /**
     * True only when every objective counts as met and updatedAt is no more than 30 seconds before
     * now. A null updatedAt gives false.
     */
    fun wasCompletedRecently(): Boolean {
        return isCompleted && updatedAt != null && !updatedAt.isBefore(ZonedDateTime.now().minusSeconds(30))
    }

    val hasUploadedProfilePhoto: Boolean
        get() {
            return this.profilePhoto != false
        }

    val hasSetDisplayName: Boolean
        get() {
            return this.displayName != false
        }

    val hasFollowedMembers: Boolean
        get() {
            return this.followedMembers != false
        }

    val hasPostedMoment: Boolean
        get() {
            return this.postedMoment != false
        }

    enum class OnboardingObjective(val type: Int) {
        UPLOAD_PHOTO(0), DISPLAY_NAME(1), FOLLOW_GUYS(2), POST_MOMENT(3), COMPLETE(4)
    }

}

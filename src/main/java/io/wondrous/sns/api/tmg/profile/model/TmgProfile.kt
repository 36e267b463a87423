package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriptionPublic

/**
 * A user's profile as embedded in other responses (battles, shows, spotlights, chats).
 */
data class TmgProfile(
    @SerializedName(value = "userId", alternate = ["id"]) val userId: String,
    @SerializedName("network") val network: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("searchGender") val searchGender: String? = null,
    @SerializedName(value = "profileImages", alternate = ["images"]) val profileImages: List<TmgProfilePhoto>? = null,
    @SerializedName("location") val location: TmgLocation? = null,
    @SerializedName("relations") val relations: TmgRelations? = null,
    @SerializedName("broadcast") val broadcast: TmgUserBroadcastDetails? = null,
    @SerializedName("verificationBadges") val verificationBadges: List<TmgVerificationBadge>? = null,
    @SerializedName("meetPreference") val meetPreference: String? = null,
    @SerializedName("languages") val languages: List<String>? = null,
    @SerializedName("lastSeen") val lastSeen: Long? = null,
    @SerializedName("online") val online: Long? = null,
    @SerializedName("isOfficial") val isOfficial: Boolean? = null,
    @SerializedName("subscription") val subscription: TmgSubscriptionPublic? = null
)

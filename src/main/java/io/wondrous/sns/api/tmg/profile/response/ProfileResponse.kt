/*
 * Holds a user profile as Gson reads it from the profile service. Each property is filled from the
 * JSON key named in its @SerializedName, which can differ from the Kotlin name: "broadcast" fills
 * broadcastDetails and "socials" fills socialMediaResponse. For userId and profileImages, the
 * alternate keys "id" and "images" are accepted on read, while writing uses the first name. Nested
 * objects such as location, counters, balance and level are read by their own model classes. Every
 * property except userId and network is nullable with a null default, so an absent key reads as
 * unknown rather than as false, zero or an empty list.
 */
package io.wondrous.sns.api.tmg.profile.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.api.tmg.profile.model.TmgBadge
import io.wondrous.sns.api.tmg.profile.model.TmgCounters
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgPrivacySettings
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.model.TmgUserBroadcastDetails
import io.wondrous.sns.api.tmg.profile.model.TmgVerificationBadge

/**
 * A full user profile as the profile service returns it. Only the ids are always present.
 */
data class ProfileResponse(
    @SerializedName(value = "userId", alternate = ["id"]) val userId: String,
    @SerializedName("network") val network: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("birthDate") val birthDate: Long? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("searchGender") val searchGender: String? = null,
    @SerializedName("about") val about: String? = null,
    @SerializedName("liveAbout") val liveAbout: String? = null,
    @SerializedName("interestedIn") val interestedIn: String? = null,
    @SerializedName("orientation") val orientation: String? = null,
    @SerializedName("location") val location: TmgLocation? = null,
    @SerializedName(value = "profileImages", alternate = ["images"]) val profileImages: List<TmgProfilePhoto>? = null,
    @SerializedName("counters") val counters: TmgCounters? = null,
    @SerializedName("badges") val badges: List<TmgBadge>? = null,
    @SerializedName("relations") val relations: TmgRelations? = null,
    @SerializedName("broadcast") val broadcastDetails: TmgUserBroadcastDetails? = null,
    @SerializedName("verificationBadges") val verificationBadges: List<TmgVerificationBadge>? = null,
    @SerializedName("privacySettings") val privacySettings: TmgPrivacySettings? = null,
    @SerializedName("interests") val interests: List<String>? = null,
    @SerializedName("ethnicity") val ethnicity: List<String>? = null,
    @SerializedName("bodyTypes") val bodyTypes: List<String>? = null,
    @SerializedName("lookingFor") val lookingFor: List<String>? = null,
    @SerializedName("relationshipStatus") val relationshipStatus: String? = null,
    @SerializedName("religion") val religion: String? = null,
    @SerializedName("hasChildren") val hasChildren: String? = null,
    @SerializedName("education") val education: String? = null,
    @SerializedName("smoker") val smoker: String? = null,
    @SerializedName("meetPreference") val meetPreference: String? = null,
    @SerializedName("covidVaccinationStatus") val covidVaccinationStatus: String? = null,
    @SerializedName("languages") val languages: List<String>? = null,
    @SerializedName("lastSeen") val lastSeen: Long? = null,
    @SerializedName("online") val online: Long? = null,
    @SerializedName("isOfficial") val isOfficial: Boolean? = null,
    @SerializedName("balance") val balance: TmgCurrencyBalance? = null,
    @SerializedName("level") val level: TmgUserLevelProfileResponse? = null,
    @SerializedName("socials") val socialMediaResponse: SocialMediaResponse? = null,
    /** Seconds until the user may change their live bio again; absent when they may now. */
    @SerializedName("bioCooldownDuration") val bioCooldownDuration: Long? = null
) {
    // A single shared instance in which every optional field is null; @JvmField exposes it to Java
    // as a static field. Data class equality compares every property, so a ProfileResponse parsed
    // with the same ids and no other fields equals this instance. Callers that must tell this
    // placeholder apart from a real entry can compare by identity.
    companion object {
        /**
         * Stands for a profile that the server did not return (a failed entry of a batch).
         */
        @JvmField
        val EMPTY_RESPONSE = ProfileResponse(userId = "", network = "")
    }
}

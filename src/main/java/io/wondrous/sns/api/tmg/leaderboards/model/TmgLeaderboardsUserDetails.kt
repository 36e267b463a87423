/*
 * Holds the user profile attached to a leaderboard row. Every field except id has a Kotlin
 * default, so code can build an instance from the id alone. Nested profile and subscription types
 * come from the profile and subscriptions models.
 */
package io.wondrous.sns.api.tmg.leaderboards.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.model.TmgUserBroadcastDetails
import io.wondrous.sns.api.tmg.profile.model.TmgVerificationBadge
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriptionPublic

data class TmgLeaderboardsUserDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName(value = "profileImages", alternate = ["images"])
    val images: List<TmgProfilePhoto> = emptyList(),
    @SerializedName("location")
    val location: TmgLocation? = null,
    @SerializedName("broadcast")
    val broadcast: TmgUserBroadcastDetails? = null,
    @SerializedName("relations")
    val relations: TmgRelations? = null,
    @SerializedName("subscription")
    val subscription: TmgSubscriptionPublic? = null,
    @SerializedName("verificationBadges")
    val verificationBadges: List<TmgVerificationBadge>? = null
)

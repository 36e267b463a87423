/*
 * Subscriber profile whose JSON id maps to userId; names, images and relations are nullable, so
 * any of them may be null and callers must check before use.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.model.TmgRelations

data class TmgSubscriberProfile(
    @SerializedName("id") val userId: String,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("images") val images: List<TmgProfilePhoto>?,
    @SerializedName("relations") val relations: TmgRelations?,
)

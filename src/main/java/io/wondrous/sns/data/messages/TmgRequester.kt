/*
 * Holds the user data nested under a spotlight score message; JSON key id maps to networkUserId,
 * and only image and lastName are nullable.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

data class TmgRequester(
    @SerializedName("id")
    val networkUserId: String,
    @SerializedName("image")
    val image: TmgProfilePhoto?,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String?
)

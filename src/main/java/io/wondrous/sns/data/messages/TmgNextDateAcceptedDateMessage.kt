/*
 * Holds an accepted-date message read from JSON: the matched user's id and both users' images.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgNextDateAcceptedDateMessage(
    @SerializedName("matchedUserId") val matchedUserId: String,
    @SerializedName("images") val images: TmgDateUsersImages
) : TmgNextDateMessage()

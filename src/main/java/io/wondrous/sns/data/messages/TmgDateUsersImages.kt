package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

/**
 * This data class represents the images of the 2 users
 * @param broadcaster the image of the broadcaster
 * @param participant the image of the other user
 */
data class TmgDateUsersImages(

    @SerializedName("broadcaster")
    val broadcaster: TmgProfilePhoto?,

    @SerializedName("participant")
    val participant: TmgProfilePhoto?

)

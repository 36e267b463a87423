package io.wondrous.sns.broadcast.newgifterbonus

import android.os.Parcelable
import io.wondrous.sns.broadcast.OverlayArgs
import io.wondrous.sns.data.model.Profile
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewGifterBonusArgs(
    val senderUserId: String,
    val diamondsAmount: Float,
    val isFullOverlay: Boolean,
) : Parcelable, OverlayArgs {

    /** What the toast and the overlay show for this bonus: the sender's name and photo, the diamonds. */
    fun toToastData(profile: Profile): NewGifterBonusScreenData =
        NewGifterBonusScreenData(
            profile.displayName ?: profile.fullName,
            profile.profilePicSquare,
            diamondsAmount,
            isFullOverlay
        )
}

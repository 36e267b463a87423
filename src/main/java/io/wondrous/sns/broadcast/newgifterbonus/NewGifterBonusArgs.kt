package io.wondrous.sns.broadcast.newgifterbonus

import android.os.Parcelable
import io.wondrous.sns.broadcast.OverlayArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewGifterBonusArgs(
    val senderUserId: String,
    val diamondsAmount: Float,
    val isFullOverlay: Boolean,
) : Parcelable, OverlayArgs

/*
 * Values that one toast or overlay shows; when isFullScreenOverlay is true, the profile hint stays
 * hidden.
 */
package io.wondrous.sns.broadcast.newgifterbonus

data class NewGifterBonusScreenData(
    val profileDisplayName: String?,
    val profilePhotoUrl: String?,
    val diamondsAmount: Float,
    val isFullScreenOverlay: Boolean
)

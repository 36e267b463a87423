package com.rensavik.android.views

import com.rensavik.android.models.net.HornetThumbnailColour

/**
 * The fixed avatar ring colours used when the server sends none (HornetAvatar,
 * HornetAvatarMulti): plain white, the brand orange, and a fully transparent "no ring".
 */
object AvatarRingColours {
    @JvmField
    val WHITE = HornetThumbnailColour(0f, arrayListOf("#FFFFFF", "#FFFFFF"), 1f)

    @JvmField
    val ORANGE = HornetThumbnailColour(0f, arrayListOf("#FF9D00", "#FF6A00"), 1f)

    @JvmField
    val NONE = HornetThumbnailColour(0f, arrayListOf("#00000000", "#00000000"), 0f)
}

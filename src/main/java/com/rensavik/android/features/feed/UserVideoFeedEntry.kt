/*
 * Gson-mapped video feed entry whose colour data (angle, colour strings, alpha) converts into a
 * thumbnail colour value.
 */
package com.rensavik.android.features.feed

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.HornetThumbnailColour

class UserVideoFeedEntry(
    @JvmField
    val id: Long,
    @SerializedName("entry_color")
    val entryColor: EntryColor
) {

    /**
     * Passes a new ArrayList copy of the colour strings.
     */
    fun toHornetThumbnailColour() = HornetThumbnailColour(
        entryColor.angle,
        ArrayList(entryColor.colors),
        entryColor.alpha
    )

    class EntryColor(
        @JvmField
        val angle: Float,
        @JvmField
        val colors: List<String>,
        @JvmField
        val alpha: Float
    )
}

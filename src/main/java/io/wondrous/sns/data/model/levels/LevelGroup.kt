/*
 * Describes a parcelable group of levels with display colors, a decoration style and visibility
 * flags; the shared NONE instance stands for having no group.
 */
package io.wondrous.sns.data.model.levels

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelGroup(
    val id: String,
    val name: String,
    @ColorInt val tintColor: Int,
    @ColorInt val secondaryTintColor: Int,
    val decoration: DecorationType,
    val isHidden: Boolean = false,
    val displayInChat: Boolean = false
) : Parcelable {
    companion object {
        private const val ID_NONE = "none"

        /**
         * Built on first access and then reused; it is hidden and not shown in chat.
         */
        val NONE by lazy {
            LevelGroup(
                ID_NONE, "None",
                0xFF666666.toInt(), 0x0,
                DecorationType.DEFAULT, true, false);
        }
    }

    enum class DecorationType {
        DEFAULT,
        VERTICAL_STRIPES
    }
}

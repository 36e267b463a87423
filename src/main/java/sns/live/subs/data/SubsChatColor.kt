/*
 * Chat surface color pair, with both colors parsed from hex strings when the object is
 * constructed.
 */
package sns.live.subs.data

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Represents a chat message surface color configuration
 */
data class SubsChatColor(
    val colorSurfaceHex: String,
    val colorOnSurfaceHex: String
) {
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed hex string, so construction
     * fails.
     */
    @ColorInt
    val colorSurface: Int = Color.parseColor(colorSurfaceHex)
    @ColorInt
    val colorOnSurface: Int = Color.parseColor(colorOnSurfaceHex)
}

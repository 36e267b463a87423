/*
 * Pairs a light-mode and a dark-mode colour, both defaulting to 0, and picks one by flag.
 */
package io.wondrous.sns.data.config

import androidx.annotation.ColorInt

data class ModeColors(
    @ColorInt val lightMode: Int = 0,
    @ColorInt val darkMode: Int = 0
) {

    /**
     * For example, getColor(true) returns darkMode and getColor(false) returns lightMode.
     */
    @ColorInt
    fun getColor(darkModeEnabled: Boolean): Int {
        return if (darkModeEnabled) {
            this.darkMode
        } else {
            lightMode
        }
    }
}

/*
 * Flags for which user details to render. The defaults enable every flag; DEFAULT turns them all
 * off.
 */
package io.wondrous.sns.model

data class UserRenderConfig(
    val showGender: Boolean = true,
    val showLocation: Boolean = true,
    val showAge: Boolean = true,
    val hideIfNotEnoughData: Boolean = true
) {
    companion object {
        /**
         * This differs from a no-argument UserRenderConfig(), which has every flag true.
         */
        val DEFAULT = UserRenderConfig(showGender = false, showLocation = false, showAge = false, hideIfNotEnoughData = false)
    }
}

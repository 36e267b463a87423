package io.wondrous.sns.liveonboarding.nue.data

import android.view.Gravity

/**
 * Gravity should either be [Gravity.TOP] or [Gravity.BOTTOM]
 */
data class LegalInfo(
    val appName: String,
    val gravity: Int,
    val privacyUrl: String?,
    val tosUrl: String?
) {
    init {
        // Throws IllegalArgumentException unless gravity carries vertical gravity bits.
        require(Gravity.isVertical(gravity)) { "Legal gravity should be TOP or BOTTOM" }
    }
}

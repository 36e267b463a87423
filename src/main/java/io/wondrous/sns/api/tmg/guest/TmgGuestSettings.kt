/*
 * Holds the guest display size read from the JSON key "display", with constants for its three
 * expected values.
 */
package io.wondrous.sns.api.tmg.guest

import com.google.gson.annotations.SerializedName

data class TmgGuestSettings(
    @SerializedName("display")
    val display: String?
) {
    companion object {
        const val DISPLAY_SMALL = "small"
        const val DISPLAY_MEDIUM = "medium"
        const val DISPLAY_LARGE = "large"
    }
}

/*
 * Describes one badge image by its path and an optional anchor.
 */
package io.wondrous.sns.levels.view.badge.profile

import com.google.gson.annotations.SerializedName

data class BadgeImage (
    @SerializedName("path")
    val path: String,
    @SerializedName("anchor")
    private val anchor: String?
) {
    /**
     * "right-bottom" gives [right, bottom]; a missing anchor gives [left, top].
     */
    val anchors: List<String>
        get() = anchor?.split("-") ?: listOf(
            "left",
            "top"
        )
}

/*
 * Enum of three network options parsed from a title string.
 */
package io.wondrous.sns.data.model.miniprofile

enum class MiniProfileCustomContentEnabledByNetwork(private val title: String) {

    NONE("none"),
    ANY("any"),
    SAME("same");

    companion object {
        @JvmStatic
        fun fromTitle(id: String?): MiniProfileCustomContentEnabledByNetwork {
            // Exact, case-sensitive match; null or unknown titles yield NONE.
            return values().firstOrNull { it.title == id } ?: NONE
        }
    }
}

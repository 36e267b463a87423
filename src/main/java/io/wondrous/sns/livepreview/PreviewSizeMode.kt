package io.wondrous.sns.livepreview

/**
 * Size modes of the live preview, each with its description.
 */
enum class PreviewSizeMode(val description: String) {
    /**
     * Each description is its constant's name in lowercase.
     */
    MID("mid"),
    LONG("long")
}

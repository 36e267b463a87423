package tmg.broadcast.model

/**
 * A video size in pixels.
 */
data class Dimension(
    val width: Int,
    val height: Int
)

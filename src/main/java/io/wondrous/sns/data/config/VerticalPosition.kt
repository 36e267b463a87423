package io.wondrous.sns.data.config

enum class VerticalPosition {
    TOP,
    BOTTOM,
    NONE;

    /**
     * Returns true if any of the enum item is selected and false if [NONE] is selected
     */
    fun isVisible(): Boolean = this != NONE


    /**
     * Returns the opposite of the current instance.
     * [VerticalPosition.TOP] => [VerticalPosition.BOTTOM]
     * [VerticalPosition.BOTTOM] => [VerticalPosition.TOP]
     * [VerticalPosition.NONE] => [VerticalPosition.NONE]
     */
    operator fun not(): VerticalPosition =
        when (this) {
            TOP -> BOTTOM
            BOTTOM -> TOP
            // NONE maps to itself, so negating never makes a hidden element visible; isVisible()
            // is unchanged by negation.
            NONE -> this
        }
}

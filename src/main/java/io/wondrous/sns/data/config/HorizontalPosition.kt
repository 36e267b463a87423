/*
 * Offers three horizontal placements: left, right, or none.
 */
package io.wondrous.sns.data.config

enum class HorizontalPosition {
    LEFT,
    RIGHT,
    NONE,
}

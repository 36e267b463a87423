/*
 * Enumerates the gesture kinds that a GestureProductData can be tagged with.
 */
package io.wondrous.sns.data.model

enum class GestureType {
    CLOSED,
    HANG,
    HEART,
    MEOW,
    POINT,
    PRAY,
    PALM,
    THUMBS
}

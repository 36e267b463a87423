/*
 * Declares NONE, BRONZE, SILVER, GOLD in order; compareTo follows this order.
 */
package io.wondrous.sns.data.model

enum class BotwRank {
    NONE,
    BRONZE,
    SILVER,
    GOLD
}

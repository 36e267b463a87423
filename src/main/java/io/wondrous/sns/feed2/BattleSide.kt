/*
 * Names the two sides of a battle, left and right.
 */
package io.wondrous.sns.feed2

enum class BattleSide {
    LEFT, RIGHT
}

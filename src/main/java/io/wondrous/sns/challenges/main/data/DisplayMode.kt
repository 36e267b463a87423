/*
 * Tells apart showing another user's data from showing the current user's.
 */
package io.wondrous.sns.challenges.main.data

enum class DisplayMode {
    OTHER_USER,
    CURRENT_USER
}

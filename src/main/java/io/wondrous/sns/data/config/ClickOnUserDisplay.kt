/*
 * Lists the two choices for what clicking a user opens.
 */
package io.wondrous.sns.data.config

enum class ClickOnUserDisplay {
    OPEN_PROFILE,
    OPEN_MINI_PROFILE
}

/*
 * Enumerates photo crop types; the enum has a single value, PROFILE.
 */
package io.wondrous.sns.data.model

enum class SnsPhotoCropType {
    PROFILE
}

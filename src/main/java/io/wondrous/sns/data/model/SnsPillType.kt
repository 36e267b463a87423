/*
 * Enumerates five pill kinds, with DEFAULT listed first so its ordinal is zero.
 */
package io.wondrous.sns.data.model

enum class SnsPillType {
    DEFAULT,
    XP,
    DIAMONDS,
    SUBSCRIBERS,
    UNIQUE_GIFTER
}

/*
 * Boost states paired with their server strings; the delete helper maps any unrecognised string to
 * UNKNOWN.
 */
package com.rensavik.android.features.boost.boost_moment

enum class BoostState(val value: String = "") {
    BOOSTED("boosted"),
    PENDING("pending"),
    UNKNOWN("unknown")
}

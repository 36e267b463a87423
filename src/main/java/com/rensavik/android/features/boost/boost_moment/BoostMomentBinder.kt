/*
 * Wraps one read-only paywall string; the class has no other behavior.
 */
package com.rensavik.android.features.boost.boost_moment

class BoostMomentBinder(
    val paywall: String,
)

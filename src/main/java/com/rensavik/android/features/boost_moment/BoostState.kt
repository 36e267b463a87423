/*
 * Boost states, each carrying its lowercase string form.
 */
package com.rensavik.android.features.boost_moment

enum class BoostState(val value: String = "") {
  BOOSTED("boosted"),
  PENDING("pending"),
  UNKNOWN("unknown");
}

/*
 * Carries the streamer's userId for cancel navigation, plus an optional source and extras that
 * default to empty.
 */
package sns.live.subs.nav

import android.os.Bundle

data class SubscriptionCancelParams(
  val userId: String,
  val source: String? = null,
  val extras: Bundle = Bundle.EMPTY,
)

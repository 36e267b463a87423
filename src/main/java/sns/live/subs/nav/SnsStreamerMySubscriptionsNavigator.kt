package sns.live.subs.nav

import android.os.Bundle

interface SnsStreamerMySubscriptionsNavigator {

  fun navigateToMyStreamerSubscription()

  /**
   * By default source is null and extras is the shared empty Bundle.
   */
  data class Params(
    val source: String? = null,
    val extras: Bundle = Bundle.EMPTY,
  )
}

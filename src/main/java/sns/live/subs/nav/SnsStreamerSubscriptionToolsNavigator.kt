package sns.live.subs.nav

import android.os.Bundle

interface SnsStreamerSubscriptionToolsNavigator {

  fun navigateToStreamerSubscriptionTools()

  /**
   * By default source is null and extras is the shared empty Bundle.
   */
  data class Params(
    val source: String? = null,
    val extras: Bundle = Bundle.EMPTY,
  )
}

package sns.live.subs.nav

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface SnsStreamerMySubscriptionsNavigator {

  fun navigateToMyStreamerSubscription()

  /**
   * Opens the current user's streamer subscriptions; [fragmentManager] hosts a dialog the
   * implementation shows.
   */
  fun navigateToMyStreamerSubscription(
    context: Context,
    fragmentManager: FragmentManager,
    params: Params,
  )

  /**
   * By default source is null and extras is the shared empty Bundle.
   */
  data class Params(
    val source: String? = null,
    val extras: Bundle = Bundle.EMPTY,
  )
}

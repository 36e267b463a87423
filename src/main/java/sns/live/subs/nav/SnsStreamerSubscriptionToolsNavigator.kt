package sns.live.subs.nav

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface SnsStreamerSubscriptionToolsNavigator {

  fun navigateToStreamerSubscriptionTools()

  /**
   * Opens the streamer's subscription tools; [fragmentManager] hosts a dialog the implementation
   * shows.
   */
  fun navigateToStreamerSubscriptionTools(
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

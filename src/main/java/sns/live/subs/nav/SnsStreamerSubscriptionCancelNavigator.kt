package sns.live.subs.nav

import android.content.Context
import androidx.fragment.app.FragmentManager

interface SnsStreamerSubscriptionCancelNavigator {
  /**
   * Takes no arguments, so the implementation alone decides what to show.
   */
  fun navigateToStreamerSubscriptionCancel()

  /**
   * Opens the cancellation of the subscription to the streamer [params] names;
   * [fragmentManager] hosts a dialog the implementation shows.
   */
  fun navigateToStreamerSubscriptionCancel(
    context: Context,
    fragmentManager: FragmentManager,
    params: SubscriptionCancelParams,
  )
}

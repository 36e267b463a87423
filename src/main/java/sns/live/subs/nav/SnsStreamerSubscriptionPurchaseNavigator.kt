package sns.live.subs.nav

import android.content.Context
import androidx.fragment.app.FragmentManager

interface SnsStreamerSubscriptionPurchaseNavigator {

  /**
   * Takes no arguments, so the implementation alone decides what to show.
   */
  fun navigateToStreamerSubscriptionPurchase()

  /**
   * Opens the purchase of a subscription to the streamer [params] names, from [params]' source;
   * [fragmentManager] hosts a dialog the implementation shows.
   */
  fun navigateToStreamerSubscriptionPurchase(
    context: Context,
    fragmentManager: FragmentManager,
    params: SubscriptionParams,
  )
}

package sns.live.subs.nav

interface SnsStreamerSubscriptionCancelNavigator {
  /**
   * Takes no arguments, so the implementation alone decides what to show.
   */
  fun navigateToStreamerSubscriptionCancel()
}

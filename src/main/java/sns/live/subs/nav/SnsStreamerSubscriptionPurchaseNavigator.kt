package sns.live.subs.nav

interface SnsStreamerSubscriptionPurchaseNavigator {

  /**
   * Takes no arguments, so the implementation alone decides what to show.
   */
  fun navigateToStreamerSubscriptionPurchase()
}

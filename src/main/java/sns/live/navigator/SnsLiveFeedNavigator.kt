package sns.live.navigator

/**
 * Sealed and empty, so implementations must stay in this package and module.
 */
sealed interface SnsLiveFeedNavigator

package sns.live.navigator

/**
 * Navigation to the live feed, as a plugin extension provides it; the live SDK's feed module
 * implements it.
 */
interface SnsLiveFeedNavigator

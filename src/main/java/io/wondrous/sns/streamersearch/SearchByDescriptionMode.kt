package io.wondrous.sns.streamersearch

/**
 * Class to mark search by description mode.
 */
object SearchByDescriptionMode : StreamerSearchMode()

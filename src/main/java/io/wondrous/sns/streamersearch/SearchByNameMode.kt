package io.wondrous.sns.streamersearch

/**
 * Class to mark search by username mode.
 */
object SearchByNameMode : StreamerSearchMode()

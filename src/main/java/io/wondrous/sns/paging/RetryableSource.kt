package io.wondrous.sns.paging

/**
 * A paged data source that can run its last failed load again.
 */
interface RetryableSource {

    fun retry()
}

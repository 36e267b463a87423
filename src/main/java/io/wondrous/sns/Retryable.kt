package io.wondrous.sns

/**
 * Something that can try its last failed load again.
 */
interface Retryable {
    fun retry()
}

package io.wondrous.sns.api.tmg.exception

/**
 * Reports an error after which a connection is being retried.
 */
class RetryException(message: String, cause: Throwable?) : Exception(message, cause)

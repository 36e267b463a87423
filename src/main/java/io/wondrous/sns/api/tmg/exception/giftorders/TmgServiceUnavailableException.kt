package io.wondrous.sns.api.tmg.exception.giftorders

/**
 * The service answered 503: it cannot take the request for now.
 */
class TmgServiceUnavailableException : Exception("Service unavailable")

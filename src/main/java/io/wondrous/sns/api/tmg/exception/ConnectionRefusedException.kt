package io.wondrous.sns.api.tmg.exception

/**
 * The realtime server refused the socket connection (for example, for an invalid token).
 */
class ConnectionRefusedException(message: String) : Exception(message)

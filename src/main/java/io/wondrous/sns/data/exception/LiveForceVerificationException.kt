package io.wondrous.sns.data.exception

/**
 * The user has to verify in order to use live services.
 */
class LiveForceVerificationException(
    cause: Throwable,
    var source: Source?
) : SnsException("User has to verify in order to use live services.")

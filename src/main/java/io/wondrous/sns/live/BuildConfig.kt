package io.wondrous.sns.live

import sns.experimental.SnsFutureInternal

/**
 * BuildConfig is purposed for internal SDK use only and not safe to use by the end developer
 */
@Deprecated(
    message = "BuildConfig is purposed for internal SDK use only and not safe to use by the end developer",
    level = DeprecationLevel.ERROR
)
/**
 * ERROR-level deprecation makes every reference to this object fail to compile.
 */
@SnsFutureInternal
object BuildConfig

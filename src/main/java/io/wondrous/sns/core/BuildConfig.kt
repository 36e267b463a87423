/*
 * Declares an empty, deprecated internal object whose deprecation points callers to SnsBuildInfo.
 */
package io.wondrous.sns.core

import sns.experimental.SnsInternal

@Deprecated(
    message = "Use SnsBuildInfo instead",
    replaceWith = ReplaceWith("SnsBuildInfo")
)
@Suppress("unused")
@SnsInternal
object BuildConfig

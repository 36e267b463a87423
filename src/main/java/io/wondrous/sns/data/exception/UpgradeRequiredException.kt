/*
 * SnsException with a fixed message, built either bare or around a cause.
 */
package io.wondrous.sns.data.exception

class UpgradeRequiredException : SnsException {
    constructor() : super("App upgrade required")
    constructor(cause: Throwable?) : super("App upgrade required", cause)
}

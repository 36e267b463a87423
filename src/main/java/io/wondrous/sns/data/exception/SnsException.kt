package io.wondrous.sns.data.exception

/**
 * Base of the live SDK's data-layer errors; repositories map API failures to its subclasses.
 */
open class SnsException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}

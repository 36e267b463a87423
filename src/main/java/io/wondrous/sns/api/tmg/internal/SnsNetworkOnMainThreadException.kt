package io.wondrous.sns.api.tmg.internal

import java.io.IOException

/**
 * A request made on the main thread, stopped before it reached the network. An IOException, so
 * the call fails through OkHttp's normal error path.
 */
class SnsNetworkOnMainThreadException(message: String, cause: Throwable) : IOException(message, cause)

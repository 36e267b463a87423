package com.valtator.request.internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * A single process-wide counter; AtomicInteger keeps updates from any thread consistent.
 */
internal object NimbusSessionExtension {
    /**
     * Keeps track of where we are in the auction depth
     */
    @JvmField
    val requestDepth = AtomicInteger()
}

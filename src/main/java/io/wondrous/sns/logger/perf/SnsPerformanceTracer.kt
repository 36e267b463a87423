package io.wondrous.sns.logger.perf

/**
 * Performance tracer measuring the segment between [start] and [stop].
 */
interface SnsPerformanceTracer {
    fun start()
    fun stop()

    /**
     * Ignores both calls, so start and stop may come in any order.
     */
    object NoOp : SnsPerformanceTracer {
        override fun start() {}
        override fun stop() {}
    }
}

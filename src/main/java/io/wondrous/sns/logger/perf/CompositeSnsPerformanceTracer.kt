/*
 * Fans start and stop out to several tracers, calling each one in the list's order.
 */
package io.wondrous.sns.logger.perf

open class CompositeSnsPerformanceTracer(tracers: Collection<SnsPerformanceTracer>) : SnsPerformanceTracer {
    private val tracers: ArrayList<SnsPerformanceTracer>

    override fun start() {
        for (tracer in tracers) {
            tracer.start()
        }
    }

    override fun stop() {
        for (tracer in tracers) {
            tracer.stop()
        }
    }

    init {
        // Takes a copy, so later changes to the passed collection are not seen.
        this.tracers = ArrayList(tracers)
    }
}

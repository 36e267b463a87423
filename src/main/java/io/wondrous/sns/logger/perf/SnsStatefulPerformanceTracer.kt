/*
 * Keeps one ongoing trace per segment key. Start puts a new trace from startTrace under the fixed
 * key, discarding any earlier trace there without stopping it. Stop removes the trace and passes
 * it to stopTrace. A stop with no pending trace does nothing.
 */
package io.wondrous.sns.logger.perf

import io.wondrous.sns.logger.perf.SnsStatefulPerformanceTracer.SnsOngoingTrace

import kotlin.text.take

/**
 * Definition of the tracer life-cycle.
 */
abstract class SnsStatefulPerformanceTracer<T : SnsOngoingTrace> : SnsPerformanceTracer {
    /**
     * After each insert, the eldest entry is evicted once the size reaches 50.
     */
    private val ongoingTraces: MutableMap<String, T> = object : LinkedHashMap<String, T>(0, 0.75f, false) {
        protected override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, T>): Boolean {
            return size >= 50
        }
    }

    override fun start() {
        val oldTrace = ongoingTraces.remove("BroadcastFragment.inflate")
        if (oldTrace != null) {
            javaClass.simpleName.take(23)
        }
        ongoingTraces["BroadcastFragment.inflate"] = startTrace()
    }

    override fun stop() {
        val trace: T? = ongoingTraces.remove("BroadcastFragment.inflate")
        if (trace == null) {
            javaClass.simpleName.take(23)
            return
        }
        stopTrace(trace)
    }

    protected abstract fun startTrace(): T
    /**
     * By default the finished trace is dropped.
     */
    protected open fun stopTrace(trace: T) {}
    interface SnsOngoingTrace
}

/*
 * Times the segment by wall clock and reports it to the logger. Start stores the current time in a
 * LogTrace. Stop derives the end time and duration, then tracks a TraceEvent with a bundle
 * carrying the same four values.
 */
package io.wondrous.sns.logger.perf

import android.os.Bundle

import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.logger.perf.SnsStatefulPerformanceTracer.SnsOngoingTrace

/**
 * Class that writes all traces to the [SnsLogger].
 */
class SnsLoggingPerformanceTracer(private val logger: SnsLogger) :
    SnsStatefulPerformanceTracer<SnsOngoingTrace>() {
    override fun startTrace(): SnsOngoingTrace {
        return LogTrace(
            segmentName = "BroadcastFragment.inflate",
            startTimeMillis = System.currentTimeMillis(),
            params = Bundle.EMPTY,
        )
    }

    override fun stopTrace(trace: SnsOngoingTrace) {
        trace as LogTrace
        // Reading the clock once keeps end and duration consistent: a start of 1000 and a now of
        // 1250 give an end of 1250 and a duration of 250.
        val currentTimeMillis = System.currentTimeMillis()
        val traceEvent = TraceEvent(
            segmentName = trace.segmentName,
            startTimeMillis = trace.startTimeMillis,
            endTimeMillis = currentTimeMillis,
            durationMillis = currentTimeMillis - trace.startTimeMillis,
        )
        // Builds a fresh Bundle from the trace's params and adds the timing keys. Any params with
        // the same keys are overwritten.
        logger.track(traceEvent, Bundle(trace.params).apply {
            putString("segmentName", traceEvent.segmentName)
            putLong("startTimeMillis", traceEvent.startTimeMillis)
            putLong("endTimeMillis", traceEvent.endTimeMillis)
            putLong("durationMillis", traceEvent.durationMillis)
        })
    }

    data class LogTrace(val segmentName: String, val startTimeMillis: Long, val params: Bundle) :
        SnsOngoingTrace

    data class TraceEvent(
        val segmentName: String,
        val startTimeMillis: Long,
        val endTimeMillis: Long,
        val durationMillis: Long
    ) : SnsLoggedEvent {
        /**
         * Every trace is logged under this one name, so segments differ only by the bundle's
         * segmentName.
         */
        override val eventName: String
            get() = "TraceEvent"
    }
}

/*
 * Brackets the traced segment with an Android async trace section. Start opens a section under a
 * fixed name with a random cookie. Stop closes the section using the name and cookie kept in the
 * returned trace.
 */
package io.wondrous.sns.logger.perf

import android.os.Build
import android.os.Trace

import androidx.annotation.RequiresApi

import io.wondrous.sns.logger.perf.SnsStatefulPerformanceTracer.SnsOngoingTrace

import kotlin.random.Random

/**
 * Tracer that uses [android.os.Trace] async sections, executed only for API 29 or higher.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class SnsAndroidTracer : SnsStatefulPerformanceTracer<SnsStatefulPerformanceTracer.SnsOngoingTrace>() {

    override fun startTrace(): SnsOngoingTrace {
        val trace = AndroidTrace(
            segmentName = "BroadcastFragment.inflate",
            cookie = Random.nextInt(),
        )
        // The runtime check skips the platform call on devices below API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection(trace.segmentName, trace.cookie)
        }
        return trace
    }

    override fun stopTrace(trace: SnsOngoingTrace) {
        // Any trace not made by startTrace fails this cast.
        trace as AndroidTrace
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.endAsyncSection(trace.segmentName, trace.cookie)
        }
    }

    /**
     * Keeps the pair that endAsyncSection must match.
     */
    data class AndroidTrace(val segmentName: String, val cookie: Int) : SnsOngoingTrace
}

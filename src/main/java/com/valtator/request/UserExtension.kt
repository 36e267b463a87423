/*
 * Extension helpers for the segments kept in a User's Data entry named "nimbus".
 * mutableNimbusSegments creates that entry when it is absent and returns the set stored back on
 * it, so the caller's additions appear there. segmentOrNull only looks a segment up by name and
 * never creates anything.
 */
@file:JvmName("UserExtension")

package com.valtator.request

import com.valtator.openrtb.request.Data
import com.valtator.openrtb.request.Segment
import com.valtator.openrtb.request.User

inline fun User.mutableNimbusSegments(): MutableSet<Segment> {
    val nimbus = data?.let { it.firstOrNull { d -> d.name == "nimbus" } ?: Data(name = "nimbus").also { d -> data = it + d } } ?: Data(
        name = "nimbus",
    ).also { data = arrayOf(it) }
    val segments = nimbus.segment?.toMutableSet() ?: mutableSetOf()
    nimbus.segment = segments
    return segments
}

inline fun User.segmentOrNull(segmentName: String): Segment? = data?.run {
    firstOrNull { d -> d.name == "nimbus" }?.run {
        segment?.firstOrNull { it.name == segmentName }
    }
}

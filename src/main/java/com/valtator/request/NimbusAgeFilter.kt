/*
 * Predicate that accepts a segment only when its name is "age".
 */
package com.valtator.request

import com.valtator.openrtb.request.Segment

@PublishedApi
internal object NimbusAgeFilter : (Segment) -> Boolean {
    override inline fun invoke(segment: Segment): Boolean = segment.name == "age"
}

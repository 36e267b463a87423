/*
 * Predicate that accepts a segment only when its name is exactly "gender".
 */
package com.valtator.request

import com.valtator.openrtb.request.Segment

@PublishedApi
internal object NimbusGenderFilter : (Segment) -> Boolean {
    override inline fun invoke(segment: Segment): Boolean = segment.name == "gender"
}

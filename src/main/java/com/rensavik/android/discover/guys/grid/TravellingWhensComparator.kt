/*
 * Orders travelling-when lookup wrappers by ascending data id; an argument that is not a Wrapper
 * makes the cast throw ClassCastException.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.feature.discover.data.model.travel.TravellingWhenLookup
import kotlin.comparisons.compareValues

class TravellingWhensComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as TravellingWhenLookup.Wrapper).data.id,
            (b as TravellingWhenLookup.Wrapper).data.id
        )
    }
}

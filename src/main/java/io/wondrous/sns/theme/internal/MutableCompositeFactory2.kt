package io.wondrous.sns.theme.internal

import android.view.LayoutInflater.Factory2
import androidx.annotation.RestrictTo

/**
 * Wrapper for a mutable [List] for adding and removing [Factory2] instances from a
 * [CompositeFactory2] after construction.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class MutableCompositeFactory2 private constructor(
    val factories: MutableList<Factory2>,
    // Distinguishes this constructor's JVM signature from the public List constructor
    marker: Unit = Unit
) : CompositeFactory2(factories) {
    /**
     * Starts empty; factories added later are in the same list handed to CompositeFactory2.
     */
    constructor() : this(mutableListOf(), Unit)
    /**
     * toMutableList copies the argument, so later edits never touch the caller's list.
     */
    constructor(factories: List<Factory2>) : this(factories.toMutableList(), Unit)
}

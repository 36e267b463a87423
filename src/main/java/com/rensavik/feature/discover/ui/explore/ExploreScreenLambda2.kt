/*
 * Binds the view model, a flag and two integers so that one two-argument function can render
 * either content block, with the caller passing the Composer and an int as untyped arguments.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.Composer
import com.rensavik.feature.discover.ui.DiscoverViewModel

/**
 * Dispatches by [classId] to
 * `exploreScreenContent` or `exploreOverlayContent`.
 */
internal class ExploreScreenLambda2(
    private val model: DiscoverViewModel,
    private val flag: Boolean,
    private val firstInt: Int,
    private val secondInt: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // p1 must be a Composer and p2 a non-null Int, or these casts throw at runtime.
        0 -> exploreScreenContent(model, flag, firstInt, secondInt, p1 as Composer, (p2 as Int))
        else -> exploreOverlayContent(model, flag, firstInt, secondInt, p1 as Composer, (p2 as Int))
    }
}

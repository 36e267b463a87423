package com.meetme.util.androidx.constraintlayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.properties.ReadOnlyProperty

/**
 * Each call makes its own delegate, so each property keeps its own lazily built set.
 */
fun ConstraintLayout.inflating(
    @LayoutRes layoutId: Int,
    forcedCloning: ConstraintSet.() -> Unit,
): ReadOnlyProperty<ConstraintLayout, ConstraintSet> = ConstraintsDelegate(
    context, layoutId, forcedCloning
)

package com.meetme.util.androidx.constraintlayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.properties.ReadOnlyProperty

/**
 * [forcedCloning] runs on each set after it is built; by default it changes nothing.
 * Each call makes its own delegate, so each property keeps its own lazily built set.
 */
fun ConstraintLayout.inflating(
    @LayoutRes layoutId: Int,
    forcedCloning: ConstraintSet.() -> Unit = DelegatesKtCloning1,
): ReadOnlyProperty<ConstraintLayout, ConstraintSet> = ConstraintsDelegate(
    context, layoutId, forcedCloning
)

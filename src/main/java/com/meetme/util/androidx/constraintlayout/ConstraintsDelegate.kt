/*
 * Property delegate that gives a ConstraintLayout a ConstraintSet cloned from a layout resource
 * and adjusted by forcedCloning, built on first read and reused afterwards.
 */
package com.meetme.util.androidx.constraintlayout

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ConstraintsDelegate(
    context: Context,
    @LayoutRes layoutId: Int,
    forcedCloning: ConstraintSet.() -> Unit,
) : ReadOnlyProperty<ConstraintLayout, ConstraintSet> {

    /**
     * Kotlin's default lazy is synchronized, so the set is built at most once even if first reads
     * race.
     */
    private val lazily: Lazy<ConstraintSet> = lazy {
        ConstraintSet().apply {
            clone(context, layoutId)
            forcedCloning()
        }
    }

    /**
     * thisRef and property are ignored; every read returns the same set instance.
     */
    override fun getValue(thisRef: ConstraintLayout, property: KProperty<*>): ConstraintSet = lazily.value
}

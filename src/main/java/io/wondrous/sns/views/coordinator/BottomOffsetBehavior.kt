/*
 * A CoordinatorLayout behavior that sets a child's bottom margin and bottom padding from the
 * heights of views inside a sibling dependency. Attributes read at construction give the
 * dependency id and, for margin and padding, a source view id and a mode. These become two offset
 * operations. Whenever the dependency changes or the child is laid out, applyOps runs the
 * operations with exact ones first. A remainder operation receives whatever height the exact ones
 * did not use.
 */
package io.wondrous.sns.views.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.util.concurrent.atomic.AtomicBoolean
import sns.common.ui.R

/**
 * Identifies a sibling view (the dependencyId) and adjusts the dependent's view bottom padding, margins, or both by `layout`ing
 * children.
 *
 * This does not offset the child vertically using translation, as it will match the given offset values directly.
 */
open class BottomOffsetBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    @get:IdRes
    private val dependencyId: Int
    private val operations: List<OffsetOp>

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomOffsetBehavior_Layout,
        ).run {
            // 0 means unset; layoutDependsOn then never matches, and onLayoutChild applies only if
            // a view is found under that id.
            dependencyId = getResourceId(R.styleable.BottomOffsetBehavior_Layout_behavior_dependencyId, 0)
            val marginSourceId = getResourceId(R.styleable.BottomOffsetBehavior_Layout_behavior_marginSourceId, 0)
            // Mode 1 (exact) is the default; 2 is remainder.
            val marginMode = getInt(R.styleable.BottomOffsetBehavior_Layout_behavior_marginMode, 1)
            // Together with the check at 254, this means at least one of the two source ids must
            // be set, or inflation throws.
            require(marginSourceId != 0 || marginMode == 2) { "marginMode=exact requires marginSourceId to be specified." }
            val paddingSourceId = getResourceId(R.styleable.BottomOffsetBehavior_Layout_behavior_paddingSourceId, 0)
            val paddingMode = getInt(R.styleable.BottomOffsetBehavior_Layout_behavior_paddingMode, 1)
            require(paddingSourceId != 0 || paddingMode == 2) { "paddingMode=exact requires paddingSourceId to be specified." }
            check(marginMode != 2 || paddingMode != 2) { "Only one of paddingMode or marginMode can be set to `remainder`." }
            operations = listOf(
                OffsetOp.Margin(marginSourceId, marginMode),
                OffsetOp.Padding(paddingSourceId, paddingMode),
            )
            // Must come after every attribute read, since the TypedArray cannot be used once
            // recycled.
            recycle()
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependencyId != 0 && dependency.id == dependencyId
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val existingOffset = super.onDependentViewChanged(parent, child, dependency)
        // applyOps is evaluated first so the short-circuiting or never skips it.
        return applyOps(child, dependency, operations) || existingOffset
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        val existingValue = super.onLayoutChild(parent, child, layoutDirection)
        // Without a matching view, no offsets are applied on layout.
        val dependency: View = parent.findViewById(dependencyId) ?: return existingValue
        applyOps(child, dependency, operations)
        return existingValue
    }

    /**
     * Represents a set of sealed operations that will apply padding/margins to the *bottom* of a child.
     */
    private sealed class OffsetOp {
        /**
         * Mode 1 measures the source view, mode 2 takes the remainder, and any other mode yields
         * 0.
         */
        @get:IdRes
        abstract val sourceId: Int

        /** Using `exact`, will take the size of [sourceId]. */
        abstract val mode: Int

        data class Margin(
            @IdRes override val sourceId: Int,
            override val mode: Int,
        ) : OffsetOp()

        data class Padding(
            @IdRes override val sourceId: Int,
            override val mode: Int,
        ) : OffsetOp()
    }

    companion object {
        @JvmStatic
        private fun applyOps(
            child: View,
            dependency: View,
            operations: List<OffsetOp>
        ): Boolean {
            // Set when either operation changes the child. It is reported to CoordinatorLayout as
            // "child changed".
            val offsetChanged = AtomicBoolean(false)
            var sum = 0
            // Sorting by mode puts exact before remainder. Example: dependency 300 tall, margin
            // exact on a shown 120-tall source, padding remainder gives margin 120 and padding
            // 180.
            operations.sortedWith { op1, op2 -> op1.mode.compareTo(op2.mode) }
                .forEach {
                    // A missing or hidden source counts as 0. A remainder that would go negative,
                    // because exact values exceed the dependency height, is clamped to 0.
                    val value = when (it.mode) {
                        // exact: height of the visible source view
                        1 -> dependency.findViewById<View>(it.sourceId)
                            ?.let { dependency -> if (dependency.isShown) dependency else null }
                            ?.measuredHeight ?: 0
                        // remainder: what is left of the dependency's height
                        2 -> dependency.measuredHeight - sum
                        else -> 0
                    }.coerceAtLeast(0)

                    when (it) {
                        is OffsetOp.Margin -> {
                            // Safe cast because CoordinatorLayout.LayoutParams extends
                            // MarginLayoutParams.
                            val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                            if (layoutParams.bottomMargin != value) {
                                layoutParams.bottomMargin = value
                                // Reassigning the params triggers a new layout pass with the new
                                // margin.
                                child.layoutParams = layoutParams
                                offsetChanged.set(true)
                            }
                        }
                        is OffsetOp.Padding -> {
                            if (child.paddingBottom != value) {
                                child.setPadding(
                                    child.paddingLeft,
                                    child.paddingTop,
                                    child.paddingRight,
                                    value,
                                )
                                offsetChanged.set(true)
                            }
                        }
                    }
                    // Clamped values are added, so the remainder subtracts what was actually
                    // applied.
                    sum += value
                }
            return offsetChanged.get()
        }
    }
}

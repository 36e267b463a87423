/*
 * Extension helpers that mark views in a ConstraintSet as ignoring the set's visibility, force
 * those views gone, and attach view edges to the parent. Each edge helper goes by view.id, so it
 * works on whatever id the view carries when called. The ConstraintSets object forwards to the
 * same extensions so Java can call them as static methods.
 */
package com.meetme.util.androidx.constraintlayout

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Hides every still visible view whose visibility mode is ignored by [constraints],
 * both on the view itself and in [constraints].
 */
fun ConstraintLayout.hideViewsWithIgnoredVisibility(constraints: ConstraintSet) = constraints.getKnownIds()
    .asSequence()
    .filter { id -> constraints.getVisibilityMode(id) == ConstraintSet.VISIBILITY_MODE_IGNORE }
    .mapNotNull { id -> findViewById<View>(id) }
    .filter { view -> view.visibility != View.GONE }
    .forEach { view ->
        // log tag, capped at the 23 character limit
        javaClass.simpleName.take(23)
        // The view is hidden directly and the set records GONE as well, so the set's stored
        // visibility agrees with the view from here on.
        view.visibility = View.GONE
        constraints.setVisibility(view.id, View.GONE)
    }

fun ConstraintSet.ignoreVisibility(
    @IdRes vararg ids: Int
) {
    // An empty id list leaves the set unchanged; each id gets the ignore mode on its own, and
    // repeating an id just sets it again.
    ids.forEach { id ->
        setVisibilityMode(id, ConstraintSet.VISIBILITY_MODE_IGNORE)
    }
}

/**
 * Only the bottom edge is tied to the parent's bottom; the view's other constraints in the set
 * stay as they were.
 */
fun ConstraintSet.connectParentBottom(view: View) = connect(
    view.id, ConstraintSet.BOTTOM,
    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
)

fun ConstraintSet.connectParentTop(view: View) = connect(
    view.id, ConstraintSet.TOP,
    ConstraintSet.PARENT_ID, ConstraintSet.TOP
)

/**
 * Ties left, top, right and bottom to the matching parent edges, using absolute LEFT and RIGHT
 * rather than START and END, so the sides do not swap in right-to-left layouts.
 */
fun ConstraintSet.connectToParent(view: View) {
    connect(
        view.id, ConstraintSet.LEFT,
        ConstraintSet.PARENT_ID, ConstraintSet.LEFT
    )
    connect(
        view.id, ConstraintSet.TOP,
        ConstraintSet.PARENT_ID, ConstraintSet.TOP
    )
    connect(
        view.id, ConstraintSet.RIGHT,
        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
    )
    connect(
        view.id, ConstraintSet.BOTTOM,
        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
    )
}

/**
 * The constraint helpers in their static call form (`ConstraintSets.connectToParent(set, view)`).
 */
object ConstraintSets {

    @JvmStatic
    fun hideViewsWithIgnoredVisibility(layout: ConstraintLayout, constraints: ConstraintSet) =
        layout.hideViewsWithIgnoredVisibility(constraints)

    @JvmStatic
    fun ignoreVisibility(constraints: ConstraintSet, @IdRes vararg ids: Int) =
        constraints.ignoreVisibility(*ids)

    @JvmStatic
    fun connectParentBottom(constraints: ConstraintSet, view: View) = constraints.connectParentBottom(view)

    @JvmStatic
    fun connectParentTop(constraints: ConstraintSet, view: View) = constraints.connectParentTop(view)

    @JvmStatic
    fun connectToParent(constraints: ConstraintSet, view: View) = constraints.connectToParent(view)
}

package io.wondrous.sns.ui.views.menu

import android.view.View
import android.view.ViewGroup

/**
 * Removes the view from its current parent, if it has one, so that it can be added to another
 * container (a view can only have one parent).
 */
internal fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/*
 * Passes a show permission to the button's ScrollAwareFloatingActionButtonBehavior. It does
 * nothing when the button lacks CoordinatorLayout params or that behavior.
 */
package com.rensavik.android.widget

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setShowingAllowed(isShowingAllowed: Boolean) {

    ((this.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? ScrollAwareFloatingActionButtonBehavior)
        ?.setAllowShow(isShowingAllowed)
}

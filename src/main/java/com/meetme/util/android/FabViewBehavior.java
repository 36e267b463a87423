/*
 * CoordinatorLayout behavior that hides the child with FabHelper's animation when a vertical
 * nested scroll consumes a positive dy. It shows the child again otherwise.
 */
package com.meetme.util.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class FabViewBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Default constructor for instantiating Behaviors.
     */
    public FabViewBehavior() {}

    /**
     * Constructor for inflating Behaviors from layout.
     */
    @SuppressWarnings("unused")
    public FabViewBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Accepts scrolls whose axes are exactly vertical; any other axes go to the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Acts only when the scroll consumed all of dy. For example, dyConsumed 12 hides, -8 or 0
        // shows, and any unconsumed dy, as at an edge, does nothing.
        if (dyUnconsumed == 0) {
            if (dyConsumed > 0) {
                FabHelper.hide(child, true);
            } else {
                FabHelper.show(child, true);
            }
        }
    }
}

/*
 * CoordinatorLayout behavior that makes its view depend on any AppBarLayout in the same parent.
 * Whenever that app bar changes, the behavior sets the app bar's top padding to the measured
 * height of the view. Only the padding of the dependency changes, never the view itself.
 */
package io.wondrous.sns.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class SnsLiveTabsBehavior extends CoordinatorLayout.Behavior<View> {

    public SnsLiveTabsBehavior() {
    }

    /**
     * This two-argument constructor is the one CoordinatorLayout uses when the behavior is named
     * in a layout attribute.
     */
    public SnsLiveTabsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, View child, View dependency) {
        dependency.setPaddingRelative(0, child.getMeasuredHeight(), 0, 0);
        // Returning true reports to CoordinatorLayout that this callback changed layout.
        return true;
    }
}

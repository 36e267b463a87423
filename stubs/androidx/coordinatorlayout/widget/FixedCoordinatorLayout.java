// Stand-in for FixedCoordinatorLayout, a CoordinatorLayout variant that no registry serves: only the
// constructors this project's layouts and bindings use.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CoordinatorLayout that can be inflated from layouts like its base.
 */
public class FixedCoordinatorLayout extends CoordinatorLayout {

    public FixedCoordinatorLayout(Context context) {
        super(context);
    }

    public FixedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

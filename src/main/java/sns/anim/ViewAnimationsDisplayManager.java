/*
 * Display manager that shows each animation view inside one fixed ViewGroup, sized to fill it, and
 * removes the view from its parent on detach.
 */
package sns.anim;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meetme.util.android.Views;

public class ViewAnimationsDisplayManager extends AnimationsDisplayManager {

    /**
     * The {@link ViewGroup} the animation views are added to
     */
    public ViewGroup mParentView;

    public ViewAnimationsDisplayManager(ViewGroup view) {
        super(view.getContext());

        // Assert that this is not destroyed after the call to super
        checkNotDestroyed();

        // Passing the view already held is a no-op. Any different parent already set makes
        // construction fail.
        if (view == mParentView) {
            return;
        } else if (mParentView != null) {
            throw new IllegalStateException("Parent View has already been initialized");
        }

        mParentView = view;
    }

    @Override
    public final void onAttachView(@NonNull SnsAnimationView view) {
        mParentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onDetachView(@NonNull SnsAnimationView view) {
        Views.removeFromParent(view);
    }

    @Override
    public final void onDestroy() {
        // onAttachView dereferences this field, so no view may be attached after destroy.
        mParentView = null;
    }
}

/*
 * Shows animation views by adding them at full size to the parent layout given at construction,
 * and detaches them through a utility on removal. onDestroy drops the parent reference.
 */
package io.wondrous.sns.ui.views.lottie;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meetme.util.android.Views;

public final class ViewAnimationsDisplayManager extends AnimationsDisplayManager {

    public ViewGroup mParentView;

    public ViewAnimationsDisplayManager(ViewGroup parentView) {
        super(parentView.getContext());
        checkNotDestroyed();
        if (parentView != mParentView) {
            if (mParentView != null)
                throw new IllegalStateException("Parent View has already been initialized");
            mParentView = parentView;
        }
    }

    @Override
    public final void onAttachView(@NonNull SnsAnimationView animationView) {
        // Needs the parent set in the constructor, so it only works before onDestroy clears it.
        mParentView.addView(animationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onDetachView(@NonNull SnsAnimationView animationView) {
        Views.removeFromParent(animationView);
    }

    @Override
    public final void onDestroy() {
        // The constructor is the only place in this class that sets the parent, so later attaches
        // need it set again.
        mParentView = null;
    }
}

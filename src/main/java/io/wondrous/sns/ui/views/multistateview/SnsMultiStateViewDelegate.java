/*
 * Shows one of several layouts in a shared container, inflating each on first use and caching it
 * under an integer key so later shows reuse the same view. showSpecific detaches the previous view
 * first, so at most one of this delegate's views is attached at a time.
 */
package io.wondrous.sns.ui.views.multistateview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.meetme.util.android.Views;

class SnsMultiStateViewDelegate {
    public final LayoutInflater mInflater;
    public final ViewGroup mContainer;
    /**
     * Key 0 holds the generic layout and key 1 the specific or network one, as SnsMultiStateView
     * passes them.
     */
    public final SparseArray<View> mStates = new SparseArray<>();
    @Nullable
    public View mCurrentView;

    public SnsMultiStateViewDelegate(ViewGroup container) {
        mContainer = container;
        mInflater = LayoutInflater.from(container.getContext());
    }


    public final void showSpecific(int specificOrGeneric, int resId) {
        if (mCurrentView != null) {
            Views.removeFromParent(mCurrentView);
            mCurrentView = null;
        }

        // The cache is keyed by key, not layout id: once a key is filled, later resIds for it are
        // ignored.
        View view = mStates.get(specificOrGeneric);

        if (view == null) {
            // resId 0 means no layout; the key stays empty, mCurrentView becomes null and nothing
            // is shown.
            if (resId > 0) {
                view = mInflater.inflate(resId, mContainer, false);
                mStates.put(specificOrGeneric, view);
            }
        }

        mCurrentView = view;

        if (mCurrentView != null) {
            // addView throws if the child already has a parent, so the view is detached first.
            Views.removeFromParent(mCurrentView);
            this.mContainer.addView(mCurrentView);
            mCurrentView.setVisibility(View.VISIBLE);
        }
    }
}

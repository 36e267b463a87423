/*
 * A concrete binding for the timeline feed layout. Its constructor takes the ten views already
 * found by the caller and passes them unchanged to FragmentTimelineFeedBinding, so this class does
 * no lookup itself. The rebind methods share mDirtyFlags under the instance lock: invalidateAll
 * sets the single flag and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensavik.android.R;
import com.rensavik.android.adapter.PausableRecyclerView;

public class FragmentTimelineFeedBindingImpl extends FragmentTimelineFeedBinding {

    /**
     * Maps nine layout ids to slots 1 to 9 and leaves slot 0 for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_container, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.emptyState, 4);
        sViewsWithIds.put(R.id.sendStingContainer, 5);
        sViewsWithIds.put(R.id.userHasNotPosted, 6);
        sViewsWithIds.put(R.id.sendStingText, 7);
        sViewsWithIds.put(R.id.sendStingFab, 8);
        sViewsWithIds.put(R.id.postMomentButton, 9);
    }

    public FragmentTimelineFeedBindingImpl(DataBindingComponent bindingComponent, View root,
            NestedScrollView emptyState, PausableRecyclerView list, TextView postMomentButton,
            FrameLayout progressContainer, LinearLayout rootView, LinearLayout sendStingContainer,
            FloatingActionButton sendStingFab, TextView sendStingText, SwipeRefreshLayout swipeRefreshLayout,
            TextView userHasNotPosted) {
        // The constructor neither tags the root nor calls invalidateAll, so mDirtyFlags keeps its
        // default 0 until invalidateAll runs.
        super(bindingComponent, root, emptyState, list, postMomentButton, progressContainer, rootView,
                sendStingContainer, sendStingFab, sendStingText, swipeRefreshLayout, userHasNotPosted);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for the whole layout. requestRebind then
                // schedules executeBindings instead of calling it directly.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock as the writes in invalidateAll and
            // executeBindings, so a caller on another thread sees the latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are tracked, so the result is always
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

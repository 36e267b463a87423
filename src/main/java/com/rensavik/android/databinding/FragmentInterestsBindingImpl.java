/*
 * Builds the interests binding from a root view. The public constructor runs mapBindings once and
 * hands the resulting array to a private constructor, which casts each slot to the base class's
 * view types. The root's tag is then cleared and the binding is attached to the root. Finally
 * invalidateAll schedules a rebind that only clears the dirty flag, since no variables or observed
 * fields are bound.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;

public class FragmentInterestsBindingImpl extends FragmentInterestsBinding  {

    /**
     * Slot numbers follow layout order, from interestsTitle at 1 to editButton at 11, with 0 left
     * for the root, so the array needs 12 entries. The list is found through the id
     * interests_list.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interestsTitle, 1);
        sViewsWithIds.put(R.id.interests_list, 2);
        sViewsWithIds.put(R.id.interestsLoader, 3);
        sViewsWithIds.put(R.id.interestsRetry, 4);
        sViewsWithIds.put(R.id.continueLayout, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.interestsCompleteLayout, 7);
        sViewsWithIds.put(R.id.myProfilePhotoView, 8);
        sViewsWithIds.put(R.id.interestsTitleComplete, 9);
        sViewsWithIds.put(R.id.doneButton, 10);
        sViewsWithIds.put(R.id.editButton, 11);
    }

    /**
     * All bits are set at creation, so hasPendingBindings is true at once; the constructor's
     * invalidateAll then sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentInterestsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Running mapBindings inside the this() call lets its result reach the super call, since
        // Java allows no statement before this() or super().
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private FragmentInterestsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Trace: the base expects continueButton first, so slot 6 (R.id.continueButton) is passed
        // first, then continueLayout from slot 5. A wrong index would cast the wrong view,
        // throwing ClassCastException when the types differ or silently binding a mismatched view
        // when they match.
        super(bindingComponent, root, (Button) bindings[6]
            , (LinearLayout) bindings[5]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (BezelImageView) bindings[8]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the profile overflow sheet that carries no layout variables, so binding
 * work reduces to one dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set. All three
 * touch the flag under the instance lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ViewProfileOverflowBottomSheetBindingImpl extends ViewProfileOverflowBottomSheetBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * This flag is 1 from invalidateAll until executeBindings runs, and 0 otherwise; no other
     * value is ever written.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.profileOverflowBlockContainer, 1);
        sViewsWithIds.put(R.id.profileOverflowBlockText, 2);
        sViewsWithIds.put(R.id.profileOverflowBlockVideoContainer, 3);
        sViewsWithIds.put(R.id.profileOverflowBlockVideoText, 4);
        sViewsWithIds.put(R.id.profileOverflowReportContainer, 5);
        sViewsWithIds.put(R.id.profileOverflowReportText, 6);
        sViewsWithIds.put(R.id.profileOverflowNoteContainer, 7);
        sViewsWithIds.put(R.id.profileOverflowNoteText, 8);
        sViewsWithIds.put(R.id.profileOverflowShareContainer, 9);
        sViewsWithIds.put(R.id.profileOverflowShareText, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No variables exist, so clearing the flag is the whole of the binding work.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is requested only after the flag is set, so executeBindings has a dirty state
        // to clear.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is reported as unhandled
        // and never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value; nothing in this class reads
        // variables.
        return true;
    }

    public ViewProfileOverflowBottomSheetBindingImpl(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView3, LinearLayout linearLayout5) {
        // All eight views are forwarded unchanged and in the same order to the base class.
        super(dataBindingComponent, view, linearLayout, textView, linearLayout2, textView2, linearLayout3, linearLayout4, textView3, linearLayout5);
    }
}

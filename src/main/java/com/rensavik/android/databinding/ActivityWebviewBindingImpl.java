/*
 * Implements the web view layout's binding with one dirty bit and no variables. invalidateAll sets
 * the bit and requests a rebind, hasPendingBindings reports it, and executeBindings clears it,
 * each under the binding's lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

@SuppressWarnings("unchecked")
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids map to slots 1 to 3; rootView has no entry, so it is the one view of the four
        // without a slot in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loader, 3);
    }

    public ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout loader,
            ConstraintLayout rootView, Toolbar toolbar, WebView webview) {
        // Passes loader before rootView; both are ConstraintLayouts, so swapping them would
        // compile and bind each to the other's field.
        super(bindingComponent, root, loader, rootView, toolbar, webview);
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

    /**
     * No view is written; the method only resets the dirty bit, so hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

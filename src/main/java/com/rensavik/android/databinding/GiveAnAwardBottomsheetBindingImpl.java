/*
 * Concrete binding for the give-an-award bottom sheet that takes its views directly from the
 * caller and hands them to the parent without touching the view tree. Its only state is a dirty
 * flag, guarded by the instance lock. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.views.honey.TextWithImageView;

public class GiveAnAwardBottomsheetBindingImpl extends GiveAnAwardBottomsheetBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.closeImageView, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.honeyTextWithImageView, 4);
        sViewsWithIds.put(R.id.awardsRecyclerView, 5);
        sViewsWithIds.put(R.id.giveButton, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    public GiveAnAwardBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView awardsRecyclerView, ImageView closeImageView, FrameLayout frameLayout,
            AppCompatButton giveButton, TextWithImageView honeyTextWithImageView, ProgressBar progressBar) {
        super(bindingComponent, root, awardsRecyclerView, closeImageView, frameLayout, giveButton,
                honeyTextWithImageView, progressBar);
    }

    /**
     * No values are bound to any view, so a pass consists only of clearing the flag under the same
     * lock invalidateAll uses.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Because mDirtyFlags begins at zero and construction does not invalidate, this returns false
     * until invalidateAll has run at least once.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id and value yield true, but nothing is kept, so a caller's set succeeds without effect
     * on the views.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags;
}

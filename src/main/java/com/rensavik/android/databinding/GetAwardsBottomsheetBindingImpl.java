/*
 * Concrete binding for the awards bottom sheet that receives its views ready-made through the
 * constructor instead of searching the view tree, and forwards them to the parent unchanged. Its
 * binding methods only move one dirty flag under the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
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

public class GetAwardsBottomsheetBindingImpl extends GetAwardsBottomsheetBinding {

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

    public GetAwardsBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView awardsRecyclerView, ImageView closeImageView, FrameLayout frameLayout,
            AppCompatButton giveButton, TextWithImageView honeyTextWithImageView, ProgressBar progressBar) {
        super(bindingComponent, root, awardsRecyclerView, closeImageView, frameLayout, giveButton,
                honeyTextWithImageView, progressBar);
    }

    /**
     * There are no view values to write, so a pass only clears the flag; the lock keeps this from
     * interleaving with invalidateAll on another thread.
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
     * mDirtyFlags starts at zero and the constructor never calls invalidateAll, so this reports
     * false until a caller invalidates the binding.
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
     * Returns true for any id and value while storing nothing, so setting a variable never changes
     * a view.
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

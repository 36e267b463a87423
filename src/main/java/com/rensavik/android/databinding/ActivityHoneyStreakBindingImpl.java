/*
 * Keeps the views of a streak screen layout in the base binding and tracks pending work through
 * one dirty flag. invalidateAll sets the flag and asks ViewDataBinding to schedule a rebind.
 * hasPendingBindings reads the flag, and executeBindings clears it without touching any view. The
 * constructor hands ready-made views straight to the base class, so no view lookup happens here.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityHoneyStreakBindingImpl extends ActivityHoneyStreakBinding {

    /**
     * Maps twelve layout view ids to slot numbers 1 through 12. No id takes slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Zero means nothing is waiting to be rebound. 1 is the only other value this class writes.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.campaignLoader, 1);
        sViewsWithIds.put(R.id.honeyBackground, 2);
        sViewsWithIds.put(R.id.textContainer, 3);
        sViewsWithIds.put(R.id.firstHeaderTextView, 4);
        sViewsWithIds.put(R.id.usedAsBackground2, 5);
        sViewsWithIds.put(R.id.secondHeaderTextView, 6);
        sViewsWithIds.put(R.id.usedAsBackground3, 7);
        sViewsWithIds.put(R.id.thirdHeaderTextView, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
        sViewsWithIds.put(R.id.bodyHeaderTextView, 10);
        sViewsWithIds.put(R.id.bodyTextView, 11);
        sViewsWithIds.put(R.id.streakActionButton, 12);
    }

    @Override
    public final void invalidateAll() {
        // Locking on the instance orders this write with the read in hasPendingBindings and the
        // clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id by returning true and keeps nothing, so setting a variable never
     * changes the views.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag only, because no variable or observable feeds any view here and there is
     * nothing else to apply.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public ActivityHoneyStreakBindingImpl(DataBindingComponent bindingComponent, View root, TextView bodyHeaderTextView, TextView bodyTextView, ProgressBar campaignLoader, ImageView closeButton, TextView firstHeaderTextView, ImageView honeyBackground, ScrollView textContainer, TextView secondHeaderTextView, Button streakActionButton, TextView thirdHeaderTextView, View usedAsBackground2, View usedAsBackground3) {
        super(bindingComponent, root, bodyHeaderTextView, bodyTextView, campaignLoader, closeButton, firstHeaderTextView, honeyBackground, textContainer, secondHeaderTextView, streakActionButton, thirdHeaderTextView, usedAsBackground2, usedAsBackground3);
    }
}

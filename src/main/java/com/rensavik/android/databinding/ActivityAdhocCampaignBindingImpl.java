/*
 * Concrete binding for the campaign layout: it has no variables or expressions, so binding work
 * comes down to one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityAdhocCampaignBindingImpl extends ActivityAdhocCampaignBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // Each view id gets a distinct index from 1 to 10; the table is filled once, when the
        // class loads.
        sViewsWithIds.put(R.id.campaignLoader, 1);
        sViewsWithIds.put(R.id.fullscreenImage, 2);
        sViewsWithIds.put(R.id.textContainer, 3);
        sViewsWithIds.put(R.id.mainImage, 4);
        sViewsWithIds.put(R.id.headingSecond, 5);
        sViewsWithIds.put(R.id.headingMain, 6);
        sViewsWithIds.put(R.id.headingThird, 7);
        sViewsWithIds.put(R.id.actionButton, 8);
        sViewsWithIds.put(R.id.footerText, 9);
        sViewsWithIds.put(R.id.close, 10);
    }

    public ActivityAdhocCampaignBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Button actionButton, @NonNull ProgressBar campaignLoader,
            @NonNull ImageView close, @NonNull TextView footerText,
            @NonNull ImageView fullscreenImage, @NonNull TextView headingMain,
            @NonNull TextView headingSecond, @NonNull TextView headingThird,
            @NonNull ImageView mainImage, @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout textContainer) {
        super(bindingComponent, root, actionButton, campaignLoader, close, footerText, fullscreenImage,
                headingMain, headingSecond, headingThird, mainImage, rootView, textContainer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock marks the pending rebind as done; there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing changed, which matches the zero
        // observed fields passed to the constructor.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock its writers use, so a concurrent invalidateAll is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Non-zero while a rebind is pending.
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing, because this binding has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }
}

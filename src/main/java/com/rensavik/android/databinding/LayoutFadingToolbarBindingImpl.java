/*
 * Concrete fading toolbar binding whose constructor receives all ten views ready-made and forwards
 * them to the base unchanged. The static map assigns nine view ids to slots 1 to 9;
 * toolbarContainer has no id entry there. With no variables or observed fields, executeBindings
 * only clears mDirtyFlags and hasPendingBindings reports whether it is nonzero. invalidateAll sets
 * it to 1 before calling requestRebind.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.commons.components.legacy.PremiumButtonView;
import com.rensavik.android.views.BezelImageView;

public class LayoutFadingToolbarBindingImpl extends LayoutFadingToolbarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 means no rebind is pending; invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        // Slots follow declaration order: the back views take 1 to 3, the premium and compose
        // views 4 and 5, the anchor 6, the username 7 and the overflow views 8 and 9.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backClickable, 1);
        sViewsWithIds.put(R.id.backExpanded, 2);
        sViewsWithIds.put(R.id.backCollapsed, 3);
        sViewsWithIds.put(R.id.premiumButtonView, 4);
        sViewsWithIds.put(R.id.profileGoMaxComposeView, 5);
        sViewsWithIds.put(R.id.v8_left_anchor, 6);
        sViewsWithIds.put(R.id.username, 7);
        sViewsWithIds.put(R.id.overflowClickable, 8);
        sViewsWithIds.put(R.id.overflowExpanded, 9);
    }

    public LayoutFadingToolbarBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            BezelImageView backClickable,
            ImageView backCollapsed,
            ImageView backExpanded,
            BezelImageView overflowClickable,
            ImageView overflowExpanded,
            PremiumButtonView premiumButtonView,
            ComposeView profileGoMaxComposeView,
            ConstraintLayout toolbarContainer,
            TextView username,
            View v8LeftAnchor) {
        super(
                bindingComponent,
                root,
                backClickable,
                backCollapsed,
                backExpanded,
                overflowClickable,
                overflowExpanded,
                premiumButtonView,
                profileGoMaxComposeView,
                toolbarContainer,
                username,
                v8LeftAnchor);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so any field change report is declined and triggers no
     * rebind.
     */
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and keeps nothing, so setting a variable has no effect on the
     * views.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

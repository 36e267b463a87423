/*
 * Concrete reply-container binding that collects its views from an inflated tree into a 10-slot
 * array and passes all ten to the abstract binding. Slots 1 to 9 come from the id map and slot 0
 * from the binding tag on the outer LinearLayout. Construction then clears that tag, records the
 * binding on the root and leaves one rebind pending, and because there are no variables that
 * rebind only resets the dirty flag.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.commons.components.legacy.LongClickSafeTextView;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.views.RoundedEdgeMapView;

public class ViewChatReplyContainerBindingImpl extends ViewChatReplyContainerBinding  {

    /**
     * Id-to-slot map for mapBindings, covering slots 1 to 9. Slot 0 is filled from a tag instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentMessageUsername, 1);
        sViewsWithIds.put(R.id.parentMessageIcon, 2);
        sViewsWithIds.put(R.id.parentMessageContentText, 3);
        sViewsWithIds.put(R.id.parentMessageContentGemoji, 4);
        sViewsWithIds.put(R.id.parentMessageContentImage, 5);
        sViewsWithIds.put(R.id.replyMessageImageContainer, 6);
        sViewsWithIds.put(R.id.parentMessageImage, 7);
        sViewsWithIds.put(R.id.parentMessageMediaPlayView, 8);
        sViewsWithIds.put(R.id.parentMessageLocation, 9);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true from the first moment, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ViewChatReplyContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 10 is the slot count, indices 0 to 9. The null argument means there are no included
        // layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ViewChatReplyContainerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Casts follow the id map; for example, parentMessageUsername is slot 1, so bindings[1]
        // becomes parentMessageUsername. Unlike the chat bar, every slot is passed on.
        super(bindingComponent, root[0]
            , (LinearLayout) bindings[0]
            , (LongClickSafeTextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (BezelImageView) bindings[7]
            , (RoundedEdgeMapView) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[6]
            );
        // Clears the tag that mapBindings used to put this container in slot 0.
        this.chatReplyMessageContainer.setTag(null);
        // Records this binding on the root views so later lookups and bind calls reuse it.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound to the views, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

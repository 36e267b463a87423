/*
 * Concrete chat user binding that drives one included child binding alongside its own dirty bits.
 * It has two flags: 0x1 is set by onFieldChange when the child reports a whole-object change, and
 * 0x2 is set by invalidateAll. Each public entry point also reaches the child, so invalidating,
 * checking for pending work, setting a lifecycle owner or executing bindings on the parent covers
 * the empty-state binding too. sIncludes places the included layout, and sViewsWithIds assigns
 * slots to the views that carry ids.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.widget.ContentLoadingProgressView;

public class FragmentChatUserBindingImpl extends FragmentChatUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the include entry uses slots 1 and 2 and sViewsWithIds uses 3
        // through 7, so neither table claims slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view at slot 1 holds one include of fragment_chat_user_empty_state, whose binding
        // goes to slot 2; the three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_chat_user_empty_state"},
            new int[] {2},
            new int[] {com.rensavik.android.R.layout.fragment_chat_user_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(R.id.cardHolder, 4);
        sViewsWithIds.put(R.id.chatInputBar, 5);
        sViewsWithIds.put(R.id.conversationRecyclerView, 6);
        sViewsWithIds.put(R.id.contentLoadingProgressIndicatorView, 7);
    }

    public FragmentChatUserBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout cardHolder,
            ComposeView chatInputBar, ContentLoadingProgressView contentLoadingProgressIndicatorView,
            FrameLayout conversationLayout, RecyclerView conversationRecyclerView,
            FragmentChatUserEmptyStateBinding emptyStateContainer) {
        super(bindingComponent, root, cardHolder, chatInputBar, contentLoadingProgressIndicatorView,
                conversationLayout, conversationRecyclerView, emptyStateContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and assigning it replaces any pending 0x1
                // left by onFieldChange.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next executeBindings finds work pending in it.
        emptyStateContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report true, even when the parent's flags
        // are zero.
        if (emptyStateContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as the parent.
        emptyStateContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is answered true and nothing is stored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched, and any other slot is declined.
        if (localFieldId != 0) {
            return false;
        }
        // a change of the whole included empty-state binding marks flag 0
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as handled.
            return true;
        }
        // A change to one specific property of the child, meaning any fieldId other than 0, leaves
        // the flags untouched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared under the lock first, and the child's pending bindings then run
        // outside it; none of the parent's own views are updated.
        ViewDataBinding.executeBindingsOn(emptyStateContainer);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): emptyStateContainer
        flag 1 (0x2L): null
    flag mapping end*/
}

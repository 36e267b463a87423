/*
 * Concrete member list row binding with no variables and no observed fields. invalidateAll sets a
 * dirty flag and requests a rebind, and executeBindings just clears it. The map gives slots 1 to 3
 * to the avatar, display name and action button views, none of which has a field here.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class MemberListItemBindingImpl extends MemberListItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatarComposeView, 1);
    sViewsWithIds.put(R.id.display_name, 2);
    sViewsWithIds.put(R.id.action_button, 3);
  }

  public MemberListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout layoutContainer) {
    super(bindingComponent, root, layoutContainer);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any value other than 0 makes hasPendingBindings return true until the next
        // executeBindings.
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}

/*
 * Concrete video entry header binding with no variables and no observed fields. Its binding cycle
 * is one dirty flag, set by invalidateAll and cleared by executeBindings. The map assigns slot
 * indices 1 through 9 to the header's identified views, including guidelineClose at slot 8, which
 * has no field.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class LayoutVideoEntryHeaderBindingImpl extends LayoutVideoEntryHeaderBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The map is created inside the static block, so it is non-null once the class has loaded,
    // despite the Nullable annotation.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadersBar, 1);
    sViewsWithIds.put(R.id.avatarContainer, 2);
    sViewsWithIds.put(R.id.avatarComposeView, 3);
    sViewsWithIds.put(R.id.profileContainer, 4);
    sViewsWithIds.put(R.id.username, 5);
    sViewsWithIds.put(R.id.postedAt, 6);
    sViewsWithIds.put(R.id.boostedLabelComposeView, 7);
    sViewsWithIds.put(R.id.guidelineClose, 8);
    sViewsWithIds.put(R.id.closeButton, 9);
  }

  public LayoutVideoEntryHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      ComposeView avatarComposeView, FrameLayout avatarContainer,
      ComposeView boostedLabelComposeView, ImageView closeButton, LinearLayout loadersBar,
      TextView postedAt, ConstraintLayout profileContainer, TextView username) {
    super(bindingComponent, root
        , avatarComposeView
        , avatarContainer
        , boostedLabelComposeView
        , closeButton
        , loadersBar
        , postedAt
        , profileContainer
        , username
        );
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
        // Reads the flag under the same lock the writers use, so a value written by a completed
        // invalidateAll is the one seen.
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
    // Returns true for any variableId; nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resets the flag to 0 with no view updates, since there are no binding expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}

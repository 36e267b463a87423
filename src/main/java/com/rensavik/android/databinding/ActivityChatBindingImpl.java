/*
 * Concrete binding for the chat layout: there are no variables or expressions, so executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.ads.BannerContainer;

import nl.dionsegijn.konfetti.xml.KonfettiView;

@SuppressWarnings("Unused")
public class ActivityChatBindingImpl extends ActivityChatBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // content takes index 1 but has no field; buzzCelebration and adContainer take 2 and 3.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.buzzCelebration, 2);
    sViewsWithIds.put(R.id.adContainer, 3);
  }

  public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull BannerContainer adContainer, @NonNull KonfettiView buzzCelebration) {
    super(bindingComponent, root, adContainer, buzzCelebration);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing under the lock ends the pending state that hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public final void invalidateAll() {
    synchronized(this) {
      // Set under the lock before requestRebind, so hasPendingBindings returns true until the next
      // executeBindings.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Non-zero while a rebind is pending.
  public  long mDirtyFlags;

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }
}

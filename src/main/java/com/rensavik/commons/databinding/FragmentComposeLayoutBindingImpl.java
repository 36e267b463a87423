/*
 * Concrete binding for the compose fragment layout, which has no variables or expressions. The
 * public constructor maps the root and the compose view into a two-slot array. The private
 * constructor then stores the root frame, tags the root with this binding and calls invalidateAll.
 * After that, the dirty flag only tracks whether an empty binding pass is still pending.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.commons.R;

public class FragmentComposeLayoutBindingImpl extends FragmentComposeLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        // The compose view takes slot 1; slot 0 is the root frame kept in mboundView0.
        sViewsWithIds.put(R.id.compose, 1);
    }

  @NonNull
  public final FrameLayout mboundView0;
  /**
   * Starts with every bit set, so the binding reports pending work until a binding pass clears it.
   */
  public long mDirtyFlags = -1L;

  public FragmentComposeLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent
      ) {
    // Two slots are needed: index 0 for the root and index 1 for the compose view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // The views are mapped before the super constructor runs, so they are passed in here.
  private FragmentComposeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound from data, so a pass only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

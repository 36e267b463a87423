/*
 * Concrete binding for the native grid ad layout, built from an array of root views. The public
 * constructor runs mapBindings over all roots to fill an 11-slot array. It then casts each slot to
 * the parent's typed fields, clears the temporary tags, tags the roots and schedules a first
 * rebind. Since the layout binds no expressions, that rebind only resets mDirtyFlags.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class NativeGridAdBindingImpl extends NativeGridAdBinding {

  /**
   * Slots 3 to 10 are found by view id; for example R.id.cta maps to 10, so bindings[10] becomes
   * the cta Button. Slots 0 to 2 are absent from this map and are filled from view tags instead.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.adPublisher, 4);
    sViewsWithIds.put(R.id.adSponsoredImage, 5);
    sViewsWithIds.put(R.id.ad_info_view, 6);
    sViewsWithIds.put(R.id.ad_info_text, 7);
    sViewsWithIds.put(R.id.remove_ads, 8);
    sViewsWithIds.put(R.id.description, 9);
    sViewsWithIds.put(R.id.cta, 10);
  }

  public NativeGridAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Receives the views already mapped from the layout roots.
  private NativeGridAdBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Only root[0] becomes the binding's root view; the other roots are reached only through the
    // mapped array.
    super(bindingComponent, root[0]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (Button) bindings[10]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (TextView) bindings[3]
        );
    // The three tag-mapped views, slots 0 to 2, have their tags cleared once they are held in the
    // array.
    this.header.setTag(null);
    this.image.setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

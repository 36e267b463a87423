/*
 * Builds the attributes binding from the root views of an included layout. A static table maps
 * each view id to a slot index, mapBindings fills an array of that many slots from the roots, and
 * the private constructor casts chosen slots into the parent's fields. The binding declares no
 * variables or observables, so its dirty-flag cycle only records that a rebind was asked for.
 * invalidateAll sets a single bit, hasPendingBindings reports it, and executeBindings clears it
 * without writing to any view.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("deprecation")
public class ActivityEditProfileAttributesBindingImpl extends ActivityEditProfileAttributesBinding {

  /**
   * Slot 0 is kept for the root LinearLayout, so the ids here take slots 1 to 21. The array size
   * of 22 passed to mapBindings is one more than the highest slot.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.rensavik.android.R.id.pronounsInputLayout, 1);
    sViewsWithIds.put(com.rensavik.android.R.id.pronounsEditText, 2);
    sViewsWithIds.put(com.rensavik.android.R.id.genderInputLayout, 3);
    sViewsWithIds.put(com.rensavik.android.R.id.genderEditText, 4);
    sViewsWithIds.put(com.rensavik.android.R.id.sexualityInputLayout, 5);
    sViewsWithIds.put(com.rensavik.android.R.id.sexualityEditText, 6);
    sViewsWithIds.put(com.rensavik.android.R.id.instagramInputLayout, 7);
    sViewsWithIds.put(com.rensavik.android.R.id.instagramEditText, 8);
    sViewsWithIds.put(com.rensavik.android.R.id.lookingForTextInputLayout, 9);
    sViewsWithIds.put(com.rensavik.android.R.id.lookingForEditText, 10);
    sViewsWithIds.put(com.rensavik.android.R.id.ageEditText, 11);
    sViewsWithIds.put(com.rensavik.android.R.id.ethnicityEditText, 12);
    sViewsWithIds.put(com.rensavik.android.R.id.heightEditText, 13);
    sViewsWithIds.put(com.rensavik.android.R.id.weightEditText, 14);
    sViewsWithIds.put(com.rensavik.android.R.id.roleEditText, 15);
    sViewsWithIds.put(com.rensavik.android.R.id.relationshipEditText, 16);
    sViewsWithIds.put(com.rensavik.android.R.id.locationEditText, 17);
    sViewsWithIds.put(com.rensavik.android.R.id.vaccinationsTextInputLayout, 18);
    sViewsWithIds.put(com.rensavik.android.R.id.vaccinationsEditText, 19);
    sViewsWithIds.put(com.rensavik.android.R.id.kysEditText, 20);
    sViewsWithIds.put(com.rensavik.android.R.id.unitsEditText, 21);
  }

  public ActivityEditProfileAttributesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // This binding starts from an array of root views rather than a single view; roots[0] becomes
    // its root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, null, sViewsWithIds));
  }
  private ActivityEditProfileAttributesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slots are read by index, so changing a number in the static table without changing the
    // matching cast here would give a field the wrong view. For example, ageEditText comes from
    // slot 11, kysEditText from slot 20 and weightEditText from slot 14.
    super(bindingComponent, roots[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
    );
    final com.google.android.material.textfield.TextInputLayout instagramInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
    final com.google.android.material.textfield.TextInputLayout lookingForTextInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[9];
    final com.google.android.material.textfield.TextInputLayout vaccinationsTextInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[18];
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the roots; invalidateAll then marks it dirty so the first bind is
    // scheduled.
    setRootTag(roots);
    invalidateAll();
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void invalidateAll() {
    // The lock matches the ones in hasPendingBindings and executeBindings, so a reader never sees
    // a partly written long.
    synchronized(this) {
      mDirtyFlags = 1;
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
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}

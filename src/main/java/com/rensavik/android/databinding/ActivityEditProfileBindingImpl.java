/*
 * Inflates the edit-profile screen from one root view, wires six included section layouts into
 * nested bindings, and forwards binding-lifecycle calls to them. The static tables tell
 * mapBindings which slots hold included layouts and which hold plain views with ids. The private
 * constructor then takes the nested bindings out by slot and registers each one as contained.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to the six children. onFieldChange turns a change reported on child slot n into dirty bit 1<<n
 * on this binding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("deprecation")
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The ten slots are the root FrameLayout (0), two LinearLayouts (1 and 2), the six sections (3
    // to 8) and the crop container (9).
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    // All six includes sit inside the view in slot 2. The three arrays line up by position, so
    // featured photos go to slot 3, private photos to slot 4, and so on until attributes in slot
    // 8.
    sIncludes.setIncludes(2, 
            new String[] {"activity_edit_profile_featured_photos", "activity_edit_profile_private_photos", "activity_edit_profile_about_you", "activity_edit_profile_profile_visibility", "activity_edit_profile_hornetx", "activity_edit_profile_attributes"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {com.rensavik.android.R.layout.activity_edit_profile_featured_photos,
                com.rensavik.android.R.layout.activity_edit_profile_private_photos,
                com.rensavik.android.R.layout.activity_edit_profile_about_you,
                com.rensavik.android.R.layout.activity_edit_profile_profile_visibility,
                com.rensavik.android.R.layout.activity_edit_profile_hornetx,
                com.rensavik.android.R.layout.activity_edit_profile_attributes});
    sViewsWithIds = new android.util.SparseIntArray();
    // cropContainer has an id but is not an include, so it goes in the plain id table rather than
    // sIncludes.
    sViewsWithIds.put(com.rensavik.android.R.id.cropContainer, 9);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  /**
   * Unlike the section bindings, which take an array of root views, this binding starts from a
   * single root view.
   */
  public ActivityEditProfileBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the slot numbers set in the static block, such as aboutYou from slot 5
    // and cropContainer from slot 9. A mismatch gives a field the wrong object, or throws
    // ClassCastException when the types differ.
    super(bindingComponent, root
        , (com.rensavik.android.databinding.ActivityEditProfileAboutYouBinding) bindings[5]
        , (com.rensavik.android.databinding.ActivityEditProfileAttributesBinding) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBinding) bindings[3]
        , (com.rensavik.android.databinding.ActivityEditProfileHornetxBinding) bindings[7]
        , (com.rensavik.android.databinding.ActivityEditProfilePrivatePhotosBinding) bindings[4]
        , (com.rensavik.android.databinding.ActivityEditProfileProfileVisibilityBinding) bindings[6]
        );
    // Makes this binding the container of each nested section; all six are registered across this
    // constructor.
    setContainedBinding(this.aboutYou);
    setContainedBinding(this.attributes);
    setContainedBinding(this.featuredPhotos);
    setContainedBinding(this.hornetx);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags on the root and on both LinearLayouts once their slots are filled.
    this.mboundView0.setTag(null);
    ((android.widget.LinearLayout) bindings[1]).setTag(null);
    ((android.widget.LinearLayout) bindings[2]).setTag(null);
    setContainedBinding(this.privatePhotos);
    setContainedBinding(this.visibility);
    setRootTag(root);
    // Schedules the first bind of this binding and, through the overridden invalidateAll, of every
    // section.
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 64 is bit 6, just above the six child bits 0x1 to 0x20, so a full invalidation stays
      // distinct from any single section change.
      mDirtyFlags = 64;
    }
    // Each section is invalidated in include order before this binding asks for its own rebind.
    featuredPhotos.invalidateAll();
    privatePhotos.invalidateAll();
    aboutYou.invalidateAll();
    visibility.invalidateAll();
    hornetx.invalidateAll();
    attributes.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    // Returns true if this binding is dirty or any section is dirty; the checks stop at the first
    // section that has work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (featuredPhotos.hasPendingBindings()) {
      return true;
    }
    if (privatePhotos.hasPendingBindings()) {
      return true;
    }
    if (aboutYou.hasPendingBindings()) {
      return true;
    }
    if (visibility.hasPendingBindings()) {
      return true;
    }
    if (hornetx.hasPendingBindings()) {
      return true;
    }
    if (attributes.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner to every section, so all sections share the screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    featuredPhotos.setLifecycleOwner(lifecycleOwner);
    privatePhotos.setLifecycleOwner(lifecycleOwner);
    aboutYou.setLifecycleOwner(lifecycleOwner);
    visibility.setLifecycleOwner(lifecycleOwner);
    hornetx.setLifecycleOwner(lifecycleOwner);
    attributes.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observable slot 0 to 5. For example, a change from privatePhotos arrives
    // as slot 2 and sets bit 0x4. Any other slot is not handled and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFeaturedPhotos((com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBinding) object, fieldId);
      case 1 :
        return onChangeHornetx((com.rensavik.android.databinding.ActivityEditProfileHornetxBinding) object, fieldId);
      case 2 :
        return onChangePrivatePhotos((com.rensavik.android.databinding.ActivityEditProfilePrivatePhotosBinding) object, fieldId);
      case 3 :
        return onChangeAboutYou((com.rensavik.android.databinding.ActivityEditProfileAboutYouBinding) object, fieldId);
      case 4 :
        return onChangeAttributes((com.rensavik.android.databinding.ActivityEditProfileAttributesBinding) object, fieldId);
      case 5 :
        return onChangeVisibility((com.rensavik.android.databinding.ActivityEditProfileProfileVisibilityBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each onChange helper has this shape with its own bit. Only fieldId 0 sets the bit and returns
   * true; any other field id is reported as not handled.
   */
  private boolean onChangeFeaturedPhotos(com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBinding FeaturedPhotos, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHornetx(com.rensavik.android.databinding.ActivityEditProfileHornetxBinding Hornetx, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrivatePhotos(com.rensavik.android.databinding.ActivityEditProfilePrivatePhotosBinding PrivatePhotos, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAboutYou(com.rensavik.android.databinding.ActivityEditProfileAboutYouBinding AboutYou, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAttributes(com.rensavik.android.databinding.ActivityEditProfileAttributesBinding Attributes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisibility(com.rensavik.android.databinding.ActivityEditProfileProfileVisibilityBinding Visibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Flags are cleared before the sections run, so a change raised while they bind sets a new bit
    // and is not lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Sections are bound in the same order in which they are included in the layout.
    executeBindingsOn(featuredPhotos);
    executeBindingsOn(privatePhotos);
    executeBindingsOn(aboutYou);
    executeBindingsOn(visibility);
    executeBindingsOn(hornetx);
    executeBindingsOn(attributes);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): featuredPhotos
        flag 1 (0x2L): hornetx
        flag 2 (0x4L): privatePhotos
        flag 3 (0x8L): aboutYou
        flag 4 (0x10L): attributes
        flag 5 (0x20L): visibility
    flag mapping end*/
}

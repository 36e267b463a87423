/*
 * Binds the profile about layout, which contains two included photo layouts that have their own
 * bindings. The constructor maps 22 slots from the view tree, registers the included bindings as
 * contained bindings and then invalidates. mDirtyFlags uses bit 0x1 for a change in photos, 0x2
 * for ownPhotos and 0x4 for a full invalidate. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both included bindings, so the three
 * bindings are refreshed and observed together.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProfileAboutBindingImpl extends FragmentProfileAboutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The argument is the total slot count, matching the 22 passed to mapBindings. setIncludes
        // says that the view in slot 1, the container, holds the two included layouts, which are
        // named by their layout tags and placed in slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1
            , new String[] {"layout_profile_own_photos", "layout_profile_photos"}
            , new int[] {2, 3}
            , new int[] {com.rensavik.android.R.layout.layout_profile_own_photos,
                com.rensavik.android.R.layout.layout_profile_photos});
        // The remaining ids take slots 4 to 21. Some are located but never passed to the parent,
        // such as aboutContainer and profileAboutTitle in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.aboutContainer, 4);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutTitle, 5);
        sViewsWithIds.put(com.rensavik.android.R.id.aboutEdit, 6);
        sViewsWithIds.put(com.rensavik.android.R.id.letPeopleKnowMoreText, 7);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutLookingIcon, 8);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutLookingText, 9);
        sViewsWithIds.put(com.rensavik.android.R.id.pronounsAboutItem, 10);
        sViewsWithIds.put(com.rensavik.android.R.id.instagramAboutItem, 11);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutLocationIcon, 12);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutLocationText, 13);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutDescriptionIcon, 14);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutDescriptionText, 15);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutRelationshipIcon, 16);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutRelationshipText, 17);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutKysIcon, 18);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutKysText, 19);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutJoinedIcon, 20);
        sViewsWithIds.put(com.rensavik.android.R.id.profileAboutJoinedText, 21);
    }

    public FragmentProfileAboutBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentProfileAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects. The order differs from slot order: for
        // example, slot 11 is the instagram item and slot 10 the pronouns item.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.rensavik.android.commons.components.legacy.CustomProfileAboutItem) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.rensavik.android.databinding.LayoutProfileOwnPhotosBinding) bindings[2]
            , (com.rensavik.android.databinding.LayoutProfilePhotosBinding) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.rensavik.android.commons.components.legacy.CustomProfileAboutItem) bindings[10]
            );
        this.aboutAndPhotosContainer.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Registering the included bindings as contained makes them rebind through this binding
        // rather than on their own.
        setContainedBinding(this.ownPhotos);
        setContainedBinding(this.photos);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, dropping any pending photo bits. It then invalidates both children before
     * a single rebind request, so one executeBindings pass handles all three bindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        ownPhotos.invalidateAll();
        photos.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, so a pending change in either
        // included layout also counts as pending here.
        if (ownPhotos.hasPendingBindings()) {
            return true;
        }
        if (photos.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwarding the owner ties any lifecycle-aware observation in the included layouts to the
     * same owner as this binding.
     */
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ownPhotos.setLifecycleOwner(lifecycleOwner);
        photos.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is photos and 1 is ownPhotos; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePhotos((com.rensavik.android.databinding.LayoutProfilePhotosBinding) object, fieldId);
            case 1 :
                return onChangeOwnPhotos((com.rensavik.android.databinding.LayoutProfileOwnPhotosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotos(com.rensavik.android.databinding.LayoutProfilePhotosBinding Photos, int fieldId) {
        // fieldId 0 signals that the whole included binding changed, and only then is bit 0x1 set.
        // For example, with flags at 0x4 after invalidateAll, a change here gives 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOwnPhotos(com.rensavik.android.databinding.LayoutProfileOwnPhotosBinding OwnPhotos, int fieldId) {
        // Same rule for ownPhotos with bit 0x2; any other field id leaves the flags unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared before the children run, so a change reported during their execution
        // sets a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(ownPhotos);
        executeBindingsOn(photos);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

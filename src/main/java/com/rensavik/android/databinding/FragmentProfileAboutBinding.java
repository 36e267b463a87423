/*
 * Exposes the views of the profile about section as final fields, including pairs of icon and text
 * views for profile details and the bindings of two included photo layouts. The constructor only
 * stores the views it is given. Locating them is left to the subclass, which passes them in this
 * order.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FragmentProfileAboutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout aboutAndPhotosContainer;
    @NonNull
    public final android.widget.TextView aboutEdit;
    @NonNull
    public final com.rensavik.android.commons.components.legacy.CustomProfileAboutItem instagramAboutItem;
    @NonNull
    public final android.widget.TextView letPeopleKnowMoreText;
    /**
     * This field is the binding of an included layout rather than a view. Its own views are
     * reached through it, and the subclass observes its pending changes.
     */
    @NonNull
    public final com.rensavik.android.databinding.LayoutProfileOwnPhotosBinding ownPhotos;
    /**
     * Second included layout binding, observed alongside ownPhotos.
     */
    @NonNull
    public final com.rensavik.android.databinding.LayoutProfilePhotosBinding photos;
    /**
     * Each detail row is an icon view and a text view stored as separate fields. The subclass
     * takes each pair from adjacent binding slots.
     */
    @NonNull
    public final android.widget.ImageView profileAboutDescriptionIcon;
    @NonNull
    public final android.widget.TextView profileAboutDescriptionText;
    @NonNull
    public final android.widget.ImageView profileAboutJoinedIcon;
    @NonNull
    public final android.widget.TextView profileAboutJoinedText;
    @NonNull
    public final android.widget.ImageView profileAboutKysIcon;
    @NonNull
    public final android.widget.TextView profileAboutKysText;
    @NonNull
    public final android.widget.ImageView profileAboutLocationIcon;
    @NonNull
    public final android.widget.TextView profileAboutLocationText;
    @NonNull
    public final android.widget.ImageView profileAboutLookingIcon;
    @NonNull
    public final android.widget.TextView profileAboutLookingText;
    @NonNull
    public final android.widget.ImageView profileAboutRelationshipIcon;
    @NonNull
    public final android.widget.TextView profileAboutRelationshipText;
    @NonNull
    public final com.rensavik.android.commons.components.legacy.CustomProfileAboutItem pronounsAboutItem;

    /**
     * The argument order must match the subclass call exactly. Several parameters share a type, so
     * two swapped TextViews would compile but bind the wrong view.
     */
    public FragmentProfileAboutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.LinearLayout aboutAndPhotosContainer, android.widget.TextView aboutEdit, com.rensavik.android.commons.components.legacy.CustomProfileAboutItem instagramAboutItem, android.widget.TextView letPeopleKnowMoreText, com.rensavik.android.databinding.LayoutProfileOwnPhotosBinding ownPhotos, com.rensavik.android.databinding.LayoutProfilePhotosBinding photos, android.widget.ImageView profileAboutDescriptionIcon, android.widget.TextView profileAboutDescriptionText, android.widget.ImageView profileAboutJoinedIcon, android.widget.TextView profileAboutJoinedText, android.widget.ImageView profileAboutKysIcon, android.widget.TextView profileAboutKysText, android.widget.ImageView profileAboutLocationIcon, android.widget.TextView profileAboutLocationText, android.widget.ImageView profileAboutLookingIcon, android.widget.TextView profileAboutLookingText, android.widget.ImageView profileAboutRelationshipIcon, android.widget.TextView profileAboutRelationshipText, com.rensavik.android.commons.components.legacy.CustomProfileAboutItem pronounsAboutItem) {
        // Reserves two observed local fields, one for each included binding, matching the ids 0
        // and 1 that the subclass handles in onFieldChange.
        super((Object) bindingComponent, root, 2);
        this.aboutAndPhotosContainer = aboutAndPhotosContainer;
        this.aboutEdit = aboutEdit;
        this.instagramAboutItem = instagramAboutItem;
        this.letPeopleKnowMoreText = letPeopleKnowMoreText;
        this.ownPhotos = ownPhotos;
        this.photos = photos;
        this.profileAboutDescriptionIcon = profileAboutDescriptionIcon;
        this.profileAboutDescriptionText = profileAboutDescriptionText;
        this.profileAboutJoinedIcon = profileAboutJoinedIcon;
        this.profileAboutJoinedText = profileAboutJoinedText;
        this.profileAboutKysIcon = profileAboutKysIcon;
        this.profileAboutKysText = profileAboutKysText;
        this.profileAboutLocationIcon = profileAboutLocationIcon;
        this.profileAboutLocationText = profileAboutLocationText;
        this.profileAboutLookingIcon = profileAboutLookingIcon;
        this.profileAboutLookingText = profileAboutLookingText;
        this.profileAboutRelationshipIcon = profileAboutRelationshipIcon;
        this.profileAboutRelationshipText = profileAboutRelationshipText;
        this.pronounsAboutItem = pronounsAboutItem;
    }

}

/*
 * Base binding for the profile info layout that exposes four of its views as final fields: the
 * badge list, the avatar, the follow button and the verification icon. Passing zero to
 * ViewDataBinding means no fields are observed, so data changes alone do not schedule a rebind
 * here.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.commons.components.legacy.CustomProfileAvatar;

public abstract class LayoutProfileInfoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView badgeContainer;

    @NonNull
    public final CustomProfileAvatar customProfileAvatar;

    @NonNull
    public final TextView followButton;

    @NonNull
    public final ImageView memberVerification;

    /**
     * Stores each view as given, in the order badge list, avatar, follow button, verification
     * icon.
     */
    public LayoutProfileInfoBinding(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView badgeContainer,
            CustomProfileAvatar customProfileAvatar,
            TextView followButton,
            ImageView memberVerification) {
        super(bindingComponent, root, 0);
        this.badgeContainer = badgeContainer;
        this.customProfileAvatar = customProfileAvatar;
        this.followButton = followButton;
        this.memberVerification = memberVerification;
    }
}

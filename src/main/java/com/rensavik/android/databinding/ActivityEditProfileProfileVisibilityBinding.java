/*
 * Holds the views of a profile-visibility settings block: two switches, a premium crown image and
 * a ComposeView, which hosts Compose content inside this View-based layout. The Impl subclass
 * passes in each view, and the constructor stores it in a final field. Passing 0 to the parent
 * means no observable fields are tracked.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditProfileProfileVisibilityBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat invisibleSwitch;
    @NonNull
    public final ImageView premiumCrown;
    @NonNull
    public final ComposeView profileInvisibleComposable;
    @NonNull
    public final SwitchCompat showDistanceSwitch;

    /**
     * Parameters follow field-name order, not layout order.
     */
    public ActivityEditProfileProfileVisibilityBinding(DataBindingComponent _bindingComponent, View _root, SwitchCompat invisibleSwitch, ImageView premiumCrown, ComposeView profileInvisibleComposable, SwitchCompat showDistanceSwitch) {
        super((Object) _bindingComponent, _root, 0);
        this.invisibleSwitch = invisibleSwitch;
        this.premiumCrown = premiumCrown;
        this.profileInvisibleComposable = profileInvisibleComposable;
        this.showDistanceSwitch = showDistanceSwitch;
    }
}

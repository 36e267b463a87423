/*
 * Base binding for a fading toolbar that exposes ten views as final fields, each set once by the
 * constructor. The constructor passes zero to ViewDataBinding, so the binding observes no fields.
 * Back has a BezelImageView clickable plus expanded and collapsed image views, while overflow has
 * a clickable and one expanded image. The layout also carries a PremiumButtonView, a ComposeView,
 * a username TextView and a plain anchor view.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.PremiumButtonView;
import com.rensavik.android.views.BezelImageView;

public abstract class LayoutFadingToolbarBinding extends ViewDataBinding {

    @NonNull
    public final BezelImageView backClickable;

    @NonNull
    public final ImageView backCollapsed;

    @NonNull
    public final ImageView backExpanded;

    @NonNull
    public final BezelImageView overflowClickable;

    @NonNull
    public final ImageView overflowExpanded;

    @NonNull
    public final PremiumButtonView premiumButtonView;

    @NonNull
    public final ComposeView profileGoMaxComposeView;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @NonNull
    public final TextView username;

    /**
     * Typed as a plain View, so any view class in the layout fits, but callers get no
     * widget-specific methods from it.
     */
    @NonNull
    public final View v8LeftAnchor;

    /**
     * Arguments are stored without checks, so a subclass must pass each view in exactly this
     * parameter order.
     */
    public LayoutFadingToolbarBinding(
            DataBindingComponent bindingComponent,
            View root,
            BezelImageView backClickable,
            ImageView backCollapsed,
            ImageView backExpanded,
            BezelImageView overflowClickable,
            ImageView overflowExpanded,
            PremiumButtonView premiumButtonView,
            ComposeView profileGoMaxComposeView,
            ConstraintLayout toolbarContainer,
            TextView username,
            View v8LeftAnchor) {
        super(bindingComponent, root, 0);
        this.backClickable = backClickable;
        this.backCollapsed = backCollapsed;
        this.backExpanded = backExpanded;
        this.overflowClickable = overflowClickable;
        this.overflowExpanded = overflowExpanded;
        this.premiumButtonView = premiumButtonView;
        this.profileGoMaxComposeView = profileGoMaxComposeView;
        this.toolbarContainer = toolbarContainer;
        this.username = username;
        this.v8LeftAnchor = v8LeftAnchor;
    }
}

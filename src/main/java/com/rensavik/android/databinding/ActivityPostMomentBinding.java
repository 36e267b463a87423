/*
 * Base binding for the post-a-moment layout that exposes sixteen views as public final fields.
 * They include an AppCompatEditText, a SwitchCompat, two ComposeView hosts, two BezelImageViews, a
 * ContentLoadingProgressBar and several plain layouts and text views. The constructor only stores
 * each view and hands the component and root to ViewDataBinding with zero observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.BezelImageView;

public abstract class ActivityPostMomentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout ambassadorToggleLayout;

    @NonNull
    public final SwitchCompat ambassadorToggleSwitch;

    @NonNull
    public final TextView ambassadorToggleText;

    /**
     * ComposeView hosts Jetpack Compose content inside this View-based layout. Nothing here calls
     * setContent on it.
     */
    @NonNull
    public final ComposeView avatarComposeView;

    @NonNull
    public final ComposeView boostMomentComposeView;

    @NonNull
    public final AppCompatEditText momentCaptionEditText;

    /**
     * Typed as a RelativeLayout, so it can hold child views but shows no image of its own. Casting
     * it to ImageView would fail.
     */
    @NonNull
    public final RelativeLayout momentImageView;

    @NonNull
    public final BezelImageView momentPhotoDisplay;

    @NonNull
    public final ImageView momentPhotoIcon;

    /**
     * ContentLoadingProgressBar delays showing and hiding, so very short loads do not flash the
     * indicator.
     */
    @NonNull
    public final ContentLoadingProgressBar momentPhotoLoading;

    @NonNull
    public final View momentPhotoRemoveBackground;

    @NonNull
    public final ImageView momentPhotoRemoveIcon;

    @NonNull
    public final LinearLayout momentStoryView;

    @NonNull
    public final LinearLayout postingAMomentLayout;

    @NonNull
    public final BezelImageView storyImage;

    @NonNull
    public final TextView storyTitle;

    /**
     * Arguments are positional and several share a type. Swapping two LinearLayouts, ComposeViews
     * or BezelImageViews still compiles but binds the wrong view to each field.
     */
    public ActivityPostMomentBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout ambassadorToggleLayout, SwitchCompat ambassadorToggleSwitch, TextView ambassadorToggleText, ComposeView avatarComposeView, ComposeView boostMomentComposeView, AppCompatEditText momentCaptionEditText, RelativeLayout momentImageView, BezelImageView momentPhotoDisplay, ImageView momentPhotoIcon, ContentLoadingProgressBar momentPhotoLoading, View momentPhotoRemoveBackground, ImageView momentPhotoRemoveIcon, LinearLayout momentStoryView, LinearLayout postingAMomentLayout, BezelImageView storyImage, TextView storyTitle) {
        super((Object) _bindingComponent, _root, 0);
        this.ambassadorToggleLayout = ambassadorToggleLayout;
        this.ambassadorToggleSwitch = ambassadorToggleSwitch;
        this.ambassadorToggleText = ambassadorToggleText;
        this.avatarComposeView = avatarComposeView;
        this.boostMomentComposeView = boostMomentComposeView;
        this.momentCaptionEditText = momentCaptionEditText;
        this.momentImageView = momentImageView;
        this.momentPhotoDisplay = momentPhotoDisplay;
        this.momentPhotoIcon = momentPhotoIcon;
        this.momentPhotoLoading = momentPhotoLoading;
        this.momentPhotoRemoveBackground = momentPhotoRemoveBackground;
        this.momentPhotoRemoveIcon = momentPhotoRemoveIcon;
        this.momentStoryView = momentStoryView;
        this.postingAMomentLayout = postingAMomentLayout;
        this.storyImage = storyImage;
        this.storyTitle = storyTitle;
    }
}

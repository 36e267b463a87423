/*
 * Base binding for the profile fragment layout, holding its eighteen named views as typed fields.
 * These include several ComposeView hosts, the app bar, the picture pager, a scroll view and a
 * loading indicator. Callers get an instance either by inflating the layout through one of four
 * inflate overloads or by wrapping an already inflated view with bind. Each path ends in a
 * ViewDataBinding helper given R.layout.new_guy_profile_fragment. The non-deprecated overloads
 * fill in DataBindingUtil's default component and delegate to the deprecated ones that take an
 * explicit component.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rensavik.android.features.profile.v8.hub.ProfilePicturePager;
import com.rensavik.android.views.honey.TextWithImageView;
import com.rensavik.android.widget.ContentLoadingProgressView;

/**
 * Every field is final and marked non-null, and each is set once by the constructor.
 */
public abstract class NewGuyProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView addProfilePhotoComposeView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView avatarComposeView;

  @NonNull
  public final ImageView awardsImageView;

  @NonNull
  public final LinearLayout awardsLayout;

  @NonNull
  public final TextView awardsValueTextView;

  @NonNull
  public final ComposeView boostComposeView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ContentLoadingProgressView contentLoadingProgressIndicatorView;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ComposeView getVerifiedComposeView;

  @NonNull
  public final TextWithImageView honeyBalance;

  @NonNull
  public final LinearLayout honeyLayout;

  @NonNull
  public final View premiumScreen;

  @NonNull
  public final ProfilePicturePager profilePicturePager;

  @NonNull
  public final FixedCoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view reference as given, and the 0 passed to the parent means no observable fields
   * are tracked. Parameters follow alphabetical field order, which callers must match position by
   * position.
   */
  public NewGuyProfileFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView addProfilePhotoComposeView, AppBarLayout appBarLayout,
      ComposeView avatarComposeView, ImageView awardsImageView, LinearLayout awardsLayout,
      TextView awardsValueTextView, ComposeView boostComposeView,
      CollapsingToolbarLayout collapsingToolbar, ComposeView composeView,
      ContentLoadingProgressView contentLoadingProgressIndicatorView,
      NestedScrollView contentScrollView, ComposeView getVerifiedComposeView,
      TextWithImageView honeyBalance, LinearLayout honeyLayout, View premiumScreen,
      ProfilePicturePager profilePicturePager, FixedCoordinatorLayout rootView, Toolbar toolbar) {
    super((Object) _bindingComponent, _root, 0);
    this.addProfilePhotoComposeView = addProfilePhotoComposeView;
    this.appBarLayout = appBarLayout;
    this.avatarComposeView = avatarComposeView;
    this.awardsImageView = awardsImageView;
    this.awardsLayout = awardsLayout;
    this.awardsValueTextView = awardsValueTextView;
    this.boostComposeView = boostComposeView;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
    this.contentScrollView = contentScrollView;
    this.getVerifiedComposeView = getVerifiedComposeView;
    this.honeyBalance = honeyBalance;
    this.honeyLayout = honeyLayout;
    this.premiumScreen = premiumScreen;
    this.profilePicturePager = profilePicturePager;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

    /**
     * Inflates with the default component. When attachToRoot is true the new hierarchy is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static NewGuyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and hands it to inflateInternal together with this
     * layout's resource id.
     */
    @NonNull
    @Deprecated
    public static NewGuyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewGuyProfileFragmentBinding>inflateInternal(inflater, R.layout.new_guy_profile_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root carries no container layout
     * parameters until it is added to one.
     */
    @NonNull
    public static NewGuyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewGuyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewGuyProfileFragmentBinding>inflateInternal(inflater, R.layout.new_guy_profile_fragment, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout rather than inflating a new copy.
     */
    public static NewGuyProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind returns the general binding type, so the result is cast to this class
     * before returning.
     */
    @Deprecated
    public static NewGuyProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewGuyProfileFragmentBinding) bind(component, view, R.layout.new_guy_profile_fragment);
    }
}

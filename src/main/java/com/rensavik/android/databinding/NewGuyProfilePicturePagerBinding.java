/*
 * Base binding for the profile picture pager layout, exposing sixteen views as typed fields. Among
 * them are the photo gallery list, photo indicators and several buttons with their labels.
 * Instances come from inflating R.layout.new_guy_profile_picture_pager through one of four inflate
 * overloads, or from wrapping an existing view with bind. Overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated ones that accept it as an
 * Object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.widget.VerticallySnappingRecyclerView;
import com.rd.PageIndicatorView;

/**
 * All fields are final and marked non-null, and each is set once in the constructor.
 */
public abstract class NewGuyProfilePicturePagerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView addProfilePhotoView;

  @NonNull
  public final View bottomScrimView;

  @NonNull
  public final AppCompatImageView chatButton;

  @NonNull
  public final LinearLayout fabOverlay;

  @NonNull
  public final VerticallySnappingRecyclerView photoGalleryRecyclerView;

  @NonNull
  public final LinearLayout photoIndicator;

  @NonNull
  public final ImageView photoPlaceHolder;

  @NonNull
  public final ImageView privateLockIndicator;

  @NonNull
  public final LinearLayout privatePhotosButton;

  @NonNull
  public final ImageView privatePhotosImageView;

  @NonNull
  public final TextView privatePhotosTextView;

  @NonNull
  public final ContentLoadingProgressBar progressIndicatorView;

  @NonNull
  public final PageIndicatorView publicPhotoIndicator;

  @NonNull
  public final AppCompatImageView stingButton;

  @NonNull
  public final LinearLayout viewMorePublicPhotosButton;

  @NonNull
  public final TextView viewMorePublicPhotosTextView;

  /**
   * Parameters run in alphabetical field order and are stored unchanged. The 0 given to the parent
   * means no observable fields are tracked.
   */
  public NewGuyProfilePicturePagerBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView addProfilePhotoView, View bottomScrimView,
      AppCompatImageView chatButton, LinearLayout fabOverlay,
      VerticallySnappingRecyclerView photoGalleryRecyclerView, LinearLayout photoIndicator,
      ImageView photoPlaceHolder, ImageView privateLockIndicator, LinearLayout privatePhotosButton,
      ImageView privatePhotosImageView, TextView privatePhotosTextView,
      ContentLoadingProgressBar progressIndicatorView, PageIndicatorView publicPhotoIndicator,
      AppCompatImageView stingButton, LinearLayout viewMorePublicPhotosButton,
      TextView viewMorePublicPhotosTextView) {
    super((Object) _bindingComponent, _root, 0);
    this.addProfilePhotoView = addProfilePhotoView;
    this.bottomScrimView = bottomScrimView;
    this.chatButton = chatButton;
    this.fabOverlay = fabOverlay;
    this.photoGalleryRecyclerView = photoGalleryRecyclerView;
    this.photoIndicator = photoIndicator;
    this.photoPlaceHolder = photoPlaceHolder;
    this.privateLockIndicator = privateLockIndicator;
    this.privatePhotosButton = privatePhotosButton;
    this.privatePhotosImageView = privatePhotosImageView;
    this.privatePhotosTextView = privatePhotosTextView;
    this.progressIndicatorView = progressIndicatorView;
    this.publicPhotoIndicator = publicPhotoIndicator;
    this.stingButton = stingButton;
    this.viewMorePublicPhotosButton = viewMorePublicPhotosButton;
    this.viewMorePublicPhotosTextView = viewMorePublicPhotosTextView;
  }

    /**
     * When attachToRoot is true the inflated hierarchy is added to root; otherwise root, if not
     * null, only provides layout parameters.
     */
    @NonNull
    public static NewGuyProfilePicturePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is taken as an Object and handed to inflateInternal along with this layout's
     * resource id.
     */
    @NonNull
    @Deprecated
    public static NewGuyProfilePicturePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewGuyProfilePicturePagerBinding>inflateInternal(inflater, R.layout.new_guy_profile_picture_pager, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the pager's root gets no container layout parameters until it
     * is added to one.
     */
    @NonNull
    public static NewGuyProfilePicturePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, matching the no-parent overload above.
     */
    @NonNull
    @Deprecated
    public static NewGuyProfilePicturePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewGuyProfilePicturePagerBinding>inflateInternal(inflater, R.layout.new_guy_profile_picture_pager, null, false, component);
    }

    /**
     * Wraps a view already built from this layout instead of inflating a new copy.
     */
    public static NewGuyProfilePicturePagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind returns the general type, so the result is cast to this class.
     */
    @Deprecated
    public static NewGuyProfilePicturePagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewGuyProfilePicturePagerBinding) bind(component, view, R.layout.new_guy_profile_picture_pager);
    }
}

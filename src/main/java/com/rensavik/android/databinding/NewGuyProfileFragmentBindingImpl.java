/*
 * Concrete binding for the profile fragment layout. Its constructor receives all eighteen views
 * already resolved and forwards them to the parent. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock. invalidateAll sets bit 0x1 and
 * schedules a rebind, executeBindings clears the value, and hasPendingBindings reports whether it
 * is nonzero. No expressions are bound, so a rebind changes no view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rensavik.android.R;
import com.rensavik.android.features.profile.v8.hub.ProfilePicturePager;
import com.rensavik.android.views.honey.TextWithImageView;
import com.rensavik.android.widget.ContentLoadingProgressView;

public class NewGuyProfileFragmentBindingImpl extends NewGuyProfileFragmentBinding {

  /**
   * Maps seventeen view ids to slots 1 to 17; for example R.id.toolbar maps to 13.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.collapsingToolbar, 2);
    sViewsWithIds.put(R.id.profilePicturePager, 3);
    sViewsWithIds.put(R.id.addProfilePhotoComposeView, 4);
    sViewsWithIds.put(R.id.getVerifiedComposeView, 5);
    sViewsWithIds.put(R.id.avatarComposeView, 6);
    sViewsWithIds.put(R.id.awardsLayout, 7);
    sViewsWithIds.put(R.id.awardsImageView, 8);
    sViewsWithIds.put(R.id.awardsValueTextView, 9);
    sViewsWithIds.put(R.id.honeyLayout, 10);
    sViewsWithIds.put(R.id.honeyBalance, 11);
    sViewsWithIds.put(R.id.boostComposeView, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.contentScrollView, 14);
    sViewsWithIds.put(R.id.composeView, 15);
    sViewsWithIds.put(R.id.premiumScreen, 16);
    sViewsWithIds.put(R.id.contentLoadingProgressIndicatorView, 17);
  }

  /**
   * No lookup happens here, so each argument must already be the view of the matching type.
   * mDirtyFlags starts at 0, leaving no rebind pending until invalidateAll is first called.
   */
  public NewGuyProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      ComposeView addProfilePhotoComposeView, AppBarLayout appBarLayout,
      ComposeView avatarComposeView, ImageView awardsImageView, LinearLayout awardsLayout,
      TextView awardsValueTextView, ComposeView boostComposeView,
      CollapsingToolbarLayout collapsingToolbar, ComposeView composeView,
      ContentLoadingProgressView contentLoadingProgressIndicatorView,
      NestedScrollView contentScrollView, ComposeView getVerifiedComposeView,
      TextWithImageView honeyBalance, LinearLayout honeyLayout, View premiumScreen,
      ProfilePicturePager profilePicturePager, FixedCoordinatorLayout rootView, Toolbar toolbar) {
    super(bindingComponent, root
        , addProfilePhotoComposeView
        , appBarLayout
        , avatarComposeView
        , awardsImageView
        , awardsLayout
        , awardsValueTextView
        , boostComposeView
        , collapsingToolbar
        , composeView
        , contentLoadingProgressIndicatorView
        , contentScrollView
        , getVerifiedComposeView
        , honeyBalance
        , honeyLayout
        , premiumScreen
        , profilePicturePager
        , rootView
        , toolbar
        );
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so scheduling the rebind does not hold the monitor.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the whole rebind, since no view values depend on variables here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}

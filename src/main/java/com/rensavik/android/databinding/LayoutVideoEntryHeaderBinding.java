/*
 * Gives typed, final references to the views of a video entry header: a loaders bar, an avatar
 * container with a ComposeView, a profile container with username and posted-at text, a second
 * ComposeView for a boosted label, and a close button image. A subclass supplies the views and the
 * constructor stores them once. None of them is observed for changes.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoEntryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView avatarComposeView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ComposeView boostedLabelComposeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout loadersBar;

  @NonNull
  public final TextView postedAt;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView username;

  public LayoutVideoEntryHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView avatarComposeView, FrameLayout avatarContainer,
      ComposeView boostedLabelComposeView, ImageView closeButton, LinearLayout loadersBar,
      TextView postedAt, ConstraintLayout profileContainer, TextView username) {
    // Passing 0 observed fields means this binding never rebinds in response to a field change.
    super((Object) _bindingComponent, _root, 0);
    this.avatarComposeView = avatarComposeView;
    this.avatarContainer = avatarContainer;
    this.boostedLabelComposeView = boostedLabelComposeView;
    this.closeButton = closeButton;
    this.loadersBar = loadersBar;
    this.postedAt = postedAt;
    this.profileContainer = profileContainer;
    this.username = username;
  }
}

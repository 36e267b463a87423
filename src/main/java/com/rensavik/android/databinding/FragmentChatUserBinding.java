/*
 * Holds fixed references to the chat user screen's views, which mix classic widgets, a ComposeView
 * host and a nested binding for an included empty-state layout. The nested binding is the only
 * thing the superclass watches, so one local field is reserved for it.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.widget.ContentLoadingProgressView;

public abstract class FragmentChatUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardHolder;

  @NonNull
  public final ComposeView chatInputBar;

  @NonNull
  public final ContentLoadingProgressView contentLoadingProgressIndicatorView;

  @NonNull
  public final FrameLayout conversationLayout;

  @NonNull
  public final RecyclerView conversationRecyclerView;

  /**
   * A child binding rather than a view; the subclass forwards invalidation, pending checks,
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final FragmentChatUserEmptyStateBinding emptyStateContainer;

  public FragmentChatUserBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout cardHolder, ComposeView chatInputBar,
      ContentLoadingProgressView contentLoadingProgressIndicatorView,
      FrameLayout conversationLayout, RecyclerView conversationRecyclerView,
      FragmentChatUserEmptyStateBinding emptyStateContainer) {
    // One local field slot, index 0, is kept for emptyStateContainer, so changes to it arrive in
    // onFieldChange with localFieldId 0.
    super((Object) _bindingComponent, _root, 1);
    this.cardHolder = cardHolder;
    this.chatInputBar = chatInputBar;
    this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
    this.conversationLayout = conversationLayout;
    this.conversationRecyclerView = conversationRecyclerView;
    this.emptyStateContainer = emptyStateContainer;
  }
}

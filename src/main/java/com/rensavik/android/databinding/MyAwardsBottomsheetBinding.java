package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the awards bottom sheet: recycler list, close icon, header text, progress bar
 * and a frame layout. As the 0 passed to the base shows, no observable fields are tracked.
 */
public abstract class MyAwardsBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView awardsRecyclerView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ProgressBar progressBar;

  public MyAwardsBottomsheetBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView awardsRecyclerView, ImageView closeImageView, FrameLayout frameLayout,
      TextView headerTextView, ProgressBar progressBar) {
    super((Object) _bindingComponent, _root, 0);
    this.awardsRecyclerView = awardsRecyclerView;
    this.closeImageView = closeImageView;
    this.frameLayout = frameLayout;
    this.headerTextView = headerTextView;
    this.progressBar = progressBar;
  }
}

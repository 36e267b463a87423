/*
 * Holds typed references to the views of an awards bottom sheet: the awards list, close icon,
 * frame, give button, honeyTextWithImageView and progress bar. A subclass passes the views in once
 * through the constructor, and callers then read them through final fields. The parent is told
 * there are zero observable fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.views.honey.TextWithImageView;

public abstract class GetAwardsBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView awardsRecyclerView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton giveButton;

  @NonNull
  public final TextWithImageView honeyTextWithImageView;

  @NonNull
  public final ProgressBar progressBar;

  public GetAwardsBottomsheetBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView awardsRecyclerView, ImageView closeImageView, FrameLayout frameLayout,
      AppCompatButton giveButton, TextWithImageView honeyTextWithImageView,
      ProgressBar progressBar) {
    // Zero local fields means the parent tracks no observable data, so nothing here reacts to data
    // changes; each view is then stored as given, without null checks.
    super((Object) _bindingComponent, _root, 0);
    this.awardsRecyclerView = awardsRecyclerView;
    this.closeImageView = closeImageView;
    this.frameLayout = frameLayout;
    this.giveButton = giveButton;
    this.honeyTextWithImageView = honeyTextWithImageView;
    this.progressBar = progressBar;
  }
}

/*
 * Gives typed references to the awards bottom sheet's views (a RecyclerView, a close image, a
 * frame, a header text and a progress bar). It also offers static factories that create the
 * binding for the my_awards_bottomsheet layout. Each inflate and bind overload without a component
 * argument forwards to its deprecated twin, passing DataBindingUtil.getDefaultComponent(). Those
 * twins hand the work to ViewDataBinding, which does the inflating or binding.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

    @NonNull
    public static MyAwardsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged to the inflating overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyAwardsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MyAwardsBottomsheetBinding>inflateInternal(inflater, R.layout.my_awards_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static MyAwardsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyAwardsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root is not attached to any
        // parent.
        return ViewDataBinding.<MyAwardsBottomsheetBinding>inflateInternal(inflater, R.layout.my_awards_bottomsheet, null, false, component);
    }

    public static MyAwardsBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyAwardsBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind result is typed as the base ViewDataBinding, so it is cast to this class
        // for callers.
        return (MyAwardsBottomsheetBinding) bind(component, view, R.layout.my_awards_bottomsheet);
    }
}

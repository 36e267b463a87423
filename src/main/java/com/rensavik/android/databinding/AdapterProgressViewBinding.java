/*
 * Exposes the logo image and progress bar of the adapter progress layout as non-null fields, and
 * inflates that layout into a new binding. inflate hands the layout id, the optional parent and
 * the attach flag to the base class's inflateInternal, along with the default binding component.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

@SuppressWarnings("unchecked")
public abstract class AdapterProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressIndicatorView;

  public AdapterProgressViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView logo,
      ProgressBar progressIndicatorView) {
    super((Object) _bindingComponent, _root, 0);
    this.logo = logo;
    this.progressIndicatorView = progressIndicatorView;
  }

  @NonNull
  public static AdapterProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null nothing can be attached, whatever attachToRoot says, and the inflated view
    // gets no parent layout params.
    return ViewDataBinding.<AdapterProgressViewBinding>inflateInternal(inflater, R.layout.adapter_progress_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Base binding for the premium features bottom sheet, holding six views, among them a WebView and
 * a ProgressBar, as final fields set once by the constructor.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumFeaturesBottomSheetActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backNavButton;

  @NonNull
  public final View halfView;

  @NonNull
  public final View paddingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow alphabetical field order and are stored unchanged. The 0 passed to
   * ViewDataBinding means no observable fields are tracked.
   */
  public PremiumFeaturesBottomSheetActivityBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView backNavButton, View halfView, View paddingView,
      ProgressBar progressBar, AppCompatTextView titleTextView, WebView webView) {
    super((Object) _bindingComponent, _root, 0);
    this.backNavButton = backNavButton;
    this.halfView = halfView;
    this.paddingView = paddingView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }
}

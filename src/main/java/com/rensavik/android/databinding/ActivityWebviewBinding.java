/*
 * Holds four non-null view references from the web view layout: a loader and a rootView, both
 * ConstraintLayouts, plus a toolbar and the WebView. Each is assigned once in the constructor, and
 * zero observed fields are passed to the base class.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loader;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  public ActivityWebviewBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout loader, ConstraintLayout rootView, Toolbar toolbar, WebView webview) {
    super((Object) _bindingComponent, _root, 0);
    this.loader = loader;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }
}

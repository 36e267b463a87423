/*
 * Holds the pager and a RelativeLayout named rootView as non-null final view references, assigned
 * once in the constructor. rootView is a field of its own, apart from the root handed to the base
 * class, and zero observed fields are declared.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.profile.AutoloadingViewPager;

@SuppressWarnings("unchecked")
public abstract class ActivityUserVideoPagerBinding extends ViewDataBinding {
  @NonNull
  public final AutoloadingViewPager pager;

  @NonNull
  public final RelativeLayout rootView;

  public ActivityUserVideoPagerBinding(DataBindingComponent _bindingComponent, View _root,
      AutoloadingViewPager pager, RelativeLayout rootView) {
    super((Object) _bindingComponent, _root, 0);
    this.pager = pager;
    this.rootView = rootView;
  }
}

/*
 * Holds the pager view of its layout as a non-null final reference set once in the constructor,
 * and passes zero observed fields to the base class, so nothing here is watched for changes.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.profile.AutoloadingViewPager;

@SuppressWarnings("unchecked")
public abstract class ActivityStoryShowPagerBinding extends ViewDataBinding {
  @NonNull
  public final AutoloadingViewPager pager;

  public ActivityStoryShowPagerBinding(DataBindingComponent _bindingComponent, View _root,
      AutoloadingViewPager pager) {
    super((Object) _bindingComponent, _root, 0);
    this.pager = pager;
  }
}

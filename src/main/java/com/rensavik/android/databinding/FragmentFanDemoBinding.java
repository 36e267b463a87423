/*
 * Holds typed references to the ad container and the five ad-type buttons of the fan demo layout,
 * and offers static entry points that either inflate that layout or bind a view already inflated
 * from it. The shorter overloads fill in the default binding component and delegate to the longer
 * ones. Those longer ones pass the fixed fragment_fan_demo layout id to the base binding and
 * return the result as this type.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFanDemoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final Button bannerButton;

  @NonNull
  public final Button halfButton;

  @NonNull
  public final Button intersititalButton;

  @NonNull
  public final Button mrecButton;

  @NonNull
  public final Button videoButton;

  public FragmentFanDemoBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adLayout, Button bannerButton, Button halfButton, Button intersititalButton,
      Button mrecButton, Button videoButton) {
    // The 0 registers no observable fields with the base binding.
    super((Object) _bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.bannerButton = bannerButton;
    this.halfButton = halfButton;
    this.intersititalButton = intersititalButton;
    this.mrecButton = mrecButton;
    this.videoButton = videoButton;
  }

    /**
     * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
     * was set.
     */
    @NonNull
    public static FragmentFanDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root; with a null root nothing is
     * attached and no parent supplies layout params.
     */
    @NonNull
    @Deprecated
    public static FragmentFanDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFanDemoBinding>inflateInternal(inflater, R.layout.fragment_fan_demo, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for callers that attach the view themselves.
     */
    @NonNull
    public static FragmentFanDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the tree is inflated standalone, matching the
     * one-argument overload.
     */
    @NonNull
    @Deprecated
    public static FragmentFanDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFanDemoBinding>inflateInternal(inflater, R.layout.fragment_fan_demo, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentFanDemoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base class uses the layout id to find or create the binding for that view; the cast
     * assumes the view came from fragment_fan_demo.
     */
    @Deprecated
    public static FragmentFanDemoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFanDemoBinding) bind(component, view, R.layout.fragment_fan_demo);
    }
}

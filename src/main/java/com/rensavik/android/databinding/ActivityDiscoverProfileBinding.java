/*
 * Holds a layout's video play bar, pager and RelativeLayout root, plus the nested binding of an
 * included fading toolbar layout, as final fields. It registers one observable field with
 * ViewDataBinding, and the implementation uses that field for the toolbar binding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.profile.AutoloadingViewPager;

public abstract class ActivityDiscoverProfileBinding extends ViewDataBinding {

    @NonNull
    public final VideoPlayBarView adTimer;

    @NonNull
    public final LayoutFadingToolbarBinding fadingToolbar;

    @NonNull
    public final AutoloadingViewPager pager;

    @NonNull
    public final RelativeLayout rootView;

    public ActivityDiscoverProfileBinding(DataBindingComponent _bindingComponent
            , View _root
            , VideoPlayBarView adTimer
            , LayoutFadingToolbarBinding fadingToolbar
            , AutoloadingViewPager pager
            , RelativeLayout rootView
            ) {
        // A count of 1 reserves local field 0, which the implementation's onFieldChange routes to
        // the fadingToolbar binding.
        super((Object) _bindingComponent, _root, 1);
        this.adTimer = adTimer;
        this.fadingToolbar = fadingToolbar;
        this.pager = pager;
        this.rootView = rootView;
    }
}

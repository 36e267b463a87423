/*
 * Exposes the ViewPager of the photo settings screen as a final field, set once by the subclass
 * constructor; the base class is given a field count of 0, so nothing is observed.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentSettingsPhotoBinding extends ViewDataBinding {
    public static final /* synthetic */ int $r8$clinit = 0;
    @NonNull
    public final ViewPager pager;

    public FragmentSettingsPhotoBinding(DataBindingComponent obj, View view, ViewPager pager) {
        super(obj, view, 0);
        this.pager = pager;
    }
}

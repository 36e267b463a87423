/*
 * Holds the four views of the progress_view layout: a LinearLayout, an ImageView, a ProgressBar
 * and a TextView. It creates bindings by inflating that layout through the data binding library,
 * which returns a concrete instance whose final fields already point at the inflated views.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public abstract class ProgressViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView text;

    public ProgressViewBinding(DataBindingComponent _bindingComponent, View _root,
                               LinearLayout content, ImageView icon, ProgressBar progress, TextView text) {
        // The trailing 0 is the count of observable local fields, so the base class registers no
        // change listeners for this binding.
        super((Object) _bindingComponent, _root, 0);
        this.content = content;
        this.icon = icon;
        this.progress = progress;
        this.text = text;
    }

    @NonNull
    public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false the new view is not
        // added to root, which then only supplies layout parameters. A null root gives no parent
        // parameters.
        return ViewDataBinding.<ProgressViewBinding>inflateInternal(inflater, R.layout.progress_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

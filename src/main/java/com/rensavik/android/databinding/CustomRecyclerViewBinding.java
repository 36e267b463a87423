/*
 * Base binding for R.layout.custom_recycler_view that holds a ContentLoadingProgressView and a
 * RecyclerView, both assigned once in the constructor. Its single inflate method goes straight to
 * ViewDataBinding.inflateInternal with the default component.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.widget.ContentLoadingProgressView;

public abstract class CustomRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressView contentLoadingProgressIndicatorView;
    @NonNull
    public final RecyclerView rv;

    public CustomRecyclerViewBinding(DataBindingComponent _bindingComponent, View _root
        , ContentLoadingProgressView contentLoadingProgressIndicatorView
        , RecyclerView rv
    ) {
        // Local field count 0: this binding watches no observable data.
        super((Object) _bindingComponent, _root, 0);
        this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
        this.rv = rv;
    }

    @NonNull
    public static CustomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls inflateInternal without a type argument, so the result is cast; this is the only
        // factory the class offers, and it has no bind method.
        return (CustomRecyclerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

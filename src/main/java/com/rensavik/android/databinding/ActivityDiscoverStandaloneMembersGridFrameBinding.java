/*
 * Keeps final references to two FrameLayouts, an ad container and a content frame, and a
 * ContentLoadingProgressView. All three are assigned once in the constructor for code that owns
 * the binding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.widget.ContentLoadingProgressView;

public abstract class ActivityDiscoverStandaloneMembersGridFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ContentLoadingProgressView contentLoadingProgressIndicatorView;

    public ActivityDiscoverStandaloneMembersGridFrameBinding(DataBindingComponent _bindingComponent
            , View _root
            , FrameLayout adContainer
            , FrameLayout content
            , ContentLoadingProgressView contentLoadingProgressIndicatorView
            ) {
        // With 0 observable fields, ViewDataBinding tracks no data objects for this layout.
        super((Object) _bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.content = content;
        this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
    }
}

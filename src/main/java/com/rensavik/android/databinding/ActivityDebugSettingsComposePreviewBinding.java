/*
 * Exposes a layout's root and its single content FrameLayout as fields for code that holds the
 * binding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDebugSettingsComposePreviewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    public ActivityDebugSettingsComposePreviewBinding(DataBindingComponent _bindingComponent
            , View _root
            , FrameLayout content
            ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked for this layout.
        super((Object) _bindingComponent, _root, 0);
        this.content = content;
    }
}

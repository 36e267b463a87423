/*
 * Base binding that holds eleven views of mixed types in final fields: a HornetButton, a
 * CustomProgressButton, a ComposeView, a Toolbar, a FrameLayout and six TextViews. It has no
 * inflate or bind methods of its own, so every instance comes from a subclass constructor that
 * supplies every view.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomProgressButton;
import com.rensavik.commons.ui.HornetButton;

public abstract class DebugUiComponentsBinding extends ViewDataBinding {
    @NonNull
    public final HornetButton button;
    @NonNull
    public final TextView buyHoney;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final CustomProgressButton customProgressButton;
    @NonNull
    public final TextView datePicker;
    @NonNull
    public final TextView editAgeHelper;
    @NonNull
    public final TextView newEditAgeHelper;
    @NonNull
    public final TextView progressDialog;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView vlsBuyHoneyError;

    /**
     * Six of the parameters are TextViews, so the caller's order must match this one exactly; a
     * swapped pair compiles and stores the wrong view.
     */
    public DebugUiComponentsBinding(DataBindingComponent _bindingComponent, View _root
        , HornetButton button
        , TextView buyHoney
        , ComposeView composeView
        , FrameLayout content
        , CustomProgressButton customProgressButton
        , TextView datePicker
        , TextView editAgeHelper
        , TextView newEditAgeHelper
        , TextView progressDialog
        , Toolbar toolbar
        , TextView vlsBuyHoneyError
    ) {
        // Count 0: no observable local fields are watched.
        super((Object) _bindingComponent, _root, 0);
        this.button = button;
        this.buyHoney = buyHoney;
        this.composeView = composeView;
        this.content = content;
        this.customProgressButton = customProgressButton;
        this.datePicker = datePicker;
        this.editAgeHelper = editAgeHelper;
        this.newEditAgeHelper = newEditAgeHelper;
        this.progressDialog = progressDialog;
        this.toolbar = toolbar;
        this.vlsBuyHoneyError = vlsBuyHoneyError;
    }

}

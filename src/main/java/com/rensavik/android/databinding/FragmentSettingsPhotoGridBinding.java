/*
 * Holds the photo grid screen's RecyclerView, its add-photos button and its footer label as final
 * fields set once by the subclass.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSettingsPhotoGridBinding extends ViewDataBinding {
    public static final /* synthetic */ int $r8$clinit = 0;
    @NonNull
    public final Button addMorePhotosButton;
    @NonNull
    public final TextView footerTextView;
    @NonNull
    public final RecyclerView list;

    /**
     * The subclass passes the button from slot 2, the label from slot 3 and the list from slot 1,
     * so the argument order must follow this parameter list.
     */
    public FragmentSettingsPhotoGridBinding(DataBindingComponent obj, View view, Button button, TextView textView, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.addMorePhotosButton = button;
        this.footerTextView = textView;
        this.list = recyclerView;
    }
}

/*
 * Holds typed references to eight views of a profile overflow bottom sheet: five LinearLayout rows
 * and three TextViews. The constructor only stores the views it is given and binds no data, so any
 * binding behaviour has to come from a subclass.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfileOverflowBottomSheetBinding extends ViewDataBinding {

    public static final int $r8$clinit = 0;
    @NonNull
    public final LinearLayout profileOverflowBlockContainer;
    @NonNull
    public final TextView profileOverflowBlockText;
    @NonNull
    public final LinearLayout profileOverflowBlockVideoContainer;
    @NonNull
    public final TextView profileOverflowBlockVideoText;
    @NonNull
    public final LinearLayout profileOverflowNoteContainer;
    @NonNull
    public final LinearLayout profileOverflowReportContainer;
    @NonNull
    public final TextView profileOverflowReportText;
    @NonNull
    public final LinearLayout profileOverflowShareContainer;

    public ViewProfileOverflowBottomSheetBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView3, LinearLayout linearLayout5) {
        // The 0 registers no observable local fields, so this binding never gets change callbacks
        // from tracked objects. The Object cast selects the ViewDataBinding constructor that takes
        // an untyped component.
        super((Object) dataBindingComponent, view, 0);
        // Views of the same type are assigned purely by position, so swapping two LinearLayout or
        // two TextView arguments would quietly attach a field to the wrong view.
        this.profileOverflowBlockContainer = linearLayout;
        this.profileOverflowBlockText = textView;
        this.profileOverflowBlockVideoContainer = linearLayout2;
        this.profileOverflowBlockVideoText = textView2;
        this.profileOverflowNoteContainer = linearLayout3;
        this.profileOverflowReportContainer = linearLayout4;
        this.profileOverflowReportText = textView3;
        this.profileOverflowShareContainer = linearLayout5;
    }
}

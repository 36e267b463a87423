/*
 * Exposes eighteen views of the view_chat_bar layout: a reply preview area, the message input with
 * its attachment, sticker, award and send controls, and the voice-note controls. Its static
 * inflate and bind overloads go through the data binding library with the default component or one
 * the caller passes, and the library returns a concrete subclass with every final field assigned.
 * The overloads without a parent produce a detached view, while bind wraps a view tree that was
 * already inflated from this layout.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.views.RoundedEdgeMapView;
import com.rensavik.commons.feature.media.AudioVolumeDisplay;

public abstract class ViewChatBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addAttachmentsButton;

    @NonNull
    public final ImageView addVoiceNote;

    @NonNull
    public final ImageView deleteVoiceNote;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final EditText messageEditorTextView;

    @NonNull
    public final ImageView replyMessageCancel;

    @NonNull
    public final ConstraintLayout replyMessageContainer;

    @NonNull
    public final ImageView replyMessageIcon;

    @NonNull
    public final RoundedEdgeMapView replyMessageLocation;

    @NonNull
    public final ImageView replyMessageMediaPlayView;

    @NonNull
    public final ImageView returnArrow;

    @NonNull
    public final ImageView sendAwardButton;

    @NonNull
    public final ImageView sendMessageButton;

    @NonNull
    public final FrameLayout sendMessageContainer;

    @NonNull
    public final ImageView stickersButton;

    @NonNull
    public final ImageView voiceNoteActive;

    @NonNull
    public final ConstraintLayout voiceNoteDisplay;

    @NonNull
    public final AudioVolumeDisplay volumeDisplay;

    /**
     * Stores each view handed over by the subclass. The parameter order must match the casts in
     * the concrete constructor, because a mismatch only shows up at runtime as a
     * ClassCastException or as a field pointing at the wrong view.
     */
    public ViewChatBarBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView addAttachmentsButton, ImageView addVoiceNote, ImageView deleteVoiceNote,
            ConstraintLayout inputContainer, EditText messageEditorTextView,
            ImageView replyMessageCancel, ConstraintLayout replyMessageContainer,
            ImageView replyMessageIcon, RoundedEdgeMapView replyMessageLocation,
            ImageView replyMessageMediaPlayView, ImageView returnArrow, ImageView sendAwardButton,
            ImageView sendMessageButton, FrameLayout sendMessageContainer, ImageView stickersButton,
            ImageView voiceNoteActive, ConstraintLayout voiceNoteDisplay,
            AudioVolumeDisplay volumeDisplay) {
        // Zero observable fields, so the base class registers no property listeners for this
        // binding.
        super((Object) _bindingComponent, _root, 0);
        this.addAttachmentsButton = addAttachmentsButton;
        this.addVoiceNote = addVoiceNote;
        this.deleteVoiceNote = deleteVoiceNote;
        this.inputContainer = inputContainer;
        this.messageEditorTextView = messageEditorTextView;
        this.replyMessageCancel = replyMessageCancel;
        this.replyMessageContainer = replyMessageContainer;
        this.replyMessageIcon = replyMessageIcon;
        this.replyMessageLocation = replyMessageLocation;
        this.replyMessageMediaPlayView = replyMessageMediaPlayView;
        this.returnArrow = returnArrow;
        this.sendAwardButton = sendAwardButton;
        this.sendMessageButton = sendMessageButton;
        this.sendMessageContainer = sendMessageContainer;
        this.stickersButton = stickersButton;
        this.voiceNoteActive = voiceNoteActive;
        this.voiceNoteDisplay = voiceNoteDisplay;
        this.volumeDisplay = volumeDisplay;
    }

    @NonNull
    public static ViewChatBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the component set through DataBindingUtil.setDefaultComponent, which is
        // null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChatBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_chat_bar and returns its binding. If attachToRoot is false the
        // view is not added to root, and root only shapes its layout params.
        return ViewDataBinding.<ViewChatBarBinding>inflateInternal(inflater, R.layout.view_chat_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChatBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with a null parent and attachToRoot false, using the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChatBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent means the returned root has no container layout params until some caller
        // adds it to a parent.
        return ViewDataBinding.<ViewChatBarBinding>inflateInternal(inflater, R.layout.view_chat_bar, null, false, component);
    }

    public static ViewChatBarBinding bind(@NonNull View view) {
        // Wraps an existing view that was inflated from view_chat_bar, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChatBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The static base bind resolves a binding class from the layout id and the view's tags.
        // The cast assumes view_chat_bar resolves to this type, so a view from another layout
        // fails.
        return (ViewChatBarBinding) bind(component, view, R.layout.view_chat_bar);
    }
}

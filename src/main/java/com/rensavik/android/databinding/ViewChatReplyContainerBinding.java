/*
 * Exposes ten views of the view_chat_reply_container layout: a container, a username text, an
 * icon, text and emoji-capable content views, an image with its container, a media play marker and
 * a map view. Static inflate overloads inflate that layout through the data binding library with
 * the default component or a supplied one, and bind overloads wrap a tree that was already
 * inflated from it. In each case the library builds the concrete subclass, which passes every view
 * into the constructor here.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.LongClickSafeTextView;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.views.RoundedEdgeMapView;

public abstract class ViewChatReplyContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout chatReplyMessageContainer;

    @NonNull
    public final LongClickSafeTextView parentMessageContentGemoji;

    @NonNull
    public final ImageView parentMessageContentImage;

    @NonNull
    public final TextView parentMessageContentText;

    @NonNull
    public final ImageView parentMessageIcon;

    @NonNull
    public final BezelImageView parentMessageImage;

    @NonNull
    public final RoundedEdgeMapView parentMessageLocation;

    @NonNull
    public final ImageView parentMessageMediaPlayView;

    @NonNull
    public final TextView parentMessageUsername;

    @NonNull
    public final ConstraintLayout replyMessageImageContainer;

    /**
     * The parameter order must match the casts in the concrete subclass, since each argument is
     * assigned to a final field and a mismatch only fails at runtime.
     */
    public ViewChatReplyContainerBinding(DataBindingComponent _bindingComponent, View _root,
            LinearLayout chatReplyMessageContainer, LongClickSafeTextView parentMessageContentGemoji,
            ImageView parentMessageContentImage, TextView parentMessageContentText,
            ImageView parentMessageIcon, BezelImageView parentMessageImage,
            RoundedEdgeMapView parentMessageLocation, ImageView parentMessageMediaPlayView,
            TextView parentMessageUsername, ConstraintLayout replyMessageImageContainer) {
        // Passes zero observable local fields, so the base class creates no listener slots for
        // this binding.
        super((Object) _bindingComponent, _root, 0);
        this.chatReplyMessageContainer = chatReplyMessageContainer;
        this.parentMessageContentGemoji = parentMessageContentGemoji;
        this.parentMessageContentImage = parentMessageContentImage;
        this.parentMessageContentText = parentMessageContentText;
        this.parentMessageIcon = parentMessageIcon;
        this.parentMessageImage = parentMessageImage;
        this.parentMessageLocation = parentMessageLocation;
        this.parentMessageMediaPlayView = parentMessageMediaPlayView;
        this.parentMessageUsername = parentMessageUsername;
        this.replyMessageImageContainer = replyMessageImageContainer;
    }

    @NonNull
    public static ViewChatReplyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChatReplyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_chat_reply_container. The new view is added to root only when
        // attachToRoot is true; otherwise root just supplies layout params, and a null root
        // supplies none.
        return ViewDataBinding.<ViewChatReplyContainerBinding>inflateInternal(inflater, R.layout.view_chat_reply_container, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChatReplyContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and attachToRoot false, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChatReplyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned view has no layout params from a container until a caller
        // adds it somewhere.
        return ViewDataBinding.<ViewChatReplyContainerBinding>inflateInternal(inflater, R.layout.view_chat_reply_container, null, false, component);
    }

    public static ViewChatReplyContainerBinding bind(@NonNull View view) {
        // Binds a view that already came from view_chat_reply_container, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChatReplyContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind maps the layout id to a binding class. The cast relies on this layout
        // resolving to this type.
        return (ViewChatReplyContainerBinding) bind(component, view, R.layout.view_chat_reply_container);
    }
}

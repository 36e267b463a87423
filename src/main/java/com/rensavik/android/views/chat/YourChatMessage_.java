/*
 * Subclass that finishes building YourChatMessage by inflating its layout and filling the
 * inherited view fields. Each constructor registers this object as the view-changed listener on
 * its own notifier. onFinishInflate then inflates item_your_message into this view once and fires
 * that notifier, which calls onViewChanged to look up the child views. The build factories
 * construct an instance and call onFinishInflate right away, so a view made in code gets its
 * children before it is returned. Until onFinishInflate has run, fields such as bubble and text
 * stay null, so bind and setPermissionMessage must not be called before then.
 */
package com.rensavik.android.views.chat;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.views.MemberOnGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YourChatMessage_ extends YourChatMessage implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to a single pass. build calls onFinishInflate itself, and a second call
     * would otherwise inflate the layout again and add duplicate children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public YourChatMessage_(Context context) {
        super(context);
        init_();
    }

    public YourChatMessage_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public YourChatMessage_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public YourChatMessage_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static YourChatMessage build(Context context) {
        YourChatMessage_ instance = new YourChatMessage_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_your_message, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This swaps in this instance's notifier, registers with it, and then restores the
        // previous current notifier. The listener is therefore bound to this view only, and any
        // notifier already active is left in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static YourChatMessage build(Context context, AttributeSet attrs) {
        YourChatMessage_ instance = new YourChatMessage_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static YourChatMessage build(Context context, AttributeSet attrs, int defStyleAttr) {
        YourChatMessage_ instance = new YourChatMessage_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static YourChatMessage build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        YourChatMessage_ instance = new YourChatMessage_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that the layout lacks, so such a field stays null.
        image = (ImageView) hasViews.internalFindViewById(R.id.chat_image);
        date = (TextView) hasViews.internalFindViewById(R.id.date);
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        profileView = (MemberOnGridView) hasViews.internalFindViewById(R.id.profile_view);
        iconImage = (ImageView) hasViews.internalFindViewById(R.id.icon_image);
        stickerImage = (ImageView) hasViews.internalFindViewById(R.id.chat_sticker_image);
        bubble = hasViews.internalFindViewById(R.id.bubble);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; if the found view has the wrong type, a ClassCastException is
        // thrown where the caller assigns the result.
        return (T) findViewById(id);
    }
}

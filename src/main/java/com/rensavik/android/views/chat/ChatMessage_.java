/*
 * Inflates R.layout.item_message into this ChatMessage on the first onFinishInflate, then assigns
 * the seven view fields BaseChatMessage declares, using the same IDs as BaseChatMessage_. A
 * notifier registered at construction carries out the lookup. The build factories call
 * onFinishInflate so an instance created in code is complete and ready for bind.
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

public final class ChatMessage_
        extends ChatMessage
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from inflating item_message a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMessage_(Context context) {
        super(context);
        init_();
    }

    public ChatMessage_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChatMessage_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ChatMessage_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static ChatMessage build(Context context) {
        ChatMessage_ instance = new ChatMessage_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            // The inflate comes before the notify so every ID looked up in onViewChanged can
            // resolve.
            inflate(getContext(), R.layout.item_message, this);

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ChatMessage build(Context context, AttributeSet attrs) {
        ChatMessage_ instance = new ChatMessage_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatMessage build(Context context, AttributeSet attrs, int defStyle) {
        ChatMessage_ instance = new ChatMessage_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatMessage build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ChatMessage_ instance = new ChatMessage_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An ID absent from item_message leaves its field null, and bind uses these fields
        // directly.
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
        // The cast is unchecked; a mismatched view type fails with ClassCastException at the
        // assignment in onViewChanged.
        return (T) findViewById(id);
    }
}

/*
 * Inflates R.layout.item_chat into this ChatItem on the first onFinishInflate, then assigns the
 * photo, name, message, time and unread fields by ID. Construction registers the instance as
 * listener on its own notifier, and the build factories call onFinishInflate so that an instance
 * made in code gets both the layout and the fields. The alreadyInflated_ flag keeps a repeated
 * call from inflating a second copy.
 */
package com.rensavik.android.views.chat;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.views.MemberOnGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatItem_
        extends ChatItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a later onFinishInflate neither adds the layout again nor repeats
     * the lookup.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatItem_(Context context) {
        super(context);
        init_();
    }

    public ChatItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChatItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ChatItem_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static ChatItem build(Context context) {
        ChatItem_ instance = new ChatItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            // Inflates with this view as root, so the layout's views become children of this view
            // and findViewById can reach them.
            inflate(getContext(), R.layout.item_chat, this);

            // Must follow the inflate, or none of the IDs would resolve.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current static notifier, so it is pointed at this instance's
        // notifier for the call and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ChatItem build(Context context, AttributeSet attrs) {
        ChatItem_ instance = new ChatItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatItem build(Context context, AttributeSet attrs, int defStyle) {
        ChatItem_ instance = new ChatItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatItem build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ChatItem_ instance = new ChatItem_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // photo is cast to MemberOnGridView and the rest to TextView; an ID missing from item_chat
        // leaves its field null.
        photo = (MemberOnGridView) hasViews.internalFindViewById(R.id.chat_photo);
        name = (TextView) hasViews.internalFindViewById(R.id.chat_name);
        message = (TextView) hasViews.internalFindViewById(R.id.chat_message);
        time = (TextView) hasViews.internalFindViewById(R.id.chat_time);
        unread = (TextView) hasViews.internalFindViewById(R.id.chat_unread);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch only shows up at the assignment in
        // onViewChanged.
        return (T) findViewById(id);
    }
}

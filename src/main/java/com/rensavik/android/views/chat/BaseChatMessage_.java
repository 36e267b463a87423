/*
 * Wires BaseChatMessage's view fields without inflating any layout. Construction registers the
 * instance as listener on its own notifier, and the first onFinishInflate fires that notifier,
 * whose onViewChanged looks up each child by ID. The build factories call onFinishInflate
 * themselves because an instance created in code is not inflated from XML, and without that call
 * its fields would never be set.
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

public final class BaseChatMessage_
        extends BaseChatMessage
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the notify step run once even if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BaseChatMessage_(Context context) {
        super(context);
        init_();
    }

    public BaseChatMessage_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BaseChatMessage_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BaseChatMessage_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static BaseChatMessage build(Context context) {
        BaseChatMessage_ instance = new BaseChatMessage_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the registration lands on
        // it, then restores the previous notifier so any other view under construction keeps its
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BaseChatMessage build(Context context, AttributeSet attrs) {
        BaseChatMessage_ instance = new BaseChatMessage_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BaseChatMessage build(Context context, AttributeSet attrs, int defStyle) {
        BaseChatMessage_ instance = new BaseChatMessage_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static BaseChatMessage build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        BaseChatMessage_ instance = new BaseChatMessage_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No layout is inflated here, so each field is non-null only if a child with that ID was
        // added before onFinishInflate ran.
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
        // The cast is unchecked: a view of another type under the same ID fails with
        // ClassCastException at the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
